// Stand-in for the MoreFun mPOS SDK (card terminal, not available): the base of its connectors, holding the listener and what the terminal reported on connect.
package com.mf.mpos.bluetooth;

import android.content.Context;

import com.mf.mpos.pub.result.DeviceInfoResult;
import com.mf.mpos.pub.result.TerminalInfoResult;

public abstract class ConnectorBase {

    protected final ConnectListener connectListener;
    protected DeviceInfoResult deviceInfo;
    protected TerminalInfoResult terminalInfo;

    protected ConnectorBase(Context context, ConnectListener listener) {
        this.connectListener = listener;
    }
}
