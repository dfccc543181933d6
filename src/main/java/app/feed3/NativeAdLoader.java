/*
 * Holds an ad item row for a RecyclerView and builds a native ad request for it with the Google
 * Mobile Ads AdLoader. loadNativeAd attaches a MultiCallback for the loaded ad and a
 * NativeAdFailedListener for failures, then starts loading with a default AdRequest. Any exception
 * while building or starting the request is only logged.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;
import app.layout.AdItemBinding;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.zzcec;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.callbacks.MultiCallback;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoader extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final AdItemBinding binding;
    public final Context context;

    public NativeAdLoader(AdItemBinding adItemBinding, Context context) {
        super(adItemBinding.root);
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding = adItemBinding;
        this.context = context;
    }

    /**
     * The passed loader goes to NativeAdFailedListener along with this one. Any Exception is
     * caught and logged under tag "TAG", so a failure here never reaches the caller.
     */
    public final void loadNativeAd(NativeAdLoader nativeAdListAdapter) {
        try {
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this.context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adLoaderBuilder.forNativeAd(new MultiCallback(this, 10));
            adLoaderBuilder.withAdListener(new NativeAdFailedListener(this, nativeAdListAdapter));

            adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            AdLoader build = adLoaderBuilder.build();
            AdRequest.Builder adRequest = new AdRequest.Builder();
            build.loadAd(adRequest.build());
        } catch (Exception e3) {
            Log.i("TAG", "Exception ads : " + e3);
        }
    }
}
