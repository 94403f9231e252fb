/*
 * Each test builds MainActivity with Robolectric and drives the TouTiao SDK that it created, along
 * with the static Umeng calls. The tests then check what reaches the log, the layout and the
 * started intents. TTAdNative posts every load answer to the main looper, so a load only shows
 * after idle(); the timer-driven loads also need a real-time sleep first. Results come back
 * through MainActivity's callbacks, which log under MainActivity.TAG, while Umeng records log
 * under UMGameAgent.TAG, so logs() carries most checks. A sign-in starts an intent for a result
 * through UMShareAPI, and receiveResult finishes it.
 */
package com.rennonix.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.rennonix.sdk.base.YiUAuxSDKUmeng;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.socialize.UMShareAPI;
import com.youdiandou.ncds.MainActivity;
import com.youdiandou.ncds.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Drives the SDKs that MainActivity made, as the game would. */
@RunWith(RobolectricTestRunner.class)
public class SDKJobsTest {
	private ActivityController<MainActivity> mController;
	private MainActivity mActivity;
	private YiUSDKImpl_TouTiao mSDK;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so both SDKs already exist
		// and UMGameAgent has already logged onResume once.
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		mActivity = mController.get();
		mSDK = mActivity.mSDK;
	}

	private static void idle() {
		// Runs every task posted to the main looper so far; only then do the ad listeners get
		// their loads.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns only the message texts, in the order they were logged; ShadowLog keeps them until
	 * clear().
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/**
	 * Returns the first child of the container with this id, where the SDK is expected to place
	 * its ad view; the id must name a ViewGroup, or the cast throws.
	 */
	private View child(int id) {
		return ((ViewGroup) mActivity.findViewById(id)).getChildAt(0);
	}

	// One pass of the 6 s timer loads banner, interstitial and reward video.
	@Test
	public void startLoadsAdsWithinOneTimerPass() throws Exception {
		assertFalse(mSDK.isLoadedBanner());
		// 6.5 s covers one 6 s pass with half a second spare; the idle that follows delivers the
		// load answers that the pass posted.
		Thread.sleep(6500);
		idle();
		assertTrue(mSDK.isLoadedBanner());
		View banner = child(R.id.banner_container);
		assertSame(mSDK.mBannerView, banner);

		View bannerView = mActivity.findViewById(R.id.banner_view);
		// Showing takes effect at once, but the hide is checked only after an idle.
		mSDK.doShowBanner(true);
		assertEquals(View.VISIBLE, bannerView.getVisibility());
		mSDK.doShowBanner(false);
		idle();
		assertEquals(View.INVISIBLE, bannerView.getVisibility());
		// The first hide keeps the same banner view, while a second show-and-hide cycle must
		// replace it with a new one.
		assertSame(banner, child(R.id.banner_container));
		mSDK.doShowBanner(true);
		mSDK.doShowBanner(false);
		idle();
		assertNotSame(banner, child(R.id.banner_container));

		mSDK.doShowVideo(0);
		Thread.sleep(1000);
		// The result must already be logged during the one-second wait, before any idle.
		assertEquals(Arrays.asList("onViewVideoResult 1"), logs(MainActivity.TAG));
		idle();
		// After the idle, a reward video must be held again for the next show.
		assertNotNull(mSDK.mTTRewardVideoAd);
		// The viewer skips the next video: the ad service shows it, reports the skip and closes it.
		Field listener = TTRewardVideoAd.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		TTRewardVideoAd.RewardAdInteractionListener skipped =
				(TTRewardVideoAd.RewardAdInteractionListener) listener.get(mSDK.mTTRewardVideoAd);
		// Clearing the log leaves only the skip's outcome to match, which must be 0 rather than
		// the 1 of a full view.
		ShadowLog.clear();
		skipped.onAdShow();
		skipped.onSkippedVideo();
		skipped.onAdClose();
		Thread.sleep(1000);
		assertEquals(Arrays.asList("onViewVideoResult 0"), logs(MainActivity.TAG));

		TTFullScreenVideoAd inter = mSDK.mTTFullVideoAd;
		assertNotNull(inter);
		mSDK.doShowInterstitialAd(0);
		idle();
		// TTFullScreenVideoAd's show completes and closes at once; after the idle, a different
		// full-screen ad must be loaded.
		assertNotSame(inter, mSDK.mTTFullVideoAd);
	}

	@Test
	public void showsBeforeAnyLoadGiveNothing() {
		mSDK.doShowVideo(0);
		// With no video loaded yet, -1 is logged at once, with no wait or idle.
		assertEquals(Arrays.asList("onViewVideoResult -1"), logs(MainActivity.TAG));
		mSDK.doShowBanner(true);
		// A show request with no banner loaded leaves banner_view invisible.
		assertEquals(View.INVISIBLE, mActivity.findViewById(R.id.banner_view).getVisibility());
	}

	@Test
	public void mediumLoadsAtStartAndReloadsOnHide() {
		// Unlike the banner, the medium ad needs no timer pass; one idle after setup loads it.
		idle();
		assertTrue(mSDK.isMediumLoaded());
		View medium = child(R.id.native_container);
		assertSame(mSDK.mMediumView, medium);
		View nativeView = mActivity.findViewById(R.id.native_view);
		mSDK.doShowMedium(true);
		assertEquals(View.VISIBLE, nativeView.getVisibility());
		mSDK.doShowMedium(false);
		assertEquals(View.INVISIBLE, nativeView.getVisibility());
		// Hiding drops the loaded state at once, and the idle then brings in a new view.
		assertFalse(mSDK.isMediumLoaded());
		idle();
		assertTrue(mSDK.isMediumLoaded());
		assertNotSame(medium, child(R.id.native_container));
	}

	@Test
	public void jumpToWebPageOpensTheUrlOrTheDefaultPage() {
		mSDK.jumpToWebPage("https://example.org/");
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/", intent.getDataString());
		mSDK.jumpToWebPage("");
		// An empty URL falls back to a fixed default page instead of opening nothing.
		assertEquals("https://promo.example/page/", shadowOf(mActivity).getNextStartedActivity().getDataString());
	}

	/**
	 * Returns the intent that UMShareAPI started for a result, so a test can answer it through
	 * receiveResult.
	 */
	private Intent signIn(String type) {
		YiUAuxSDKUmeng.DoOauthLogin(type, mActivity, mActivity, mActivity);
		return shadowOf(mActivity).getNextStartedActivityForResult().intent;
	}

	@Test
	public void weixinSignInStoresTheProfile() throws Exception {
		Intent request = signIn("WeiXin");
		assertEquals("WEIXIN", request.getStringExtra(UMShareAPI.EXTRA_PLATFORM));
		// The string extras become the data map given to onComplete, which must then surface as
		// GetOauthUserID, GetImgURL and a JSON profile; screen_name is stored as name and
		// profile_image_url as img_url.
		shadowOf(mActivity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("uid", "u1")
				.putExtra("screen_name", "Ann").putExtra("profile_image_url", "https://img.example/1.png"));
		assertEquals(Arrays.asList("onOauthLoginResult 1 WeiXin"), logs(MainActivity.TAG));
		assertEquals("u1", YiUAuxSDKUmeng.GetOauthUserID());
		assertEquals("https://img.example/1.png", YiUAuxSDKUmeng.GetImgURL());
		JSONObject profile = new JSONObject(YiUAuxSDKUmeng.GetProfileString());
		assertEquals("Ann", profile.getString("name"));
		assertEquals("u1", profile.getString("uid"));
		assertEquals("https://img.example/1.png", profile.getString("img_url"));
	}

	@Test
	public void cancelledOrFailedSignInReportsZero() {
		Intent request = signIn("QQ");
		assertEquals("QQ", request.getStringExtra(UMShareAPI.EXTRA_PLATFORM));
		shadowOf(mActivity).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
		request = signIn("Other");
		// Any type other than WeiXin is sent to the QQ platform, so "Other" still asks QQ.
		assertEquals("QQ", request.getStringExtra(UMShareAPI.EXTRA_PLATFORM));
		// RESULT_FIRST_USER is neither OK nor cancelled, so UMShareAPI reports it through onError,
		// which gives the failure toast.
		shadowOf(mActivity).receiveResult(request, Activity.RESULT_FIRST_USER, null);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		// Both lines carry the type exactly as it was passed in, so the second reads Other, not
		// QQ.
		assertEquals(Arrays.asList("onOauthLoginResult 0 QQ", "onOauthLoginResult 0 Other"), logs(MainActivity.TAG));
	}

	@Test
	public void destroyDropsAPendingSignIn() {
		signIn("WeiXin");
		// Destroying the activity must detach the pending sign-in, so the late result sent
		// straight to UMShareAPI logs nothing.
		mController.pause().stop().destroy();
		UMShareAPI.get(mActivity).onActivityResult(UMShareAPI.REQUEST_CODE, Activity.RESULT_OK, new Intent());
		assertEquals(Arrays.asList(), logs(MainActivity.TAG));
	}

	@Test
	public void sessionAndRecordsReachUMGameAgent() {
		mController.pause();
		// The resume from setup and this pause must each reach UMGameAgent exactly once, in that
		// order.
		assertEquals(Arrays.asList("onResume", "onPause"), logs(UMGameAgent.TAG));
		ShadowLog.clear();
		YiUAuxSDKUmeng.UMengRecord("start_level", "3", null, null);
		YiUAuxSDKUmeng.UMengRecord("finish_level", "3", null, null);
		YiUAuxSDKUmeng.UMengRecord("failed_level", "4", null, null);
		YiUAuxSDKUmeng.UMengRecord("set_level", "5", null, null);
		YiUAuxSDKUmeng.UMengRecord("game_event", "boss", null, null);
		YiUAuxSDKUmeng.UMengRecord("unknown", "x", null, null);
		// Each known record name maps to one UMGameAgent call with its value (start_level to
		// startLevel, set_level to setPlayerLevel, game_event to onEvent), and an unknown name
		// records nothing.
		assertEquals(Arrays.asList("startLevel 3", "finishLevel 3", "failLevel 4", "setPlayerLevel 5", "onEvent boss"),
				logs(UMGameAgent.TAG));
		// set_level parses its value as an int, so a non-numeric value makes UMengRecord throw
		// NumberFormatException.
		assertThrows(NumberFormatException.class, () -> YiUAuxSDKUmeng.UMengRecord("set_level", "five", null, null));
	}
}
