/*
 * Speaks text through the platform TextToSpeech engine, which starts asynchronously. The
 * constructor starts the engine, onInit picks the language once it reports success, and Speech
 * either speaks at once or keeps the text until then. Only the latest text asked for before init
 * is kept, and each spoken text cuts off whatever is still playing.
 */
package com.cytezo.paybingo.Util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * Speaks short announcements (e.g. money added to the wallet) in Indian English. Text asked for
 * before the engine is ready is spoken as soon as it is.
 */
public class MyTextToSpeech implements TextToSpeech.OnInitListener {
    private final String TAG = "MyTextToSpeech ";
    private final TextToSpeech textToSpeech;
    /**
     * Set once init succeeds and never cleared; while false, Speech only stores its text.
     */
    private boolean ready = false;
    /**
     * Holds at most one text, so a second Speech call before init replaces the first rather than
     * queueing behind it.
     */
    private String pendingText = null;

    public MyTextToSpeech(Context context) {
        // The engine gets the application context, so it holds no reference to the caller's own
        // context.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public void onInit(int status) {
        // On failure ready stays false for good, so later Speech calls keep overwriting
        // pendingText and nothing is ever spoken.
        if (status != TextToSpeech.SUCCESS) {
            Log.e(TAG, "onInit: text to speech not available, status " + status);
            return;
        }
        int result = textToSpeech.setLanguage(new Locale("en", "IN"));
        // Either code means Indian English can't be used; plain English is then set and its result
        // is not checked.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            textToSpeech.setLanguage(Locale.ENGLISH);
        }
        ready = true;
        if (pendingText != null) {
            speak(pendingText);
            pendingText = null;
        }
    }

    public void Speech(String text) {
        if (ready) {
            speak(text);
        } else {
            pendingText = text;
        }
    }

    private void speak(String text) {
        // QUEUE_FLUSH drops anything still queued or playing; the utterance id is the class name
        // plus the current time in milliseconds.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "MyTextToSpeech" + System.currentTimeMillis());
    }
}
