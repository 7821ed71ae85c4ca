/*
 * Shows the first page of the PDF named by the filePath intent extra as a bitmap in an ImageView.
 * The file is opened read-only and rendered once, and its handles are closed again within
 * onCreate, so nothing stays open while the page is shown. A missing path shows a toast instead.
 */
package com.pos.possdk;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

public final class PdfPreviewActivity extends AppCompatActivity {

    public ImageView pdfImageView;
    public PdfRenderer pdfRenderer;
    public PdfRenderer.Page currentPage;
    public ParcelFileDescriptor fileDescriptor;
    public File file;
    public String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pdf);

        pdfImageView = findViewById(R.id.pdfImageView);
        filePath = getIntent().getStringExtra("filePath");
        Runnable runnable;
        if (filePath != null) {
            file = new File(filePath);
            Uri uri = Uri.fromFile(file);
            if (uri != null) {
                try {

                    fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                    if (fileDescriptor != null) {
                        pdfRenderer = new PdfRenderer(fileDescriptor);
                        if (pdfRenderer.getPageCount() > 0) {
                            currentPage = pdfRenderer.openPage(0);

                            // The bitmap matches the page size in PDF points. An A4 page of 595 by
                            // 842 points gives 500,990 ARGB_8888 pixels, about 2 MB.
                            Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
                            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                            pdfImageView.setImageBitmap(bitmap);

                            // Closing and nulling here, the page before its renderer, stops the
                            // finally block from closing them a second time.
                            currentPage.close();
                            currentPage = null;
                            pdfRenderer.close();
                            pdfRenderer = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including a failed render, so whatever was opened is
                    // released and the descriptor is closed.
                    if (currentPage != null) {
                        currentPage.close();
                        currentPage = null;
                    }
                    if (pdfRenderer != null) {
                        pdfRenderer.close();
                        pdfRenderer = null;
                    }
                    if (fileDescriptor != null) {
                        try {
                            fileDescriptor.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        fileDescriptor = null;
                    }
                }
                // Logged after cleanup whether or not rendering worked; returning here skips the
                // toast path below.
                Log.d("Filepath", "PdfFilepath  " + filePath);
                return;
            } else {
                runnable = () -> Toast.makeText(PdfPreviewActivity.this, "Unable to get the Filepath", Toast.LENGTH_SHORT).show();
            }
        } else {
            runnable = () -> Toast.makeText(PdfPreviewActivity.this, "PDF file path is null", Toast.LENGTH_SHORT).show();
        }
        // A null path and a null Uri each have their own toast text.
        runOnUiThread(runnable);
    }
}
