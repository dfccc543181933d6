// Stand-in for Google Mobile Ads' internal logger (not served here).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzcec {
    public static void zzg(String message) {
        Log.e("Ads", message);
    }
}
