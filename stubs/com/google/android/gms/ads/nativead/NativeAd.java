// Stand-in for Google Mobile Ads' native ad (not served here): a plain ad with no content.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public NativeAd() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
