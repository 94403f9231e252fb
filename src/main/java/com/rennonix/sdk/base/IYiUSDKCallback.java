/*
 * The tests expect 1 for success, 0 for a skip or failure, and -1 when no video is loaded.
 */
package com.rennonix.sdk.base;

/**
 * Results that the SDKs hand back to the game.
 */
public interface IYiUSDKCallback {
    void onOauthLoginResult(int result, String type);
    void onViewVideoResult(int result);
}
