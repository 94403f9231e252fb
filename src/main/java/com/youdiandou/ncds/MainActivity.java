/*
 * Builds the layout, then creates the TouTiao ad SDK and the Umeng SDK and forwards each lifecycle
 * step to them, always after calling super. The ad SDK gets every step plus activity results and
 * back presses; the Umeng SDK gets only resume, pause and destroy. The activity is also the ad
 * SDK's callback, and it turns each result into one log line.
 */
package com.youdiandou.ncds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.rennonix.sdk.base.IYiUSDKCallback;
import com.rennonix.sdk.base.YiUAuxSDKUmeng;
import com.rennonix.sdk.impl.YiUSDKImpl_TouTiao;

/**
 * The program's start: shows activity_main, sets the ad and the Umeng SDKs going and forwards its
 * lifecycle to them. The game reads the SDKs' results from the log.
 */
public class MainActivity extends Activity implements IYiUSDKCallback {
	/**
	 * The tests match log lines under this tag word for word, for example "onViewVideoResult 1",
	 * so changing a message format breaks them.
	 */
	public static final String TAG = "YiUSDK";

	public YiUSDKImpl_TouTiao mSDK;
	public YiUAuxSDKUmeng mAuxSDK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the SDKs are made, because init is handed banner_view and
		// native_view; if it ran earlier, findViewById would return null for both.
		setContentView(R.layout.activity_main);
		mSDK = new YiUSDKImpl_TouTiao();
		mSDK.init(this, findViewById(R.id.banner_view), findViewById(R.id.native_view), this);
		mAuxSDK = new YiUAuxSDKUmeng();
		// The activity is passed as both the activity and the context, with an empty key and
		// channel.
		mAuxSDK.onInit(this, this, "Umeng", "", "");
	}

	@Override
	protected void onStart() {
		super.onStart();
		mSDK.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mSDK.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSDK.onResume();
		mAuxSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSDK.onPause();
		mAuxSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mSDK.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSDK.onDestroy();
		mAuxSDK.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mSDK.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// A true from the ad SDK means it handled the press, so the default action, which finishes
		// the activity, is skipped.
		if (!mSDK.onBackPressed())
			super.onBackPressed();
	}

	@Override
	public void onOauthLoginResult(int result, String type) {
		Log.i(TAG, "onOauthLoginResult " + result + " " + type);
	}

	@Override
	public void onViewVideoResult(int result) {
		Log.i(TAG, "onViewVideoResult " + result);
	}
}
