package com.torvaren.wifihotspot.hotspot

import android.content.Context
import android.net.IIntResultListener
import android.net.ITetheringConnector
import android.net.TetheringManager
import android.net.TetheringRequestParcel
import android.provider.Settings
import com.torvaren.wifihotspot.AppDriver
import org.robolectric.shadows.ShadowServiceManager

/**
 * Test helper: the device's tethering service. Robolectric's own "tethering" binder never answers,
 * so this one is put into Robolectric's ServiceManager in its place. It answers a start as the
 * platform answers an app: started when the app holds write-settings access, else refused for
 * permission; [error] (or -Dtethering.error) makes it refuse with that TETHER_ERROR_* code.
 * The requests it got are kept in [requests].
 */
object PlatformTethering {
    var error: Int? = null
    val requests = mutableListOf<String>()

    fun install() {
        error = Integer.getInteger("tethering.error")
        requests.clear()
        ShadowServiceManager.addBinderService(Context.TETHERING_SERVICE, ITetheringConnector::class.java, connector)
    }

    private val connector = object : ITetheringConnector.Default() {
        override fun startTethering(request: TetheringRequestParcel, callerPkg: String?, tag: String?, listener: IIntResultListener) {
            requests += "start ${request.tetheringType}"
            listener.onResult(error ?: if (Settings.System.canWrite(AppDriver.app)) TetheringManager.TETHER_ERROR_NO_ERROR
                else TetheringManager.TETHER_ERROR_NO_CHANGE_TETHERING_PERMISSION)
        }

        override fun stopTethering(type: Int, callerPkg: String?, tag: String?, listener: IIntResultListener) {
            requests += "stop $type"
            listener.onResult(TetheringManager.TETHER_ERROR_NO_ERROR)
        }
    }
}
