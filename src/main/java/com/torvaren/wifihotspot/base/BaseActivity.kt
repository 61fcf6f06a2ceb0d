/*
 * Base activity that applies the saved app language for every subclass.
 */
package com.torvaren.wifihotspot.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torvaren.wifihotspot.util.LanguageUtil

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call runs before super.onCreate, so the language is set before the base class does
        // its own setup.
        LanguageUtil.setLanguage(this)
        super.onCreate(savedInstanceState)
    }
}
