/*
 * Keeps the signed-in user's session in shared preferences through DdgSPUtil: token, expiry, reg
 * id, phone, real-name flag, VIP level and a new-device flag. login writes all of these,
 * updateUserInfo rewrites them except the token and expiry, and logout blanks them. Each of the
 * three ends by calling DdgHelper.initOkGo, and so does every token write. Readers fall back to an
 * empty string, false or zero, and being logged in depends only on the token being non-empty.
 */
package com.bridelix.ddgsdk.util;

import com.bridelix.ddgsdk.base.DdgHelper;

public class DdgUserUtil {
    //是否支持友盟一键登录
    public static boolean isSupportUmengOneKeyLogin = true;

    /**
     * Preference keys under which the session fields below are stored.
     */
    public static String VIP_LEVEL = "vipLevel";
    public static String USER_PHONE = "userPhone";
    public static String IS_REAL_NAME_ACCEPT = "isRealNameAccept";
    public static String REG_ID = "regId";
    public static String TOKEN = "token";
    public static String EXPIRES_TIME = "expires_time";
    public static String IS_NEW_DEVICE = "isNewDevice";

    public static String[] readUserAccountInfo() {
        // The account id and pin use their own literal keys, separate from REG_ID, and each comes
        // back as an empty string when it was never written.
        String userId = DdgSPUtil.getSP().getString("adRegId", "");
        String userPin = DdgSPUtil.getSP().getString("adRegPin", "");
        return new String[]{userId, userPin};
    }

    public static void writeUserAccountInfo(final String mUserId, final String mUserPin) {
        DdgSPUtil.getEditor().putString("adRegId", mUserId).putString("adRegPin", mUserPin).commit();
    }

    /**
     * The token is committed and initOkGo runs before the expiry is written, so initOkGo sees the
     * new token but the old expiry.
     */
    public static void setTokenAndExpiresIn(String token, int expires) {
        DdgSPUtil.getEditor().putString(TOKEN, token).commit();
        DdgHelper.initOkGo();
        DdgUserUtil.setExpiresTime(expires);
    }

    private static void setRegId(String regId) {
        DdgSPUtil.getEditor().putString(REG_ID, regId).commit();
    }

    private static void setExpiresTime(int expires) {
        // Current epoch seconds are converted to int through a string; for example, 1700000000
        // plus an expires of 7200 stores 1700007200.
        int mExpires = Integer.parseInt(System.currentTimeMillis() / 1000 + "");
        mExpires = mExpires + expires;
        DdgSPUtil.getEditor().putInt(EXPIRES_TIME, mExpires).commit();
    }

    public static void setUserPhone(String userPhone) {
        DdgSPUtil.getEditor().putString(USER_PHONE, userPhone).commit();
    }

    private static void setVipLevel(String vipLevel) {
        DdgSPUtil.getEditor().putString(VIP_LEVEL, vipLevel).commit();
    }

    public static void setIsRealNameAccept(boolean isRealNameAccept) {
        DdgSPUtil.getEditor().putBoolean(IS_REAL_NAME_ACCEPT, isRealNameAccept).commit();
    }

    public static void login(String regId,String token,String userPhone,boolean isRealNameAccept,int expires,String vipLevel) {
        // The new-device flag is cleared first and nothing in this class sets it back to true, not
        // even logout.
        DdgSPUtil.getEditor().putBoolean(IS_NEW_DEVICE, false).commit();
        setRegId(regId);
        // This call already runs initOkGo once, and the final call runs it again after the phone,
        // real-name flag and VIP level are stored.
        setTokenAndExpiresIn(token, expires);
        setUserPhone(userPhone);
        setIsRealNameAccept(isRealNameAccept);
        setVipLevel(vipLevel);
        DdgHelper.initOkGo();
    }

    public static void updateUserInfo(String regId,String userPhone,boolean isRealNameAccept,String vipLevel) {
        // The token and expiry are left as they are.
        setRegId(regId);
        setUserPhone(userPhone);
        setIsRealNameAccept(isRealNameAccept);
        setVipLevel(vipLevel);
        DdgHelper.initOkGo();
    }

    public static void logout() {
        setRegId("");
        // An expires of -1 stores the current second minus one, so the saved expiry is already in
        // the past.
        setTokenAndExpiresIn("", -1);
        setUserPhone("");
        setVipLevel("");
        setIsRealNameAccept(false);
        DdgHelper.initOkGo();
    }

    /**
     * Returns 0 when no expiry was ever stored.
     */
    public static int getExpiresTime() {
        return DdgSPUtil.getSP().getInt(EXPIRES_TIME, 0);
    }

    public static String getToken() {
        String token = "";
        try {
            token = DdgSPUtil.getSP().getString(TOKEN, "");
        } catch (Exception err) {
        }
        return token;
    }

    public static boolean getIsRealNameAccept() {
        boolean isRealNameAccept = false;
        try {
            isRealNameAccept = DdgSPUtil.getSP().getBoolean(IS_REAL_NAME_ACCEPT, false);
        } catch (Exception err) {
        }
        return isRealNameAccept;
    }

    public static boolean isLogin() {
        // Only the token decides this, and the stored expiry is not compared with the clock.
        return DdgUserUtil.getToken().length() > 0;
    }

    public static String getRegId() {
        String regId ="";
        try {
            regId = DdgSPUtil.getSP().getString(REG_ID, "");
        } catch (Exception err) {
        }
        return regId;
    }

    /**
     * The level is stored as a string and parsed here, so "3" gives 3, while an empty, missing or
     * non-numeric value such as "abc" gives 0.
     */
    public static int getVipLevel() {
        String vipLevel = "";
        try {
            vipLevel = DdgSPUtil.getSP().getString(VIP_LEVEL, "");
        } catch (Exception err) {
            vipLevel = "";
        }
        if (vipLevel == null || vipLevel.length() <= 0) {
            return 0;
        }
        int vipLevelInt = 0;
        try {
            vipLevelInt = Integer.parseInt(vipLevel);
        } catch (NumberFormatException e) {
            vipLevelInt = 0;
        }
        return vipLevelInt;
    }

    public static String getUserPhone() {
        return DdgSPUtil.getSP().getString(USER_PHONE, "");
    }

    //是否新设备
    public static boolean isNewDevice() {
        // Returns true until the first login writes false.
        return DdgSPUtil.getSP().getBoolean(IS_NEW_DEVICE, true);
    }
}
