package com.pos.possdk;

import android.content.DialogInterface;

import com.pos.possdk.permissions.PermissionsActivity;

public final class PermissionsDialogClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    // "Quit": leaves the permissions screen without the permissions. No result is set, so the
    // caller gets RESULT_CANCELED.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }

    public PermissionsDialogClickListener(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }
}
