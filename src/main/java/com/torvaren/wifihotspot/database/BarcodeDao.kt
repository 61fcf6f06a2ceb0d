/*
 * Room data-access interface for the barcode table. It reads all rows or only those matching an
 * isCreated value, and inserts, updates or deletes one row per call; every call blocks.
 */
package com.torvaren.wifihotspot.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.torvaren.wifihotspot.model.MyBarcode

@Dao
interface BarcodeDao {

    @Query("SELECT * FROM barcode_table ORDER BY dateCreate ASC")
    fun getAllItems(): List<MyBarcode>

    @Query("SELECT * FROM barcode_table WHERE isCreated = :isGenerated")
    fun getItemsByFilter(isGenerated: Boolean): List<MyBarcode>

    /**
     * A row that clashes on a key is replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: MyBarcode)

    @Update
    fun updateItem(item: MyBarcode)

    @Delete
    fun deleteItem(item: MyBarcode)
}
