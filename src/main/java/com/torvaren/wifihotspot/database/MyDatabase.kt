package com.torvaren.wifihotspot.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.torvaren.wifihotspot.model.MyBarcode

/**
 * Raise the version whenever MyBarcode's columns change. No schema file is exported, and no
 * migration is written: a database of another version is recreated empty.
 */
@Database(entities = [MyBarcode::class], version = 4, exportSchema = false)
abstract class MyDatabase : RoomDatabase() {

    abstract fun barcodeDao(): BarcodeDao

    companion object {
        @Volatile
        private var INSTANCE: MyDatabase? = null

        /**
         * Builds one instance per process from the application context, so no Activity is held.
         * Every call takes the lock.
         */
        fun getInstance(context: Context): MyDatabase {
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        MyDatabase::class.java,
                        "wifi_database"
                    ).fallbackToDestructiveMigration().build()
                }
                return INSTANCE!!
            }
        }
    }

}
