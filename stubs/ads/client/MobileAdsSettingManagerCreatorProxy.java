// Stand-in for Google Mobile Ads' internal binder proxy of IMobileAdsSettingManagerCreator (not served here).
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzayg;

public class MobileAdsSettingManagerCreatorProxy extends zzayg {
    public MobileAdsSettingManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
    }
}
