// Stand-in for the MoreFun mPOS SDK (card terminal, not available): the terminal's payment identity.
package com.mf.mpos.pub.result;

public class TerminalInfoResult {

    public final String terminalId;

    public TerminalInfoResult(String terminalId) {
        this.terminalId = terminalId;
    }
}
