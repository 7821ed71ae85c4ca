// Stand-in for the MoreFun mPOS SDK (card terminal, not available): told when a connector's terminal connects or drops.
package com.mf.mpos.bluetooth;

public interface ConnectListener {

    void onConnected();

    void onDisconnected();
}
