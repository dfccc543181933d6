// Stand-in for a Google Mobile Ads internal type (not served here); no members are called.
package com.google.android.gms.internal.ads;

public class zzaze {
}
