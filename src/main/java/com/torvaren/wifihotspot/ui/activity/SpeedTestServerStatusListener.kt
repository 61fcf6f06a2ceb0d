/*
 * Feeds the results of a server lookup into the speed test activity's shared fields. Loading and
 * error set the server-list status. Success first posts the provider, then after a delay on the
 * main thread it publishes the server list and provider name and picks the first server and its
 * URL.
 */
package com.torvaren.wifihotspot.ui.activity

import android.os.Handler
import android.os.Looper
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.speedtest.Servers
import com.torvaren.wifihotspot.speedtest.models.ServersResponse
import com.torvaren.wifihotspot.speedtest.network.ApiStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServerStatusCallback(private val activity: SpeedTestActivity) : Servers.ServerStatusListener {
    override fun onLoading() {
        activity.mListSTServer.value = ApiStatus.Loading
    }

    override fun onSuccess(response: ServersResponse) {
        activity.mSTProvider.postValue(response.provider)
        val handler = Handler(Looper.getMainLooper())
        // Give the posted provider value time to land before reading it back
        handler.postDelayed(
            {
                // A null server list skips every update in this block, including the provider name
                // and the selected server.
                response.servers?.let { stServers ->
                    activity.mListSTServer.value = ApiStatus.Success(stServers)
                    activity.mSTProvider.value?.let {
                        activity.mProvider = it
                        CoroutineScope(Dispatchers.Main).launch {
                            activity.binding.tvNetworkName.text = it.providername
                        }
                    }
                    // An empty list leaves the earlier mSTServer and mUrl as they were, even
                    // though the status says Success.
                    if (stServers.isNotEmpty()) {
                        stServers.first().let {
                            activity.mSTServer = it
                            activity.mUrl = it.url.toString()
                        }
                    }
                }
            },
            100
        )
    }

    /**
     * The error text passed in is ignored. The status always carries the generic internet error
     * string.
     */
    override fun onError(error: String) {
        activity.mListSTServer.value = ApiStatus.Error(activity.getString(R.string.error_internet))
    }
}
