// Stand-in for the ByteDance open ad SDK: reaches no ad server; its ads are plain local views.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
	int mAdCount = 1;
	float mExpressWidth;
	float mExpressHeight;
	String mRewardName;
	int mRewardAmount;

	public static class Builder {
		private final AdSlot mSlot = new AdSlot();

		/**
		 * These five setters drop their argument in this stub, while the real builder stores each
		 * one in the slot it builds.
		 */
		public Builder setCodeId(String codeId) { return this; }
		public Builder setSupportDeepLink(boolean support) { return this; }
		public Builder setImageAcceptedSize(int width, int height) { return this; }
		public Builder setOrientation(int orientation) { return this; }
		public Builder setMediaExtra(String extra) { return this; }
		public Builder setAdCount(int count) { mSlot.mAdCount = count; return this; }
		public Builder setRewardName(String name) { mSlot.mRewardName = name; return this; }
		public Builder setRewardAmount(int amount) { mSlot.mRewardAmount = amount; return this; }

		public Builder setExpressViewAcceptedSize(float width, float height) {
			mSlot.mExpressWidth = width;
			mSlot.mExpressHeight = height;
			return this;
		}

		public AdSlot build() {
			return mSlot;
		}
	}
}
