/*
 * Error type for soft-token failures that carries an integer code and turns it into a user-facing
 * message. The code is set either by the int constructor or by parsing the string constructor's
 * argument; a non-numeric string leaves the code at -1 and keeps the text in msg. getMessage
 * ignores that stored text and rebuilds msg from the code: an E prefix, the code in uppercase hex,
 * a full-width colon, then a fixed text picked by code group.
 */
package com.brivono.tokensecurity;

import com.android.bankabc.ISoftToken;

import java.util.Locale;

public class TokenException extends ISoftToken.SoftTokenException {
    /**
     * Each family of hundreds steps by 256 and its members by 1, so ERR_RV_300 is 49920 and
     * ERR_RV_301 is 49920 + 1 = 49921.
     */
    public static final int ERR_RV_000_CODE = 49152;
    public static final int ERR_RV_001_CODE = 49153;
    public static final int ERR_RV_100_CODE = 49408;
    public static final int ERR_RV_200_CODE = 49664;
    public static final int ERR_RV_300_CODE = 49920;
    public static final int ERR_RV_301_CODE = 49921;
    public static final int ERR_RV_302_CODE = 49922;
    public static final int ERR_RV_303_CODE = 49923;
    public static final int ERR_RV_304_CODE = 49924;
    public static final int ERR_RV_305_CODE = 49925;
    public static final int ERR_RV_400_CODE = 50176;
    public static final int ERR_RV_500_CODE = 50432;
    public static final int ERR_RV_501_CODE = 50433;
    public static final int ERR_RV_502_CODE = 50434;
    public static final int ERR_RV_503_CODE = 50435;
    public static final int ERR_RV_504_CODE = 50436;
    public static final int ERR_RV_505_CODE = 50437;
    public static final int ERR_RV_506_CODE = 50438;
    public static final int ERR_RV_507_CODE = 50439;
    public static final int ERR_RV_600_CODE = 50688;
    public static final int ERR_RV_601_CODE = 50689;
    public static final int ERR_RV_602_CODE = 50690;
    public static final int ERR_RV_603_CODE = 50691;
    public static final int ERR_RV_604_CODE = 50692;
    public static final int ERR_RV_605_CODE = 50693;
    public static final int ERR_RV_606_CODE = 50694;
    public static final int ERR_RV_607_CODE = 50695;
    public static final int ERR_RV_608_CODE = 50696;
    public static final int ERR_RV_700_CODE = 50944;
    public static final int ERR_RV_701_CODE = 50945;
    public static final int ERR_RV_702_CODE = 50946;
    public static final int ERR_RV_703_CODE = 50947;
    public static final int ERR_RV_704_CODE = 50948;
    public static final int ERR_RV_705_CODE = 50949;
    public static final int ERR_RV_706_CODE = 50950;
    public static final int ERR_RV_707_CODE = 50951;
    public static final int ERR_RV_800_CODE = 51200;
    public static final int ERR_RV_801_CODE = 51201;
    public static final int ERR_RV_802_CODE = 51202;
    public static final int ERR_RV_803_CODE = 51203;
    public static final int ERR_RV_804_CODE = 51204;
    private static final String ERR_RV_BUSI_MSG = "手机快e付配置文件无效";
    private static final String ERR_RV_BUSI_STQUERY_MSG = "手机快e付异常";
    private static final String ERR_RV_INIT_MSG = "已检测到您客户端存在风险，建议重新安装客户端";
    private static final String ERR_RV_INTER_MSG = "手机快e付处理异常";
    private static final String ERR_RV_PROTOCOL_MSG = "手机快e付通讯数据异常，请重试";
    private static final String ERR_RV_SECUR_MSG = "手机快e付处理异常，请重试";
    private static final String ERR_RV_UNENABLE_MSG = "您手机设备硬件信息获取失败";
    public static final String STOKEN_FAILED_MSG = "手机快e付异常";
    /**
     * These small codes are not matched by any case in getMessage, so they get the default text;
     * the missing-seed text is reached only through ERR_RV_400_CODE.
     */
    public static final int STOKEN_NO_SEED_DATA = 1;
    public static final String STOKEN_NO_SEED_DATA_MSG = "本地没有种子数据 ";
    public static final int STOKEN_OPERATION_FAILED = 2;
    private static final long serialVersionUID = 1;
    /**
     * -1 means no numeric code; getMessage turns it into EFFFFFFFF followed by the default text.
     */
    int mErrorCode = -1;
    String msg = "";

    public TokenException(String errorMsg) {
        try {
            // Parses decimal only, so "49152" sets the code, while "0xC000" or null throws, is
            // caught, and leaves -1.
            this.mErrorCode = Integer.parseInt(errorMsg);
        } catch (Exception e) {
            // Null or empty text leaves msg empty; either way getMessage overwrites msg later.
            if (errorMsg != null && !errorMsg.isEmpty()) {
                this.msg = errorMsg;
            }
        }
    }

    public TokenException(int errorcode) {
        this.mErrorCode = errorcode;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorCodeString() {
        // Lowercase with a 0x prefix, e.g. 49921 gives 0xc301; getMessage uses the uppercase form
        // without 0x.
        return "0x" + Integer.toHexString(this.mErrorCode);
    }

    @Override
    public String getMessage() {
        // Resetting msg on each call keeps repeated calls from stacking prefixes; e.g. 50438
        // becomes EC506, the colon, then ERR_RV_UNENABLE_MSG.
        this.msg = "E" + Integer.toHexString(this.mErrorCode).toUpperCase(Locale.ENGLISH) + "：";
        switch (this.mErrorCode) {
            // Internal-processing group: 000, 503 to 505, 507, and every code from 600 to 608.
            case ERR_RV_000_CODE:
            case ERR_RV_503_CODE:
            case ERR_RV_504_CODE:
            case ERR_RV_505_CODE:
            case ERR_RV_507_CODE:
            case ERR_RV_600_CODE:
            case ERR_RV_601_CODE:
            case ERR_RV_602_CODE:
            case ERR_RV_603_CODE:
            case ERR_RV_604_CODE:
            case ERR_RV_605_CODE:
            case ERR_RV_606_CODE:
            case ERR_RV_607_CODE:
            case ERR_RV_608_CODE:
                this.msg += ERR_RV_INTER_MSG;
                return this.msg;
            // 001 and 200 share the processing text that asks the user to retry.
            case ERR_RV_001_CODE:
            case ERR_RV_200_CODE:
                this.msg += ERR_RV_SECUR_MSG;
                return this.msg;
            case ERR_RV_100_CODE:
                this.msg += ERR_RV_INIT_MSG;
                return this.msg;
            // The protocol group spans two families, 300 to 305 plus 500 and 501; 502 has no case
            // and falls to default.
            case ERR_RV_300_CODE:
            case ERR_RV_301_CODE:
            case ERR_RV_302_CODE:
            case ERR_RV_303_CODE:
            case ERR_RV_304_CODE:
            case ERR_RV_305_CODE:
            case ERR_RV_500_CODE:
            case ERR_RV_501_CODE:
                this.msg += ERR_RV_PROTOCOL_MSG;
                return this.msg;
            case ERR_RV_400_CODE:
                this.msg += STOKEN_NO_SEED_DATA_MSG;
                return this.msg;
            case ERR_RV_506_CODE:
                this.msg += ERR_RV_UNENABLE_MSG;
                return this.msg;
            case ERR_RV_700_CODE:
            case ERR_RV_701_CODE:
            case ERR_RV_702_CODE:
            case ERR_RV_703_CODE:
            case ERR_RV_704_CODE:
            case ERR_RV_705_CODE:
            case ERR_RV_706_CODE:
            case ERR_RV_707_CODE:
                this.msg += ERR_RV_BUSI_MSG;
                return this.msg;
            // Both branches produce the same text, because ERR_RV_BUSI_STQUERY_MSG and
            // STOKEN_FAILED_MSG are equal strings.
            case ERR_RV_800_CODE:
            case ERR_RV_801_CODE:
            case ERR_RV_802_CODE:
            case ERR_RV_803_CODE:
            case ERR_RV_804_CODE:
                this.msg += ERR_RV_BUSI_STQUERY_MSG;
                return this.msg;
            // Unknown codes, including 502, -1 and the STOKEN_ codes, end here.
            default:
                this.msg += STOKEN_FAILED_MSG;
                return this.msg;
        }
    }
}
