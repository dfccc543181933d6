/*
 * Answers Binder transactions for the IAdLoader descriptor without loading anything. Transactions
 * 1 and 5 unmarshal an AdRequestParcel and pass it to onRequest. onRequest logs that Google Play
 * services is missing or out of date and posts a DispatchRunnable holding this stub and the code
 * 16. Queries 2 and 4 reply with a null string and 3 with zero, and unknown codes return false.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.zzayh;
import com.google.android.gms.internal.ads.zzayi;
import com.google.android.gms.internal.ads.zzcdv;
import com.google.android.gms.internal.ads.zzcec;

import tasks.DispatchRunnable;

public final class AdLoaderStub extends zzayh implements AdLoaderListener {
  public final AdLoaderHost adLoaderBuilder;

  public AdLoaderStub(AdLoaderHost adLoaderBuilder) {
    super("com.google.android.gms.ads.internal.client.IAdLoader");
    this.adLoaderBuilder = adLoaderBuilder;
  }

  // Every request only warns; the queries answer with empty defaults.
  @Override
  public final boolean zzbO(int transactionId, Parcel data, Parcel reply, int flags) {
    AdRequestParcel adRequest;
    switch (transactionId) {
      case 1:
        adRequest = (AdRequestParcel) zzayi.zza(data, AdRequestParcel.CREATOR);
        zzayi.zzc(data);
        onRequest(adRequest);
        break;
      case 2:
        reply.writeNoException();
        reply.writeString(null);
        return true;
      case 3:
        reply.writeNoException();
        int isLoading = zzayi.zza;
        reply.writeInt(0);
        return true;
      case 4:
        reply.writeNoException();
        reply.writeString(null);
        return true;
      case 5:
        adRequest = (AdRequestParcel) zzayi.zza(data, AdRequestParcel.CREATOR);
        // Transaction 5 carries an extra int after the request, which is read and dropped so the
        // parcel is consumed in order.
        data.readInt();
        zzayi.zzc(data);
        onRequest(adRequest);
        break;
      default:
        return false;
    }
    // Only cases 1 and 5 break out to here, replying with no exception and no payload.
    reply.writeNoException();
    return true;
  }

  @Override
  public final void onRequest(AdRequestParcel adRequest) {
    showLightweightWarning();
  }

  public final void showLightweightWarning() {
    zzcec.zzg("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    zzcdv.zza.post(new DispatchRunnable(this, 16));
  }
}
