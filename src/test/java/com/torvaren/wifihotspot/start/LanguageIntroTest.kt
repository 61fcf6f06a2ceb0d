/*
 * Robolectric tests of the language screen and the intro pager. When reached from splash, accept
 * needs a selection, then saves the language code, clears the first-launch flag and opens
 * IntroActivity in that locale. When reached from settings, the saved language is preselected and
 * a change restarts MainActivity with a cleared task. Another test walks every listed code and
 * checks that its strings are translated and keep the same "1992" markers and bracket pair. The
 * intro has three pages, and its last button opens main.
 */
package com.torvaren.wifihotspot.start

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.torvaren.wifihotspot.AppDriver
import com.torvaren.wifihotspot.AppDriver.app
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.ui.activity.IntroActivity
import com.torvaren.wifihotspot.ui.activity.LanguageActivity
import com.torvaren.wifihotspot.ui.activity.MainActivity
import com.torvaren.wifihotspot.ui.adapter.LanguageAdapter
import com.torvaren.wifihotspot.util.LanguageUtil
import com.torvaren.wifihotspot.util.SharePrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LanguageIntroTest {
    /**
     * EXTRA_FROM_SPLASH decides where accept leads: to the intro when true, or to a restarted main
     * when false.
     */
    private fun language(fromSplash: Boolean) =
        AppDriver.start(Intent(app, LanguageActivity::class.java).putExtra(LanguageActivity.EXTRA_FROM_SPLASH, fromSplash))

    private fun pick(activity: LanguageActivity, position: Int) {
        // The row is clicked before accept, so the choice is set when accept reads it. The !!
        // fails if that row was not laid out. Row 1 is German, as the saved "de" shows.
        activity.findViewById<RecyclerView>(R.id.recyclerview).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppDriver.tap(activity, "btn_accept")
    }

    @Test
    fun acceptFromSplashNeedsAChoiceThenSavesItAndOpensIntroInIt() {
        val language = language(true) as LanguageActivity
        // The list holds 14 entries.
        assertEquals(14, language.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        // Back from the splash entry leaves the screen open.
        language.onBackPressedDispatcher.onBackPressed()
        assertFalse(language.isFinishing)
        // Accept with no choice shows the select_language toast and starts nothing.
        AppDriver.tap(language, "btn_accept")
        assertEquals(app.getString(R.string.select_language), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedActivity())
        pick(language, 1)
        assertEquals("de", SharePrefUtils.getPrefLanguage(app))
        assertFalse(SharePrefUtils.getPrefIsFirstTimeLaunch(app))
        val intro = AppDriver.next()!!
        assertEquals(IntroActivity::class.java, intro.javaClass)
        assertEquals("de", intro.resources.configuration.locales[0].language)
    }

    @Test
    fun savedLanguageIsSelectedAndAChangeFromSettingsRestartsMainInIt() {
        // The stored code "ch" is applied as locale "zh" and selects row 10 of the adapter.
        SharePrefUtils.putPrefLanguage(app, "ch")
        val language = language(false) as LanguageActivity
        assertEquals("zh", language.resources.configuration.locales[0].language)
        assertEquals(10, (language.findViewById<RecyclerView>(R.id.recyclerview).adapter as LanguageAdapter).mCurPosition)
        pick(language, 1)
        assertEquals("de", SharePrefUtils.getPrefLanguage(app))
        // nextStartedActivity takes the intent off the queue of started activities.
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // Masking with the flag checks only the clear-task bit, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Layout texts and texts set by the code, in German
        val texts = AppDriver.texts(AppDriver.start(restart).window.decorView)
        // The failure message lists every text found, so a missing translation is visible.
        assertTrue(texts.toString(), texts.containsAll(listOf("Datenverbrauch", "WLAN-Hotspot ist AUS")))
    }

    @Test
    fun everyListedLanguageHasItsOwnTextsWithTheMarkersTheScreensCutAt() {
        val marked = listOf(R.string.use_your_device_s_wifi_name_and_password_for_a_seamless_experience, R.string.choose_app,
            R.string.visit_view_password_n_and_select_mobile_hotspot_n_to_view_your_wifi_name_and_password,
            R.string.excessive_data_use_from_one_app_control_now)
        val english = app.getString(R.string.data_usage)
        // Counts the pieces left when each marked string is split on "1992". One marker gives 2
        // pieces. Every language must produce the same counts as the default strings.
        val markers = marked.map { app.getString(it).split("1992").size }
        // Thirteen codes are tested, with "ch" in the form the app stores it.
        for (code in listOf("de", "es", "fr", "hi", "ja", "pt", "it", "ko", "ar", "ch", "nl", "th", "tr")) {
            SharePrefUtils.putPrefLanguage(app, code)
            // Applies the saved code to the application's resources before the strings are read.
            LanguageUtil.setLanguage(app)
            // The text must differ from the default English one, which proves a translation is
            // served.
            assertNotEquals(code, english, app.getString(R.string.data_usage))
            assertEquals(code, markers, marked.map { app.getString(it).split("1992").size })
            val tutorial = app.getString(marked[2])
            // The tutorial text needs a '[' before its last ']'. A missing '[' gives -1, which
            // falls outside the range.
            assertTrue(code, tutorial.indexOf('[') in 0 until tutorial.lastIndexOf(']'))
        }
    }

    @Test
    fun introShowsThreePagesWithTheGaugeLastThenHomeOpensMain() {
        val intro = AppDriver.start(Intent(app, IntroActivity::class.java))
        val pager = intro.findViewById<ViewPager>(R.id.view_pager)
        val next = intro.findViewById<TextView>(R.id.tv_next)
        assertEquals(3, pager.adapter!!.count)
        // Page 0 shows animWifi, page 1 shows animQr, and page 2 shows speedView with the button
        // labelled "home".
        assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.animWifi).visibility)
        AppDriver.tap(intro, "layout_next")
        assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.animQr).visibility)
        assertEquals(app.getString(R.string.next), next.text)
        AppDriver.tap(intro, "layout_next")
        assertEquals(2, pager.currentItem)
        assertEquals(app.getString(R.string.home), next.text)
        assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.speedView).visibility)
        // Nothing has been started before the final tap on the last page.
        assertNull(shadowOf(app).peekNextStartedActivity())
        AppDriver.tap(intro, "layout_next")
        assertFalse(SharePrefUtils.getPrefIsFirstTimeLaunch(app))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
