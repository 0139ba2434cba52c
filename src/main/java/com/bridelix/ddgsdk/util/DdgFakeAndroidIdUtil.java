/*
 * Keeps a generated device id in the cache file id.dat so it survives restarts. init() loads the
 * id from the file into DdgParams.fakeAndroidId when the file is readable JSON and the id contains
 * the marker text ddgsdk. Otherwise it generates a new id and stores it in DdgParams, in shared
 * preferences and in the file. init() must run first, because it sets the file field that
 * createCountNewFile uses.
 */
package com.bridelix.ddgsdk.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridelix.ddgsdk.base.DdgHelper;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.bean.DdgFakeAndroidIdBean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DdgFakeAndroidIdUtil {
    /**
     * Resolved when the class loads, so the app from DdgHelper must already be available at that
     * point.
     */
    private static final String folderPath = DdgHelper.getApp().getCacheDir().getPath();
    private static final String filePath = folderPath + "/id.dat";

    private static File file;

    private static DdgFakeAndroidIdBean bean;

    private static void createCountNewFile() {
        try {
            // createNewFile returns false if the file already exists, and in that case no id is
            // generated or written.
            if (file.createNewFile()) {
                DdgLogUtil.log("创建 fakeAndroidId 质检文件成功");
                writeCountNewFileJson(file);
            } else {
                DdgLogUtil.log("创建 fakeAndroidId 质检文件夹失败");
            }
        } catch (IOException e) {
            DdgLogUtil.log("创建 fakeAndroidId 质检文件夹失败: " + e);
        }
    }

    /**
     * Returns the file's lines, each followed by a newline, or an empty string when the path is a
     * directory, is missing or cannot be read.
     */
    private static String getFileJson() {
        StringBuilder sb = new StringBuilder();

        File readFile = new File(filePath);
        if (readFile.isDirectory()) {
            DdgLogUtil.log("错误: 质检文件是目录");
        } else {
            try {
                InputStream is = new FileInputStream(readFile);
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;

                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }

                is.close();
            } catch (FileNotFoundException e) {
                DdgLogUtil.log("错误: 质检文件不存在");
            } catch (IOException e) {
                DdgLogUtil.log("错误: " + e.getMessage());
            }
        }

        return sb.toString();
    }

    public static void init() {
        //文件夹不存在时创建文件夹

        if (new File(folderPath).mkdirs()) {
            DdgLogUtil.log("创建质检文件夹成功");
        } else {
            DdgLogUtil.log("创建质检文件夹失败: 已存在或未给权限");
        }

        //文件不存在时创建文件
        file = new File(filePath);
        if (file.exists()) {
            try {
                // An empty string from getFileJson parses to null, which falls into the regenerate
                // branch below.
                bean = (new Gson()).fromJson(getFileJson(), DdgFakeAndroidIdBean.class);
            } catch (JsonSyntaxException e) {
                writeCountNewFileJson(file);
                return;
            }
            if (null == bean || null == bean.getFakeAndroidId()) {
                writeCountNewFileJson(file);
            } else if (bean.getFakeAndroidId().contains("ddgsdk")) {
                DdgParams.fakeAndroidId = bean.getFakeAndroidId();
            } else {
                writeCountNewFileJson(file);
            }

        } else {
            createCountNewFile();
        }
    }

    private static void writeCountNewFileJson(File file) {
        String fakeAndroidId = DdgToolsUtil.createFakeAndroidId();

        DdgParams.fakeAndroidId = fakeAndroidId;
        DdgSPUtil.getEditor().putString("fakeAndroidId", DdgParams.fakeAndroidId).commit();

        try {
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write("{\"fakeAndroidId\":\"" + fakeAndroidId + "\"}");
            bw.close();
            DdgLogUtil.log("写入 fakeAndroidId 质检文件成功");
        } catch (IOException e) {
            DdgLogUtil.log("写入 fakeAndroidId 质检文件失败: " + e);
        }
    }

}
