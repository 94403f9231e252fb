// Stand-in for the ByteDance open ad SDK: reaches no ad server; its ads are plain local views.
package com.bytedance.sdk.openadsdk;

/**
 * Empty in this stub; the real feed ad carries its title, images and interaction calls.
 */
public class TTFeedAd {
}
