// Stand-in for the product's native core behind Token's native methods, whose protocol with the
// bank's server can't be had: a Robolectric shadow, registered in robolectric.properties, that
// computes from its input so that Token's own Java code runs unchanged.
package com.brivono.tokensecurity;

import android.content.Context;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Token.class)
public class ShadowToken {
    @Implementation
    protected void initApplicationContext(Context context) {
    }

    @Implementation
    protected void init(String id) throws TokenException {
        if (id == null || id.isEmpty()) throw new TokenException(String.valueOf(TokenException.ERR_RV_400_CODE));
    }

    @Implementation
    protected String genReqMessage(String id, int flag, String data) {
        return "flag=" + flag + ";seed=" + id + ";data=" + data;
    }

    @Implementation
    protected int doAckMessage(String id, String buffer) throws TokenException {
        if (buffer == null || buffer.isEmpty()) throw new TokenException(String.valueOf(TokenException.ERR_RV_300_CODE));
        return 0;
    }

    @Implementation
    protected static byte[] tdrsm3(byte[] data, int len) {
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, len);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    @Implementation
    protected void release() {
    }
}
