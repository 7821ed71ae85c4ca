// Replacement for MaterialShowcaseView (not served): shows a list of showcase overlays one after another, once per sequence id.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are shown in the order they were added; each waits for its dismiss button. Progress is
 * kept in SharedPreferences under the sequence id, so a sequence that was seen to the end is not
 * shown again, and one left half-way goes on from the first item not yet dismissed.
 */
public class MaterialShowcaseSequence {

    static final String PREFS_NAME = "material_showcase_sequences";
    private static final int FINISHED = -1;

    private final Activity activity;
    private final String sequenceId;
    private final List<Item> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShowcaseConfig config = new ShowcaseConfig();

    private static final class Item {
        final View target;
        final String content;
        final String dismissText;

        Item(View target, String content, String dismissText) {
            this.target = target;
            this.content = content;
            this.dismissText = dismissText;
        }
    }

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        if (config != null) this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View targetView, String content, String dismissText) {
        items.add(new Item(targetView, content, dismissText));
        return this;
    }

    public void start() {
        int position = readPosition();
        if (position == FINISHED || position >= items.size()) return;
        showAfterDelay(position);
    }

    private void showAfterDelay(final int position) {
        handler.postDelayed(() -> show(position), config.getDelay());
    }

    private void show(final int position) {
        if (activity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Item item = items.get(position);
        MaterialShowcaseView overlay = new MaterialShowcaseView(activity);
        overlay.setTarget(item.target);
        overlay.setContentText(item.content);
        overlay.setDismissText(item.dismissText);
        overlay.setOnDismissListener(() -> {
            int next = position + 1;
            if (next >= items.size()) {
                savePosition(FINISHED);
            } else {
                savePosition(next);
                showAfterDelay(next);
            }
        });
        overlay.show(decor);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private int readPosition() {
        if (sequenceId == null) return 0;
        return prefs().getInt(sequenceId, 0);
    }

    private void savePosition(int position) {
        if (sequenceId == null) return;
        prefs().edit().putInt(sequenceId, position).apply();
    }
}
