package com.bridelix.ddgsdk.umeng;

/**
 * 自定义登录界面配置基类
 */
public abstract class DdgUmengBaseUIConfig {
}
