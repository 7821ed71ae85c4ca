/*
 * Consumes the space key's ACTION_DOWN event so hardware-keyboard spaces are not inserted; all
 * other keys pass through.
 */
package com.pos.possdk;

import android.view.KeyEvent;
import android.view.View;

public final class SpaceKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consuming ACTION_DOWN blocks typed spaces.
        if (keyCode == KeyEvent.KEYCODE_SPACE && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return false;
    }
}
