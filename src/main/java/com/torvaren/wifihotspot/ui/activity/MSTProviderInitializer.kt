/*
 * Supplies a new observable holder for the speed test provider, starting empty (null), on each
 * call.
 */
package com.torvaren.wifihotspot.ui.activity

import androidx.lifecycle.MutableLiveData
import com.torvaren.wifihotspot.speedtest.models.STProvider

object MSTProviderInitializer : Function0<MutableLiveData<STProvider?>> {
  override fun invoke(): MutableLiveData<STProvider?> = MutableLiveData(null)
}
