// Stand-in for Google Mobile Ads' reward (not served here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
