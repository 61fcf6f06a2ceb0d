/*
 * Per-app data usage record that can be passed along as Serializable. It is identified by app
 * name, package and uid, and its counters start at zero.
 */
package com.torvaren.wifihotspot.model

import java.io.Serializable

class AppDataUsageModel() : Serializable {
    var appName: String = ""
    var packageName: String = ""
    var uid = 0
    var sentMobile = 0L
    var receivedMobile = 0L
    val sentWifi = 0L
    val receivedWifi = 0L
    var session = 0
    var type = 0
    var progress = 0
    var mobileTotal = 0f
    private var systemApp = false

    /**
     * Sets only the identity fields; every counter and total keeps its zero default.
     */
    constructor(appName: String, packageName: String, uid: Int, isSystemApp: Boolean) : this() {
        this.appName = appName
        this.packageName = packageName
        this.uid = uid
        this.systemApp = isSystemApp
    }

    /**
     * systemApp is exposed read-only here, and only the secondary constructor sets it.
     */
    fun isSystemApp() = systemApp
}
