package com.ixrotia.bcfullkyclib.customui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The SDK's text field of the KYC form; it uses the theme's font (no font assets ship with the
 * app).
 */
public class TypefacedEditTextJava extends TextInputEditText {

    public TypefacedEditTextJava(Context context) {
        super(context);
    }

    public TypefacedEditTextJava(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypefacedEditTextJava(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
