/*
 * Declares the ad manager operations offered over Binder. It covers setters for listeners,
 * callbacks, video options, user id and sizes, and ad loading and request submission. It also has
 * the lifecycle calls pause, resume and destroy, and getters for the ad size, listeners, mediation
 * adapter, signals and adapter class name.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzaze;
import com.google.android.gms.internal.ads.zzbae;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface AdServiceInterface extends IInterface {
    /**
     * Unlike submitAdRequest, which returns a boolean, loadAd returns nothing and takes a callback
     * alongside the request.
     */
    void loadAd(AdRequestParcel adRequest, AdResponseListener callback);

    void setImmersiveMode(boolean enabled);

    void setAdListener(AdListenerParcel listener);

    void setAppEventListener(AppEventListenerParcel listener);

    void setEnabled(boolean enabled);

    void setOnCustomRenderedAdListener(CustomRenderedAdListenerParcel listener);

    void setFullScreenContentCallback(FullScreenCallbackParcel fullScreenContentCallback);

    boolean submitAdRequest(AdRequestParcel adRequest);

    void setCorrelator(CorrelatorParcel correlator);

    void setRewardedAdListener(RewardedAdListenerParcel listener);

    void setVideoOptions(zzbae options);

    void setUserId(IObjectWrapper userId);

    void setAdSizes(zzaze sizes);

    void setAdSize(AdSizeParcel size);

    void destroy();

    AdSizeParcel getAdSize();

    AdListenerDelegate getAdListener();

    AppEventDelegate getAppEventListener();

    MediationAdapterHolder getMediationAdapter();

    MediationAdapterParcel getAdListenerDelegate();

    ObjectWrapper getSignals();

    String getMediationAdapterClassName();

    void pause();

    void resume();
}
