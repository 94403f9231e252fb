// Stand-in for the ByteDance open ad SDK: reaches no ad server; its ads are plain local views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
	public TTAdNative createAdNative(Context context) {
		return new TTAdNative(context);
	}
}
