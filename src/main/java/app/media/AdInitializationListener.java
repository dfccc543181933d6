/*
 * Logs, under the consent manager's tag, the per-adapter status map that the Mobile Ads SDK
 * reports once the initialization started by MobileAdsInitializer finishes.
 */
package app.media;

import app.ads.ConsentManager;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitializationListener implements OnInitializationCompleteListener {

   public final ConsentManager host;

   public AdInitializationListener(ConsentManager host) {
      super();
      this.host = host;
   }

   @Override
   public final void onInitializationComplete(InitializationStatus status) {
      Log.i((String)host.tag, "onInitializationComplete: " + status.getAdapterStatusMap());
   }

}
