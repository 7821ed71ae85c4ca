package com.cytezo.paybingo.Model;

import android.os.AsyncTask;

/**
 * Runs a MyAsyncTaskListner as an AsyncTask: PreProcess before the work, DoOnBackground on a
 * background thread, PostProcess with its result on the main thread.
 */
public class MyAsyncTask extends AsyncTask<String, Integer, String> {

    private final MyAsyncTaskListner listner;

    public MyAsyncTask(MyAsyncTaskListner listner) {
        this.listner = listner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listner.PreProcess();
    }

    @Override
    protected String doInBackground(String... params) {
        return listner.DoOnBackground();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        listner.PostProcess(result);
    }
}
