/*
 * Lifecycle hooks only. The game starts an auxiliary SDK once with onInit and then forwards pause,
 * resume and destroy to it. MainActivity passes itself as both the activity and the context.
 */
package com.rennonix.sdk.base;

import android.app.Activity;
import android.content.Context;

/**
 * What the game calls on an auxiliary SDK (analytics, sign-in).
 */
public abstract class YiUAuxSDKBase {
    public abstract void onInit(Activity mainActivity, Context context, String SDKName, String skey, String sdk_channel);
    public abstract void onPause(Activity mainActivity);
    public abstract void onResume(Activity mainActivity);
    public abstract void onDestroy();
}
