// Stand-in for Google Mobile Ads' internal main-thread handler holder (not served here).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class zzcdv {
    public static final Handler zza = new Handler(Looper.getMainLooper());
}
