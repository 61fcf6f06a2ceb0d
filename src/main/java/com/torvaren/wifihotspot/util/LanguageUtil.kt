package com.torvaren.wifihotspot.util

import android.content.Context
import java.util.Locale

object LanguageUtil {

    /**
     * Applies the language code saved by LanguageActivity; "ch" stands for Chinese (zh). Nothing
     * changes while no language has been saved.
     */
    @Suppress("DEPRECATION")
    fun setLanguage(context: Context) {
        val code = SharePrefUtils.getPrefLanguage(context)
        if (code.isNullOrEmpty()) return
        val locale = Locale(if (code == "ch") "zh" else code)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
