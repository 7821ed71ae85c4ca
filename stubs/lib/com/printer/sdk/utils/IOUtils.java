// Stand-in for the printer SDK's file helper (printer device, not available): appends a line to the print service log file.
package com.printer.sdk.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class IOUtils {

    private IOUtils() {
    }

    /** Appends a time-stamped line to printservice_log.txt in the app's external files folder (internal when there is none). */
    public static void writeStrToSD(Context context, String line) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, "printservice_log.txt"), true)) {
            writer.write(stamp + " " + line + "\n");
        } catch (IOException e) {
            Log.e("IOUtils", "writeStrToSD: " + e);
        }
    }
}
