/*
 * Adapts the rewarded video ad SDK's callback interface into a single callback. Each SDK method
 * forwards an event code from the constants below, plus any payload, to the listener set through
 * setRewardedAdListener. Events that arrive while no listener is set are dropped, not queued.
 */
package com.synolix.jascriptapp.utils;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class JASRewardedVideoAdListener implements RewardedVideoAdListener {
    /**
     * Event codes passed as the first argument; the forwarding methods use the same numbers as
     * literals, so a change to a constant here must be matched there.
     */
    static final int ON_REWARDED = 5;
    static final int ON_REWARDED_VIDEO_AD_CLOSED = 4;
    static final int ON_REWARDED_VIDEO_AD_FAILED_TO_LOAD = 7;
    static final int ON_REWARDED_VIDEO_AD_LEFT_APPLICATION = 6;
    static final int ON_REWARDED_VIDEO_AD_LOADED = 1;
    static final int ON_REWARDED_VIDEO_AD_OPENED = 2;
    static final int ON_REWARDED_VIDEO_COMPLETED = 8;
    static final int ON_REWARDED_VIDEO_STARTED = 3;
    JASRewardedVideoAdListener$OnRewardedAdListener adListener;

    /**
     * The only event whose payload is the SDK's RewardItem, passed as the single vararg.
     */
    public void onRewarded(RewardItem rewardItem) {
        if (this.adListener != null) {
            this.adListener.onAdListener(5, rewardItem);
        }
    }

    public void onRewardedVideoAdClosed() {
        if (this.adListener != null) {
            this.adListener.onAdListener(4, new Object[0]);
        }
    }

    /**
     * The error code is boxed and passed as the single vararg, so receivers read it at index 0.
     */
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if (this.adListener != null) {
            this.adListener.onAdListener(7, new Integer(errorCode));
        }
    }

    public void onRewardedVideoAdLeftApplication() {
        if (this.adListener != null) {
            this.adListener.onAdListener(6, new Object[0]);
        }
    }

    public void onRewardedVideoAdLoaded() {
        if (this.adListener != null) {
            this.adListener.onAdListener(1, new Object[0]);
        }
    }

    public void onRewardedVideoAdOpened() {
        if (this.adListener != null) {
            this.adListener.onAdListener(2, new Object[0]);
        }
    }

    public void onRewardedVideoCompleted() {
        if (this.adListener != null) {
            this.adListener.onAdListener(8, new Object[0]);
        }
    }

    public void onRewardedVideoStarted() {
        if (this.adListener != null) {
            this.adListener.onAdListener(3, new Object[0]);
        }
    }

    public void setRewardedAdListener(JASRewardedVideoAdListener$OnRewardedAdListener listener) {
        this.adListener = listener;
    }
}
