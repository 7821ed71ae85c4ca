/*
 * Holds one Context, fixed at construction, for code that reads it from this wrapper.
 */
package com.pos.possdk;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
