package com.brivono.tokensecurity;

import android.content.Context;
import android.provider.Settings;

import com.brivono.tokensecurity.util.HexUtil;

import java.util.Arrays;

public class STConfigAndroid {
    /**
     * The device's ANDROID_ID. A null context falls back to the one the last Token kept.
     */
    public String getDevSerial(Context context) {
        if (context == null) context = Token.sContext;
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String bufferToHex(byte[] buffer, int offset, int length) {
        return HexUtil.toHex(Arrays.copyOfRange(buffer, offset, offset + length));
    }
}
