/*
 * Checks the ISoftToken that IBank.instance returns. Each request kind carries its own flag
 * number. Query status, sign and re-sign refuse an empty or null seed with the EC400 no-seed
 * message. An acknowledgement with empty data fails with code 300. The device token is SM3 applied
 * twice to ANDROID_ID, as lowercase hex. The same instance comes back on every call.
 */
package brivono.akey.ibank.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.provider.Settings;

import com.android.bankabc.ISoftToken;
import com.brivono.tokensecurity.TokenException;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IBankTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void requestsCarryTheirFlagsAndOnlyThreeNeedASeed() throws Exception {
        ISoftToken token = IBank.instance(app);
        assertTrue(token.genReqMsgQueryStatus("S1").contains("flag=1"));
        assertTrue(token.genReqMsgSign("S1").contains("flag=2"));
        assertTrue(token.genReqMsgReSign("S1").contains("flag=3"));
        // Auth login, auth challenge and close accept an empty seed. The challenge request also
        // carries its data after the seed, here flag=5;seed=;data=D1.
        assertTrue(token.genReqMsgAuthLogin("").contains("flag=4"));
        assertTrue(token.genReqMsgAuthChallenge("", "D1").contains("flag=5;seed=;data=D1"));
        assertTrue(token.genReqMsgClose("").contains("flag=6"));
        assertNoSeed(() -> token.genReqMsgQueryStatus(""));
        assertNoSeed(() -> token.genReqMsgSign(""));
        assertNoSeed(() -> token.genReqMsgReSign(null));
    }

    @Test
    public void acknowledgementWithEmptyDataFails() throws Exception {
        ISoftToken token = IBank.instance(app);
        // A sign acknowledgement with non-empty data goes through first, so the failure that
        // follows comes from the empty data alone.
        token.doAckMsgSign("S1", "D1");
        try {
            token.doAckMsgClose("S1", "");
            fail();
        } catch (TokenException e) {
            assertEquals(TokenException.ERR_RV_300_CODE, e.getErrorCode());
            assertEquals("EC300：手机快e付通讯数据异常，请重试", e.getMessage());
        }
    }

    @Test
    public void deviceTokenIsDoubleSm3OfAndroidId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        // The expected value is built separately with Bouncy Castle: SM3 of the bytes of abc, then
        // SM3 of that digest, hex encoded.
        assertEquals(Hex.toHexString(sm3(sm3("abc".getBytes()))), IBank.instance(app).getDeviceToken());
    }

    @Test
    public void instanceIsKeptAcrossCalls() {
        assertSame(IBank.instance(app), IBank.instance(app));
    }

    /**
     * Performs one SM3 pass. Its digest is 32 bytes, which is why the output array has that fixed
     * size.
     */
    private static byte[] sm3(byte[] data) {
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return out;
    }

    private interface Call {
        void run() throws Exception;
    }

    /**
     * Fails unless the call throws a TokenException whose message is EC400 followed by the no-seed
     * text. A call that returns normally reaches fail().
     */
    private static void assertNoSeed(Call call) throws Exception {
        try {
            call.run();
            fail();
        } catch (TokenException e) {
            assertEquals("EC400：" + TokenException.STOKEN_NO_SEED_DATA_MSG, e.getMessage());
        }
    }
}
