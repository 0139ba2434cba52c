/*
 * Gathers device, app and network details for the SDK and opens other apps, stores or the browser.
 * Most getters read Android system services directly. A few methods need DdgHelper.getApp() to
 * return the application context: getRam, getVersionCode, isAppOnForeground, isDebug and
 * shotScreen. getMangoPublicParams calls many of the other getters to build one query string.
 * Identifier lookups fall back in a chain: getIMEI falls back to getAndroidId(), which falls back
 * to DdgParams.fakeAndroidId. The launch helpers first check whether an activity can handle the
 * request. When none can, they open the store page through goToMarket.
 */
package com.bridelix.ddgsdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bridelix.ddgsdk.base.DdgHelper;
import com.bridelix.ddgsdk.base.DdgParams;

import java.io.File;
import java.io.FileOutputStream;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class DdgToolsUtil {
    /**
     * 获取AndroidID
     */
    public static String getAndroidId() {
        // Returns the stored DdgParams.ANDROID_ID only when it is non-null and non-empty. Both
        // null and empty fall through to DdgParams.fakeAndroidId. This overload never queries
        // system settings; getAndroidId(Context) does.
        if (DdgParams.ANDROID_ID != null) {
            if (DdgParams.ANDROID_ID.length() > 0)
                return DdgParams.ANDROID_ID;
            else
                return DdgParams.fakeAndroidId;
        } else
            return DdgParams.fakeAndroidId;
    }

    /**
     * Sums the decimal digits of a, so 16 gives 1 + 6 = 7. luhn uses it to reduce each doubled
     * digit, which is at most 18.
     */
    private static int calculate(int a) {
        String intStr = String.valueOf(a);
        int sum = 0;
        for (int x = 0; x < intStr.length(); x++) {
            sum += Integer.parseInt(String.valueOf(intStr.charAt(x)));
        }
        return sum;
    }

    /**
     * 判断app是否已经安装
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        // A null or empty package name returns false without querying PackageManager.
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageInfo info = null;
        try {
            // For a package that is not installed, getPackageInfo throws NameNotFoundException.
            // The catch leaves info null, so the method returns false.
            info = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Created on the first copyToClipBoard call and reused afterwards. It comes from the
     * application context, so the cache does not keep the passed activity alive.
     */
    private static ClipboardManager clipboardManager;

    /**
     * 复制到剪切板
     *
     * @param copyStr
     * @param activity
     */
    public static void copyToClipBoard(String copyStr, Activity activity) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) activity.getApplicationContext().getSystemService(Activity.CLIPBOARD_SERVICE);
        }
        // "text" is only the clip's description label; the clipboard content is copyStr as plain
        // text.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", copyStr));
    }

    public static String createFakeAndroidId() {
        // Math.random() * 8998 truncates to 0..8997, and adding 1001 gives 1001..9998. The suffix
        // is therefore always four digits; for example, 0.5 gives 4499 + 1001 = 5500.
        int a = (int) (Math.random() * 8998) + 1000 + 1;
        // The id is "ddgsdk", then the current epoch milliseconds, then the four-digit number.
        String fakeAndroidId = "ddgsdk" + System.currentTimeMillis() + a;
        DdgLogUtil.log("Create a fake ANDROID_ID: " + fakeAndroidId);
        return fakeAndroidId;
    }

    public static int dp2px(float dipValue) {
        // Uses the system density, so no Context is needed.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 获取app名称
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String appName = "";
        try {
            // Any failure, including a missing label, leaves the empty string as the result.
            appName = (String) packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(context.getPackageName(), 0));
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * 获取app版本名字
     */
    public static String getAppVersion(Context context) {
        String appVersion = "";
        try {
            // Any exception returns "".
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return appVersion;
    }

    /**
     * 获取可用内部存储空间
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        long size = 0;
        // Below API 18 the block is skipped and the method returns 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
            size = availableBlocks * blockSize;
            // Integer division truncates to whole gigabytes, so 5.9 GB free is reported as 5.
            size = size / 1024 / 1024 / 1024;
            DdgLogUtil.log("getAvailableInternalMemorySize(): " + size);
        }

        return size;
    }

    /**
     * 获取电量
     */
    public static int getBattery(Activity activity) {
        int battery;
        // From API 21 the capacity property already gives a percentage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager batteryManager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
            battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            // registerReceiver with a null receiver registers nothing. It returns the last sticky
            // battery broadcast, which carries the level and scale.
            Intent intent = new ContextWrapper(activity.getApplicationContext()).
                    registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // Converts the level to a percentage. For example, level 45 with scale 50 gives 45 *
            // 100 / 50 = 90.
            battery = (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100) /
                    intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }

        return battery;
    }

    /**
     * 获取运营商代码： 0 未知 1 移动 2 联通 3 电信
     */
    public static String getCarrierCode(Context context) {
        String carrier = "0";
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The name is compared with both Chinese and Latin operator names. An empty or unmatched
        // name keeps the default "0".
        String operatorName = telephonyManager.getNetworkOperatorName();
        if (operatorName.contains("移动") || operatorName.contains("CMCC")) {
            carrier = "1";
        } else if (operatorName.contains("联通") || operatorName.contains("CUCC")) {
            carrier = "2";
        } else if (operatorName.contains("电信") || operatorName.contains("CTCC")) {
            carrier = "3";
        }
        return carrier;
    }

    /**
     * 获取运营商名称
     */
    public static String getCarrierName(Activity activity) {
        TelephonyManager telephonyManager =
                (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * 获取当前进程名字
     */
    public static String getCurrentProcessName(Context context) {
        // Scans the running processes for the entry whose pid is this process. Returns null when
        // the list is null or no entry matches.
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : list) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName;
            }
        }
        return processName;
    }

    /**
     * 获取手机高度像素
     */
    public static int getHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 获取IMEI号，获取不到时返回AndroidID
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method skips every telephony call and returns
        // getAndroidId().
        int hasPermission = PackageManager.PERMISSION_DENIED;
        hasPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission
                .READ_PHONE_STATE);
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26 and above, the platform IMEI is tried first.
                    String imei = telephonyManager.getImei();
                    if (!TextUtils.isEmpty(imei)) {
                        return imei;
                    }
                    // When no IMEI is available, a 15-character value is built. It takes the first
                    // 14 characters of the software version string and appends a luhn check digit.
                    // This happens only when that string is longer than 14 characters. A non-digit
                    // character makes luhn throw, and the catch then returns getAndroidId().
                    imei = telephonyManager.getDeviceSoftwareVersion();
                    if (!TextUtils.isEmpty(imei) && imei.length() > 14) {
                        imei = imei.substring(0, 14);
                        return imei + luhn(imei);
                    }
                } else {
                    // Below API 26, the result of getDeviceId is returned as is.
                    return telephonyManager.getDeviceId();
                }
                // Reached on API 26 and above when both the IMEI and the software-version path
                // give nothing.
                return getAndroidId();
            } catch (Exception e) {
                return getAndroidId();
            }
        } else {
            return getAndroidId();
        }
    }

    /**
     * 返回内网的IP地址
     */
    public static String getInNetIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Turns Wi-Fi on if it is off before reading the current connection's address.
        if (!wifiManager.isWifiEnabled()) {
            //确保WLAN打开
            wifiManager.setWifiEnabled(true);
        }

        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        // The address is packed into an int with the first octet in the low byte; intToIp unpacks
        // it.
        return intToIp(wifiinfo.getIpAddress());
    }

    /**
     * 返回本手机标识码 MAC地址
     */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0 (any case) is read. Every other interface is
                // skipped, and "" is returned when none matches.
                if (!intf.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] mac = intf.getHardwareAddress();
                // A null hardware address ends the search immediately with "".
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // Each byte becomes two uppercase hex digits and a colon. Negative bytes print
                    // as their unsigned value, so -1 becomes "FF".
                    buf.append(String.format("%02X:", aMac));
                }
                // Drops the trailing colon, so six bytes give 17 characters.
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * 主动获取接口公共参数
     */
    public static String getMangoPublicParams(String currentTime) {
        // Every parameter, including the first, starts with "&". Values are concatenated as they
        // are.
        String params = "&RegChannelID=" + DdgParams.ChannelID
                + "&RegSubID=0"
                + "&RegMID="
                + DdgParams.MID
                + "&package_id="
                + DdgParams.packageId
                + "&RegAID="
                + DdgParams.AdsID;
        params = params + "&DeviceID=" + Build.MANUFACTURER;
        params = params + "&ModelID=" + Build.MODEL;
        // getIMEI is called again for the IMEI parameter below, so both values come from the same
        // lookup chain.
        params = params + "&IDFA=" + getIMEI(DdgHelper.getApp());
        params = params + "&OSVer=" + Build.VERSION.RELEASE;
        params = params + "&CarrierType=" + getCarrierCode(DdgHelper.getApp());
        params = params + "&NetType=" + getNetWorkType(DdgHelper.getApp());
        // getRam gives the rounded memory size, such as "4".
        params = params + "&MemoryTotal=" + getRam();

        params = params + "&device_first_time=" + DdgParams.deviceFirstTime;
        /**
         * 当前时间
         */
        params = params + "&CurrentTime=" + currentTime;
        params = params + "&AndroidID=" + DdgToolsUtil.getAndroidId()
                + "&MAC=" + DdgToolsUtil.getMacAddress()
                + "&IMEI=" + getIMEI(DdgHelper.getApp())
                + "&OAID=" + DdgParams.OAID
                + "&ocean_ssid=&ocean_did=&ocean_iid="
                + "&Callback=" + DdgParams.callBackUrl;

        DdgLogUtil.log(params);
        return params;
    }

    /**
     * 获取网络类型：1 移动网络 2 WIFI 3 无网络
     */
    public static int getNetWorkType(Context context) {
        // 3 is kept for a null context, for no active or unavailable network, and for any active
        // type other than Wi-Fi or mobile.
        int NetType = 3;
        if (context == null) {
            return NetType;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                NetType = 2;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                NetType = 1;
            }
        }
        return NetType;
    }

    /**
     * 通过scheme 判断支持该scheme的app的包名
     *
     * @param scheme
     */
    private static String getPackageNameByScheme(String scheme){
        // Branches are checked in order and the first substring found wins. An unmatched scheme
        // returns "", which goToMarket then places in the store URL.
        if (scheme.contains("taobao://")) {
            return "com.taobao.taobao";
        } else if (scheme.contains("openapp.jdmoble//")) {
            return "com.jingdong.app.mall";
        } else if (scheme.contains("vipshop://")) {
            return "com.achievo.vipshop";
        } else if (scheme.contains("snssdk1128://")) {
            return "com.ss.android.ugc.aweme";
        } else if (scheme.contains("kwai://")) {
            return "com.smile.gifmaker";
        } else if (scheme.contains("imeituan://")) {
            return "com.sankuai.meituan";
        } else if (scheme.contains("weixin://")) {
            return "com.tencent.mm";
        } else if (scheme.contains("alipay://")) {
            return "com.eg.android.AlipayGphone";
        } else if (scheme.contains("pinduoduo://")) {
            return "com.xunmeng.pinduoduo";
        }
        return "";
    }

    /**
     * 正则表达式 获取匹配的字符串
     */
    public static String getPatternResult(String content, String reg) {
        Pattern pat = Pattern.compile(reg);
        String result = "";
        // Each find() overwrites result, so the last match is returned, not the first. For
        // example, "a12b34" with "\\d+" gives "34". No match gives "".
        for (Matcher mat = pat.matcher(content); mat.find(); ) {
            result = mat.group();
        }
        return result;
    }

    /**
     * 没权限 获取不到电话号码
     */
    @SuppressLint("MissingPermission")
    public static String getPhoneNumber(Activity activity) {
        TelephonyManager telephonyManager = (TelephonyManager)
                activity.getSystemService(Context.TELEPHONY_SERVICE);
        int hasPermission = PackageManager.PERMISSION_DENIED;
        hasPermission = ActivityCompat
                .checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        // Returns "" without the permission, below API 26, when the number is empty, or on any
        // exception.
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    String phoneNumber = telephonyManager.getLine1Number();
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        return phoneNumber;
                    }
                }
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * 获取RAM G:  例： 2 3 4 8等
     */
    public static String getRam() {
        ActivityManager am = (ActivityManager) DdgHelper.getApp()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // formatFileSize gives a localized string such as "3.72 GB".
        String ramTemp = Formatter.formatFileSize(DdgHelper.getApp(), mi.totalMem);

        ramTemp = ramTemp.replace("GB", "");
        ramTemp = ramTemp.replace("MB", "");
        // After the unit and the space are stripped, "3.72 GB" becomes "3.72". An MB result is
        // processed the same way, so the number would then be in megabytes.
        ramTemp = ramTemp.replace(" ", "");
        if (ramTemp.contains(".")) {
            // With no dot, the stripped string is returned unchanged; "4 GB" becomes "4".
            String[] ramTemp0 = ramTemp.split("\\.");
            if (ramTemp0.length > 1) {
                String qian = "" + ramTemp0[0];
                int qian1 = 0;
                if (qian != null && qian.length() > 0) {
                    qian1 = Integer.parseInt(qian);
                }

                String hou = "" + ramTemp0[1];

                int hou1 = 0;
                if (hou != null && hou.length() > 0) {
                    // Only the first decimal digit decides rounding. "3.72" becomes 4, "3.49"
                    // becomes 3, and "3.5" becomes 4.
                    hou1 = Integer.parseInt(hou.substring(0, 1));
                    if (hou1 >= 5) {
                        qian1 += 1;
                    }
                }
                ramTemp = "" + qian1;
            }
        }
        return ramTemp;
    }

    /**
     * 获取短信中的6位验证码
     */
    public static String getSmsCode(String mess) {
        // The pattern matches six consecutive digits. Through getPatternResult, the last such run
        // in the message is returned. For example, "code 123456 ref 7890123" yields "789012". With
        // no match the result is "".
        String regex = "[0-9][0-9][0-9][0-9][0-9][0-9]";
        String smsCode = getPatternResult(mess, regex);
        if (smsCode.contains("\\?")) {
            String[] data = smsCode.split("\\?");
            smsCode = data[0];
        }
        return smsCode;
    }

    /**
     * 获取内部存储总空间
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long totalBlocks;
        long size = 0;
        // Returns 0 below API 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
            size = totalBlocks * blockSize;
            // Truncated to whole gigabytes, like getAvailableInternalMemorySize.
            size = size / 1024 / 1024 / 1024;
            DdgLogUtil.log("getTotalInternalMemorySize(): " + size);
        }

        return size;
    }

    public static long getUsedInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        long size = 0;
        // Returns 0 below API 18.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
            size = availableBlocks * blockSize;
            size = size / 1024 / 1024 / 1024;
            DdgLogUtil.log("getAvailableInternalMemorySize(): " + size);
            // Total and available are each truncated to gigabytes before subtracting. For example,
            // 59.6 GB total and 20.3 GB free give 59 - 20 = 39.
            return getTotalInternalMemorySize() - size;
        }
        return 0L;
    }

    /**
     * 获取versionCode
     */
    public static int getVersionCode() {
        PackageManager manager;
        PackageInfo info = null;
        manager = DdgHelper.getApp().getPackageManager();
        try {
            // Returns -1 when the package lookup fails. DdgUpdateUtil compares the server version
            // against this value.
            info = manager.getPackageInfo(DdgHelper.getApp().getPackageName(), 0);
            return info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取手机宽度像素
     */
    public static int getWidth(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取wifi名字
     */
    public static String getWifiName(Activity activity) {
        WifiManager wifiManager = (WifiManager)
                activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The SSID is reported wrapped in double quotes, which are removed here.
        String ssid = wifiManager.getConnectionInfo().getSSID();
        ssid = ssid.replace("\"", "");
        // A blank SSID returns the marker "getwififail" instead of an empty string.
        if (ssid.trim().length() <= 0) {
            return "getwififail";
        }
        return ssid;
    }

    /**
     * 跳转到应用市场下载
     */
    private static void goToMarket(Activity activity, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no store app can handle the link, a toast is shown instead of letting the
            // exception escape.
            Toast.makeText(activity, "未安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 使用系统默认证书校验
     */
    public static void handleSSLHandshake() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers and trust managers select the platform defaults.
            sc.init(null, null, new SecureRandom());
            // Sets the default socket factory for every HttpsURLConnection created afterwards. If
            // anything fails, the previous default stays in place.
            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    private static String intToIp(int i) {
        // Reads the low byte first, so the least significant byte becomes the first octet. Each
        // shift is masked with 0xFF, so sign extension from >> does not leak into the octets.
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * 判断app是否处于前台
     */
    public static boolean isAppOnForeground() {
        ActivityManager activityManager =
                (ActivityManager) DdgHelper.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = DdgHelper.getApp().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        // Returns false when the system gives no process list.
        if (appProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process named exactly like the package counts. This means the app's main
            // process must have IMPORTANCE_FOREGROUND.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * DDG 测试环境
     */
    public static boolean isDebug() {
        // Returns false when no application is registered with DdgHelper. Otherwise it reads
        // FLAG_DEBUGGABLE from the host app's ApplicationInfo.
        if (DdgHelper.getApp() != null) {
            return (DdgHelper.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return false;
    }

    /**
     * 存储权限检查，始终返回true
     */
    public static boolean isHaveStoragePermission() {
        return true;
    }

    private static int luhn(String idcard) {
        int sum1 = 0;
        // Walks from the rightmost digit leftwards in steps of two. Each such digit is doubled and
        // reduced by calculate. The digit to its left is added unchanged, unless x is already the
        // first position.
        for (int x = idcard.length() - 1; x >= 0; x -= 2) {
            int num1 = 2 * Integer.parseInt(String.valueOf(idcard.charAt(x)));
            num1 = calculate(num1);
            if (x != 0) {
                num1 += Integer.parseInt(String.valueOf(idcard.charAt(x - 1)));
            }
            sum1 += num1;
        }
        // For sums of 9 or more, the check digit is 10 minus the last digit, or 0 when the last
        // digit is 0.
        if (sum1 < 0 || sum1 >= 9) {
            String sumS = String.valueOf(sum1);
            if (Integer.parseInt(String.valueOf(sumS.charAt(sumS.length() - 1))) == 0) {
                return 0;
            }
            return 10 - Integer.parseInt(String.valueOf(sumS.charAt(sumS.length() - 1)));
        }
        // For smaller sums the check digit is 10 - sum. For example, "12" gives calculate(4) + 1 =
        // 5, so the result is 5, making "125" pass the same digit check.
        return 10 - sum1;
    }

    /**
     * 根据包名 打开app
     */
    public static boolean openAppByPackageName(String packageName, Activity activity) {
        //打开应用
        PackageManager packageManager = activity.getPackageManager();
        // getLaunchIntentForPackage returns null when the package cannot be launched. In that case
        // nothing is started and the method returns false.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (null != intent) {
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 打开用户的默认浏览器
     */
    public static void openWithDefaultBrowser(String url, Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = null;
        // A parse failure leaves the data null; the intent is still started.
        try {
            content_url = Uri.parse(url);
        } catch (Exception e) {
        }
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    public static int px2dp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Truncates rather than rounds, unlike dp2px. For example, 28px at density 2.75 gives
        // 10.18, which becomes 10.
        return (int) (pxValue / scale);
    }

    /**
     * 截屏
     */
    public static void shotScreen(View view, Activity activity) {
        String path = DdgHelper.getApp().getCacheDir().getPath();
        File file = new File(path);
        // Creates the cache directory if it is missing.
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File f = new File(file, fileName);
        // Renders the view into its drawing cache; the cache stays enabled on the view afterwards.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            FileOutputStream out = new FileOutputStream(f);
            // Saves a JPEG at quality 80, named with the current milliseconds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(f);
            // Broadcasts a media-scan request for the new file and then shows a toast. Any
            // exception along the way skips both.
            activity.getApplicationContext()
                    .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            DdgToastUtil.show("已为您截图并保存至相册");
        } catch (Exception ignored) {
        }
    }

    /**
     * 通过包名 启动app 不需要知道scheme
     */
    private static void startApp(Activity activity, String name) {
        PackageManager pm = activity.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(name);
        // Any exception thrown by startActivity opens the store page for the same package instead.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            goToMarket(activity, name);
        }
    }

    /**
     * 根据口令类型直接启动对应app
     */
    public static void startAppWithKouLingType(Activity activity, int shopType) {
        // Uses the same code-to-package table as getPackageNameByKouLingType, so a change to one
        // needs the same change in the other. Codes outside 1 to 9 do nothing.
        if (shopType == 1) {
            startApp(activity, "com.taobao.taobao");
        } else if (shopType == 2) {
            startApp(activity, "com.jingdong.app.mall");
        } else if (shopType == 3) {
            startApp(activity, "com.achievo.vipshop");
        } else if (shopType == 4) {
            startApp(activity, "com.ss.android.ugc.aweme");
        } else if (shopType == 5) {
            startApp(activity, "com.smile.gifmaker");
        } else if (shopType == 7) {
            startApp(activity, "com.sankuai.meituan");
        } else if (shopType == 6) {
            startApp(activity, "com.tencent.mm");
        } else if (shopType == 8) {
            startApp(activity, "com.eg.android.AlipayGphone");
        } else if (shopType == 9) {
            startApp(activity, "com.xunmeng.pinduoduo");
        }
    }

    /**
     * 启动app！
     */
    public static void startAppWithScheme(Activity activity, String scheme, int type) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(scheme));
        // The intent is resolved with MATCH_DEFAULT_ONLY before it is started. A scheme nothing
        // can handle goes to the store page instead of throwing.
        ResolveInfo resolveInfo = activity.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            activity.startActivity(intent);
        } else {
            // The store package comes from the type code; an unknown code gives an empty id.
            goToMarket(activity, getPackageNameByKouLingType(type));
        }
    }

    /**
     * 通过scheme启动app，无法处理时跳转应用市场
     */
    public static void startAppWithScheme(Activity activity, String scheme) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(scheme));
        ResolveInfo resolveInfo = activity.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            activity.startActivity(intent);
        } else {
            // The store package is taken from the scheme text. If no known prefix matches, the id
            // is empty.
            goToMarket(activity, getPackageNameByScheme(scheme));
        }
    }

    /**
     * 获取系统AndroidID
     */
    public static String getAndroidId(Context context) {

        // Reads the secure-settings ANDROID_ID.
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        if (androidId != null && androidId.length() > 0) {
            return androidId;
        } else {

            // When the secure value is null or empty, the same key is tried in system settings.
            // The method can still return null.
            androidId = android.provider.Settings.System.getString(context.getContentResolver(),
                    android.provider.Settings.System.ANDROID_ID);
        }

        return androidId;
    }

    /**
     * 返回pkgName
     */
    public static String getPackageNameByKouLingType(int shopType) {
        // Maps shop-type codes 1 to 9 to package names; any other code returns "".
        if (shopType == 1) {
            return "com.taobao.taobao";
        } else if (shopType == 2) {
            return "com.jingdong.app.mall";
        } else if (shopType == 3) {
            return "com.achievo.vipshop";
        } else if (shopType == 4) {
            return "com.ss.android.ugc.aweme";
        } else if (shopType == 5) {
            return"com.smile.gifmaker";
        } else if (shopType == 7) {
            return"com.sankuai.meituan";
        } else if (shopType == 6) {
            return"com.tencent.mm";
        } else if (shopType == 8) {
            return"com.eg.android.AlipayGphone";
        } else if (shopType == 9) {
            return "com.xunmeng.pinduoduo";
        }
        return "";
    }
}
