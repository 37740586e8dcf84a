/*
 * Calls every ISoftToken method once on IBank's instance under Robolectric and prints each result
 * or error, so the bank app's side can be tried by hand. The serial property becomes the device's
 * ANDROID_ID before any token call, and seed and data feed every request and acknowledgement. An
 * absent property gives an empty string.
 */
package brivono.akey.ibank.impl;

import android.app.Application;
import android.provider.Settings;

import com.android.bankabc.ISoftToken;
import com.brivono.tokensecurity.TokenException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the bank app's part: run with -Dserial=, -Dseed= and -Ddata= (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class BankAppExample {
    private interface Call {
        Object run() throws Exception;
    }

    /**
     * Prints the name and the call's result. A TokenException shows only its message and any other
     * exception shows its toString, so one failing call doesn't stop the remaining ones.
     */
    private static void print(String name, Call call) {
        try {
            System.out.println(name + ": " + call.run());
        } catch (TokenException e) {
            System.out.println(name + ": " + e.getMessage());
        } catch (Exception e) {
            System.out.println(name + ": " + e);
        }
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // This is set before the token is obtained or used, because the device token is computed
        // from ANDROID_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("serial", ""));
        String seed = System.getProperty("seed", "");
        String data = System.getProperty("data", "");
        ISoftToken token = IBank.instance(app);
        print("device token", token::getDeviceToken);
        print("query status request", () -> token.genReqMsgQueryStatus(seed));
        print("sign request", () -> token.genReqMsgSign(seed));
        print("re-sign request", () -> token.genReqMsgReSign(seed));
        print("auth login request", () -> token.genReqMsgAuthLogin(seed));
        print("auth challenge request", () -> token.genReqMsgAuthChallenge(seed, data));
        print("close request", () -> token.genReqMsgClose(seed));
        // Acknowledgements return nothing, so each lambda yields ok to print when no exception is
        // thrown.
        print("query status ack", () -> { token.doAckMsgQueryStatus(seed, data); return "ok"; });
        print("sign ack", () -> { token.doAckMsgSign(seed, data); return "ok"; });
        print("re-sign ack", () -> { token.doAckMsgReSign(seed, data); return "ok"; });
        print("auth login ack", () -> { token.doAckMsgAuthLogin(seed, data); return "ok"; });
        print("auth challenge ack", () -> { token.doAckMsgAuthChallenge(seed, data); return "ok"; });
        print("close ack", () -> { token.doAckMsgClose(seed, data); return "ok"; });
        // Release runs last, after every other call on the token.
        print("release", () -> { token.release(); return "ok"; });
    }
}
