/*
 * Holds one intro entry: an Int resource, title and content.
 */
package com.torvaren.wifihotspot.model

data class IntroItem(var resource:Int, var title:String, var content:String)
