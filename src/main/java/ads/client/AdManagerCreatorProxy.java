/*
 * Client-side proxy for the IAdManagerCreator descriptor. newAdManager writes its arguments in a
 * fixed order, sends transaction 2 and returns the strong binder read from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzayg;
import com.google.android.gms.internal.ads.zzayi;
import com.google.android.gms.internal.ads.zzbsv;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdManagerCreatorProxy extends zzayg {
  public AdManagerCreatorProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
  }

  public final IBinder newAdManager(IObjectWrapper objectWrapper, AdSizeParcel sizeParcel, String adUnitId, zzbsv appIdInput, int version) {
    Parcel data = zza();
    zzayi.zzf(data, objectWrapper);
    zzayi.zzd(data, sizeParcel);
    data.writeString(adUnitId);
    zzayi.zzf(data, appIdInput);
    // A fixed constant goes between the app id input and the version, so the remote reader must
    // expect this exact sequence.
    data.writeInt(240304000);
    data.writeInt(version);

    Parcel reply = zzbl(2, data);
    IBinder result = reply.readStrongBinder();
    // The binder is read before the reply parcel is recycled.
    reply.recycle();
    return result;
  }
}
