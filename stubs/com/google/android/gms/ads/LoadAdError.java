// Stand-in for Google Mobile Ads' load error (not served here; the stand-in's loads don't fail).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private LoadAdError() {
    }
}
