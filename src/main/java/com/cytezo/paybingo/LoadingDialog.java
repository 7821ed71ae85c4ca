package com.cytezo.paybingo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.cytezo.paybingo.databinding.LoadingBinding;

/**
 * The wait spinner shown while a request runs: the loading layout on a transparent window, with
 * its two ring images turning in opposite directions while the dialog is shown. It cannot be
 * cancelled unless the caller calls setCancelable(true).
 */
public class LoadingDialog extends Dialog {

    private final LoadingBinding binding;

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = LoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        binding.s1.startAnimation(spin(0f, 360f));
        binding.s2.startAnimation(spin(360f, 0f));
    }

    @Override
    public void dismiss() {
        binding.s1.clearAnimation();
        binding.s2.clearAnimation();
        super.dismiss();
    }

    static RotateAnimation spin(float from, float to) {
        RotateAnimation rotate = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1200);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }
}
