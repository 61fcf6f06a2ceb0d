/*
 * Supplies a new state flow for server-list status, starting at Loading, on each call.
 */
package com.torvaren.wifihotspot.ui.activity

import com.torvaren.wifihotspot.speedtest.network.ApiStatus
import kotlinx.coroutines.flow.MutableStateFlow

object ListSTServerInitializer : Function0<MutableStateFlow<ApiStatus>> {
  override fun invoke(): MutableStateFlow<ApiStatus> = MutableStateFlow(ApiStatus.Loading)
}
