// Stand-in for the bank app's soft-token interface, which the app hands in and no registry serves:
// just the members that Token overrides and the nested checked exception.
package com.android.bankabc;

public interface ISoftToken {
    class SoftTokenException extends Exception {
    }

    void init(String id) throws SoftTokenException;

    String genReqMsgQueryStatus(String Seed) throws SoftTokenException;

    String genReqMsgSign(String Seed) throws SoftTokenException;

    String genReqMsgReSign(String Seed) throws SoftTokenException;

    String genReqMsgAuthLogin(String Seed) throws SoftTokenException;

    String genReqMsgAuthChallenge(String Seed, String strChallengeData) throws SoftTokenException;

    String genReqMsgClose(String Seed) throws SoftTokenException;

    void doAckMsgQueryStatus(String Seed, String strDeviceId) throws SoftTokenException;

    void doAckMsgSign(String Seed, String strSignData) throws SoftTokenException;

    void doAckMsgReSign(String Seed, String strCertInfo) throws SoftTokenException;

    void doAckMsgAuthLogin(String Seed, String strRandomData) throws SoftTokenException;

    void doAckMsgAuthChallenge(String Seed, String strChallengeData) throws SoftTokenException;

    void doAckMsgClose(String Seed, String strCertInfo) throws SoftTokenException;

    String getDeviceToken();

    void release() throws SoftTokenException;
}
