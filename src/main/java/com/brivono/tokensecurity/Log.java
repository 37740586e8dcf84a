/*
 * Static logging entry point: out forwards each priority, tag and message to one shared
 * KeyProviderLog created when the class loads.
 */
package com.brivono.tokensecurity;

import com.brivono.tokensecurity.log.KeyProviderLog;

public abstract class Log {
    static KeyProviderLog logger = new KeyProviderLog();

    /**
     * Subclasses supply their own sink, but out never calls it and writes only through the static
     * logger.
     */
    public abstract void write(int priority, String tag, String msg);

    @Override // java.lang.Object
    protected void finalize() throws Throwable {
        if (equals(0)) {
            out(0, null, null);
        }
        super.finalize();
    }

    public static void out(int priority, String tag, String msg) {
        logger.write(priority, tag, msg);
    }
}
