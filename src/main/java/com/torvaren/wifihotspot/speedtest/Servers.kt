package com.torvaren.wifihotspot.speedtest

import com.google.gson.Gson
import com.torvaren.wifihotspot.speedtest.models.ServersResponse
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches the speed-test server list from the server-list address, with the server type as the
 * "type" query parameter. Blocking, so call it off the main thread.
 */
class Servers private constructor(private val serverType: String, private val serverListUrl: String) {

    interface ServerStatusListener {
        fun onLoading()
        fun onSuccess(response: ServersResponse)
        fun onError(error: String)
    }

    class Builder {
        private var serverType = "public"
        private var serverListUrl = ""

        fun setServerType(serverType: String): Builder {
            this.serverType = serverType
            return this
        }

        fun setServerListUrl(serverListUrl: String): Builder {
            this.serverListUrl = serverListUrl
            return this
        }

        fun build() = Servers(serverType, serverListUrl)
    }

    fun listServers(listener: ServerStatusListener) {
        listener.onLoading()
        val response = try {
            val connection = URL("$serverListUrl?type=$serverType").openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT
            connection.readTimeout = TIMEOUT
            // inputStream throws for an HTTP error status, which ends up in onError
            val json = connection.inputStream.bufferedReader().use { it.readText() }
            connection.disconnect()
            Gson().fromJson(json, ServersResponse::class.java) ?: throw IllegalStateException("Empty server list")
        } catch (e: Exception) {
            listener.onError(e.toString())
            return
        }
        listener.onSuccess(response)
    }

    companion object {
        private const val TIMEOUT = 10000
    }
}
