/*
 * Drives the ads client's Binder classes with raw Parcels under Robolectric. One test sends
 * requests to the ad loader stub by transaction code, one checks the order in which the creator
 * proxy writes its arguments, and one checks how the factory picks a proxy class from its kind.
 */
package ads.client;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AdsClientBindersTest {
    /**
     * The descriptor that each hand-built request starts with, written as its Binder interface
     * token.
     */
    private static final String LOADER = "com.google.android.gms.ads.internal.client.IAdLoader";

    @Test
    public void liteAdLoaderAnswersAndFailsTheRequest() throws Exception {
        List<Integer> failures = new ArrayList<>();
        AdLoaderHost host = new AdLoaderHost();
        host.adListener = new AdListenerDelegate() {
            public void onAdFailedToLoad(int errorCode) { failures.add(errorCode); }
            public IBinder asBinder() { return null; }
        };
        AdLoaderStub stub = new AdLoaderStub(host);
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken(LOADER);
        // A 1 before the request marks a non-null parcelable, as AIDL-style parcels do, so the
        // AdRequestParcel written next is read.
        data.writeInt(1);
        new AdRequestParcel().writeToParcel(data, 0);
        assertTrue(stub.transact(1, data, reply, 0));
        // readException throws if the stub wrote an exception into the reply, so getting past it
        // means the call ended normally.
        reply.readException();
        // The failure reaches the listener through the main looper, so the list stays empty until
        // the looper is idled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), failures);

        data = Parcel.obtain();
        reply = Parcel.obtain();
        data.writeInterfaceToken(LOADER);
        assertTrue(stub.transact(3, data, reply, 0));
        reply.readException();
        // Transaction 3 answers with the int 0.
        assertEquals(0, reply.readInt());
        // Rewinds the request so the token is read from the start again; for the unknown code 9,
        // transact returns false.
        data.setDataPosition(0);
        assertFalse(stub.transact(9, data, Parcel.obtain(), 0));
    }

    @Test
    public void creatorProxyWritesTheCallInOrder() {
        Binder result = new Binder();
        List<Object> read = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
                read.add(code);
                read.add(data.readStrongBinder());
                read.add(data.readInt());
                read.add(data.readString());
                read.add(data.readStrongBinder());
                read.add(data.readInt());
                read.add(data.readInt());
                reply.writeNoException();
                reply.writeStrongBinder(result);
                return true;
            }
        };
        IBinder created = new AdManagerCreatorProxy(remote).newAdManager(null, new AdSizeParcel(), "unit", null, 7);
        assertSame(result, created);
        // The remote reads back code 2, the null context binder, a 1, the unit id, the null
        // listener binder, a fixed int and the 7. Nulls are turned into the string null because
        // List.of refuses null elements.
        assertEquals(List.of(2, "null", 1, "unit", "null", 240304000, 7), read.stream().map(o -> o == null ? "null" : o).toList());
    }

    @Test
    public void remoteCreatorPicksTheProxyByType() {
        // A null Binder gives null; otherwise kind 0 wraps it in the settings manager creator
        // proxy and kind 1 in the loader builder creator proxy.
        assertNull(new RemoteCreatorFactory(0).getRemoteCreator(null));
        assertTrue(new RemoteCreatorFactory(0).getRemoteCreator(new Binder()) instanceof MobileAdsSettingManagerCreatorProxy);
        assertTrue(new RemoteCreatorFactory(1).getRemoteCreator(new Binder()) instanceof AdLoaderBuilderCreatorProxy);
        Binder local = new Binder();
        IInterface proxy = new AdLoaderBuilderCreatorProxy(local);
        local.attachInterface(proxy, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        // When a local interface is already attached under the expected descriptor, that object is
        // returned instead of a new proxy.
        assertSame(proxy, new RemoteCreatorFactory(1).getRemoteCreator(local));
        Binder metadata = new Binder();
        assertSame(metadata, new AdMetadataListenerProxy(metadata).asBinder());
    }
}
