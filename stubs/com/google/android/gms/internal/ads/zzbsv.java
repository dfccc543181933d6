// Stand-in for Google Mobile Ads' internal mediation adapter creator binder interface (not served here).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzbsv extends IInterface {
}
