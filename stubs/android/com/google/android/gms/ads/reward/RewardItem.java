// Stand-in for Google Mobile Ads, which no registry serves: the reward of a watched video.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
