/*
 * Requests one Google Mobile Ads native ad for a feed row built from an AdItemBinding. The holder
 * keeps the binding and a context. loadAd builds an AdLoader with a native-ad callback, an ad
 * listener and native options, then starts a single load, logging any exception instead of
 * throwing it.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.os.RemoteException;
import com.google.android.gms.ads.AdRequest;
import android.util.Log;

import app.callbacks.MultiCallback;

import app.layout.AdItemBinding;

import com.google.android.gms.internal.ads.zzcec;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import kotlin.jvm.internal.Intrinsics;

public final class AdViewHolder3 extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final AdItemBinding binding;
    public final Context context;

    public AdViewHolder3(AdItemBinding adItemBinding, Context context) {
        super(adItemBinding.root);
        // Only context is checked here, because super has already dereferenced the binding.
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding = adItemBinding;
        this.context = context;
    }

    public final void loadAd() {
        try {
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this.context, "ca-app-pub-0000000000000000/0000000000");
            // The native-ad callback and the failure listener are both given this holder, not the
            // binding.
            adLoaderBuilder.forNativeAd(new MultiCallback(this, 8));
            adLoaderBuilder.withAdListener(new AdFailedListener(this, 1));
            // A failure to set native ad options is caught and logged by the builder, so the load
            // call below still runs.
            adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception exc) {
            // Any exception from building or loading is only logged under "devlog", so loadAd
            // always returns normally.
            Log.i("devlog", "Exception ads : " + exc);
        }
    }
}
