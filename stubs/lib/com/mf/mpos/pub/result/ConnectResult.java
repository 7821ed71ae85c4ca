// Stand-in for the MoreFun mPOS SDK (card terminal, not available): the outcome of a connect.
package com.mf.mpos.pub.result;

public class ConnectResult {

    public final boolean success;
    public final String message;

    public ConnectResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
