/*
 * General alert dialog with an optional title, a plain or HTML message, up to two buttons, and a
 * tappable list of items with optional icons. Callers configure it through setters before showing
 * it. onCreateView reads each field once, hides any part left null, and builds a MyArrayAdapter
 * for the items. show still adds the dialog after state has been saved. Nothing goes into saved
 * state, so a recreated dialog keeps only the defaults.
 */
package com.cytezo.paybingo.Util;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cytezo.paybingo.R;

public class BingoAlertDialog extends DialogFragment {
    private String TAG = "BingoAlertDialog ";
    /**
     * Title defaults to an empty string, not null, so the title view stays visible unless
     * setTitle(null) is called.
     */
    private String title = "";
    private String message = null;
    private String positive_button_text = null;
    private String negative_button_text = null;
    private View.OnClickListener positive_buttonlistener = null, negative_buttonlistener = null;
    /**
     * Item labels and their optional drawable resource ids. The images are used only when both
     * arrays have the same length.
     */
    private String[] Items = null;
    private int[] itemImages = null;
    private AdapterView.OnItemClickListener onItemClickListener = null;
    private boolean isHtmlMessage = false;
    /**
     * Gravity for the message text, centred horizontally by default.
     */
    private int gravity = Gravity.CENTER_HORIZONTAL;


    /**
     * A reply can come after the user has left the screen and its state is saved, when a plain show
     * throws; the dialog is then added anyway and shows when the screen comes back.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because the style must be set before the dialog window exists.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }


    public void setMessage(String message) {
        this.message = message;
    }
    public void setMessageGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * With isHtmlMessage true, the message is parsed by Html.fromHtml so its markup is rendered.
     * The one-argument setMessage does not reset this flag, so an earlier true value stays in
     * effect.
     */
    public void setMessage(String message, boolean isHtmlMessage) {
        this.message = message;
        this.isHtmlMessage = isHtmlMessage;
    }

    public void setPositive(String text, View.OnClickListener listener) {
        positive_button_text = text;
        positive_buttonlistener = listener;
    }

    public void setNegative(String text, View.OnClickListener listener) {
        negative_button_text = text;
        negative_buttonlistener = listener;
    }

    /**
     * The labels and the click listener are replaced together. The listener receives the tapped
     * position, which indexes Items.
     */
    public void setItems(String[] Items, AdapterView.OnItemClickListener onItemClickListener) {
        this.Items = Items;
        this.onItemClickListener = onItemClickListener;
    }

    public void setItemsImage(int[] itemImage) {
        this.itemImages = itemImage;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.alert_dialog_layout, container, false);

            TextView alert_title = view.findViewById(R.id.alert_title);
            TextView alert_msg = view.findViewById(R.id.alert_msg);
            ScrollView scrollView = view.findViewById(R.id.msgScroll);
            Button alert_negativeButton = view.findViewById(R.id.alert_negativeButton);
            Button alert_positiveButton = view.findViewById(R.id.alert_positiveButton);
            ListView alert_listview = view.findViewById(R.id.alert_listview);
            // Gravity is applied even when the message is hidden.
            alert_msg.setGravity(gravity);
            if (title != null) {
                alert_title.setText(title);
            } else {
                alert_title.setVisibility(View.GONE);
            }

            // A null message hides the whole scroll container, not just the text view.
            if (message != null) {
                if (isHtmlMessage) {
                    alert_msg.setText(Html.fromHtml(message));
                } else {
                    alert_msg.setText(message);
                }
            } else {
                scrollView.setVisibility(View.GONE);
            }

            // As with the positive button below, the text decides visibility and the listener is
            // attached separately.
            if (negative_button_text != null) {
                alert_negativeButton.setText(negative_button_text);
            } else {
                alert_negativeButton.setVisibility(View.GONE);
            }

            if (negative_buttonlistener != null) {
                alert_negativeButton.setOnClickListener(negative_buttonlistener);
            }

            if (positive_button_text != null) {
                alert_positiveButton.setText(positive_button_text);
            } else {
                alert_positiveButton.setVisibility(View.GONE);
            }

            if (positive_buttonlistener != null) {
                alert_positiveButton.setOnClickListener(positive_buttonlistener);
            }

            // Images are dropped when they don't match the items one to one
            if (itemImages != null) {
                // Example: three items with two image ids show text only, while three items with
                // three ids pair them by position.
                if (itemImages.length != Items.length) {
                    itemImages = null;
                }
            }

            if (Items != null) {
                // The adapter uses the application context from getActivity, so the dialog must be
                // attached here. The item layout must contain a TextView with id text1.
                MyArrayAdapter myArrayAdapter = new MyArrayAdapter(getActivity().getApplicationContext(), R.layout.white_bingo_alert_listitem, Items, itemImages);
                alert_listview.setAdapter(myArrayAdapter);
                alert_listview.setOnItemClickListener(onItemClickListener);
            } else {
                alert_listview.setVisibility(View.GONE);
            }


            return view;
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e.toString());
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }


    /**
     * Keeps its own arrays instead of passing them to ArrayAdapter, which holds no data itself.
     * That is why getCount and getView are overridden to read from these arrays.
     */
    private class MyArrayAdapter extends ArrayAdapter<String> {
        private LayoutInflater inflater;
        private Context context;
        private int layout;
        private String[] items;
        private int[] items_Images;

        public MyArrayAdapter(Context context, int layout, String[] items, int[] imageItems) {
            super(context, layout);
            this.context = context;
            this.items = items;
            this.items_Images = imageItems;
            this.layout = layout;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view;
            try {
                // A recycled row is reused when one is given. New rows are inflated without a
                // parent.
                if (convertView == null) {
                    view = inflater.inflate(layout, null);
                } else {
                    view = convertView;
                }
                TextView textView = view.findViewById(R.id.text1);

                // Places the resource id left of the text at its intrinsic size. The zeros leave
                // the other three sides empty.
                if (items_Images != null) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(items_Images[position], 0, 0, 0);
                }

                textView.setText(items[position]);
                return view;
            } catch (Exception e) {
                // On failure the error is logged and ArrayAdapter's own getView is used instead.
                Log.e(TAG, "MyArrayAdapter: " + e.toString());
                return super.getView(position, convertView, parent);
            }
        }

        @Override
        public int getCount() {
            // The count comes from the given array, which onCreateView passes only when Items is
            // non-null.
            return items.length;
        }
    }


}
