/*
 * Turns a Binder into one of two remote creator proxies, selected by the type given at
 * construction. The constructor hands RemoteCreator an implementation class name, and
 * getRemoteCreator wraps whatever binder it receives. A null binder yields null, and a local
 * object already of the matching proxy type is returned as is. Otherwise a new proxy wraps the
 * binder.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

public final class RemoteCreatorFactory extends RemoteCreator {
  /**
   * Selects both the class name passed to the superclass and the proxy built in getRemoteCreator.
   */
  public final int type;

  // Type 1 targets the ad loader builder creator; any other type the settings manager creator.
  public RemoteCreatorFactory(int type) {
    super(type != 1 ? "com.google.android.gms.ads.MobileAdsSettingManagerCreatorImpl" : "com.google.android.gms.ads.AdLoaderBuilderCreatorImpl");
    this.type = type;
  }

  @Override
  public final Object getRemoteCreator(IBinder binder) {
    // Type 0 yields the settings manager creator proxy, and every other type, including 1, yields
    // the ad loader builder creator proxy.
    switch (this.type) {
      case 0:
        if (binder == null) {
          return null;
        }
        // queryLocalInterface returns an object only for a binder living in this process, so an
        // in-process object is reused rather than wrapped again.
        IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
        if (iface instanceof MobileAdsSettingManagerCreatorProxy) {
          return (MobileAdsSettingManagerCreatorProxy) iface;
        }
        return new MobileAdsSettingManagerCreatorProxy(binder);
      default:
        if (binder == null) {
          return null;
        }
        IInterface builderIface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        if (builderIface instanceof AdLoaderBuilderCreatorProxy) {
          return (AdLoaderBuilderCreatorProxy) builderIface;
        }
        return new AdLoaderBuilderCreatorProxy(binder);
    }
  }
}
