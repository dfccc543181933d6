/*
 * Completes the consent step by initializing the Mobile Ads SDK once ads may be requested. It runs
 * as the consent-form dismissal listener, and ConsentUpdateHandler also calls it directly with a
 * null error.
 */
package app.media;

import app.ads.ConsentManager;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MobileAdsInitializer implements ConsentForm.OnConsentFormDismissedListener {
   public final ConsentManager host;


   public MobileAdsInitializer(ConsentManager host) {
      super();
      this.host = host;
   }
   @Override
   public final void onConsentFormDismissed(FormError error) {
      ConsentManager host = this.host;
      if (error != null) {
         Log.w((String) host.tag, "GDPR MESSAGE ERROR " + error.getErrorCode() + " " + error.getMessage());
      }

      // Mobile ads are initialized only once, and only when ads may be requested
      if (((ConsentInformation) host.consentInformation).canRequestAds() && !((AtomicBoolean) host.adsInitialized).getAndSet(true)) {
         // getAndSet flips the shared flag atomically, so a later dismissal or a repeated consent
         // update skips this call.
         MobileAds.initialize((Activity) host.activity, new AdInitializationListener(host));
      }
   }
}
