/*
 * Dialog button handler that sends the user from the given permissions activity to the system
 * app-details settings page for its own package, where permissions can be granted by hand.
 */
package com.pos.possdk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pos.possdk.permissions.PermissionsActivity;

public final class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    // Opens the system app-details settings screen for this package.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The activity serves as the Context for both the package name and the startActivity call.
        // Both dialog arguments are ignored.
        Context context = this.activity;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse(new StringBuilder("package:").append(context.getPackageName()).toString()));
        context.startActivity(intent);
    }

    public PermissionSettingsClickListener(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }
}
