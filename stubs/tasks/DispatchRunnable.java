// Stand-in for Google Mobile Ads' R8-merged runnable (not served here); kind 16 tells the lite loader's ad listener that the load failed.
package tasks;

import ads.client.AdLoaderHost;
import ads.client.AdLoaderStub;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        AdLoaderHost host = ((AdLoaderStub) target).adLoaderBuilder;
        if (host.adListener != null) {
            host.adListener.onAdFailedToLoad(1);
        }
    }
}
