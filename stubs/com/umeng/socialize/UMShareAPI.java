// Stand-in for Umeng's share SDK (WeChat and QQ sign-in): reaches no sign-in service.
// A sign-in opens the platform's sign-in screen (the WeChat or QQ app) for a result; that result,
// handed back through onActivityResult, ends it: its string extras are the user's data.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final String ACTION_AUTH = "com.umeng.socialize.AUTH";
    public static final String EXTRA_PLATFORM = "platform";
    public static final int REQUEST_CODE = 10103;

    private static UMShareAPI sInstance;
    private SHARE_MEDIA mPlatform;
    private UMAuthListener mListener;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null)
            sInstance = new UMShareAPI();
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        mPlatform = platform;
        mListener = listener;
        activity.startActivityForResult(new Intent(ACTION_AUTH).putExtra(EXTRA_PLATFORM, platform.name()), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMAuthListener listener = mListener;
        if (requestCode != REQUEST_CODE || listener == null)
            return;
        mListener = null;
        if (resultCode == Activity.RESULT_OK) {
            Map<String, String> map = new HashMap<>();
            Bundle extras = data == null ? null : data.getExtras();
            if (extras != null)
                for (String key : extras.keySet())
                    map.put(key, extras.getString(key));
            // The action is always 0 and the data is the result's string extras, while the real
            // SDK fills the map from the platform's reply.
            listener.onComplete(mPlatform, 0, map);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel(mPlatform, 0);
        } else {
            listener.onError(mPlatform, 0, new Exception("sign-in failed: " + resultCode));
        }
    }

    public void release() {
        mListener = null;
    }
}
