// Stand-in for Umeng's share SDK (WeChat and QQ sign-in): reaches no sign-in service.
package com.umeng.socialize.bean;

/**
 * Only three platforms exist here; the real enum lists many more.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
