// Stand-in for the ByteDance open ad SDK: reaches no ad server; its ads are plain local views.
// A show plays to the end at once and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
	private FullScreenVideoAdInteractionListener mListener;

	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();
		void onAdVideoBarClick();
		void onAdClose();
		void onVideoComplete();
		void onSkippedVideo();
	}

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		mListener = listener;
	}

	/**
	 * The callbacks run inside this call, while real playback opens its own activity.
	 */
	public void showFullScreenVideoAd(Activity activity) {
		mListener.onAdShow();
		mListener.onVideoComplete();
		mListener.onAdClose();
	}
}
