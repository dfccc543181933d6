package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.callbacks.MultiCallback;

import app.layout.AdItemBinding;

import com.google.android.gms.internal.ads.zzbjb;
import com.google.android.gms.internal.ads.zzcec;
import kotlin.jvm.internal.Intrinsics;

public final class AdViewHolder3 extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final AdItemBinding binding;
    public final Context context;

    public AdViewHolder3(AdItemBinding adItemBinding, Context context) {
        super(adItemBinding.root);
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding = adItemBinding;
        this.context = context;
    }

    /**
     * Any exception while building or starting the ad load is logged under "devlog" and swallowed,
     * which leaves the item without an ad.
     */
    public final void loadAd() {
        try {
            g3.e_2 adLoaderBuilder = new g3.e_2(this.context, "ca-app-pub-0000000000000000/0000000000");
            adLoaderBuilder.b(new MultiCallback(this, 8));
            adLoaderBuilder.c(new AdFailedListener(this, 1));
            // A failure to set native ad options is caught separately, so the load call below
            // still runs.
            try {
                adLoaderBuilder.b.G(new zzbjb(4, false, -1, false, 1, null, false, 0, 0, false, 1 - 1));
            } catch (RemoteException e) {
                zzcec.zzk("Failed to specify native ad options", e);
            }
            adLoaderBuilder.a().a(new g3.g_2(new D2.o_2()));
        } catch (Exception exc) {
            Log.i("devlog", "Exception ads : " + exc);
        }
    }
}
