/*
 * Shows a modal wait indicator: two views, s1 and s2, rotating in opposite directions, with a
 * message line over a transparent window. show starts the spinning and dismiss stops it before the
 * dialog closes.
 */
package com.cytezo.paybingo.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.cytezo.paybingo.databinding.LoadingWithMessageBinding;

/**
 * The wait spinner with a line of text under it (loading_with_message layout), for long waits
 * such as a bank's reply. Not cancellable.
 */
public class LoadingWithMessage extends Dialog {

    private final LoadingWithMessageBinding binding;

    public LoadingWithMessage(Context context, int themeResId) {
        super(context, themeResId);
        // requestWindowFeature must come before setContentView, or the window throws. The
        // transparent background lets only the layout itself show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = LoadingWithMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
    }

    public void setMessage(String message) {
        binding.msg.setText(message);
    }

    @Override
    public void show() {
        super.show();
        binding.s1.startAnimation(spin(0f, 360f));
        binding.s2.startAnimation(spin(360f, 0f));
    }

    @Override
    public void dismiss() {
        // The animations are cleared before the window goes away so the endless rotations do not
        // keep running.
        binding.s1.clearAnimation();
        binding.s2.clearAnimation();
        super.dismiss();
    }

    /**
     * Each view rotates about its own centre (pivot 0.5, 0.5), one full turn per 1200 ms. The
     * turns repeat forever at constant speed because of the linear interpolator.
     */
    private static RotateAnimation spin(float from, float to) {
        RotateAnimation rotate = new RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1200);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }
}
