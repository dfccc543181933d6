// Stand-in for Google Mobile Ads' initialisation status (not served here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** The mediation adapters by class name (the stand-in has none). */
    Map<String, AdapterStatus> getAdapterStatusMap();
}
