package com.torvaren.wifihotspot.model

import java.io.Serializable

/**
 * Serializable, so every property must stay serializable. formattedText alone has no default and
 * must always be passed.
 */
data class MyBarcode(
    val id: Long = 0,
    val name : String? = "",
    val text: String = "",
    val formattedText: String,
    val format: Int = -1,
    val type: Int = 0,
    val date: Long = 0,
    val isGenerated: Boolean = false,
    val isFavorite: Boolean = false,
    val errorCorrectionLevel: String? = "",
    val country: String? = "",
    val barcode_color: String? = "#417EFD",
    val background_color: String? = "#ffffff",
    val background_path: String? = ""
): Serializable
