/*
 * Mutable holder of name, languae and flag; equality is by reference.
 */
package com.torvaren.wifihotspot.model

class LanguageItem(var name: String, var languae: String, var flag:Int)
