/*
 * Exposes internet availability as LiveData<Boolean>. While the LiveData has active observers, a
 * ConnectivityCallback is registered for networks that have the internet capability, and it is
 * unregistered when it becomes inactive. postAvailability uses postValue, so values can be
 * published from a background thread.
 */
package app.media

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import app.network.ConnectivityCallback

class NetworkStateLiveData(context: Context) : LiveData<Boolean>() {
    @JvmField val connectionType = "conn"
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @JvmField val activeNetworks: HashSet<Network> = HashSet()
    private lateinit var networkCallback: ConnectivityCallback

    override fun onActive() {
        // A fresh callback is made on each activation, so onInactive always unregisters the one
        // registered most recently.
        networkCallback = ConnectivityCallback(this, 2)
        val networkRequest: NetworkRequest =  NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    fun postAvailability(available: Boolean) = postValue(available)
}
