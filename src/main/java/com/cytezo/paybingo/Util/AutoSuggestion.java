/*
 * Keeps a short list of distinct suggestion strings, saved as one JSON array through AppManager.
 * addSuggestionForDmt reads the current list with getSuggestionForDmt, adds the new entry if it is
 * not already there, and writes the whole list back.
 */
package com.cytezo.paybingo.Util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AutoSuggestion {
    Context context;
    AppManager appManager;

    public AutoSuggestion(Context context) {
        this.context = context;
        appManager = new AppManager(context);
    }

    public void addSuggestionForDmt(String suggestion) {
        ArrayList<String> suggestionList = getSuggestionForDmt();
        if (suggestionList != null) {
            // A suggestion already in the list is not added again or moved, but the unchanged list
            // is still written back.
            if (!suggestionList.contains(suggestion)) {
                // Once the list holds five or more entries, the last one is removed before the new
                // one is appended, so five entries stay five. The removed entry is the one
                // appended most recently.
                if (suggestionList.size() > 4) {
                    suggestionList.remove(suggestionList.size() - 1);
                }
                suggestionList.add(suggestion);
            }
        } else {
            suggestionList = new ArrayList<>();
            suggestionList.add(suggestion);
        }

        Gson gson = new Gson();
        String json = gson.toJson(suggestionList);
        appManager.setDmtSuggestion(json);
    }

    public ArrayList<String> getSuggestionForDmt() {
        Gson gson = new Gson();
        String json = appManager.getDmtSuggestion();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Gson yields null for a null or blank JSON string, and addSuggestionForDmt handles that
        // case by starting a new list.
        ArrayList<String> suggestionList = gson.fromJson(json, type);

        return suggestionList;
    }
}
