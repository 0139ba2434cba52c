/*
 * Keeps a device first-seen timestamp in a small JSON file in the app cache directory and
 * publishes it through DdgParams.deviceFirstTime. init reads the file and accepts a stored value
 * only if it has exactly ten characters; otherwise it writes the current epoch seconds as the new
 * value, creating the file first when it is missing. The static paths are computed when the class
 * loads, so DdgHelper.getApp() must already return the app by then.
 */
package com.bridelix.ddgsdk.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridelix.ddgsdk.base.DdgHelper;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.bean.MangoBean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DdgMangoUtil {
    private static MangoBean bean;
    private static final String folderPath = DdgHelper.getApp().getCacheDir().getPath();
    private static final String filePath = folderPath + "/info.dat";
    /**
     * Assigned by init; createCountNewFile and the rewrite paths use it, so they rely on init
     * having run.
     */
    private static File file;
    private static void createCountNewFile() {
        try {
            if (DdgMangoUtil.file.createNewFile()) {
                DdgLogUtil.log("创建 deviceFirstTime 质检文件成功");
                writeCountNewFileJson(DdgMangoUtil.file);
            } else {
                DdgLogUtil.log("创建 deviceFirstTime 质检文件夹失败");
            }
        } catch (IOException e) {
            DdgLogUtil.log("创建 deviceFirstTime 质检文件夹失败: " + e);
        }
    }
    /**
     * Maps null or empty to "0" and returns any other value unchanged, so callers always get a
     * non-null string.
     */
    public static String getDeviceFirstTimeAfterHandle(String deviceFirstTime) {
        if (deviceFirstTime == null || deviceFirstTime.length() <= 0) {
            return "0";
        }
        return deviceFirstTime;
    }
    /**
     * Returns the file's lines, each followed by a newline, or an empty string when the path is a
     * directory or cannot be opened; a read error keeps whatever was read before it.
     */
    private static String getFileJson() {
        StringBuilder content = new StringBuilder();
        File file = new File(filePath);
        if (file.isDirectory()) {
            DdgLogUtil.log("错误: 质检文件是目录");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                while ((line = buffreader.readLine()) != null) {
                    content.append(line).append("\n");
                }
                instream.close();
            } catch (FileNotFoundException e) {
                DdgLogUtil.log("错误: 质检文件不存在");
            } catch (IOException e) {
                DdgLogUtil.log("错误: " + e.getMessage());
            }
        }
        return content.toString();
    }
    public static void init() {
        File folder = new File(folderPath);
        // mkdirs returns false when the folder already exists, so the failure log also covers the
        // normal case.
        if (folder.mkdirs()) {
            DdgLogUtil.log("创建质检文件夹成功");
        } else {
            DdgLogUtil.log("创建质检文件夹失败: 已存在或未给权限");
        }
        file = new File(filePath);
        if (file.exists()) {
            try {
                bean = new Gson().fromJson(getFileJson(), MangoBean.class);
            }   catch (JsonSyntaxException e) {
                writeCountNewFileJson(DdgMangoUtil.file);
                return;
            }
            String deviceFirstTime = bean == null ? null : bean.getDeviceFirstTime();
            if (deviceFirstTime == null) {
                writeCountNewFileJson(DdgMangoUtil.file);
            } else if (deviceFirstTime.length() == 10) {
                // Ten characters matches epoch seconds in the current range, for example
                // 1700000000; a nine-character value such as 170000000 is replaced with a fresh
                // timestamp.
                DdgParams.deviceFirstTime = deviceFirstTime;
            } else {
                writeCountNewFileJson(DdgMangoUtil.file);
            }
        } else {
            createCountNewFile();
        }
    }
    private static void writeCountNewFileJson(File file) {
        long timeStamp = System.currentTimeMillis()/1000;
        // Set before writing, so the in-memory value is current even if the file write below
        // fails.
        DdgParams.deviceFirstTime = timeStamp + "";
        try {
            FileWriter fileWriter = new FileWriter(file);
            BufferedWriter bufferWriter = new BufferedWriter(fileWriter);
            bufferWriter.write("{\"deviceFirstTime\":\"" + timeStamp + "\"}");
            bufferWriter.close();
            DdgLogUtil.log("写入 deviceFirstTime 质检文件成功");
        } catch (IOException e) {
            DdgLogUtil.log("写入 deviceFirstTime 质检文件失败: " + e);
        }
    }
}
