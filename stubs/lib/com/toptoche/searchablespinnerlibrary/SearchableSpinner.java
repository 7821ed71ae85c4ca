// Replacement for SearchableSpinner (not served): a Spinner whose click opens a dialog with a search field over the adapter's entries.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Selection, adapter and listeners are the Spinner's own. A click shows every entry of the
 * adapter (its toString text) in a dialog with the title set by setTitle; typing in the search
 * field keeps the entries that contain the typed text, case-insensitive, and picking one selects
 * that entry's position in the spinner.
 */
public class SearchableSpinner extends Spinner {

    private String title;
    private AlertDialog dialog;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (!isEnabled() || adapter == null || adapter.getCount() == 0) {
            return super.performClick();
        }
        if (dialog != null && dialog.isShowing()) return true;
        showSearchDialog(adapter);
        return true;
    }

    private void showSearchDialog(SpinnerAdapter adapter) {
        final Context context = getContext();
        final List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            labels.add(item == null ? "" : item.toString());
        }
        // positions.get(k) is the spinner position of the k-th entry shown in the list.
        final List<Integer> positions = new ArrayList<>();
        final ArrayAdapter<String> shown = new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, new ArrayList<>());

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        final EditText search = new EditText(context);
        search.setHint("Search");
        search.setSingleLine(true);
        box.addView(search, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(context);
        list.setAdapter(shown);
        box.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        filter(labels, "", shown, positions);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(labels, s.toString(), shown, positions);
            }
        });
        list.setOnItemClickListener((parent, view, index, id) -> {
            setSelection(positions.get(index));
            dialog.dismiss();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(box)
                .setNegativeButton("Close", (d, which) -> d.dismiss());
        if (title != null) builder.setTitle(title);
        dialog = builder.create();
        dialog.show();
    }

    private static void filter(List<String> labels, String query, ArrayAdapter<String> shown,
                               List<Integer> positions) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        positions.clear();
        List<String> matches = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            if (q.isEmpty() || labels.get(i).toLowerCase(Locale.ROOT).contains(q)) {
                positions.add(i);
                matches.add(labels.get(i));
            }
        }
        shown.clear();
        shown.addAll(matches);
    }
}
