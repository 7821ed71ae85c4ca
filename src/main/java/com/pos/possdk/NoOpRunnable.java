package com.pos.possdk;

// Runnable that does nothing
public final class NoOpRunnable implements Runnable {
    /**
     * run() has no effect, so posting it only queues an empty task.
     */
    @Override public void run() {}
}
