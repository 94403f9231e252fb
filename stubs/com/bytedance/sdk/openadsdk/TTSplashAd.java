// Stand-in for the ByteDance open ad SDK: reaches no ad server; its ads are plain local views.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd {
	private final View mView;

	public interface AdInteractionListener {
		void onAdClicked(View view, int type);
		void onAdShow(View view, int type);
		void onAdSkip();
		void onAdTimeOver();
	}

	TTSplashAd(View view) {
		mView = view;
	}

	public View getSplashView() {
		return mView;
	}

	/**
	 * Drops the listener, while the real ad reports through it.
	 */
	public void setSplashInteractionListener(AdInteractionListener listener) {
	}
}
