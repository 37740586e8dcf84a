/*
 * Implements ISoftToken by passing each request and acknowledgement call to native methods, keyed
 * by a seed or device ID string. The constructor must run first: it stores the Context statically,
 * runs ContextInit, and gives the application context to native code. Each genReqMsg method logs
 * its name, then asks native genReqMessage for a request with a fixed type code from 1 to 6. Each
 * doAckMsg method logs its name and passes its one data string to native doAckMessage.
 * getDeviceToken hashes the device serial twice and returns lowercase hex.
 */
package com.brivono.tokensecurity;

import android.content.Context;

import com.android.bankabc.ISoftToken;
import com.brivono.tokensecurity.log.KeyProviderLog;

import java.util.Locale;

public class Token implements ISoftToken {
    /**
     * Static, so it holds the Context of whichever Token was constructed last, shared by all
     * instances.
     */
    public static Context sContext;

    @Override // com.android.bankabc.ISoftToken
    public native void init(String id) throws SoftTokenException;

    @Override // com.android.bankabc.ISoftToken
    public String genReqMsgQueryStatus(String Seed) throws SoftTokenException {
        // Every interface call is traced through KeyProviderLog.error with only the method name,
        // at error level whether or not it succeeds.
        KeyProviderLog.error(this, "genReqMsgQueryStatus");
        // init runs before the request for query status, sign and re-sign; auth login, challenge
        // and close go straight to the native builder.
        init(Seed);
        return genReqMessage_java(Seed, 1, null);
    }

    @Override // com.android.bankabc.ISoftToken
    public String genReqMsgSign(String Seed) throws SoftTokenException {
        KeyProviderLog.error(this, "genReqMsgSign");
        init(Seed);
        return genReqMessage(Seed, 2, null);
    }

    @Override // com.android.bankabc.ISoftToken
    public String genReqMsgReSign(String Seed) throws SoftTokenException {
        KeyProviderLog.error(this, "genReqMsgReSign");
        init(Seed);
        return genReqMessage_java(Seed, 3, null);
    }

    @Override // com.android.bankabc.ISoftToken
    public String genReqMsgAuthLogin(String Seed) throws SoftTokenException {
        KeyProviderLog.error(this, "genReqMsgAuthLogin");
        return genReqMessage_java(Seed, 4, null);
    }

    @Override // com.android.bankabc.ISoftToken
    public String genReqMsgAuthChallenge(String Seed, String strChallengeData) throws SoftTokenException {
        KeyProviderLog.error(this, "genReqMsgAuthChallenge");
        // Only this request passes caller data: the challenge string is the third native argument,
        // where the others pass null.
        return genReqMessage(Seed, 5, strChallengeData);
    }

    @Override // com.android.bankabc.ISoftToken
    public String genReqMsgClose(String Seed) throws SoftTokenException {
        KeyProviderLog.error(this, "genReqMsgClose");
        return genReqMessage_java(Seed, 6, null);
    }

    @Override // com.android.bankabc.ISoftToken
    public void doAckMsgQueryStatus(String Seed, String strDeviceId) throws SoftTokenException {
        KeyProviderLog.error(this, "doAckMsgQueryStatus");
        // No acknowledgement type is passed, so native code sees only the seed and the data
        // string; its int result is dropped here.
        doAckMessage_java(Seed, strDeviceId);
    }

    @Override // com.android.bankabc.ISoftToken
    public void doAckMsgSign(String Seed, String strSignData) throws SoftTokenException {
        KeyProviderLog.error(this, "doAckMsgSign");
        doAckMessage_java(Seed, strSignData);
    }

    @Override // com.android.bankabc.ISoftToken
    public void doAckMsgReSign(String Seed, String strCertInfo) throws SoftTokenException {
        KeyProviderLog.error(this, "doAckMsgReSign");
        doAckMessage_java(Seed, strCertInfo);
    }

    @Override // com.android.bankabc.ISoftToken
    public void doAckMsgAuthLogin(String Seed, String strRandomData) throws SoftTokenException {
        KeyProviderLog.error(this, "doAckMsgAuthLogin");
        doAckMessage_java(Seed, strRandomData);
    }

    @Override // com.android.bankabc.ISoftToken
    public void doAckMsgAuthChallenge(String Seed, String strChallengeData) throws SoftTokenException {
        KeyProviderLog.error(this, "doAckMsgAuthChallenge");
        doAckMessage_java(Seed, strChallengeData);
    }

    @Override // com.android.bankabc.ISoftToken
    public void doAckMsgClose(String Seed, String strCertInfo) throws SoftTokenException {
        KeyProviderLog.error(this, "doAckMsgClose");
        doAckMessage_java(Seed, strCertInfo);
    }

    /**
     * ContextInit and the static field are set up before native code receives the application
     * context.
     */
    public Token(Context context) {
        sContext = context;
        ContextInit.init(context);
        initApplicationContext(context.getApplicationContext());
    }

    private static native byte[] tdrsm3(byte[] data, int len);

    @Override // com.android.bankabc.ISoftToken
    public String getDeviceToken() {
        KeyProviderLog.error(this, "getDeviceToken ");
        STConfigAndroid s = new STConfigAndroid();
        // getBytes uses the platform default charset, so the bytes of a non-ASCII serial depend on
        // that setting.
        byte[] data = s.getDevSerial(null).getBytes();
        byte[] digest = tdrsm3(data, data.length);
        // The digest of the serial is hashed again, and only this second result is returned as
        // hex.
        byte[] hash = tdrsm3(digest, digest.length);
        String hex = s.bufferToHex(hash, 0, hash.length);
        // Locale.ENGLISH keeps the hex letters a to f free of locale-specific case rules.
        return hex.toLowerCase(Locale.ENGLISH);
    }

    private String genReqMessage_java(String strDeviceID, int nDataType, String strInputBuffer) throws SoftTokenException {
        return genReqMessage(strDeviceID, nDataType, strInputBuffer);
    }

    private int doAckMessage_java(String strDeviceID, String strInputBuffer) throws SoftTokenException {
        return doAckMessage(strDeviceID, strInputBuffer);
    }

    private native void initApplicationContext(Context context);

    private native String genReqMessage(String id, int flag, String data) throws SoftTokenException;

    private native int doAckMessage(String id, String buffer) throws SoftTokenException;

    @Override // com.android.bankabc.ISoftToken
    public native void release() throws SoftTokenException;
}
