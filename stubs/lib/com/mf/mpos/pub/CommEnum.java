// Stand-in for the MoreFun mPOS SDK (card terminal, not available): how the terminal is reached.
package com.mf.mpos.pub;

public final class CommEnum {

    private CommEnum() {
    }

    public enum ConnectMode {
        BLUETOOTH
    }
}
