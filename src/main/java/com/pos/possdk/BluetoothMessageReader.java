/*
 * Turns a Bluetooth socket's byte stream into device messages for a TransactionStatusPOSActivity.
 * A background thread feeds each received char to handleChar, which decides when the shared buffer
 * holds a whole message, dispatches it and clears the buffer. The streams and the buffer are
 * static, so every reader instance shares one buffer, and each new reader repoints all reader
 * threads at the newest socket's input. Each dispatch path casts the listener to
 * TransactionStatusPOSActivity, so it must be one.
 */
package com.pos.possdk;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.pos.possdk.transaction_report.TransactionStatusPOSActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the socket one character at a time, buffers the characters
 * and hands complete device messages to the listener activity.
 */
public final class BluetoothMessageReader {
    public BluetoothSocket socket;
    public static InputStream  inputStream;
    public static OutputStream outputStream;
    public static String buffer = "";
    public  MessageListener listener;

    public BluetoothMessageReader(BluetoothSocket sock, MessageListener lstn) {
        this.socket = sock;
        this.listener = lstn;

        if (inputStream !=null){
            inputStream =null;
        }
        if (outputStream !=null){
            outputStream =null;
        }

        // If either stream call throws, the reader thread never starts and the streams stay null.
        try {
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            new ReaderThread().start();
        } catch (IOException e) { /* no-op */ }
    }

    private final class ReaderThread extends Thread {
        @Override
        public void run() {
            while (true) {
                try {
                    byte[] data = new byte[1];
                    inputStream.read(data);
                    // Casting a byte sign-extends it, so bytes 0x80 to 0xFF become chars from
                    // U+FF80 upward; only ASCII arrives unchanged.
                    char receivedChar = (char) data[0];
                    handleChar(BluetoothMessageReader.this,receivedChar);
                } catch (Exception e) {
                    break;
                }
            }
        }
    }

    /**
     * Checks run in this order. A buffer with '%' waits until 76 chars from the '%' exist, then
     * clears. One with ';' waits for 37 chars from the ';', then clears. A '~...^' buffer goes to
     * handleFramedMessage. A 9-char buffer ending in '^' goes to handleShortMessage. One ending in
     * 'RFD|' is dropped, and anything else keeps growing. For example, with ';' at index 0 the
     * buffer is kept until its length reaches 37.
     */
    private static void handleChar(BluetoothMessageReader reader, char chValue) {
        try {
            BluetoothMessageReader.buffer = BluetoothMessageReader.buffer +chValue;
            Log.e("Buffer", "received " + BluetoothMessageReader.buffer.length() + " chars");
            if (BluetoothMessageReader.buffer.contains("%")) {
                // Throws until the whole segment has arrived, keeping the buffer
                reader.extractSegment(1, BluetoothMessageReader.buffer);
                ((TransactionStatusPOSActivity)reader.listener).runOnUiThread(new NoOpRunnable());
            } else {
                if (BluetoothMessageReader.buffer.contains(";")) {
                    reader.extractSegment(2, BluetoothMessageReader.buffer);
                    BluetoothMessageReader.buffer = "";
                    return;
                }
                if (BluetoothMessageReader.buffer.startsWith("~") && BluetoothMessageReader.buffer.endsWith("^")) {
                    ((TransactionStatusPOSActivity)reader.listener).handleFramedMessage(BluetoothMessageReader.buffer);
                } else if (!buffer.endsWith("RFD|")) {
                    if (!BluetoothMessageReader.buffer.endsWith("^") || BluetoothMessageReader.buffer.length() != 9) {
                        return;
                    }
                    ((TransactionStatusPOSActivity)reader.listener).handleShortMessage(BluetoothMessageReader.buffer);
                }
            }
            // This clear is reached only after a '%' segment, a dispatched message or a buffer
            // ending in 'RFD|'. Any exception skips it, so the buffer keeps growing.
            BluetoothMessageReader.buffer = "";
        }catch (Exception e){
        }
    }
    /**
     * Returns the fixed-length segment that starts at the marker: 76 chars for mode 1 ('%'), 37
     * for mode 2 (';') and an empty string otherwise. substring throws while fewer chars follow
     * the marker, and handleChar relies on that to wait.
     */
    private String extractSegment(int mode,String rawStr) {


        switch (mode) {
            case 1: {
                int startIdx = rawStr.indexOf('%');
                int endIdx = startIdx + 76;
                return rawStr.substring(startIdx, endIdx);
            }

            case 2: {
                int startIdx = rawStr.indexOf(';');
                int endIdx = startIdx + 37;
                return rawStr.substring(startIdx, endIdx);
            }

            default:
                return "";
        }
    }
}
