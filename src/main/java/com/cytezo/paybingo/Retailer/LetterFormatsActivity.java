/*
 * Shows a fixed list of downloadable letter formats and opens the chosen entry's file link in
 * whichever app handles it. onCreate fills letterFormatsArrayList through createList and then
 * attaches LettersAdapter to the ListView. The adapter reads that same list for its count, items
 * and rows. The click listener indexes the same list by the clicked position, so row order and
 * list order are the same.
 */
package com.cytezo.paybingo.Retailer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;

import java.util.ArrayList;

public class LetterFormatsActivity extends MyAppCompatActivity {


    private String TAG = "LetterFormatsActivity ";
    private LoadingDialog loadingDialog;
    private LinearLayout mainLayout;
    private AppManager appManager;

    private LettersAdapter lettersAdapter;
    private ListView listView;

    private ArrayList<LetterFormats> letterFormatsArrayList;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_letter_formats;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        appManager = new AppManager(LetterFormatsActivity.this);
        loadingDialog = new LoadingDialog(LetterFormatsActivity.this, R.style.ThemeDialogCustom);


        // The adapter is built before the list exists. It only reads letterFormatsArrayList when
        // the ListView asks for rows, which starts after setAdapter below, and by then createList
        // has filled the list.
        lettersAdapter = new LettersAdapter(LetterFormatsActivity.this);
        letterFormatsArrayList = new ArrayList<>();

        // Runs before setAdapter so the first layout pass already sees every entry; the adapter is
        // not notified of any later change.
        createList();


        listView = (ListView) findViewById(R.id.listView);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);


        listView.setAdapter(lettersAdapter);

        // Opens the selected format's file link in an external viewer
        listView.setOnItemClickListener((parent, view, position, id) -> {


            // position maps straight into letterFormatsArrayList because the adapter returns rows
            // in list order, with no header rows in between.
            LetterFormats letterFormats = letterFormatsArrayList.get(position);


            String url = letterFormats.getFileLink();
            // ACTION_VIEW with the parsed URI lets the system choose the viewing app;
            // startActivity throws ActivityNotFoundException when no installed app can handle the
            // URI.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);


        });


    }


    /**
     * Builds the hard-coded entries in display order. Each entry is a new LetterFormats object, so
     * reusing the variable does not overwrite an entry that is already in the list.
     */
    private void createList() {


        LetterFormats letterFormats = new LetterFormats();
        letterFormats.setTitle("Amendment Application Sender Mobile (Indo-Nepal)");
        letterFormats.setFileLink("https://downloads.example/LetterFormats/Amendment_Application_Sender_Mobile(Indo_Nepal).pdf");
        letterFormatsArrayList.add(letterFormats);


        letterFormats = new LetterFormats();
        letterFormats.setTitle("CSP Declaration Letter Agent Indo-Nepal");
        letterFormats.setFileLink("https://downloads.example/LetterFormats/CSP_Declaration_Letter_Agent_Indo_Nepal.pdf");
        letterFormatsArrayList.add(letterFormats);


        letterFormats = new LetterFormats();
        letterFormats.setTitle("Failed Aeps charge back letter Format");
        letterFormats.setFileLink("https://downloads.example/LetterFormats/Failed_Aeps_charge_back_letter_Format.pdf");
        letterFormatsArrayList.add(letterFormats);

        letterFormats = new LetterFormats();
        letterFormats.setTitle("Failed MATM charge back letter Format");
        letterFormats.setFileLink("https://downloads.example/LetterFormats/Failed_MATM_charge_back_letter_Format.pdf");
        letterFormatsArrayList.add(letterFormats);


    }


    /**
     * Adapter over the outer activity's letterFormatsArrayList. It keeps no copy, so getCount
     * always reports the list's current size.
     */
    private class LettersAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        /**
         * Reassigned on every getView call, so these fields only hold the views of the last row
         * that was bound.
         */
        TextView title, subTitle;


        public LettersAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            return letterFormatsArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return letterFormatsArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener works from position, not from id.
            return 0;
        }

        @Override
        public View getView(int position, View view, final ViewGroup parent) {
            try {


                // Inflates a new row only when the ListView has no recycled row to pass in;
                // recycled rows are rebound below.
                if (view == null) {
                    view = inflater.inflate(R.layout.letter_formats_list_item, null);
                }

                LetterFormats letterFormats = letterFormatsArrayList.get(position);

                title = (TextView) view.findViewById(R.id.formatTitle);
                subTitle = (TextView) view.findViewById(R.id.formatSubtitle);


                title.setText(letterFormats.getTitle());

                // Html.fromHtml renders the b tag, so the word here shows in bold; this subtitle
                // text is the same on every row.
                subTitle.setText(Html.fromHtml("Click <b>here</b> to download your format"));

                return view;


            } catch (Exception e) {
                // Logs any exception raised while inflating or binding the row, then returns null
                // to the ListView.
                Log.e(TAG, "getView: " + e.toString());
                return null;
            }
        }
    }


    /**
     * Holds one entry: the title shown in its row and the link that the click listener opens.
     */
    public class LetterFormats {

        private String Title;
        private String FileLink;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getFileLink() {
            return FileLink;
        }

        public void setFileLink(String fileLink) {
            FileLink = fileLink;
        }


    }
}
