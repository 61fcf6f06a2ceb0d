/*
 * Sends named analytics events through FirebaseAnalyticsUtil, using the Context handed once to
 * init, the only constructor path.
 */
package com.torvaren.wifihotspot.util

import android.content.Context
import io.sad.monster.util.FirebaseAnalyticsUtil

class TrackingEvent private constructor(private val context: Context) {

    fun logEvent(name: String) {
        FirebaseAnalyticsUtil.onLogEvent(context, name)
    }

    companion object {
        fun init(context: Context) = TrackingEvent(context)
    }
}
