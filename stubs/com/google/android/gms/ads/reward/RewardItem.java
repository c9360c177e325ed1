// Stand-in for the ads SDK's RewardItem: a type only; no reward is ever given.
package com.google.android.gms.ads.reward;

public interface RewardItem {}
