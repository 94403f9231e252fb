/*
 * Adapts the YiUSDKBase hooks to the ByteDance ad SDK. onInit creates two ad loaders, requests a
 * medium ad and starts a 6-second retry timer, and the doShow methods display whatever the load
 * callbacks stored in fields. Each loader method except splash sets its loading flag after issuing
 * its request, and its listener clears that flag and sets or clears the loaded flag, so the timer
 * skips types with a request pending. Reward video and interstitial ads reload when closed, and
 * the medium ad reloads each time it is hidden. Activity results and release are forwarded to
 * UMShareAPI.
 */
package com.rennonix.sdk.impl;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.rennonix.sdk.base.YiUSDKBase;
import com.youdiandou.ncds.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the ByteDance open ad SDK behind YiUSDKBase. Each ad type keeps a loaded and a loading
 * flag, and onInit's timer uses them to retry banner, medium, interstitial and video loads.
 */
public class YiUSDKImpl_TouTiao extends YiUSDKBase {

	TTAdManager mTTAdManager = null;
	/**
	 * Two loaders from the same manager: mTTAdNative serves banner, medium, video, feed and
	 * interstitial requests, and mTTAdSplash only the splash request.
	 */
	TTAdNative mTTAdNative = null;
	TTAdNative mTTAdSplash = null;
	/**
	 * Set by onRewardVideoAdLoad and cleared at the start of each doInitVideo; doShowVideo treats
	 * null as having no video to show.
	 */
	TTRewardVideoAd mTTRewardVideoAd = null;
	/**
	 * Set when a full-screen ad loads and nulled when it closes; doShowInterstitialAd does nothing
	 * while it is null.
	 */
	TTFullScreenVideoAd mTTFullVideoAd = null;
	/**
	 * Latest banner and medium express views. While null, isLoadedBanner and isMediumLoaded return
	 * false and doShowBanner and doShowMedium return early.
	 */
	View mBannerView = null;
	View mMediumView = null;

	/**
	 * A loaded flag is true when the last request returned a usable ad. A type with both its
	 * loaded and loading flags false is idle, and the retry timer requests it again.
	 */
	private boolean mBannerLoaded = false;
	private boolean mMediumLoaded = false;
	private boolean mVideoLoaded = false;
	private boolean mInterLoaded = false;
	private boolean mFeedsLoaded = false;

	/**
	 * Set true once a request is issued and cleared by the listener callback that ends it, so the
	 * timer skips that type while a request is pending.
	 */
	private boolean mBannerLoading = false;
	private boolean mMediumLoading = false;
	private boolean mVideoLoading = false;
	private boolean mInterLoading = false;
	private boolean mFeedsLoading = false;
	
	/**
	 * Counts banner shows since the last reload. Example: show, hide, show, hide; the first hide
	 * sees a count of 1 and keeps the banner, and the second sees 2, resets the count to 0 and
	 * requests a fresh banner.
	 */
	private int mBannerOpenCount = 0;

	/**
	 * Retry timer created in onInit and cancelled in onDestroy.
	 */
	private Timer mTimer;
	/**
	 * Created on the first reward video close and reused for later delayed result callbacks.
	 */
	private Timer mVideoCallbackTimer;

	/**
	 * Set by onVideoComplete and cleared on each show and in onAdShow; read 300 ms after close to
	 * choose the result code.
	 */
	private boolean mFinishPlayVideo = false;

	/**
	 * Code ids passed to AdSlot.Builder.setCodeId for the matching ad type.
	 */
	private String APP_ID = "YOUR_APP_ID";
	private String BANNER_ID = "YOUR_BANNER_ID";
	private String INTER_ID = "YOUR_INTER_ID";
	private String VIDEO_ID = "YOUR_VIDEO_ID";
	private String MEDIUM_ID = "YOUR_MEDIUM_ID";
	private String FEEDS_ID = "YOUR_FEEDS_ID";
	private String SPLASH_ID = "YOUR_SPLASH_ID";
	private String AD_TIME_OUT = "";


	@Override
	public void onInit() {
		mTTAdManager = TTAdSdk.getAdManager();
		// Both loaders are built from m_Context, and the timer below uses m_Activity, so both must
		// be set before onInit runs.
		mTTAdNative = TTAdSdk.getAdManager().createAdNative(m_Context);
		mTTAdSplash = TTAdSdk.getAdManager().createAdNative(m_Context);
		// Banner, interstitial and video wait for the first timer pass.
		doInitMedium();

		// Periodically retry loading any ads that are neither loaded nor loading
		mTimer = new Timer();
		// Retries on the UI thread because each load touches views. The first pass runs 6000 ms
		// after init, then every 6000 ms. Medium is also requested above and again each time it
		// is hidden.
		mTimer.scheduleAtFixedRate(new TimerTask() {
			public void run(){
				m_Activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(!mBannerLoaded && !mBannerLoading)
							doInitBanner();
						if(!mMediumLoaded && !mMediumLoading)
							doInitMedium();
						if(!mInterLoaded && !mInterLoading)
							doLoadInterstitialAd();
						if(!mVideoLoaded && !mVideoLoading)
							doInitVideo();
					}
				});
			}
		}, 6000, 6000);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onResume() {
	}
	
	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards each result to UMShareAPI so share flows started from this activity receive
		// their callbacks; it always returns false.
		UMShareAPI.get(m_Activity).onActivityResult(requestCode, resultCode, data);
		return  false;
	}
	
	/**
	 * Frees UMShareAPI resources held for this activity and stops the ad timers.
	 */
	@Override
	public void onDestroy() {
		UMShareAPI.get(m_Activity).release();
		// mTimer is created only in onInit, so onDestroy expects onInit to have run. The video
		// timer exists only after a video has closed, hence the null check.
		mTimer.cancel();
		if(mVideoCallbackTimer != null)
			mVideoCallbackTimer.cancel();
	}

	@Override
	public void onDoInitQuery() {
	}

	@Override
	public void doFacebookLogin(boolean bLogin) {
	}
	
	@Override
	public boolean isFacebookLogin() {
		return false;
	}
	
	@Override
	public boolean canShowExit() {
		return false;
	}

	//Jump to web page
	@Override
	public void jumpToWebPage(String url) {
		// An empty url falls back to a fixed page; url must be non-null because equals is called
		// on it.
		if(url.equals(""))
			url = "https://promo.example/page/";
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		m_Activity.startActivity(intent);
	}
	
	static final SHARE_MEDIA[] mDisplaylist = {
		SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
	};
	
	@Override
	public void doShareGameLink(String strMsg) {
	}

	@Override
	public void doShowVideo(int g_mPropID) {
		// With a loaded ad the result arrives later through onAdClose as 1 or 0; without one the
		// callback gets -1 at once.
		if(mTTRewardVideoAd != null) {
			mFinishPlayVideo = false;
			mTTRewardVideoAd.showRewardVideoAd(m_Activity);
		}
		else
		{
			if (m_callback != null) {
				mFinishPlayVideo = false;
				m_callback.onViewVideoResult(-1);
			}
		}
	}

	@Override
	public void doShowInterstitialAd(int g_mPropID) {
		// Does nothing when no interstitial is loaded, for example before the first timer pass or
		// while the reload after a close is pending.
		if(mTTFullVideoAd != null){
			mTTFullVideoAd.showFullScreenVideoAd(m_Activity);
		}
	}

	@Override
	public void doInviteFriends() {
	}

	@Override
	public void doShowBanner(boolean show) {
		// The check uses mBannerView, set by the first successful banner load, while showing and
		// hiding act on the host view m_bannerView.
		if (null == mBannerView)
			return;
		if (show) {
			mBannerOpenCount++;
			m_bannerView.bringToFront();
			m_bannerView.setVisibility(View.VISIBLE);
		}
		else {
			m_bannerView.setVisibility(View.INVISIBLE);
			// A reload happens only on a hide after at least two shows, so it never replaces a
			// banner while it is visible.
			if(mBannerOpenCount >= 2) {
				mBannerOpenCount = 0;

				doInitBanner();
			}
		}
	}

	@Override
	public boolean isLoadedBanner() {
		if(mBannerView == null)
			return false;
		return true;
	}

	@Override
	public void doShowMedium(boolean show) {
		if(mMediumView == null)
			return;

		if(show)
		{
			if(mMediumView != null) {
				mMediumView.setVisibility(View.VISIBLE);
			}

			// The stored express ad is rendered again on every show.
			if(nativeExpressAd != null)
				nativeExpressAd.render();

			m_nativeView.bringToFront();
			m_nativeView.setVisibility(View.VISIBLE);
		}
		else
		{
			if(mMediumView != null) {
				mMediumView.setVisibility(View.INVISIBLE);
			}

			// Empties feed_ads_container. The old medium view stays in native_container until the
			// next medium load replaces it.
			FrameLayout mFeedContainer = m_nativeView.findViewById(R.id.feed_ads_container);
			if (mFeedContainer != null) {
				mFeedContainer.removeAllViews();
			}

			// Clearing both fields makes isMediumLoaded false and makes doShowMedium return early
			// until the reload below succeeds. doInitMedium also sets mMediumLoading, so the timer
			// does not request a duplicate.
			mMediumView = null;
			nativeExpressAd = null;
			doInitMedium();

			m_nativeView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean isMediumLoaded() {
		if(mMediumView == null)
			return false;
		return true;
	}

	@Override
	public void doShowNativeAd(boolean show, float x, float y, float rwid, float rhgt, int alignDirection) {
	}

	@Override
	public String getIapSDKName() {
		return null;
	}

	@Override
	public void doPay(final String PCB, final String iapPid, final int request_id) {
	}

	@Override
	public boolean onBackPressed() {
		return  false;
	}

	@Override
	public void DoDebugClearAllItems() {
	}

	@Override
	public boolean isMusicEnabled()
	{
		return  false;
	}

	@Override
	public boolean onShowExit()
	{
		return false;
	}

	//-----------------------------------------------------------------------------
	private void bindAdListener(TTNativeExpressAd ad, View view) {
		// Only onRenderSuccess acts. It looks for banner_container inside the rendered view's own
		// tree and, if found, replaces that container's children with the view.
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {

			}

			@Override
			public void onAdShow(View view, int type) {

			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {

				Log.d("TTT", "onRenderSuccess" + width + " " + height);
				FrameLayout mBannerContainer = view.findViewById(R.id.banner_container);
				if (mBannerContainer != null) {
					mBannerContainer.removeAllViews();
					mBannerContainer.addView(view);
				}
			}
		});
	}

	private void doInitBanner() {
		// The container is emptied before the request, so the old banner disappears even if the
		// new request fails. m_bannerView must already exist.
		FrameLayout mBannerContainer = m_bannerView.findViewById(R.id.banner_container);
		mBannerContainer.removeAllViews();

		// Requests one 600x90 express banner.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(BANNER_ID)
				.setExpressViewAcceptedSize(600, 90)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setImageAcceptedSize(600, 90)
				.build();
		mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				mBannerLoaded = false;
				mBannerLoading = false;
			}

			//返回广告view
			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				mBannerLoading = false;
				// An empty list or a null view ends the request with loaded still false and
				// loading false, so the next timer pass retries.
				if (ads.size() <= 0)
					return;

				View expressView = ads.get(0).getExpressAdView();
				if (expressView == null) {
					return;
				}
				// Stored before render, so isLoadedBanner turns true as soon as a view exists.
				mBannerView = expressView;

				bindAdListener(ads.get(0), m_bannerView);
				ads.get(0).render();

				FrameLayout mBannerContainer = m_bannerView.findViewById(R.id.banner_container);
				mBannerContainer.removeAllViews();
				mBannerContainer.addView(expressView);

				mBannerLoaded = true;
			}
		});

		// Marks the request as pending; the listener callbacks clear mBannerLoading when it ends.
		mBannerLoading = true;
		mBannerLoaded = false;
	}

	private TTNativeExpressAd nativeExpressAd;
	private void doInitMedium() {
		// A 600x500 express ad requested through the same banner loader.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(MEDIUM_ID)
				.setExpressViewAcceptedSize(600, 500)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(600, 500)
				.setAdCount(1)
				.build();
		mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				mMediumLoaded = false;
				mMediumLoading = false;
			}

			//返回广告view
			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				Log.d("TTT", "onNativeExpressAdLoad-----");
				mMediumLoading = false;
				if (ads.size() <= 0)
					return;
				
				View expressView = ads.get(0).getExpressAdView();
				if (expressView == null) {
					return;
				}
				
				// Rendered at load and again on each doShowMedium(true).
				ads.get(0).render();

				mMediumView = expressView;
				nativeExpressAd = ads.get(0);
				bindAdListener(ads.get(0), m_nativeView);

				// Medium ads go into native_container inside m_nativeView, while the hide path
				// empties feed_ads_container.
				LinearLayout mNativeContainer = m_nativeView.findViewById(R.id.native_container);
				mNativeContainer.removeAllViews();
				mNativeContainer.addView(mMediumView);

				mMediumLoaded = true;
			}
		});
		mMediumLoaded = false;
		mMediumLoading = true;
	}

	/**
	 * Requests a 1080x1920 splash ad with no loaded or loading flags. Errors are only logged, a
	 * timeout does nothing, and the interaction callbacks set on a loaded splash are all empty.
	 */
	private void doInitSplashAd() {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(SPLASH_ID)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.build();
		mTTAdSplash.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@MainThread
			@Override
			public void onError(int code, String message) {
				Log.d("TTT", "开屏广告请求失败:" + message);
			}

			@MainThread
			@Override
			public void onTimeout() {
			}

			@MainThread
			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				Log.d("TTT", "开屏广告请求成功");
				if (ad == null) {
					return;
				}
				//获取SplashView
				View view = ad.getSplashView();

				//设置SplashView的交互监听器
				ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int type) {
					}

					@Override
					public void onAdShow(View view, int type) {
					}

					@Override
					public void onAdSkip() {
					}

					@Override
					public void onAdTimeOver() {
					}
				});

			}
		});
	}

	private void doInitVideo() {
		// Drops the previous ad first, so doShowVideo reports -1 until the new one loads.
		if (mTTRewardVideoAd != null){
			mTTRewardVideoAd = null;
		}

		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(VIDEO_ID)
				.setSupportDeepLink(true)
				.setAdCount(2)
				.setImageAcceptedSize(1080, 1920)
				.setRewardName("奖励") //奖励的名称
				.setRewardAmount(1)   //奖励的数量
				.setOrientation(1)//视频播放方向
				.setMediaExtra("media_extra") //用户透传的信息，可不传
				.build();

		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int i, String s) {
				// Each failed load shows a short toast with the SDK message, and resetting both
				// flags lets the timer retry.
				Toast.makeText(m_Context, "视频加载失败:" + s, Toast.LENGTH_SHORT).show();
				Log.d("TTT", s);

				mVideoLoaded = false;
				mVideoLoading = false;
			}

			// Also marks the video as loaded; only onRewardVideoAdLoad stores the ad object.
			@Override
			public void onRewardVideoCached() {

				mVideoLoaded = true;
				mVideoLoading = false;
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
				Log.d("TTT", "onRewardVideoAdLoad");

				// Each load replaces the stored ad, and the listener set below drives the reward
				// flow for it.
				mTTRewardVideoAd = ttRewardVideoAd;
				mVideoLoaded = true;
				mVideoLoading = false;

				mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
					@Override
					public void onAdShow() {
						mFinishPlayVideo = false;
					}

					@Override
					public void onAdVideoBarClick() {
					}

					// The callback gets 1 when the video played to its end, else 0. It runs 300 ms
					// later on the Timer's own thread, not the UI thread.
					@Override
					public void onAdClose() {
						// Both flags reset, then doInitVideo at the end clears the old ad and
						// issues a new request, which sets mVideoLoading again.
						mVideoLoaded = false;
						mVideoLoading = false;
						
						if(mVideoCallbackTimer == null)
							mVideoCallbackTimer = new Timer();
						mVideoCallbackTimer.schedule(new TimerTask() {
							public void run() {
								if(m_callback != null) {
									m_callback.onViewVideoResult(mFinishPlayVideo ? 1 : 0);
								}
							}
						}, 300);
						
						doInitVideo();
					}

					@Override
					public void onVideoComplete() {
						// Only a full play sets the flag, so a skipped video leaves it false and
						// the close callback reports 0.
						mFinishPlayVideo = true;
					}

					@Override
					public void onVideoError() {
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

					}

					@Override
					public void onSkippedVideo() {

					}
				});
			}
		});

		mVideoLoading = true;
		mVideoLoaded = false;
	}

	/**
	 * Requests one 600x400 feed ad; failures are logged with their code and reset both feed flags.
	 */
	private void loadFeedsAd() {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(FEEDS_ID)
				.setSupportDeepLink(true)
				.setExpressViewAcceptedSize(600, 400)
				.setImageAcceptedSize(600, 400)
				.setAdCount(1)
				.build();

		mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.i("----TTT-","loadFeedsAd-OnError----" + code);

				mFeedsLoaded = false;
				mFeedsLoading = false;
			}

			@Override
			public void onFeedAdLoad(List<TTFeedAd> ads) {
			}
		});

		mFeedsLoaded = false;
		mFeedsLoading = true;
	}

	/**
	 * A full-screen video ad serves as the interstitial. It is requested on timer passes while
	 * idle and again after each close.
	 */
	private void doLoadInterstitialAd() {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(INTER_ID)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setOrientation(1)
				.build();

		mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int i, String s) {

				mInterLoaded = false;
				mInterLoading = false;
			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
				// The latest loaded ad replaces any earlier one.
				mTTFullVideoAd = ttFullScreenVideoAd;
				mInterLoaded = true;
				mInterLoading = false;

				mTTFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

					@Override
					public void onAdShow() {
					}

					@Override
					public void onAdVideoBarClick() {
					}

					// Drops this one-shot ad and requests a new interstitial as soon as it closes,
					// so nothing is shown until that load succeeds.
					@Override
					public void onAdClose() {
						mTTFullVideoAd = null;
						doLoadInterstitialAd();
					}

					@Override
					public void onVideoComplete() {
					}

					@Override
					public void onSkippedVideo() {
					}
				});
			}

			@Override
			public void onFullScreenVideoCached() {
			}
		});

		// Marks the interstitial request as pending until onError or the load callback clears
		// mInterLoading.
		mInterLoaded = false;
		mInterLoading = true;
	}
}
