// Stand-in for UMP's consent information (not served here): the consent status, kept in the
// app's preferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    static final int UNKNOWN = 0, REQUIRED = 2, OBTAINED = 3;
    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /** Until consent is given, the update finds it required. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Unlike UMP, this makes no network request: an unknown status just becomes required,
        // onSuccess is posted at once, and onFailure is never called.
        if (status() == UNKNOWN) setStatus(REQUIRED);
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    int status() {
        return prefs.getInt("status", UNKNOWN);
    }

    public boolean canRequestAds() {
        return status() == OBTAINED;
    }

    void setStatus(int status) {
        prefs.edit().putInt("status", status).apply();
    }
}
