package com.torvaren.wifihotspot.speedtest.models

/**
 * url is the server's upload address, e.g. http://host:8080/speedtest/upload.php. Its last path
 * segment is dropped to get the base that the download and upload tests are run against.
 */
data class STServer(val url: String?)
