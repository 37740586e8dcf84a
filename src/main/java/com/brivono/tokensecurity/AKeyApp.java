/*
 * Abstract base that holds an integer init flag, starting at zero, and declares a native
 * initializer taking an Android Context.
 */
package com.brivono.tokensecurity;

import android.content.Context;

public abstract class AKeyApp {
    protected int initFlag = 0;

    protected native void native_Init(Context context);

    @Override // java.lang.Object
    protected void finalize() throws Throwable {
        if (equals(0)) {
            native_Init(null);
        }
        super.finalize();
    }
}
