package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.adrequest.AdRequestConfig;
import app.ads.AdLoaderBuilder;
import app.callbacks.MultiCallback;
import app.layout.AdItemBinding;

import com.google.android.gms.internal.ads.zzbjb;
import com.google.android.gms.internal.ads.zzcec;

public final class AdViewHolder2 extends RecyclerView.ViewHolder {
   public final AdItemBinding binding;
   public final Context context;
   public final static int VIEW_TYPE_AD;

   static {
      // Matches view type 0, which SocialAdapter uses for ad rows.
      VIEW_TYPE_AD = 0;
   }

   public AdViewHolder2(AdItemBinding binding, Context context) {
      super(binding.root);
      this.binding = binding;
      this.context = context;
   }

   public final void loadAd() {
      try {
         AdLoaderBuilder builder = new AdLoaderBuilder(this.context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
         builder.setNativeAdHandler(new MultiCallback(this, 13));
         builder.setAdListener(new AdFailedListener(this, 3));

         try {
            // If the native ad options are rejected, the error is logged and loading continues
            // without them.
            builder.delegate.setNativeAdOptions(new zzbjb(4, false, -1, false, 1, null, false, 0, 0, false, 1 - 1));
         } catch (RemoteException e) {
            zzcec.zzk("Failed to specify native ad options", e);
         }

         g3.f_2 adLoader = builder.build();
         AdRequestConfig requestConfig = new AdRequestConfig();
         adLoader.a(new g3.g_2(requestConfig));
      } catch (Exception e) {
         Log.i("robin", "Exception ads : "+e);

      }

   }
}
