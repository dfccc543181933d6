// Stand-in for Google Mobile Ads' internal ad listener binder interface (not served here).
package ads.client;

import android.os.IInterface;

public interface AdListenerDelegate extends IInterface {
    void onAdFailedToLoad(int errorCode);
}
