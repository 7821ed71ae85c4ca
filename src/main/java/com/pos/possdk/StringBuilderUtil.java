package com.pos.possdk;

import app.model.StringBuilders;

public final class StringBuilderUtil {

    /** A StringBuilder that starts with the given text. */
    public static StringBuilder newBuilder(String start) {
        return StringBuilders.create(start);
    }
}
