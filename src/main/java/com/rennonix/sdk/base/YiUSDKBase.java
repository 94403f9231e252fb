/*
 * Holds the activity, the views and the callback that an ad SDK works with, and lists every call
 * the game can make on it: lifecycle forwarding, banner, medium, native, interstitial and video
 * ads, sign-in, sharing, paying, and back and exit handling. Until init has run, all protected
 * fields stay null. Subclasses get their start from onInit, which init calls last.
 */
package com.rennonix.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * What the game calls on its ad SDK. The start hands in the activity, the banner and native views
 * and the game's callback through init, which then sets the SDK going.
 */
public abstract class YiUSDKBase {

	protected Context m_Context = null;
	protected Activity m_Activity = null;
	protected IYiUSDKCallback m_callback = null;
	protected View m_bannerView = null;
	protected View m_nativeView = null;

	/**
	 * Fills every field before calling onInit, so a subclass's onInit can already use the views
	 * and the callback; reversing the order would hand onInit nulls. The activity doubles as the
	 * context, so both fields always name the same object.
	 */
	public void init(Activity activity, View bannerView, View nativeView, IYiUSDKCallback callback) {
		m_Activity = activity;
		m_Context = activity;
		m_bannerView = bannerView;
		m_nativeView = nativeView;
		m_callback = callback;
		onInit();
	}

	public abstract void onInit();
	public abstract void onStart();
	public abstract void onRestart();
	public abstract void onPause();
	public abstract void onStop();
	public abstract void onResume();
	/**
	 * MainActivity ignores the returned boolean and always calls super first, so returning true
	 * does not stop the activity's own handling.
	 */
	public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onDestroy();
	public abstract void onDoInitQuery();
	public abstract void doFacebookLogin(boolean bLogin);
	public abstract boolean isFacebookLogin();
	public abstract boolean canShowExit();
	public abstract void jumpToWebPage(String url);
	public abstract void doShareGameLink(String strMsg);
	public abstract void doShowVideo(int g_mPropID);
	public abstract void doShowInterstitialAd(int g_mPropID);
	public abstract void doInviteFriends();
	public abstract void doShowBanner(boolean show);
	public abstract boolean isLoadedBanner();
	public abstract void doShowMedium(boolean show);
	public abstract boolean isMediumLoaded();
	public abstract void doShowNativeAd(boolean show, float x, float y, float rwid, float rhgt, int alignDirection);
	public abstract String getIapSDKName();
	public abstract void doPay(String PCB, String iapPid, int request_id);
	/**
	 * MainActivity runs the default back action only when this returns false, so true means the
	 * SDK took the press, for example to show its own exit screen.
	 */
	public abstract boolean onBackPressed();
	public abstract void DoDebugClearAllItems();
	public abstract boolean isMusicEnabled();
	public abstract boolean onShowExit();
}
