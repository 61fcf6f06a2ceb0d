/*
 * Builds and parses Wi-Fi QR text. parse splits the text on unescaped semicolons into key-value
 * fields and builds a Wifi from them. toBarcodeText writes the same format back, escaping the
 * values.
 */
package com.torvaren.wifihotspot.model.schema

/**
 * The standard Wi-Fi QR text: WIFI:T:<WPA|WEP|nopass>;S:<ssid>;P:<password>;;
 * Values escape \ ; , : and " with a backslash.
 */
class Wifi(
    securityType: String,
    val ssid: String,
    val password: String?
) : Schema {
    /**
     * Any other type becomes nopass, including the empty one that parse passes when T is absent.
     */
    private val encryption = when (securityType) {
        "WPA/WPA2", "WPA" -> "WPA"
        "WEP" -> "WEP"
        else -> "nopass"
    }

    val name: String
        get() = ssid

    // 1: Wi-Fi
    override val schema = 1

    /**
     * Example: ssid Home and password secret give two lines, Home then secret; with a null
     * password the result is just Home.
     */
    override fun toFormattedText() = listOfNotNull(ssid, password).joinToString("\n")

    /**
     * Example: WPA, ssid a;b and no password give WIFI:T:WPA;S:a\;b;; with the P field left out.
     */
    override fun toBarcodeText() =
        "WIFI:T:$encryption;S:${escape(ssid)};" + (password?.let { "P:${escape(it)};" } ?: "") + ";"

    companion object {
        /**
         * Puts a backslash before each backslash, semicolon, comma, colon and double quote, so a:b
         * becomes a\:b.
         */
        private fun escape(value: String) = value.replace(Regex("""([\\;,:"])"""), """\\$1""")

        fun parse(text: String): Wifi? {
            if (!text.startsWith("WIFI:")) return null
            val fields = HashMap<String, String>()
            val field = StringBuilder()
            var escaped = false
            // Example: T:WPA;S:Home;P:x\;y;; gives T=WPA, S=Home and P=x;y. The final empty entry
            // is skipped, and any characters after the last semicolon are dropped.
            for (c in text.substring(5)) {
                when {
                    escaped -> {
                        field.append(c)
                        escaped = false
                    }
                    // The backslash itself is not stored; the next character goes into the field
                    // literally, even if it is a semicolon.
                    c == '\\' -> escaped = true
                    c == ';' -> {
                        val entry = field.toString()
                        // The entry splits at its first colon, so any later colons stay in the
                        // value. An entry with no colon becomes both key and value, and a repeated
                        // key keeps its last value.
                        if (entry.isNotEmpty()) fields[entry.substringBefore(':')] = entry.substringAfter(':')
                        field.clear()
                    }
                    else -> field.append(c)
                }
            }
            // Text without an S field is not treated as Wi-Fi.
            val ssid = fields["S"] ?: return null
            return Wifi(securityType = fields["T"].orEmpty(), ssid = ssid, password = fields["P"])
        }
    }
}
