// Stand-in for a Google Mobile Ads internal binder interface of the ad manager interface (not served here).
package ads.client;

import android.os.IInterface;

public interface AdResponseListener extends IInterface {
}
