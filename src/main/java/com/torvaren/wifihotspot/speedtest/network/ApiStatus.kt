package com.torvaren.wifihotspot.speedtest.network

import com.torvaren.wifihotspot.speedtest.models.STServer

sealed class ApiStatus {
    object Loading : ApiStatus()
    class Success(val data: List<STServer>) : ApiStatus()
    class Error(val message: String) : ApiStatus()
}
