package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import app.media.NetworkAvailableAction;
import app.media.NetworkStateLiveData;

/**
 * Keeps NetworkStateLiveData's set of networks with internet: an available network is added, a
 * lost one removed, and whether any is left is posted.
 */
public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStateLiveData liveData;
    public final int kind;

    public ConnectivityCallback(NetworkStateLiveData liveData, int kind) {
        this.liveData = liveData;
        this.kind = kind;
    }

    @Override
    public final void onAvailable(Network network) {
        new NetworkAvailableAction(network, liveData, null).invoke(null, null);
    }

    @Override
    public final void onLost(Network network) {
        liveData.activeNetworks.remove(network);
        liveData.postAvailability(liveData.activeNetworks.size() > 0);
    }
}
