/*
 * Handles the result of a consent-information update. A failure is only logged. A success hands
 * control to MobileAdsInitializer, either at once or after the consent form is dismissed.
 */
package app.media;

import app.ads.ConsentManager;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentUpdateHandler implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentManager host;

    public ConsentUpdateHandler(ConsentManager host) {
        this.host = host;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
      Log.w((String)this.host.tag, error.getErrorCode() +"  "+error.getMessage());
    }
  @Override
    public final void onConsentInfoUpdateSuccess() {
            ConsentManager host = this.host;
            Activity activity = (Activity)host.activity;
            MobileAdsInitializer listener = new MobileAdsInitializer(host);

        // When ads can already be requested, no form is needed, so the dismissal callback is
        // called directly with a null error. Otherwise the platform loads and shows the form only
        // if required, and calls the same listener when it closes.
        if(UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            listener.onConsentFormDismissed(null);
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener);
        }
    }

}
