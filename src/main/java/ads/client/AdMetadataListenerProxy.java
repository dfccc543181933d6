/*
 * Binder proxy bound to the IAdMetadataListener descriptor that adds no calls of its own.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzayg;

public final class AdMetadataListenerProxy extends zzayg implements AdMetadataListener {
  public AdMetadataListenerProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
  }
}
