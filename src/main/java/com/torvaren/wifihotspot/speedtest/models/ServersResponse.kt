package com.torvaren.wifihotspot.speedtest.models

/**
 * The server list as served: {"provider":{"providername":"…"},"servers":[{"url":"…"}]}. Either part
 * may be missing, so both are nullable.
 */
data class ServersResponse(val provider: STProvider?, val servers: List<STServer>?)
