// Stand-in for the ByteDance open ad SDK: reaches no ad server; its ads are plain local views.
// Every answer is posted to the main looper, never given inside the load call.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	TTAdNative(Context context) {
		mContext = context;
	}

	public interface NativeExpressAdListener {
		void onError(int code, String message);
		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public interface SplashAdListener {
		void onError(int code, String message);
		void onTimeout();
		void onSplashAdLoad(TTSplashAd ad);
	}

	public interface RewardVideoAdListener {
		void onError(int code, String message);
		void onRewardVideoCached();
		void onRewardVideoAdLoad(TTRewardVideoAd ad);
	}

	public interface FeedAdListener {
		void onError(int code, String message);
		void onFeedAdLoad(List<TTFeedAd> ads);
	}

	public interface FullScreenVideoAdListener {
		void onError(int code, String message);
		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
		void onFullScreenVideoCached();
	}

	private View adView(int width, int height) {
		View view = new View(mContext);
		view.setBackgroundColor(Color.rgb(255, 152, 0));
		view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		return view;
	}

	/**
	 * Every load here succeeds and never calls onError, and a splash load never calls onTimeout;
	 * the real SDK reports network failures, empty fills and timeouts through these.
	 */
	public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		mHandler.post(() -> {
			List<TTNativeExpressAd> ads = new ArrayList<>();
			for (int i = 0; i < slot.mAdCount; i++)
				ads.add(new TTNativeExpressAd(adView((int) slot.mExpressWidth, (int) slot.mExpressHeight),
						slot.mExpressWidth, slot.mExpressHeight));
			listener.onNativeExpressAdLoad(ads);
		});
	}

	public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
		mHandler.post(() -> {
			listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.mRewardAmount, slot.mRewardName));
			listener.onRewardVideoCached();
		});
	}

	public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
		mHandler.post(() -> {
			listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
			listener.onFullScreenVideoCached();
		});
	}

	public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
		mHandler.post(() -> listener.onSplashAdLoad(new TTSplashAd(adView(-1, -1))));
	}

	public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
		mHandler.post(() -> {
			List<TTFeedAd> ads = new ArrayList<>();
			for (int i = 0; i < slot.mAdCount; i++)
				ads.add(new TTFeedAd());
			listener.onFeedAdLoad(ads);
		});
	}
}
