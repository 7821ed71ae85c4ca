package com.pos.possdk;

public final class ThreadUtils {
    /**
     * Starts a new, unpooled thread for each task and returns at once, with no handle to join or
     * cancel it.
     */
    public static void runInBackground(Runnable task) {
        new Thread(task).start();
    }
}
