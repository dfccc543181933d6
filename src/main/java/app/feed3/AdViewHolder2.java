/*
 * Builds and starts a native ad request for one ad row of a RecyclerView, using the context and
 * binding passed to the constructor. loadAd wires a native-ad callback, a failure listener and
 * default native options into an AdLoader, then issues a plain AdRequest. Errors along the way are
 * logged instead of thrown, so a failed load leaves the row without an ad.
 */
package app.feed3;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import app.callbacks.MultiCallback;
import app.layout.AdItemBinding;

import com.google.android.gms.internal.ads.zzcec;

import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdViewHolder2 extends RecyclerView.ViewHolder {
   public final AdItemBinding binding;
   public final Context context;
   /**
    * Fixed at 0, the same value SocialAdapter's getItemViewType returns for ad rows.
    */
   public final static int VIEW_TYPE_AD;

   static {
      VIEW_TYPE_AD = 0;
   }

   public AdViewHolder2(AdItemBinding binding, Context context) {
      super(binding.root);
      this.binding = binding;
      this.context = context;
   }

   public final void loadAd() {
      try {
         AdLoader.Builder builder = new AdLoader.Builder(this.context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
         builder.forNativeAd(new MultiCallback(this, 13));
         builder.withAdListener(new AdFailedListener(this, 3));

         try {
            // If building the options fails, the failure is logged and the loader is still built,
            // just without explicit native options.
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
         } catch (RuntimeException e) {
            Log.w("robin", "Failed to specify native ad options", e);
         }

         AdLoader adLoader = builder.build();
         AdRequest.Builder requestConfig = new AdRequest.Builder();
         adLoader.loadAd(requestConfig.build());
      } catch (Exception e) {
         Log.i("robin", "Exception ads : "+e);

      }

   }
}
