/*
 * Lifecycle contract for an authorization page: configure it, resume it and release it.
 */
package com.bridelix.ddgsdk.umeng;

public interface AuthPageConfig {

    /**
     * 配置授权页
     */
    void configAuthPage();

    void onResume();

    /**
     * 释放授权页
     */
    void release();
}
