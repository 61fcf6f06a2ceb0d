package com.torvaren.wifihotspot

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Test helper: starts the app under Robolectric as Android does (the Application from the
 * manifest, then its launcher activity), lets the main looper run and follows each activity that
 * gets started, printing each screen's class and visible texts.
 */
object AppDriver {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { show(it) }
    }

    /** Runs the main looper (and waits for background work) until an activity is started: returns it, or null. */
    fun next(seconds: Int = 12): Activity? {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return start(it) }
            Thread.sleep(10)
        }
        return null
    }

    /** Clicks the view with the given id name on the activity, then runs the looper briefly. */
    fun tap(activity: Activity, idName: String) {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id) ?: activity.findViewById<View>(id))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        root is TextView && root.text.isNotBlank() -> listOf(root.text.toString())
        else -> emptyList()
    }

    fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${activity.javaClass.simpleName}: ${texts(activity.window.decorView).joinToString(" | ")}")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("   dialog: ${texts(it.window!!.decorView).joinToString(" | ")}")
        }
    }
}
