// Stand-in for the Vanstone VM20 terminal SDK (device, not available): the thermal printer. Jobs are collected as the device would print them and kept for inspection.
package com.vanstone.vm20sdk.api;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A print job is started with PrnInit_Api, filled with text lines and images, and run by
 * PrnStart_Api, which returns 0 when printed or a PRN_ status otherwise.
 */
public final class PrinterApi {

    public static final int PRN_OK = 0;
    public static final int PRN_PAPER_OUT = 2;
    public static final int PRN_OVERHEAT = 8;

    private static final List<Object> job = new ArrayList<>();
    private static final List<Object> printed = new ArrayList<>();
    private static int status = PRN_OK;
    private static int lineSpace;

    private PrinterApi() {
    }

    public static synchronized int PrnInit_Api() {
        job.clear();
        return PRN_OK;
    }

    public static synchronized int PrnLineSpaceSet_Api(int lineSpacing, int charSpacing) {
        lineSpace = lineSpacing;
        return PRN_OK;
    }

    /** align: 0 left, 1 centre, 2 right. */
    public static synchronized int PrnStr_Api(String text, int size, int align, boolean bold) {
        job.add(text);
        return PRN_OK;
    }

    public static synchronized int PrnLogo_Api(Bitmap bitmap, int x, int y, int align) {
        job.add(bitmap);
        return PRN_OK;
    }

    public static synchronized int PrnStart_Api() {
        if (status != PRN_OK) return status;
        printed.addAll(job);
        job.clear();
        return PRN_OK;
    }

    /** Stand-in side: the paper/temperature state the next PrnStart_Api reports. */
    public static synchronized void setStatus(int newStatus) {
        status = newStatus;
    }

    /** Stand-in side: everything printed so far (String lines and Bitmaps). */
    public static synchronized List<Object> printed() {
        return new ArrayList<>(printed);
    }
}
