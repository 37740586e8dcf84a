/*
 * Checks how TokenException turns its input into a code and a message. Decimal text parses to the
 * code, while other text leaves -1. The code string is lowercase hex with 0x. Each message starts
 * with a prefix such as EC305, or EFFFFFFFF for -1, followed by the text the code's group selects.
 */
package com.brivono.tokensecurity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TokenExceptionTest {
    @Test
    public void decimalTextBecomesTheCodeOtherTextKeepsMinusOne() {
        // 0xc305 is 49152 + 768 + 5 = 49925, so this decimal text parses to ERR_RV_305_CODE.
        // 0xC000 is not decimal and keeps -1.
        assertEquals(TokenException.ERR_RV_305_CODE, new TokenException("49925").getErrorCode());
        assertEquals(-1, new TokenException("0xC000").getErrorCode());
        assertEquals("0xc305", new TokenException(TokenException.ERR_RV_305_CODE).getErrorCodeString());
    }

    @Test
    public void messageFollowsTheCodesGroup() {
        assertEquals("EC000：手机快e付处理异常", new TokenException(TokenException.ERR_RV_000_CODE).getMessage());
        assertEquals("EC200：手机快e付处理异常，请重试", new TokenException(TokenException.ERR_RV_200_CODE).getMessage());
        assertEquals("EC100：已检测到您客户端存在风险，建议重新安装客户端", new TokenException(TokenException.ERR_RV_100_CODE).getMessage());
        assertEquals("EC501：手机快e付通讯数据异常，请重试", new TokenException(TokenException.ERR_RV_501_CODE).getMessage());
        assertEquals("EC400：本地没有种子数据 ", new TokenException(TokenException.ERR_RV_400_CODE).getMessage());
        assertEquals("EC506：您手机设备硬件信息获取失败", new TokenException(TokenException.ERR_RV_506_CODE).getMessage());
        assertEquals("EC707：手机快e付配置文件无效", new TokenException(TokenException.ERR_RV_707_CODE).getMessage());
        assertEquals("EC804：手机快e付异常", new TokenException(TokenException.ERR_RV_804_CODE).getMessage());
        // Text without a number gives code -1, which shows as EFFFFFFFF with the generic text.
        assertEquals("EFFFFFFFF：手机快e付异常", new TokenException("no code").getMessage());
    }
}
