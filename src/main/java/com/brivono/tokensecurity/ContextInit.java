package com.brivono.tokensecurity;

import android.content.Context;

import com.brivono.tokensecurity.log.LogConfig;

/**
 * Started by Token's constructor: reads the log configuration from the app's meta-data.
 */
public class ContextInit {
    public static void init(Context context) {
        LogConfig.init(context);
    }
}
