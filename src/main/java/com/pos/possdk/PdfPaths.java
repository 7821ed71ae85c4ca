/*
 * Resolves, and creates if needed, folders on shared external storage for PDF files.
 */
package com.pos.possdk;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public final class PdfPaths {

    /**
     * On API 30 and up this uses Documents/PDF, and on older versions a PDF folder at the storage
     * root. It returns null only when the folder is missing and mkdirs fails.
     */
    public static String getPdfDirectory() {
        File saveDirPdf;

        // Check Android version for compatibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// Android 11 (API 30) and above
            saveDirPdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/PDF");
        } else {// Below Android 11 (API 30)
            saveDirPdf = new File(Environment.getExternalStorageDirectory() + "/PDF");
        }

        if (!saveDirPdf.exists()) {
            if (!saveDirPdf.mkdirs()) {
                return null;
            }
        }

        return saveDirPdf.getAbsolutePath();
    }

    public static String getPdfFilesDirectory(Context context) {
        // Uses mkdir, which creates only the last folder, and ignores its result. The returned
        // path always ends with a separator, so a file name can be appended.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getResources().getString(R.string.pdf_files) + File.separator);
        if (!folder.exists()) {
            folder.mkdir();
        }
        return folder.getAbsolutePath() + File.separator;
    }
}
