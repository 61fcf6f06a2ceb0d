/*
 * Robolectric tests of the speed test against a local HttpServer started with SpeedTestServer.
 * They cover the activity loading its server list, the start button measuring ping, download and
 * upload, and the results being handed to SpeedDetailActivity, whose restart reruns the test.
 * Other tests call Servers and TestSpeedViewModel directly, check the error path when no server
 * runs, and check WaveView's drawn shape. The server field holds whatever a test started, so the
 * @After hook can stop it. await polls the main looper until a condition yields a value.
 */
package com.torvaren.wifihotspot.speedtest

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import com.torvaren.wifihotspot.AppDriver
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.speedtest.models.STProvider
import com.torvaren.wifihotspot.speedtest.models.STServer
import com.torvaren.wifihotspot.speedtest.models.ServersResponse
import com.torvaren.wifihotspot.speedtest.models.TestingStatus
import com.torvaren.wifihotspot.ui.activity.SpeedDetailActivity
import com.torvaren.wifihotspot.ui.activity.SpeedTestActivity
import com.torvaren.wifihotspot.ui.fragment.main.TestSpeedViewModel
import com.torvaren.wifihotspot.ui.view.WaveView
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import speedtest.SpeedTestServer

@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {
    private val app = AppDriver.app
    /**
     * Stays null in tests that start no server, and stopServer then does nothing.
     */
    private var server: HttpServer? = null
    private val provider = "Local speed-test server"

    @After
    fun stopServer() {
        server?.stop(0)
    }

    /** Runs the main looper, its clock included, until check gives a value. */
    private fun <T : Any> await(check: () -> T?): T {
        // The loop runs 300 rounds, each advancing the looper clock by 100 ms. That is at most 30
        // s of looper time and about 3 s of real sleep before the timeout error.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A non-null value returns from await itself. This works because repeat is inline, so
            // the return leaves the whole function.
            check()?.let { return it }
            // The real sleep lets network threads make progress between looper runs.
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun openSpeedTest() = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()

    private fun detailOf(activity: SpeedTestActivity): Pair<Intent, SpeedDetailActivity> {
        // Robolectric only records the intent the activity starts for a result. The test builds
        // the detail screen from that intent, and the intent is returned as well so that a result
        // can later be fed back for it.
        val intent = await { shadowOf(activity).nextStartedActivityForResult }.intent
        return intent to Robolectric.buildActivity(SpeedDetailActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun startMeasuresDownloadThenUploadShowsThemInDetailAndRestartReruns() {
        // Where the app's setting points
        server = SpeedTestServer.start(URL(app.getString(R.string.speed_test_server_list_url)).port)
        // The server listens on the port of the app's own server-list URL, so the activity's list
        // request reaches it.
        val activity = openSpeedTest()
        // ifEmpty turns an empty name into null, which keeps await polling until the list has
        // loaded.
        assertEquals(provider, await { activity.text(R.id.tv_network_name).ifEmpty { null } })

        activity.binding.btnStar.performClick()
        val (intent, detail) = detailOf(activity)
        // The detail screen must repeat the activity's own ping, download and upload texts, and
        // each must parse as a positive number.
        for (id in listOf(R.id.tv_ping, R.id.tv_download, R.id.tv_upload)) {
            assertEquals(activity.text(id), detail.text(id))
            assertTrue(detail.text(id).toDouble() > 0)
        }
        assertEquals(provider, detail.text(R.id.tv_wifi_name))

        // The result stays on screen a while, then restart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        detail.findViewById<TextView>(R.id.tvRestart).performClick()
        // The restart button leaves RESULT_OK as the detail screen's result.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        // Robolectric does not pass the result back by itself, so it is delivered by hand. The
        // activity then runs again and starts a second detail screen.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null)
        val again = detailOf(activity).second
        assertTrue(again.text(R.id.tv_download).toDouble() > 0 && again.text(R.id.tv_upload).toDouble() > 0)
    }

    @Test
    fun serverListIsParsedWithItsServerPointingBackAtTheServerAndAnHttpErrorIsAnError() {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = SpeedTestServer.start(0)
        val base = "http://localhost:${server!!.address.port}/speedtest/"
        val events = ArrayList<Any>()
        // The listener records every callback in order, so the final list shows both the sequence
        // and the outcome of each call.
        val listener = object : Servers.ServerStatusListener {
            override fun onLoading() { events.add("loading") }
            override fun onSuccess(response: ServersResponse) { events.add(response) }
            override fun onError(error: String) { events.add("error") }
        }
        // There is no looper run between the two calls, and the expected list has each call's
        // loading and outcome before the next call's.
        for (list in listOf("servers.json", "missing.json")) {
            Servers.Builder().setServerType("public").setServerListUrl(base + list).build().listServers(listener)
        }
        // The single server parsed from the list points at upload.php on the same local server.
        val parsed = ServersResponse(STProvider(provider), listOf(STServer("${base}upload.php")))
        // missing.json is not served, so the second call ends in onError after its loading event.
        assertEquals(listOf("loading", parsed, "loading", "error"), events)
    }

    @Test
    fun downloadThenUploadFinishWithSpeedsFromTheBytesMovedAndAFailureIsAnError() = runBlocking {
        server = SpeedTestServer.start(0)
        val base = "http://localhost:${server!!.address.port}/speedtest/"
        val vm = TestSpeedViewModel(app)
        // The speed (Mbps) is at least the bits moved over the whole wait for the phase
        for ((type, bytes) in listOf("download" to 25L * 1024 * 1024, "upload" to 10L * 1024 * 1024)) {
            val start = System.nanoTime()
            if (type == "download") vm.startDownloadTest(base) else vm.startUploadTest(base)
            withTimeout(30_000) { vm.mTestingStatus.first { it is TestingStatus.Finished && it.testtype == type } }
            // bytes × 8 gives bits, and dividing by nanoseconds and multiplying by 1000 gives
            // Mbps. For example, 26,214,400 bytes over 2 s is 26,214,400 × 8000 / 2e9 ≈ 104.9
            // Mbps. The timing includes the whole wait, so the true rate can only be higher.
            val floor = bytes * 8_000.0 / (System.nanoTime() - start)
            // The lower bound allows 0.01 for rounding. The upper bound of 1000 × floor catches a
            // result given in the wrong unit.
            assertTrue("$type ${vm.mSpeed.value} < $floor", vm.mSpeed.value in floor - 0.01..floor * 1000)
        }
        // With the server stopped, the next download must end in an Error status within 30 s.
        server!!.stop(0)
        vm.startDownloadTest(base)
        withTimeout(30_000) { vm.mTestingStatus.first { it is TestingStatus.Error } }
        // withTimeout returns a TestingStatus, and JUnit needs a test that returns nothing, so the
        // block ends in Unit.
        Unit
    }

    @Test
    fun withTheServerStoppedTheListErrorIsShownAndStartDoesNotCrash() {
        // No server is started in this test, so loading the list fails and the error_internet
        // toast is awaited.
        val activity = openSpeedTest()
        assertEquals(app.getString(R.string.error_internet), await { ShadowToast.getTextOfLatestToast() })
        activity.binding.btnStar.performClick()
        // Three seconds after start, nothing has been launched and the start button is still
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.VISIBLE, activity.binding.btnStar.visibility)
    }

    @Test
    fun waveViewDrawsASineOfItsWaveHeightAcrossTheWidth() {
        val wave = WaveView(app)
        // The view is laid out 400 wide and 200 high, which gives a baseline of 100.
        wave.layout(0, 0, 400, 200)
        wave.startAnimation()
        // Eleven seconds of looper time let the animation run before the frame is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val bounds = RectF()
        // This canvas draws nothing. It stores the exact bounds of the path passed to drawPath,
        // and if several paths are drawn, only the last one's bounds remain.
        wave.draw(object : Canvas() {
            override fun drawPath(path: Path, paint: Paint) = path.computeBounds(bounds, true)
        })
        // Baseline 100, the wave 50 above and below it
        assertEquals(RectF(0f, 50f, 400f, 150f), bounds)
    }
}
