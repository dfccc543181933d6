package app.feed3;

import androidx.recyclerview.widget.RecyclerView;
import app.layout.AdItemBinding;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.zzbjb;
import com.google.android.gms.internal.ads.zzcec;

import app.callbacks.MultiCallback;
import D2.AdRequestConfig;
import g3.AdLoader;
import g3.AdLoaderBuilder;
import g3.AdRequest;
import kotlin.jvm.internal.Intrinsics;

/**
 * View holder for an ad row. It loads one native ad using its own context.
 */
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
     * Any exception while building or loading is logged under "TAG" and swallowed, so it never
     * reaches the caller.
     */
    public final void loadNativeAd(NativeAdLoader nativeAdListAdapter) {
        try {
            AdLoaderBuilder adLoaderBuilder = new AdLoaderBuilder(this.context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adLoaderBuilder.forNativeAd(new MultiCallback(this, 10));
            adLoaderBuilder.withAdListener(new com.google.ads.mediation.e_2(this, nativeAdListAdapter));

            // A failure to set native ad options is logged, and the load still goes ahead.
            try {
                adLoaderBuilder.adLoaderImpl.G(new zzbjb(4, false, -1, false, 1, null, false, 0, 0, false, 0));
            } catch (RemoteException e) {
                zzcec.zzk("Failed to specify native ad options", e);
            }
            AdLoader build = adLoaderBuilder.build();
            AdRequestConfig adRequest = new AdRequestConfig();
            build.loadAd(new AdRequest(adRequest));
        } catch (Exception e3) {
            Log.i("TAG", "Exception ads : " + e3);
        }
    }
}
