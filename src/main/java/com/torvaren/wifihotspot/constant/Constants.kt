/*
 * Holds app-wide compile-time constants: alarm request codes, event-bus message keys, Wi-Fi
 * security mode labels, an intent extra key, and barcode format and content type codes. Because
 * each value is const, it is inlined wherever it is used.
 */
package com.torvaren.wifihotspot.constant

object Constants {
    
    const val IMAGE_CACHE = "IMAGE_CACHE"
    const val REQ_ALARM = "REQ_ALARM"
    const val REQ_ALARM_TIME_LIMIT = 1
    const val REQ_ALARM_DATA_LIMIT = 2
    const val REQ_ALARM_BATTERY_LIMIT = 3
    const val TIME_RESET_ALARM = 30000

    const val EVENT_BUS_UPDATE_START_LOADING = "EVENT_BUS_UPDATE_START_LOADING"
    const val EVENT_BUS_UPDATE_LOADED = "EVENT_BUS_UPDATE_LOADED"
    const val EVENT_BUS_UPDATE_START_FILTER = "EVENT_BUS_UPDATE_START_FILTER"
    const val EVENT_BUS_UPDATE_FILTER_DONE = "EVENT_BUS_UPDATE_FILTER_DONE"
    /**
     * The string value is the time-limit key, not the constant's own name, so receivers that
     * compare strings match on that value.
     */
    const val EVENT_BUS_UPDATE_STOP_HOTSPOT = "EVENT_BUS_UPDATE_TIME_LIMIT"
    const val EVENT_BUS_UPDATE_DATA_USAGE = "EVENT_BUS_UPDATE_DATA_USAGE"


    const val MODE_WPA = "WPA/WPA2"
    const val MODE_WEP = "WEP"

    const val NULL_PATH = "NULL_PATH"

    const val EXTRA_ITEM = "EXTRA_ITEM"
    const val TYPE_ISBN = 3
    const val TYPE_PRODUCT = 5

    /**
     * Formats are bit flags. Each named format is a distinct power of two, so a set of formats is
     * their bitwise OR: QR_CODE or EAN_13 is 256 or 32, giving 288. FORMAT_UNKNOWN is -1, which
     * has every bit set.
     */
    const val FORMAT_UNKNOWN = -1
    const val FORMAT_ALL_FORMATS = 0
    const val FORMAT_CODE_128 = 1
    const val FORMAT_CODE_39 = 1 shl 1
    const val FORMAT_CODE_93 = 1 shl 2
    const val FORMAT_CODABAR = 1 shl 3
    const val FORMAT_DATA_MATRIX = 1 shl 4
    const val FORMAT_EAN_13 = 1 shl 5
    const val FORMAT_EAN_8 = 1 shl 6
    const val FORMAT_ITF = 1 shl 7
    const val FORMAT_QR_CODE = 1 shl 8
    const val FORMAT_UPC_A = 1 shl 9
    const val FORMAT_UPC_E = 1 shl 10
    const val FORMAT_PDF417 = 1 shl 11
    const val FORMAT_AZTEC = 1 shl 12

    /**
     * Together with TYPE_ISBN 3 and TYPE_PRODUCT 5 above, these codes fill 0 to 12 with no
     * duplicates. The codes from 10001 up and 999999 lie outside that range.
     */
    const val TYPE_UNKNOWN = 0
    const val TYPE_CONTACT_INFO = 1
    const val TYPE_EMAIL = 2
    const val TYPE_PHONE = 4
    const val TYPE_SMS = 6
    const val TYPE_TEXT = 7
    const val TYPE_URL = 8
    const val TYPE_WIFI = 9
    const val TYPE_GEO = 10
    const val TYPE_CALENDAR_EVENT = 11
    const val TYPE_DRIVER_LICENSE = 12

    const val TYPE_FACEBOOK = 10001
    const val TYPE_TIKTOK = 10002
    const val TYPE_INSTAGRAM = 10003
    const val TYPE_TWITTER = 10004
    const val TYPE_YOUTUBE = 10005
    const val TYPE_WHATS_APP = 10006
    const val TYPE_TELEGRAM = 10007
    const val TYPE_SPOTIFY = 10008
    const val TYPE_MY_CARD = 10009

    const val BOARDING_PASS = 999999
}
