/*
 * Inflates or accepts the activity_raltevik_aeps view tree and holds a typed reference to the
 * LinearLayout root and to each of twenty-nine views found beneath it. Callers use a static
 * inflate method, which always ends in bind, or call bind directly on a tree they already have.
 * The private constructor is reached only from bind. bind resolves every view before building the
 * object, so it either returns a binding with every field filled or throws a NullPointerException
 * naming the first missing ID. The fields never change afterwards and point at the views on
 * screen, so edits made through them show up directly.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

// ViewBinding for the RalteVik AEPS screen.
public final class ActivityRaltevikAepsBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. bind casts the passed view to LinearLayout, so a
     * layout whose top element is another class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText aadhaarCard;

    @NonNull
    public final TextView aadhaarMsg;

    @NonNull
    public final TextView aepsBank;

    /**
     * aepsFormLayout and the ConstraintLayout aepsStatusLayout are separate containers found
     * beneath the root. This class only holds them and changes neither one's visibility.
     */
    @NonNull
    public final LinearLayout aepsFormLayout;

    @NonNull
    public final TextView aepsStatus;

    @NonNull
    public final ConstraintLayout aepsStatusLayout;

    /**
     * The seven deviceType buttons are held one by one. Which of the three deviceType RadioGroups
     * each button sits in is set by the layout, not recorded here.
     */
    @NonNull
    public final RadioButton deviceTypeAratek;

    @NonNull
    public final RadioButton deviceTypeEvolute;

    @NonNull
    public final RadioButton deviceTypeMantra;

    @NonNull
    public final RadioButton deviceTypeMorpho;

    @NonNull
    public final RadioButton deviceTypePrecision;

    /**
     * A RadioGroup keeps only its own children exclusive. Checking a device button in one of these
     * three groups does not uncheck a button in another group unless the calling code does it.
     */
    @NonNull
    public final RadioGroup deviceTypeRadioGroup1;

    @NonNull
    public final RadioGroup deviceTypeRadioGroup2;

    @NonNull
    public final RadioGroup deviceTypeRadioGroup3;

    @NonNull
    public final RadioButton deviceTypeSecugen;

    @NonNull
    public final RadioButton deviceTypeStartek;

    /**
     * Unlike the KYC, POS and UMATM bindings, mainLayout here is looked up beneath the root
     * instead of being the root itself. It is therefore a different object from getRoot().
     */
    @NonNull
    public final LinearLayout mainLayout;

    /**
     * Typed as a plain EditText on this screen, while the POS and UMATM bindings type the
     * mobileNumber ID as AutoCompleteTextView. Code shared between screens must use the type each
     * binding declares.
     */
    @NonNull
    public final EditText mobileNumber;

    @NonNull
    public final ImageView msgImage;

    @NonNull
    public final Button pdfButton;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView111;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button transfer;

    @NonNull
    public final RadioButton txnTypeBalanceEnquiry;

    @NonNull
    public final RadioButton txnTypeCashWithdrawal;

    @NonNull
    public final RadioButton txnTypeMiniStatement;

    @NonNull
    public final RadioGroup txnTypeRadioGroup;

    private ActivityRaltevikAepsBinding(@NonNull LinearLayout rootView,
                                        @NonNull EditText aadhaarCard,
                                        @NonNull TextView aadhaarMsg,
                                        @NonNull TextView aepsBank,
                                        @NonNull LinearLayout aepsFormLayout,
                                        @NonNull TextView aepsStatus,
                                        @NonNull ConstraintLayout aepsStatusLayout,
                                        @NonNull RadioButton deviceTypeAratek,
                                        @NonNull RadioButton deviceTypeEvolute,
                                        @NonNull RadioButton deviceTypeMantra,
                                        @NonNull RadioButton deviceTypeMorpho,
                                        @NonNull RadioButton deviceTypePrecision,
                                        @NonNull RadioGroup deviceTypeRadioGroup1,
                                        @NonNull RadioGroup deviceTypeRadioGroup2,
                                        @NonNull RadioGroup deviceTypeRadioGroup3,
                                        @NonNull RadioButton deviceTypeSecugen,
                                        @NonNull RadioButton deviceTypeStartek,
                                        @NonNull LinearLayout mainLayout,
                                        @NonNull EditText mobileNumber,
                                        @NonNull ImageView msgImage,
                                        @NonNull Button pdfButton,
                                        @NonNull TextView textView11,
                                        @NonNull TextView textView111,
                                        @NonNull TextView textView12,
                                        @NonNull Toolbar toolbar,
                                        @NonNull Button transfer,
                                        @NonNull RadioButton txnTypeBalanceEnquiry,
                                        @NonNull RadioButton txnTypeCashWithdrawal,
                                        @NonNull RadioButton txnTypeMiniStatement,
                                        @NonNull RadioGroup txnTypeRadioGroup) {
        // Each field stores the view object bind found, not a copy.
        this.rootView = rootView;
        this.aadhaarCard = aadhaarCard;
        this.aadhaarMsg = aadhaarMsg;
        this.aepsBank = aepsBank;
        this.aepsFormLayout = aepsFormLayout;
        this.aepsStatus = aepsStatus;
        this.aepsStatusLayout = aepsStatusLayout;
        this.deviceTypeAratek = deviceTypeAratek;
        this.deviceTypeEvolute = deviceTypeEvolute;
        this.deviceTypeMantra = deviceTypeMantra;
        this.deviceTypeMorpho = deviceTypeMorpho;
        this.deviceTypePrecision = deviceTypePrecision;
        this.deviceTypeRadioGroup1 = deviceTypeRadioGroup1;
        this.deviceTypeRadioGroup2 = deviceTypeRadioGroup2;
        this.deviceTypeRadioGroup3 = deviceTypeRadioGroup3;
        this.deviceTypeSecugen = deviceTypeSecugen;
        this.deviceTypeStartek = deviceTypeStartek;
        this.mainLayout = mainLayout;
        this.mobileNumber = mobileNumber;
        this.msgImage = msgImage;
        this.pdfButton = pdfButton;
        this.textView11 = textView11;
        this.textView111 = textView111;
        this.textView12 = textView12;
        this.toolbar = toolbar;
        this.transfer = transfer;
        this.txnTypeBalanceEnquiry = txnTypeBalanceEnquiry;
        this.txnTypeCashWithdrawal = txnTypeCashWithdrawal;
        this.txnTypeMiniStatement = txnTypeMiniStatement;
        this.txnTypeRadioGroup = txnTypeRadioGroup;
    }

    /**
     * Meets the ViewBinding contract by returning the root LinearLayout, the top-level view to
     * hand to setContentView or to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach. Without a parent, the root's layout_ attributes are
     * not turned into LayoutParams until something adds it to a container.
     */
    @NonNull
    public static ActivityRaltevikAepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRaltevikAepsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater build LayoutParams for
        // the root from the parent's type without adding it. The add is done by hand below.
        View root = inflater.inflate(R.layout.activity_raltevik_aeps, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. The view is added before bind runs, so a failing bind leaves it
        // attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRaltevikAepsBinding bind(@NonNull View rootView) {
        // Each step writes id before its lookup. When a lookup fails, id therefore holds the ID
        // that was being searched for, and the throw below uses it to name the missing view.
        int id;
        // A failed lookup breaks out of this labelled block, skipping the constructor call and
        // falling through to the throw. Only a pass in which all twenty-nine lookups succeed
        // reaches the return.
        missingId:
        {
            // Lookups run in this fixed order, so when several views are missing only the first
            // one in the order is reported. findChildViewById searches the root's children and
            // their descendants, never the root itself. It casts its result to the variable's
            // type, so a view of the wrong class under this ID throws ClassCastException instead
            // of breaking out.
            id = R.id.aadhaarCard;
            EditText aadhaarCard = ViewBindings.findChildViewById(rootView, id);
            if (aadhaarCard == null) {
                break missingId;
            }

            id = R.id.aadhaarMsg;
            TextView aadhaarMsg = ViewBindings.findChildViewById(rootView, id);
            if (aadhaarMsg == null) {
                break missingId;
            }

            id = R.id.aepsBank;
            TextView aepsBank = ViewBindings.findChildViewById(rootView, id);
            if (aepsBank == null) {
                break missingId;
            }

            id = R.id.aepsFormLayout;
            LinearLayout aepsFormLayout = ViewBindings.findChildViewById(rootView, id);
            if (aepsFormLayout == null) {
                break missingId;
            }

            id = R.id.aepsStatus;
            TextView aepsStatus = ViewBindings.findChildViewById(rootView, id);
            if (aepsStatus == null) {
                break missingId;
            }

            id = R.id.aepsStatusLayout;
            ConstraintLayout aepsStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (aepsStatusLayout == null) {
                break missingId;
            }

            id = R.id.deviceType_aratek;
            RadioButton deviceTypeAratek = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeAratek == null) {
                break missingId;
            }

            id = R.id.deviceType_evolute;
            RadioButton deviceTypeEvolute = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeEvolute == null) {
                break missingId;
            }

            id = R.id.deviceType_mantra;
            RadioButton deviceTypeMantra = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeMantra == null) {
                break missingId;
            }

            id = R.id.deviceType_morpho;
            RadioButton deviceTypeMorpho = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeMorpho == null) {
                break missingId;
            }

            id = R.id.deviceType_precision;
            RadioButton deviceTypePrecision = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypePrecision == null) {
                break missingId;
            }

            id = R.id.deviceType_radioGroup1;
            RadioGroup deviceTypeRadioGroup1 = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeRadioGroup1 == null) {
                break missingId;
            }

            id = R.id.deviceType_radioGroup2;
            RadioGroup deviceTypeRadioGroup2 = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeRadioGroup2 == null) {
                break missingId;
            }

            id = R.id.deviceType_radioGroup3;
            RadioGroup deviceTypeRadioGroup3 = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeRadioGroup3 == null) {
                break missingId;
            }

            id = R.id.deviceType_secugen;
            RadioButton deviceTypeSecugen = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeSecugen == null) {
                break missingId;
            }

            id = R.id.deviceType_startek;
            RadioButton deviceTypeStartek = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeStartek == null) {
                break missingId;
            }

            // mainLayout must be a descendant with this ID. If only the root carried it, this
            // lookup would return null and bind would throw naming mainLayout.
            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.mobileNumber;
            EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (mobileNumber == null) {
                break missingId;
            }

            id = R.id.msg_image;
            ImageView msgImage = ViewBindings.findChildViewById(rootView, id);
            if (msgImage == null) {
                break missingId;
            }

            id = R.id.pdf_button;
            Button pdfButton = ViewBindings.findChildViewById(rootView, id);
            if (pdfButton == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView111;
            TextView textView111 = ViewBindings.findChildViewById(rootView, id);
            if (textView111 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.transfer;
            Button transfer = ViewBindings.findChildViewById(rootView, id);
            if (transfer == null) {
                break missingId;
            }

            id = R.id.txnType_balanceEnquiry;
            RadioButton txnTypeBalanceEnquiry = ViewBindings.findChildViewById(rootView, id);
            if (txnTypeBalanceEnquiry == null) {
                break missingId;
            }

            id = R.id.txnType_cashWithdrawal;
            RadioButton txnTypeCashWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (txnTypeCashWithdrawal == null) {
                break missingId;
            }

            id = R.id.txnType_miniStatement;
            RadioButton txnTypeMiniStatement = ViewBindings.findChildViewById(rootView, id);
            if (txnTypeMiniStatement == null) {
                break missingId;
            }

            id = R.id.txnType_radioGroup;
            RadioGroup txnTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (txnTypeRadioGroup == null) {
                break missingId;
            }

            // The root cast happens here, after all lookups. A root that is not a LinearLayout
            // therefore fails only once every child has been found.
            return new ActivityRaltevikAepsBinding((LinearLayout) rootView, aadhaarCard, aadhaarMsg,
                    aepsBank, aepsFormLayout, aepsStatus, aepsStatusLayout, deviceTypeAratek,
                    deviceTypeEvolute, deviceTypeMantra, deviceTypeMorpho, deviceTypePrecision,
                    deviceTypeRadioGroup1, deviceTypeRadioGroup2, deviceTypeRadioGroup3,
                    deviceTypeSecugen, deviceTypeStartek, mainLayout, mobileNumber, msgImage, pdfButton,
                    textView11, textView111, textView12, toolbar, transfer, txnTypeBalanceEnquiry,
                    txnTypeCashWithdrawal, txnTypeMiniStatement, txnTypeRadioGroup);
        }

        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message. For example, if the transfer button is absent,
        // every earlier lookup has passed and the message ends with id/transfer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
