/*
 * Wraps the MPOS controller's Bluetooth link in a connector: construction sets the controller to
 * Bluetooth mode and forwards its disconnect events to the listener. After a successful connect,
 * device and terminal info are stored before the listener hears of it.
 */
package com.mf.mpos.bluetooth;

import android.content.Context;

import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.MposController;
import com.mf.mpos.pub.result.ConnectResult;

public class BluetoothConnector extends ConnectorBase {

	static BluetoothConnector instance;

	/**
	 * Returns the shared connector, creating it on first use.
	 */
	public static BluetoothConnector getInstance(Context context,
			ConnectListener listener) {
		// Only the first call's context and listener are used; later arguments are ignored.
		if (null == instance) {
			instance = new BluetoothConnector(context, listener);
		}
		return instance;
	}

	public BluetoothConnector(Context context, final ConnectListener listener) {
		super(context, listener);

		MposController.init(context, CommEnum.ConnectMode.BLUETOOTH,
				25);

		// A dropped connection is reported to the listener as a disconnect
		MposController.connectStateCallback = new MposController.ConnectStateCallback() {

			@Override
			public void onDisconnected(String s) {
				listener.onDisconnected();
			}

			// Left empty because connect() itself notifies the listener on success.
			@Override
			public void onConnected(String s) {

			}
		};

	}

	/**
	 * @return 0 when the device connected, 1 otherwise
	 */
	public int connect(String deviceName) {
		ConnectResult connectResult = MposController.connect(deviceName);
		if (connectResult.success) {
			// Filled before onConnected so the listener can read them.
			deviceInfo = MposController.readDeviceInfo();
			terminalInfo = MposController.readTerminalInfo();
			connectListener.onConnected();
		} else {
			connectListener.onDisconnected();
		}

		return connectResult.success ? 0 : 1;

	}

	/**
	 * Does not clear the shared instance, so getInstance returns this connector again.
	 */
	public void release() {
		MposController.disconnect();
	}
}
