/*
 * Asks for the runtime permissions listed in the launching intent's string array extra and
 * finishes once all of them are granted; otherwise it shows a help dialog with quit and settings
 * buttons. onCreate checks for the extra and arms the checkOnResume flag. onResume requests any
 * permission that is still denied, and onRequestPermissionsResult either finishes or shows the
 * dialog. Both finishing paths set RESULT_CANCELED.
 */
package com.pos.possdk.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pos.possdk.PermissionSettingsClickListener;
import com.pos.possdk.ContextHolder;
import com.pos.possdk.PermissionsDialogClickListener;
import com.pos.possdk.R;

public class PermissionsActivity extends AppCompatActivity {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; a result with any
     * other code goes straight to the help dialog.
     */
    public static final int REQUEST_CODE = 0;
    public ContextHolder permissionChecker;
    // When true, onResume checks the requested permissions again
    public boolean checkOnResume;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case REQUEST_CODE: {
                boolean permissionsGranted = true;

                // A single denial fails the whole set, while an empty grantResults array leaves
                // the flag true and is handled like a full grant.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        permissionsGranted = false;
                        break;
                    }
                }

                if (permissionsGranted) {
                    checkOnResume = true;
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    return;
                }
                break;
            }
        }

        // Clearing the flag makes the next onResume skip its check and re-arm it, so the check
        // runs again on the resume after that, for example when coming back from the settings
        // screen.
        checkOnResume = false;
        AlertDialog.Builder alertPermissionsBuilder = new AlertDialog.Builder(this);
        alertPermissionsBuilder.setTitle(R.string.string_permission_help);
        alertPermissionsBuilder.setMessage(R.string.string_permission_help_text);
        alertPermissionsBuilder.setNegativeButton(R.string.string_permission_quit, new PermissionsDialogClickListener(this));
        alertPermissionsBuilder.setPositiveButton(R.string.string_settings, new PermissionSettingsClickListener(this));
        alertPermissionsBuilder.show();
    }




    @Override
    public final void onResume() {
        super.onResume();
        if (this.checkOnResume) {
            String[] permissions = getIntent().getStringArrayExtra("com.koops.sales.EXTRA_PERMISSIONS");
            for (String permission : permissions) {
                // The check uses the holder's context, and the first permission still denied
                // triggers a request for the whole array, not just that one.
                if (ContextCompat.checkSelfPermission(this.permissionChecker.context, permission) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
                    return;
                }
            }

            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        checkOnResume = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The guard makes sure the permissions extra exists before onResume reads it.
        if (getIntent() == null || !getIntent().hasExtra("com.koops.sales.EXTRA_PERMISSIONS")) {
            throw new RuntimeException("This Activity needs to be launched using the static startActivityForResult() method.");
        }

        this.permissionChecker = new ContextHolder(this);
        checkOnResume = true;
    }

}
