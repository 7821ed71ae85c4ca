/*
 * Shows a single modal progress dialog, a spinner beside a message, held in one static field so
 * any caller can show, query or dismiss it. showProgressDialog builds the dialog only when none is
 * held. dismissDialog closes it and clears the field, so the next show call builds a new one with
 * its own message.
 */
package in.raltevik.payment.sdk.custom_views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import timber.log.Timber;

public class ProgressDialogHelper {

    /**
     * The one dialog in use; non-null from showProgressDialog until dismissDialog.
     */
    private static AlertDialog dialog;

    public static void showProgressDialog(Context context, String message) {
        {
            Timber.tag("ProgressDialog").e("Showing");
            // When a dialog is already held the call changes nothing, not even the text; a new
            // message takes effect only after dismissDialog.
            if (dialog == null) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setPadding(30, 30, 30, 30);
                linearLayout.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                params.gravity = Gravity.CENTER;
                linearLayout.setLayoutParams(params);

                ProgressBar progressBar = new ProgressBar(context);
                progressBar.setIndeterminate(true);
                progressBar.setPadding(0, 0, 30, 0);
                progressBar.setLayoutParams(params);

                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                textParams.gravity = Gravity.CENTER;
                TextView text = new TextView(context);
                text.setText(message);
                text.setTextColor(Color.parseColor("#000000"));
                text.setTextSize(20);
                text.setLayoutParams(textParams);

                linearLayout.addView(progressBar);
                linearLayout.addView(text);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The back button can cancel the dialog, but a touch outside cannot. A dialog
                // cancelled this way stays in the field, so isDialogVisible then returns false
                // while showProgressDialog still skips building until dismissDialog runs.
                builder.setCancelable(true);
                builder.setView(linearLayout);
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                // Sizing runs after show: it copies the window's current attributes and overrides
                // only width and height, so the dialog shrinks to fit its content.
                if (dialog.getWindow() != null) {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(layoutParams);
                }
            }
        }
    }

    /**
     * False both when no dialog is held and when the held one has been hidden or cancelled.
     */
    public static boolean isDialogVisible() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public static void dismissDialog(){
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
