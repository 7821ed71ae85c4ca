/*
 * Sends raw bytes to a printer over a Bluetooth socket the caller has already connected. Text,
 * single bytes, line feeds and the two ESC alignment sequences are each written straight to the
 * socket's output stream, with no buffering or flush here. The socket field is the only state
 * these methods share.
 */
package com.pos.possdk;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;

public final class BluetoothPrinter {
    // ESC a 1: center alignment
    public byte[] alignCenterCommand = {27, 97, 1};
    // ESC a 2: right alignment
    public byte[] alignRightCommand = {27, 97, 2};
    public BluetoothSocket socket;

    public BluetoothPrinter(BluetoothSocket bluetoothSocket) {
        this.socket = bluetoothSocket;
    }

    public final void writeByte(byte b) throws IOException {
        this.socket.getOutputStream().write(b);
    }

    public final void writeString(String string) throws IOException {
        BluetoothSocket bluetoothSocket = this.socket;
        // Only this method checks for a null socket, and then it writes nothing; the other write
        // methods would throw NullPointerException instead.
        if (bluetoothSocket == null) {
            return;
        }
        OutputStream outputStream = bluetoothSocket.getOutputStream();
        byte[] bytes = string.getBytes();
        // The bytes use the platform default charset, and the length comes from a second encoding
        // of the same string.
        outputStream.write(bytes, 0, string.getBytes().length);
    }

    public final void setAlignCenter() throws IOException {
        // concat copies the command into a new array, so the public field itself is never passed
        // to the stream; for example, {27, 97, 1} gives a 3-byte copy.
        byte[] concat = concat(new byte[][]{this.alignCenterCommand});
        this.socket.getOutputStream().write(concat, 0, concat.length);
    }

    public final void setAlignRight() throws IOException {
        byte[] concat = concat(new byte[][]{this.alignRightCommand});
        this.socket.getOutputStream().write(concat, 0, concat.length);
    }

    public final void newLine() throws IOException {
        // Writes the single byte 10, a line feed.
        this.socket.getOutputStream().write(10);
    }

    public static byte[] concat(byte[][] arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            length += array.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            for (byte b : array) {
                result[offset] = b;
                offset++;
            }
        }
        return result;
    }
}
