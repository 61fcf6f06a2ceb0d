/*
 * Holds a single integer version_code; RootVersionCode keeps a list of these.
 */
package com.torvaren.wifihotspot.model.inappupdate;

public class ListVersionCode {
    public int version_code;
}
