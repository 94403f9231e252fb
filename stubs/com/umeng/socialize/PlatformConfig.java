// Stand-in for Umeng's share SDK (WeChat and QQ sign-in): reaches no sign-in service.
package com.umeng.socialize;

public class PlatformConfig {
    static String sWeixinId;
    static String sWeixinSecret;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }
}
