// Stand-in for Google Mobile Ads' internal binder proxy of IAdLoaderBuilderCreator (not served here).
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzayg;

public class AdLoaderBuilderCreatorProxy extends zzayg {
    public AdLoaderBuilderCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
    }
}
