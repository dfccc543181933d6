// Stand-in for Google Mobile Ads' error (not served here; the stand-in's ads neither fail to load
// nor to show, so none is made).
package com.google.android.gms.ads;

public class AdError {
    AdError() {
    }
}
