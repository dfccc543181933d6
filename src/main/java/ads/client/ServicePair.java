/*
 * Pairs a zzbjj and a zzbkg in two final public fields, exposed through the ServiceHolder type.
 */
package ads.client;

import com.google.android.gms.internal.ads.zzbjj;
import com.google.android.gms.internal.ads.zzbkg;

import common.ServiceHolder;

public final class ServicePair implements ServiceHolder {
  public final zzbjj first;
  public final zzbkg second;

  public ServicePair(zzbjj first, zzbkg second) {
    this.first = first;
    this.second = second;
  }

}
