// Stand-in for the MoreFun mPOS SDK (card terminal, not available): what the connected terminal tells about itself.
package com.mf.mpos.pub.result;

public class DeviceInfoResult {

    public final String deviceName;
    public final String serialNumber;

    public DeviceInfoResult(String deviceName, String serialNumber) {
        this.deviceName = deviceName;
        this.serialNumber = serialNumber;
    }
}
