package app.ads;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The consent state MainActivity fills in and the consent and ads start-up handlers share.
 */
public final class ConsentManager {
    public String tag;
    public Activity activity;
    public ConsentInformation consentInformation;
    public AtomicBoolean adsInitialized;
}
