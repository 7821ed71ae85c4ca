// Stand-in for the printer SDK (printer device, not available): one print job at a time, collecting the data the print service hands over per channel.
package com.printer.sdk;

import android.util.Log;

import java.io.ByteArrayOutputStream;

public class PrinterInstance {

    private static final String TAG = "PrinterInstance";
    private static PrinterInstance instance;

    private final ByteArrayOutputStream job = new ByteArrayOutputStream();
    private boolean printing;
    private int channel = -1;

    private PrinterInstance() {
    }

    public static synchronized PrinterInstance getPrinterInstance() {
        if (instance == null) instance = new PrinterInstance();
        return instance;
    }

    /** A new job starts: data collected before is dropped. */
    public synchronized void doBeforePrint() {
        job.reset();
        channel = -1;
        printing = true;
        Log.i(TAG, "print job started");
    }

    /** Data of the running job from channel (0 USB, 1 network, 2 Bluetooth). */
    public synchronized void doOnReceiveParserdata(int channel, byte[] data) {
        if (data == null) return;
        this.channel = channel;
        job.write(data, 0, data.length);
        Log.i(TAG, "channel " + channel + ": " + data.length + " bytes, job now " + job.size());
    }

    /** The job ends; its size and channel go to the log. */
    public synchronized void doAfterPrint() {
        Log.i(TAG, "print job ended" + (printing ? "" : " (none started)") + ": " + job.size()
                + " bytes from channel " + channel);
        printing = false;
    }
}
