/*
 * Models a JSON record on three levels: top-level string fields, a nested CDTO for app and device
 * values, and a nested UDTO for values of one request. Gson maps each field to the key in its
 * @SerializedName, so Java names and JSON keys differ only through that annotation. No method
 * computes or checks anything. Callers fill the object through the setters, or Gson fills it when
 * parsing. The nested objects stay null until one of these sets them.
 */
package com.bridelix.ddgsdk.bean;

import com.google.gson.annotations.SerializedName;

public class DdgUmengBean {

    @SerializedName("action")
    private String action;
    @SerializedName("apiLevel")
    private String apiLevel;
    /**
     * After parsing, this is null when the "c" key is missing or null, so code calling getC() must
     * check for null before reading nested values.
     */
    @SerializedName("c")
    private CDTO c;
    @SerializedName("osType")
    private String osType;
    @SerializedName("s")
    private String s;
    /**
     * Null after parsing when "u" is missing or null, the same as c, so getU() results need a null
     * check.
     */
    @SerializedName("u")
    private UDTO u;

    public String getAction() {
        return action;
    }

    public String getApiLevel() {
        return apiLevel;
    }

    public CDTO getC() {
        return c;
    }

    public String getOsType() {
        return osType;
    }

    public String getS() {
        return s;
    }

    public UDTO getU() {
        return u;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setApiLevel(String apiLevel) {
        this.apiLevel = apiLevel;
    }

    /**
     * Keeps the given instance itself, so later changes to that CDTO are seen through getC(), and
     * passing null removes the nested object from the output.
     */
    public void setC(CDTO cdto) {
        this.c = cdto;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setU(UDTO udto) {
        this.u = udto;
    }

    /**
     * Static, so Gson and callers can create it without an enclosing DdgUmengBean; its fields are
     * read and written under their own keys inside the "c" object.
     */
    public static class CDTO {
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("carrierSdkVersion")
        private String carrierSdkVersion;
        /**
         * A primitive long: a missing key leaves 0, which cannot be told apart from a real zero,
         * and a JSON value with a fractional part such as 1.5 makes parsing fail instead of being
         * truncated.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("deviceBrand")
        private String deviceBrand;
        @SerializedName("deviceName")
        private String deviceName;
        @SerializedName("monitorVersion")
        private String monitorVersion;
        @SerializedName("networkType")
        private String networkType;
        /**
         * Primitive int, so an absent key reads as 0, the same as an explicit 0.
         */
        @SerializedName("operatorId")
        private int operatorId;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("packageName")
        private String packageName;
        @SerializedName("sdkVersion")
        private String sdkVersion;
        @SerializedName("signature")
        private String signature;
        @SerializedName("traceId")
        private String traceId;
        @SerializedName("uniqueId")
        private String uniqueId;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes
         * String, any number a Double (so 7 comes back as 7.0), true/false a Boolean, an object a
         * Map and an array a List.
         */
        @SerializedName("utdid")
        private Object utdid;
        @SerializedName("vendorKey")
        private String vendorKey;

        public String getAppVersion() {
            return appVersion;
        }

        public String getCarrierSdkVersion() {
            return carrierSdkVersion;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDeviceBrand() {
            return deviceBrand;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getMonitorVersion() {
            return monitorVersion;
        }

        public String getNetworkType() {
            return networkType;
        }

        public int getOperatorId() {
            return operatorId;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public String getSignature() {
            return signature;
        }

        public String getTraceId() {
            return traceId;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public Object getUtdid() {
            return utdid;
        }

        public String getVendorKey() {
            return vendorKey;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setCarrierSdkVersion(String carrierSdkVersion) {
            this.carrierSdkVersion = carrierSdkVersion;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeviceBrand(String deviceBrand) {
            this.deviceBrand = deviceBrand;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setMonitorVersion(String monitorVersion) {
            this.monitorVersion = monitorVersion;
        }

        public void setNetworkType(String networkType) {
            this.networkType = networkType;
        }

        public void setOperatorId(int operatorId) {
            this.operatorId = operatorId;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        /**
         * Whatever is stored here decides the JSON shape of "utdid", because Gson writes an Object
         * field using the runtime type of its value.
         */
        public void setUtdid(Object utdid) {
            this.utdid = utdid;
        }

        public void setVendorKey(String vendorKey) {
            this.vendorKey = vendorKey;
        }
    }

    /**
     * Static for the same reason as CDTO. Every field is a String, including startTime, endTime,
     * wholeMS, isCache and isSuccess, so any numeric or true/false handling is left to the
     * callers.
     */
    public static class UDTO {
        @SerializedName("accessCode")
        private String accessCode;
        @SerializedName("apiParams")
        private String apiParams;
        @SerializedName("authSdkCode")
        private String authSdkCode;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("et")
        private String et;
        @SerializedName("isCache")
        private String isCache;
        /**
         * Kept as text: code testing it must compare strings, and null means the key was absent
         * rather than false.
         */
        @SerializedName("isSuccess")
        private String isSuccess;
        @SerializedName("requestId")
        private String requestId;
        @SerializedName("sessionId")
        private String sessionId;
        @SerializedName("startTime")
        private String startTime;
        /**
         * Any arithmetic on this value needs the caller to parse the string first, and that parse
         * must handle null when the key was missing.
         */
        @SerializedName("wholeMS")
        private String wholeMS;

        public String getAccessCode() {
            return accessCode;
        }

        public String getApiParams() {
            return apiParams;
        }

        public String getAuthSdkCode() {
            return authSdkCode;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEt() {
            return et;
        }

        public String getIsCache() {
            return isCache;
        }

        public String getIsSuccess() {
            return isSuccess;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getWholeMS() {
            return wholeMS;
        }

        public void setAccessCode(String accessCode) {
            this.accessCode = accessCode;
        }

        public void setApiParams(String apiParams) {
            this.apiParams = apiParams;
        }

        public void setAuthSdkCode(String authSdkCode) {
            this.authSdkCode = authSdkCode;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public void setIsCache(String isCache) {
            this.isCache = isCache;
        }

        public void setIsSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setWholeMS(String wholeMS) {
            this.wholeMS = wholeMS;
        }
    }
}
