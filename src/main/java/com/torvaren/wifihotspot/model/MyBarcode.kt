/*
 * Defines one Room row of barcode_table; Serializable lets a whole record travel as one object.
 */
package com.torvaren.wifihotspot.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "barcode_table")
data class MyBarcode(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name : String? = "",
    val text: String = "",
    val formattedText: String,
    val format: Int = -1,
    val type: Int = 0,
    @ColumnInfo(name = "dateCreate")
    val date: Long = 0,
    @ColumnInfo(name = "isCreated")
    val isGenerated: Boolean = false,
    val isFavorite: Boolean = false,
    val errorCorrectionLevel: String? = "",
    val country: String? = "",
    val barcode_color: String? = "#417EFD",
    val background_color: String? = "#ffffff",
    val background_path: String? = ""
): Serializable
