package com.pos.possdk;

import android.view.KeyEvent;
import android.view.View;

public final class SpaceKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // 62 is KeyEvent.KEYCODE_SPACE. Consuming ACTION_DOWN blocks typed spaces.
        if (keyCode == 62 && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return false;
    }
}
