/*
 * Wraps a list of ListVersionCode entries in list_version_code, which stays null until assigned.
 */
package com.torvaren.wifihotspot.model.inappupdate;

import java.util.ArrayList;

public class RootVersionCode {
    public ArrayList<ListVersionCode> list_version_code;
}
