/*
 * Captures a view as a PNG and offers it to other apps through the system share sheet. shareNow
 * drives the whole path: it hides the balance and service-charge fields, draws the view into a
 * bitmap, writes the bitmap to a temporary file in the app's external pictures folder, turns that
 * file into a FileProvider content URI and sends it with ACTION_SEND. The hidden fields are
 * restored in a finally block, so they reappear whether or not sharing worked. When
 * shareWithDescription is set, the transaction id and customer number also travel as subject and
 * text and are copied to the clipboard.
 */
package com.cytezo.paybingo.Util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cytezo.paybingo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ShareScreenShot {
    private Context context = null;
    private String transCode = "";
    private String customerNumber = "";
    private boolean shareWithDescription = false;
    private String TAG = "ShareScreenShot";

    public ShareScreenShot(Context context, String transCode, String customerNumber, boolean shareWithDescription) {
        this.context = context;
        this.transCode = transCode;
        this.customerNumber = customerNumber;
        this.shareWithDescription = shareWithDescription;
    }

    /**
     * Any failure is swallowed, such as a layout without these ids making findViewById return
     * null, so the capture still goes ahead.
     */
    private void hideSomeViews(View view) {
        try {
            TextView balance = view.findViewById(R.id.translog_balance);
            balance.setVisibility(View.GONE);
            TextView serviceCharge = view.findViewById(R.id.translog_serviceCharge);
            serviceCharge.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    private void showSomeViews(View view) {
        try {
            TextView balance = view.findViewById(R.id.translog_balance);
            balance.setVisibility(View.VISIBLE);
            TextView serviceCharge = view.findViewById(R.id.translog_serviceCharge);
            serviceCharge.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    private Bitmap getScreenShot(View view) {
        View screenView = view;
        // The bitmap matches the view's current size; a view with zero width or height makes
        // createBitmap throw, which shareNow reports with a toast.
        Bitmap bitmap = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = screenView.getBackground();
        // The background is painted first, or white when there is none, so transparent areas do
        // not come out transparent in the PNG.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        screenView.draw(canvas);
        return bitmap;
    }

    public void shareNow(View view) {
        try {
            hideSomeViews(view);
            // store returns null when writing fails, and that null then fails inside shareImage,
            // so both kinds of error land in this catch.
            shareImage(store(getScreenShot(view), transCode));
        } catch (Exception e) {
            Toast.makeText(context, "Unable to share transaction", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "shareNow: " + e);
        } finally {
            showSomeViews(view);
        }
    }

    private File store(Bitmap bm, final String fileN) {
        File p = null;
        try {
            // createTempFile puts a generated number between transCode and .png, so repeated
            // shares get new files; a transCode shorter than three characters makes it throw,
            // leaving p null.
            p = File.createTempFile(fileN, ".png", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            FileOutputStream fos = new FileOutputStream(p);
            try {
                // PNG is lossless, so the quality value 85 is ignored.
                bm.compress(Bitmap.CompressFormat.PNG, 85, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }

    private void shareImage(File file) {
        Uri uri = GetUri(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        // For transCode T1 and customer C1 this is "TransID: T1", a blank line, then "Customer:
        // C1".
        String data = "TransID: " + transCode + "\n\n" + "Customer: " + customerNumber;
        if (shareWithDescription) {
            intent.putExtra(Intent.EXTRA_SUBJECT, "PayBingo Transaction");
            intent.putExtra(Intent.EXTRA_TEXT, data);
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent = Intent.createChooser(intent, "Share ScreenShot");
        // Other apps cannot read content URIs from a FileProvider unless access is granted, so
        // every activity matched here gets read and write access.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            context.startActivity(intent);

            // Runs only after startActivity returned, so nothing is copied when no app can take
            // the intent.
            if (shareWithDescription) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("PayBingo Transaction", data);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Data copied to clipboard.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    private Uri GetUri(File fileTemp) {
        // The authority must match the FileProvider declared for the app, and the file must sit
        // under one of its configured paths, or getUriForFile throws.
        Uri URI = FileProvider.getUriForFile(context, "com.cytezo.paybingo.provider", fileTemp);
        Log.e(TAG, "GetUri: > M");
        return URI;
    }
}
