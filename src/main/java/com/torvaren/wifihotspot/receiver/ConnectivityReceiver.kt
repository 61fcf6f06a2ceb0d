/*
 * Records, in a static flag on MainActivity, whether the active network uses cellular transport.
 */
package com.torvaren.wifihotspot.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.torvaren.wifihotspot.ui.activity.MainActivity

class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The intent is not read; each broadcast triggers a fresh query of the current network.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // A null result makes the flag false through the comparison with true.
        MainActivity.isConnectMobile = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }
}
