/*
 * Tracks daily launch statistics in a JSON file and reports them to a stats server as
 * DES-encrypted parameter strings. init loads the file and resets it when the stored day differs
 * from today. It sends a daily-active report until one succeeds, counts this launch and reports it
 * at fixed counts, then starts a one-second timer that adds foreground seconds and reports them at
 * fixed milestones. The record lives in the static bean, which init, the timer thread and network
 * callbacks all modify and write back through writeFileJson.
 */
package com.bridelix.ddgsdk.util;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.bridelix.ddgsdk.base.DdgHelper;
import com.bridelix.ddgsdk.base.DdgParams;
import com.bridelix.ddgsdk.bean.DdgStatisticsBean;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class DdgStatisticsUtil {
    // 统计模式

    private static DdgStatisticsBean bean;
    private static final String folderPath = DdgHelper.getApp().getCacheDir().getPath();
    /**
     * Both paths are built when the class loads, so the app and DdgParams.GameID must be set
     * first; a GameID of 12 gives a file named 12data.dat.
     */
    private static final String filePath = folderPath + "/" + DdgParams.GameID + "data.dat";
    private static File file;
    /**
     * Foreground seconds for the current day; the file holds only the value saved at the last
     * milestone reached.
     */
    private static int countStay = 0;
    private static Timer timer;

    /**
     * On a fresh file it writes the default record and sends the new-user report; if the file
     * already exists, nothing is written or sent.
     */
    private static void createCountNewFile() {
        try {
            if (DdgStatisticsUtil.file.createNewFile()) {
                DdgLogUtil.log("创建质检文件成功");
                writeCountNewFileJson(DdgStatisticsUtil.file);
                // new 用户上报
                postCountNew();
            } else {
                DdgLogUtil.log("创建质检文件夹失败");
            }
        } catch (IOException e) {
            DdgLogUtil.log("创建质检文件夹失败: " + e);
        }
    }
    private static String getActiveP(String type, String coin) {
        String currentTime = System.currentTimeMillis()/ 1000 + "";
        // CheckKey is the MD5 of the same values that go into the query, concatenated in the same
        // order with the fixed salt at the end, so any change to field order must be made in both
        // strings.
        String checkKey = DdgMD5Util.toMd5Value("" + currentTime + DdgToolsUtil.getIMEI(DdgHelper.getApp()) + DdgToolsUtil.getInNetIp(DdgHelper.getApp()) + DdgParams.ChannelID + DdgParams.AdsID + DdgParams.MID + DdgParams.GameID + DdgParams.ZoneId + type + coin + "YOUR_CHECK_KEY_SALT");
        String params = "CurrentTime=" + currentTime + "&IDFA=" + DdgToolsUtil.getIMEI(DdgHelper.getApp()) + "&IP=" + DdgToolsUtil.getInNetIp(DdgHelper.getApp()) + "&ChannelID=" + DdgParams.ChannelID
                + "&AdsID=" + DdgParams.AdsID + "&MID=" + DdgParams.MID + "&GameID=" + DdgParams.GameID + "&ZoneID=" + DdgParams.ZoneId + "&Type=" + type + "&Coin=" + coin + "&SDKVersion=2.4_ad&CheckKey=" + checkKey;
        return DdgDesUtil.encrypt(params);
    }
    /**
     * Shared by the new-user and daily-active reports; here the check key covers GameID, ZoneId,
     * salt and time, in that order, unlike getActiveP.
     */
    private static String getCountNewAndAliveP() {
        String currentTime = (System.currentTimeMillis() / 1000) + "";
        String checkKey = DdgMD5Util.toMd5Value(DdgParams.GameID + DdgParams.ZoneId + "YOUR_CHECK_KEY_SALT" + currentTime);
        String params = "GameID=" + DdgParams.GameID + "&ZoneID=" + DdgParams.ZoneId + "&DeviceName=" + Build.MODEL + "&CurrentTime=" + currentTime + "&SDKVersion=2.4_ad&CheckKey=" + checkKey;

        return DdgDesUtil.encrypt(params);
    }
    /**
     * Same check-key scheme as getCountNewAndAliveP; the milestone label is sent but not hashed.
     */
    private static String getCountOpenP(String milestone) {
        String currentTime = (System.currentTimeMillis() / 1000) + "";
        String checkKey = DdgMD5Util.toMd5Value(DdgParams.GameID + DdgParams.ZoneId + "YOUR_CHECK_KEY_SALT" + currentTime);
        String params = "GameID=" + DdgParams.GameID + "&ZoneID=" + DdgParams.ZoneId + "&CountOpen=" + milestone + "&CurrentTime=" + currentTime + "&SDKVersion=2.4_ad&CheckKey=" + checkKey;

        return DdgDesUtil.encrypt(params);
    }
    /**
     * Identical to getCountOpenP except for the CountStay parameter name.
     */
    private static String getCountStayP(String milestone) {
        String currentTime = (System.currentTimeMillis() / 1000) + "";
        String checkKey = DdgMD5Util.toMd5Value(DdgParams.GameID + DdgParams.ZoneId + "YOUR_CHECK_KEY_SALT" + currentTime);
        String params = "GameID=" + DdgParams.GameID + "&ZoneID=" + DdgParams.ZoneId + "&CountStay=" + milestone + "&CurrentTime=" + currentTime + "&SDKVersion=2.4_ad&CheckKey=" + checkKey;

        return DdgDesUtil.encrypt(params);
    }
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
        if (folder.mkdirs()) {
            DdgLogUtil.log("创建质检文件夹成功");
        } else {
            DdgLogUtil.log("创建质检文件夹失败: 已存在或未给权限");
        }
        file = new File(filePath);
        if (file.exists()) {
            try {
                bean = new Gson().fromJson(getFileJson(), DdgStatisticsBean.class);
            }   catch (JsonSyntaxException e) {
                bean = null;
            }
            // Today as an eight-digit yyyyMMdd string, compared against the stored date to detect
            // a new day.
            String date = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());

            DdgLogUtil.log("读取日期: " + (bean == null ? null : bean.getDate()) + ", " + "实际日期: " + date);

            // 清空数据
            if (bean == null || !date.equals(bean.getDate())) {
                // The default record already has isPostAlive true, so the daily-active report is
                // sent here directly, and the re-read bean keeps the check below from sending it
                // twice.
                DdgLogUtil.log("日期不匹配，写入默认数据并重新计算");
                writeCountNewFileJson(file);

                // 日活统计
                postCountAlive();

                try {
                    bean = new Gson().fromJson(getFileJson(), DdgStatisticsBean.class);
                }   catch (JsonSyntaxException e) {
                    createCountNewFile();
                }
            }

            // Reached with isPostAlive false when a same-day report never succeeded, so a later
            // launch that day retries it.
            if (!bean.isIsPostAlive()) {
                // 当天日活统计
                postCountAlive();
            } else {
                DdgLogUtil.log("isPostAlive 为 true，今日不再上报");
            }

            try {
                // Resumes from the last saved milestone: if the app closed after 45 seconds, the
                // file holds 30 and counting restarts there.
                countStay = bean.getCountStay();
            }   catch (Exception e) {
                countStay = 0;
            }
            // On a new day the default record holds 1, so the first launch counts as 2 and sends
            // the CountOpen2 report.
            int countOpen = bean.getCountOpen() + 1;
            bean.setCountOpen(countOpen);

            // 次数开屏统计
            postCountOpen(countOpen);

            writeFileJson(file);
            DdgLogUtil.log("启动次数: " + countOpen);
        } else {
            // First run: the file is created with countOpen 1, and only the new-user report is
            // sent, with no open or daily-active report.
            createCountNewFile();
            try {
                bean = new Gson().fromJson(getFileJson(), DdgStatisticsBean.class);
            }   catch (JsonSyntaxException ignored) {}
        }
        // Runs on both branches, so stay counting starts on every init.
        startTimer();
    }
    /**
     * Public hook for active events; the response body is ignored.
     */
    public static void postActive(String type, String coin) {
        OkGo.<String>post("https://stats.example/active_callback.php")
                .params("p", getActiveP(type, coin))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
    private static void postCountAlive() {
        OkGo.<String>post("https://stats.example/count_alive.php")
                .params("p", getCountNewAndAliveP())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Marking and saving only on success means a failed request leaves the
                        // flag false for a retry on the next launch.
                        bean.setIsPostAlive(true);
                        writeFileJson(file);
                    }
                });
    }
    private static void postCountNew() {
        OkGo.<String>post("https://stats.example/count_new.php")
                .params("p", getCountNewAndAliveP())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
    private static void postCountOpen(int countOpen) {
        String milestone;
        // Only exact counts 2, 5, 9, 19, 49 and 50 are reported; for example, a count of 3 logs
        // and returns without a request.
        if (2 == countOpen) {
            milestone = "CountOpen2";
        } else if (5 == countOpen) {
            milestone = "CountOpen5";
        } else if (9 == countOpen) {
            milestone = "CountOpen9";
        } else if (19 == countOpen) {
            milestone = "CountOpen19";
        } else if (49 == countOpen) {
            milestone = "CountOpen49";
        } else if (50 == countOpen) {
            milestone = "CountOpen50";
        } else {
            DdgLogUtil.log("启动次数: return");
            return;
        }
        OkGo.<String>post("https://stats.example/count_open.php")
                .params("p", getCountOpenP(milestone))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
    private static void postCountStay() {
        String milestone;
        // Milestones are in foreground seconds, from 3 up to 3600; any other value returns without
        // saving or posting.
        if (3 == countStay) {
            milestone = "CountStay3";
        } else if (10 == countStay) {
            milestone = "CountStay10";
        } else if (30 == countStay) {
            milestone = "CountStay30";
        } else if (60 == countStay ) {
            milestone = "CountStay60";
        } else if (180 == countStay) {
            milestone = "CountStay180";
        } else if (600 == countStay) {
            milestone = "CountStay600";
        } else if (1800 == countStay) {
            milestone = "CountStay1800";
        } else if (3600 == countStay) {
            milestone = "CountStay3600";
        } else {
            return;
        }

        // 记录
        bean.setCountStay(countStay);
        // Saved before the report is sent, so a restart on the same day resumes from this
        // milestone.
        writeFileJson(file);

        OkGo.<String>post("https://stats.example/count_stay.php")
                .params("p", getCountStayP(milestone))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
    private static void startTimer() {
        DdgLogUtil.log("开启计时器");

        if (timer != null) {
            // Cancelling an earlier timer keeps a repeated init from counting each second twice.
            timer.cancel();
        }
        timer = new Timer();
        // First tick after 1 ms, then every 1000 ms; ticks while the app is in the background
        // return before counting.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 游戏后台状态下，不计算
                if (!DdgToolsUtil.isAppOnForeground()) {
                    return;
                }

                countStay += 1;

                // 停留时长上报
                postCountStay();

                // The 3600 milestone is sent on the tick that reaches 3600; the next tick reaches
                // 3601 and stops the timer.
                if (countStay > 3600) {
                    timer.cancel();
                }
            }
        }, 1, 1000);
    }
    private static void writeCountNewFileJson(File file) {
        String date = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        try {
            FileWriter fileWriter = new FileWriter(file);
            BufferedWriter bufferWriter = new BufferedWriter(fileWriter);
            // Default record: today's date, isPostAlive true, one open and zero stay. The
            // in-memory bean is not updated, so callers re-read the file.
            bufferWriter.write("{\"date\": " + date + ", \"isPostAlive\": true, \"countOpen\": 1, \"countStay\": 0}");
            bufferWriter.close();
            DdgLogUtil.log("写入默认数据质检文件成功");
        } catch (IOException e) {
            DdgLogUtil.log("写入默认数据质检文件失败: " + e);
        }
    }
    /**
     * Serializes the whole current bean over the file; called from init, the timer thread and
     * network callbacks.
     */
    private static void writeFileJson(File file) {
        try {
            FileWriter fileWriter = new FileWriter(file);
            BufferedWriter bufferWriter = new BufferedWriter(fileWriter);
            bufferWriter.write(new Gson().toJson(bean));
            bufferWriter.close();
            DdgLogUtil.log("更新质检文件成功");
        } catch (IOException e) {
            DdgLogUtil.log("更新质检文件失败: " + e);
        }
    }
}
