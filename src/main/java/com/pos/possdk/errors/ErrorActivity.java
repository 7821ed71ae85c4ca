/*
 * Shows the error text the POS service app returned and closes from its close icon.
 */
package com.pos.possdk.errors;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pos.possdk.R;
import com.pos.possdk.constant.StringConstant;

/**
 * Shows the POS service app's error1Response text.
 */
public class ErrorActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView error_txt;

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener; any other id is ignored.
        if (view.getId() == R.id.closeView) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_error);
        error_txt = findViewById(R.id.error_txt);
        ImageView close = findViewById(R.id.closeView);
        close.setOnClickListener(this);
        // A missing extra gives null, which TextView shows as empty text.
        error_txt.setText(getIntent().getStringExtra(StringConstant.ERROR_1_RESPONSE));
    }
}
