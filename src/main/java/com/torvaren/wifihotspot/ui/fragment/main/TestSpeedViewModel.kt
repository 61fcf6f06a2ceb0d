package com.torvaren.wifihotspot.ui.fragment.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.torvaren.wifihotspot.speedtest.models.TestingStatus
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import kotlin.math.abs
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Ping (TCP connect time, ms), jitter (mean change between ping samples, ms) and download/upload
 * speed (Mbps). The tests run against the base URL of a server: GET <base>download?size=N and
 * POST <base>upload.php. mSpeed follows the average so far and ends at the phase's result, which
 * is set before Finished.
 */
class TestSpeedViewModel(application: Application) : AndroidViewModel(application) {

    val mPing = MutableStateFlow(0)
    val mJitter = MutableStateFlow(0)
    val mSpeed = MutableStateFlow(0.0)
    val mTestingStatus = MutableStateFlow<TestingStatus>(TestingStatus.Idle)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * host is a host name (port 80) or a URL. On failure ping and jitter keep their values.
     */
    fun startPing(host: String) {
        scope.launch {
            val samples = ArrayList<Long>()
            try {
                val url = URL(if (host.contains("://")) host else "http://$host")
                val address = InetSocketAddress(url.host, if (url.port > 0) url.port else url.defaultPort)
                repeat(PING_COUNT) {
                    val start = System.nanoTime()
                    Socket().use { it.connect(address, PING_TIMEOUT) }
                    // Rounded up, so a connection that succeeds is never reported as 0 ms
                    samples.add((System.nanoTime() - start + 999_999) / 1_000_000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (samples.isNotEmpty()) {
                mJitter.value = samples.zipWithNext { a, b -> abs(a - b) }.average().let { if (it.isNaN()) 0 else it.toInt() }
                mPing.value = samples.average().toInt()
            }
        }
    }

    fun startDownloadTest(url: String) {
        scope.launch {
            // A previous run's upload result must not be read as this download's
            mSpeed.value = 0.0
            mTestingStatus.value = TestingStatus.Testing(true, "download")
            try {
                val connection = URL("${url}download?size=$DOWNLOAD_BYTES").openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT
                connection.readTimeout = TIMEOUT
                var bytes = 0L
                val buffer = ByteArray(BUFFER_SIZE)
                connection.inputStream.use { input ->
                    val start = System.nanoTime()
                    while (isActive && bytes < DOWNLOAD_BYTES && System.nanoTime() - start < MAX_TIME_NANOS) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        bytes += read
                        mSpeed.value = mbps(bytes, start)
                    }
                }
                connection.disconnect()
                if (isActive) mTestingStatus.value = TestingStatus.Finished("download")
            } catch (e: Exception) {
                e.printStackTrace()
                if (isActive) mTestingStatus.value = TestingStatus.Error
            }
        }
    }

    fun startUploadTest(url: String) {
        scope.launch {
            mTestingStatus.value = TestingStatus.Testing(true, "upload")
            try {
                val connection = URL("${url}upload.php").openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT
                connection.readTimeout = TIMEOUT
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setFixedLengthStreamingMode(UPLOAD_BYTES)
                val buffer = Random.nextBytes(BUFFER_SIZE)
                var bytes = 0L
                val start = System.nanoTime()
                connection.outputStream.use { output ->
                    while (isActive && bytes < UPLOAD_BYTES) {
                        output.write(buffer)
                        bytes += buffer.size
                        mSpeed.value = mbps(bytes, start)
                    }
                }
                // The upload counts as done once the server has answered
                if (connection.responseCode / 100 != 2) throw IllegalStateException("HTTP ${connection.responseCode}")
                mSpeed.value = mbps(bytes, start)
                connection.disconnect()
                if (isActive) mTestingStatus.value = TestingStatus.Finished("upload")
            } catch (e: Exception) {
                e.printStackTrace()
                if (isActive) mTestingStatus.value = TestingStatus.Error
            }
        }
    }

    /**
     * Cancels the ping and any running phase; a cancelled phase reports neither Finished nor Error.
     */
    fun stopTesting() {
        scope.coroutineContext.cancelChildren()
        mTestingStatus.value = TestingStatus.Canceled
    }

    // bits per microsecond = Mbps, to 2 decimals
    private fun mbps(bytes: Long, start: Long): Double =
        (bytes * 8_000.0 / maxOf(System.nanoTime() - start, 1L) * 100).roundToLong() / 100.0

    companion object {
        private const val PING_COUNT = 5
        private const val PING_TIMEOUT = 2000
        private const val TIMEOUT = 10000
        private const val BUFFER_SIZE = 64 * 1024
        private const val DOWNLOAD_BYTES = 25L * 1024 * 1024
        private const val UPLOAD_BYTES = 10L * 1024 * 1024
        private const val MAX_TIME_NANOS = 15_000_000_000L
    }
}
