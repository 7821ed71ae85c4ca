/*
 * Shows a modal message popup with an image, a title and a description, which closes only through
 * its OK button.
 */
package com.pos.possdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public final class MessageDialog {

    public MessageDialog() {
    }

    /**
     * img must be a drawable resource id. The pop_up_message_dialog layout must contain
     * contentImage, tittle, description and ok, otherwise findViewById returns null and the
     * setters throw.
     */
    public void show(Context con, String description, int img, String tittlee) {
        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        View view = LayoutInflater.from(con).inflate(R.layout.pop_up_message_dialog, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        ImageView contentImage = view.findViewById(R.id.contentImage);

        contentImage.setImageResource(img);
        TextView tittle = view.findViewById(R.id.tittle);
        tittle.setText(tittlee);
        TextView descriptionView = view.findViewById(R.id.description);
        descriptionView.setText(description);
        Button okBtn = view.findViewById(R.id.ok);
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Not cancelable, so back presses and outside taps are ignored.
        dialog.setCancelable(false);
        dialog.show();

    }
}
