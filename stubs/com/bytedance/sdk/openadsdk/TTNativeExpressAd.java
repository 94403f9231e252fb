// Stand-in for the ByteDance open ad SDK: reaches no ad server; its ads are plain local views.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {
	private final View mView;
	private final float mWidth;
	private final float mHeight;
	private ExpressAdInteractionListener mListener;

	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);
		void onAdShow(View view, int type);
		void onRenderFail(View view, String msg, int code);
		void onRenderSuccess(View view, float width, float height);
	}

	TTNativeExpressAd(View view, float width, float height) {
		mView = view;
		mWidth = width;
		mHeight = height;
	}

	public View getExpressAdView() {
		return mView;
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		mListener = listener;
	}

	/**
	 * Succeeds at once and never calls onRenderFail; real rendering is asynchronous and can fail.
	 */
	public void render() {
		if (mListener != null)
			mListener.onRenderSuccess(mView, mWidth, mHeight);
	}
}
