package com.cytezo.paybingo.Model;

/**
 * The three steps of a MyAsyncTask: PreProcess and PostProcess run on the main thread,
 * DoOnBackground on a background thread. The String returned by DoOnBackground is handed to
 * PostProcess.
 */
public interface MyAsyncTaskListner {

    void PreProcess();

    String DoOnBackground();

    void PostProcess(String result);
}
