// Stand-in for the ByteDance open ad SDK: reaches no ad server; its ads are plain local views.
// A show plays to the end at once: the viewer watches it all, earns the reward and closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
	private final int mRewardAmount;
	private final String mRewardName;
	private RewardAdInteractionListener mListener;

	public interface RewardAdInteractionListener {
		void onAdShow();
		void onAdVideoBarClick();
		void onAdClose();
		void onVideoComplete();
		void onVideoError();
		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
		void onSkippedVideo();
	}

	TTRewardVideoAd(int rewardAmount, String rewardName) {
		mRewardAmount = rewardAmount;
		mRewardName = rewardName;
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		mListener = listener;
	}

	/**
	 * The callbacks run inside this call, while real playback opens its own activity and reports
	 * later.
	 */
	public void showRewardVideoAd(Activity activity) {
		mListener.onAdShow();
		mListener.onVideoComplete();
		mListener.onRewardVerify(true, mRewardAmount, mRewardName);
		mListener.onAdClose();
	}
}
