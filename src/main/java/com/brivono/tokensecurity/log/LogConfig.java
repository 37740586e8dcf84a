/*
 * Holds process-wide logging switches and loads the app's manifest meta-data once, so that typed
 * values can be looked up by key with a fallback.
 */
package com.brivono.tokensecurity.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class LogConfig {
    // Enable to print logs to logcat. By default it is disabled
    public static boolean enabled = false;

    // Read from the "debug_comm" meta-data entry
    public static boolean debugComm = false;

    public static final int LEVEL_INFO = 4;

    private static Bundle metaData;

    public static <T> T getMetaValue(String key, T defaultValue) {
        try {
            if (metaData != null) {
                // A missing key, or meta-data not yet loaded, gives the default; the cast is
                // unchecked, so a value of another type surfaces as a ClassCastException only
                // where the caller uses it.
                return metaData.get(key) != null ? (T) metaData.get(key) : defaultValue;
            }
        } catch (Exception ignored) {}
        return defaultValue;
    }

    public static void init(Context context) {
        // Meta-data is fetched only on the first call, but debugComm is read again on every call.
        if (metaData == null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null) {
                    metaData = info.metaData;
                }
            } catch (Exception e) {
            }
        }
        debugComm = getMetaValue("debug_comm", false);
    }
}
