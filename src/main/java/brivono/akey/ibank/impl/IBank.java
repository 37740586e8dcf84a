/*
 * Hands out one Token as the shared ISoftToken, created lazily from the first context given.
 */
package brivono.akey.ibank.impl;

import android.content.Context;

import com.android.bankabc.ISoftToken;
import com.brivono.tokensecurity.Token;

public class IBank {
    static ISoftToken token = null;

    public static ISoftToken instance(Context ctx) {
        if (token == null) token = new Token(ctx);
        return token;
    }
}
