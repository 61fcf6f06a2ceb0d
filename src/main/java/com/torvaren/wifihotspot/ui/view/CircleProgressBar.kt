package com.torvaren.wifihotspot.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The gauge layouts' progress ring; only its type is used (GaugeviewBinding, Gaugeview2Binding). */
class CircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs)
