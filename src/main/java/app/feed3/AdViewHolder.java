/*
 * Holds an ad card's binding and context, and loads one native ad into it when asked. loadNativeAd
 * builds an AdLoader for this holder's context. The loader hands a loaded native ad to
 * MultiCallback(this, 11) and load failures to AdFailedListener(this, 2), and it uses default
 * native ad options. The method then starts a load with a default AdRequest. Any exception thrown
 * while building or starting the load is logged and dropped, so the card stays as it was.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.zzcec;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.MultiCallback;
import app.layout.AdItemBinding;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE;
    public final AdItemBinding binding;
    public final Context context;

    static {
        DEFAULT_VALUE = 0;
    }

    public AdViewHolder(AdItemBinding itemBinding, Context context) {
        // itemBinding.root becomes itemView, and itemBinding is not null-checked, so a null
        // binding fails here with NullPointerException.
        super(itemBinding.root);
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding = itemBinding;
        this.context = context;
    }

    public final void loadNativeAd() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(
                    this.context,
                    "ca-app-pub-0000000000000000/0000000000");

            builder.forNativeAd(new MultiCallback(this, 11));

            builder.withAdListener(new AdFailedListener(this, 2));

            try {
                // lets the RemoteException handler below compile
                if (false) {
                    throw (RemoteException) null;
                }
                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            } catch (RemoteException e) {
                Log.w("jordan", "Failed to specify native ad options", e);
            }

            // build() runs after the callbacks and options are set, so the loader carries all of
            // them.
            AdLoader adLoader = builder.build();

            AdRequest.Builder adConfig = new AdRequest.Builder();

            AdRequest adRequest = adConfig.build();

            adLoader.loadAd(adRequest);

        } catch (Exception e) {
            Log.i("jordan", "Exception ads : " + e);
        }
    }

}
