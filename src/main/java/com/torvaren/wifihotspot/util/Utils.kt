package com.torvaren.wifihotspot.util

import io.sad.monster.ads.CollapsibleBanner

object Utils {
    /**
     * The collapsible banner last handed to a screen.
     */
    var curCollapsibleBanner: CollapsibleBanner? = null

    fun closeCollapseBanner() {
        curCollapsibleBanner?.destroy()
        curCollapsibleBanner = null
    }
}
