/*
 * Dialog for choosing adult, child and infant counts for a flight search. newInstance packs the
 * starting counts into the arguments, and onCreateView shows them in three TextViews and routes
 * the plus, minus and cancel buttons to onClick. The TextViews are the only copy of the counts.
 * onClick reads them back through the getters, applies the limits and writes the new value back.
 * The limits are at most nine adults plus children, at least one adult, and no more infants than
 * adults.
 */
package com.cytezo.paybingo.Retailer.Flight;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.cytezo.paybingo.R;

public class PassengersFragment extends DialogFragment implements View.OnClickListener {


    private Button adultMinus, adultPlus, childrenMinus, childrenPlus, infantsMinus, infantsPlus, okButton, cancelButton;
    /**
     * OK button listener from setPositive_buttonlistener. onCreateView attaches it only when it is
     * non-null, so it must be set before the view is created.
     */
    private View.OnClickListener positive_buttonlistener = null;
    private String TAG = "PassengersFragment ";
    private TextView adultNumber, childrenNumber, infantsNumber;


    /**
     * Starting counts travel in the arguments Bundle under the keys that onCreateView reads back,
     * so they survive the fragment being recreated.
     */
    public static PassengersFragment newInstance(int noOfAdult, int noOfChildren, int noOfInfants) {
        PassengersFragment fragment = new PassengersFragment();
        Bundle args = new Bundle();
        args.putInt("noOfAdult", noOfAdult);
        args.putInt("noOfChildren", noOfChildren);
        args.putInt("noOfInfants", noOfInfants);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog and its view are built, to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any failure while inflating or wiring the views is logged, and the superclass's view is
        // returned instead of this layout.
        try {
            View view = inflater.inflate(R.layout.fragment_passengers, container, false);
            adultMinus = (Button) view.findViewById(R.id.adultMinus);
            adultPlus = (Button) view.findViewById(R.id.adultPlus);
            adultNumber = (TextView) view.findViewById(R.id.adultNumber);

            childrenMinus = (Button) view.findViewById(R.id.childrenMinus);
            childrenPlus = (Button) view.findViewById(R.id.childrenPlus);
            childrenNumber = (TextView) view.findViewById(R.id.childrenNumber);

            infantsMinus = (Button) view.findViewById(R.id.infantsMinus);
            infantsPlus = (Button) view.findViewById(R.id.infantsPlus);
            infantsNumber = (TextView) view.findViewById(R.id.infantsNumber);

            okButton = (Button) view.findViewById(R.id.alert_positiveButton);
            cancelButton = (Button) view.findViewById(R.id.alert_negativeButton);


            adultMinus.setOnClickListener(this);
            adultPlus.setOnClickListener(this);

            childrenMinus.setOnClickListener(this);
            childrenPlus.setOnClickListener(this);

            infantsMinus.setOnClickListener(this);
            infantsPlus.setOnClickListener(this);

            cancelButton.setOnClickListener(this);
            if (positive_buttonlistener != null) {
                okButton.setOnClickListener(positive_buttonlistener);
            }
            // Without arguments the counts keep whatever text the layout gives them.
            if (getArguments() != null) {
                adultNumber.setText(getArguments().getInt("noOfAdult") + "");
                childrenNumber.setText(getArguments().getInt("noOfChildren") + "");
                infantsNumber.setText(getArguments().getInt("noOfInfants") + "");
            }

            return view;
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e.toString());
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onClick(View view) {

        // The branches are separate ifs, but each click carries one ID, so only one of them acts.
        int id = view.getId();
        if (id == R.id.alert_negativeButton) {
            dismiss();
        }

        if (id == R.id.adultPlus) {
            int numberOfAdults = getAdultNumber();
            int childrenNumbers = getChildrenNumber();
            // Adults plus children is capped at nine, so the increment runs only while the current
            // sum is at most 8. For example, 5 adults and 3 children sum to 8, so adults becomes 6
            // for a total of 9. With 5 and 4 the sum is already 9, and the toast is shown instead.
            if (numberOfAdults + childrenNumbers <= 8) {
                numberOfAdults = numberOfAdults + 1;
                if (numberOfAdults < 10) {
                    this.adultNumber.setText(String.valueOf(numberOfAdults));
                }
            }else
                Toast.makeText(getActivity().getApplicationContext(), "Upto 9 passengers allowed", Toast.LENGTH_SHORT).show();
        }
        if (id == R.id.adultMinus) {
            int numberOfAdults = getAdultNumber();
            // At least one adult is kept: from 1, the check 0 > 0 fails and nothing changes.
            if (numberOfAdults - 1 > 0) {
                numberOfAdults = numberOfAdults - 1;
                this.adultNumber.setText(String.valueOf(numberOfAdults));
                // Keeps infants no more than adults after a decrement; for example, 3 adults and 3
                // infants become 2 and 2.
                if (getInfantsNumber() > numberOfAdults) {
                    this.infantsNumber.setText(String.valueOf(numberOfAdults));
                }
            }
        }

        if (id == R.id.childrenPlus) {
            int childrenNumbers = getChildrenNumber();
            int numberOfAdults = getAdultNumber();
            // Same nine-passenger cap as for adults, checked on the sum before the increment.
            if (childrenNumbers + numberOfAdults <= 8) {
                childrenNumbers = childrenNumbers + 1;
                if (childrenNumbers < 10) {
                    this.childrenNumber.setText(String.valueOf(childrenNumbers));
                }
            }else
                Toast.makeText(getActivity().getApplicationContext(), "Upto 9 passengers allowed", Toast.LENGTH_SHORT).show();
        }
        if (id == R.id.childrenMinus) {
            int childrenNumbers = getChildrenNumber();
            // Children may drop to zero but not below.
            if (childrenNumbers - 1 >= 0) {
                childrenNumbers = childrenNumbers - 1;
                this.childrenNumber.setText(String.valueOf(childrenNumbers));
            }
        }
        if (id == R.id.infantsPlus) {
            int infantsNumbers = getInfantsNumber();
            // An infant can be added only while infants are fewer than adults, so with 2 adults
            // and 2 infants the toast is shown. Infants are not counted toward the nine-passenger
            // cap.
            if (infantsNumbers < getAdultNumber()) {
                infantsNumbers = infantsNumbers + 1;
                if (infantsNumbers < 10) {
                    this.infantsNumber.setText(String.valueOf(infantsNumbers));
                }
            }else
                Toast.makeText(getActivity().getApplicationContext(), "Number of infants cannot be more than adults", Toast.LENGTH_SHORT).show();
        }
        if (id == R.id.infantsMinus) {
            int infantsNumbers = getInfantsNumber();
            if (infantsNumbers - 1 >= 0) {
                infantsNumbers = infantsNumbers - 1;
                this.infantsNumber.setText(String.valueOf(infantsNumbers));
            }
        }
    }

    /**
     * Parses the displayed text, so Integer.parseInt throws NumberFormatException unless the
     * TextView holds a plain integer. The same holds for the other two getters.
     */
    public int getAdultNumber() {
        return Integer.parseInt(adultNumber.getText().toString());
    }

    public int getChildrenNumber() {
        return Integer.parseInt(childrenNumber.getText().toString());

    }

    public int getInfantsNumber() {
        return Integer.parseInt(infantsNumber.getText().toString());

    }


    public void setPositive_buttonlistener(View.OnClickListener positive_buttonlistener) {
        this.positive_buttonlistener = positive_buttonlistener;
    }
}
