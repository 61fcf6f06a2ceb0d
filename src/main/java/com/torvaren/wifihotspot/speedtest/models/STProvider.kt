/*
 * The provider part of the server-list response.
 */
package com.torvaren.wifihotspot.speedtest.models

/**
 * Gson fills this property from the JSON key providername, matching by name.
 */
data class STProvider(val providername: String?)
