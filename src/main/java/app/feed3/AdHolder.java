/*
 * Row holder for a native ad that starts its own load through the Google Mobile Ads AdLoader.
 * loadAd wires in the native-ad callback and an AdFailedListener in mode 0. That mode casts the
 * holder to this class, so a failed load hides this row's template view.
 */
package app.feed3;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import app.callbacks.MultiCallback;
import app.layout.AdItemBinding;
import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.zzcec;

public final class AdHolder extends RecyclerView.ViewHolder {
    public final AdItemBinding binding;
    public final Context context;
    public static final int defaultMode;

    public AdHolder(AdItemBinding binding, Context context) {
        super(binding.root);
        this.binding=binding;
        this.context=context;
    }

    static {
        defaultMode=0;
    }


    public final void loadAd(){
        try {

            AdLoader.Builder builder=new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");
            builder.forNativeAd(new MultiCallback(this,6));
            builder.withAdListener(new AdFailedListener(this,0));

            // A failure while setting native ad options is only logged; the loader is still built
            // and the request is still sent.
            try {
                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            } catch (RuntimeException e) {
                Log.w("devlog", "Failed to specify native ad options", e);
            }

            AdLoader adLoader = builder.build();
            AdRequest.Builder config=new AdRequest.Builder();
            AdRequest request = config.build();
            adLoader.loadAd(request);

        } catch (Exception e) {
            // Any other exception during setup is logged, no ad is requested, and the row's views
            // are left as they are.
            Log.i("devlog", "Exception ads : " + e);
        }

    }

}
