/*
 * Drives a row of single-character EditTexts as one OTP field. The constructor gives every box, in
 * list order, a TextWatcher and a key listener that know the box's index, plus this object as the
 * shared focus listener. Typing one character moves focus forward, pressing Delete moves it back,
 * and filling the last box hides the keyboard. The hint view is hidden while any box has focus and
 * shown again only when focus leaves with every box empty. getText, setText and clearText read and
 * write the boxes as one string in list order.
 */
package com.cytezo.paybingo.Util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class OtpListner implements View.OnFocusChangeListener {

    private String TAG = "OtpListner ";

    private TextView hintTextView;
    private Context context;
    /**
     * List order is the OTP order: index i is character i of the code and the index each listener
     * is bound to.
     */
    private ArrayList<EditText> editViewArray ;

    /**
     * Listeners are attached immediately, so the list must already hold all the boxes; boxes added
     * to it later get no listeners.
     */
    public OtpListner(Context context, TextView hintTextView, ArrayList<EditText> editViewArray){
        this.hintTextView = hintTextView;
        this.context = context;
        this.editViewArray = editViewArray;
        initial();
    }

    private void initial(){
            Log.e(TAG," initial: Total EditText"+ editViewArray.size());

            for(int i=0; i< editViewArray.size(); i++){
                editViewArray.get(i).addTextChangedListener(new EditTextChanger(i));
                editViewArray.get(i).setOnFocusChangeListener(this);
                editViewArray.get(i).setOnKeyListener(new EditTextKeyListner(i));
            }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On losing focus, the hint returns only if the trimmed text of all boxes joined together
        // is empty.
        if(hasFocus){
            hintTextView.setVisibility(View.INVISIBLE);
        }
        else{
            StringBuilder enterdCode = new StringBuilder();

            for(EditText editText: editViewArray){
                enterdCode.append(editText.getText().toString().trim());
            }

            if(enterdCode.toString().length() > 0){
                hintTextView.setVisibility(View.INVISIBLE);
            }
            else{
                hintTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    private class EditTextKeyListner implements View.OnKeyListener {
        private int index;

        private EditTextKeyListner(int index) {
            this.index = index;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacts only to the key-down half of Delete, so one press moves focus once. On the
            // first box (index 0) there is no previous box and nothing happens.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                int prevEditText = index - 1;
                if (prevEditText > -1) {
                    editViewArray.get(prevEditText).requestFocus();
                    showSoftKeyBoardForView(editViewArray.get(prevEditText));
                }
            }
            // Returning false leaves the event unconsumed, so the box still applies its normal
            // Delete handling.
            return false;
        }
    }

    private class EditTextChanger implements TextWatcher {
        private int index;
        private EditTextChanger(int index) {
            this.index = index;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
                // Advances only when the box holds exactly one character, so clearing a box
                // (length 0) never moves focus. With four boxes, a character in box 2 focuses box
                // 3, while a character in box 3 hides the keyboard instead.
                if (s.toString().length() == 1) {
                    if( (index + 1) < editViewArray.size()) {
                        editViewArray.get(index + 1).requestFocus();
                    }
                    if (index == editViewArray.size() - 1) {
                        hideSoftKeyBoard(editViewArray.get(index));
                    }
                }

        }
    }

    private void showSoftKeyBoardForView(EditText view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideSoftKeyBoard(EditText view){
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public String getText(){
        StringBuilder enterdCode = new StringBuilder();

        for(EditText editText: editViewArray){
            enterdCode.append(editText.getText().toString().trim());
        }
        return enterdCode.toString();
    }

    public void clearText(){
        for(EditText editText: editViewArray){
            editText.getText().clear();
        }
    }

    /**
     * Fills box i with character i of the trimmed code, for i up to the smaller of the code length
     * and the box count. "1234" into six boxes fills the first four and leaves the rest untouched;
     * characters beyond the box count are dropped. Each setText fires that box's TextWatcher, so
     * focus moves along as the boxes fill.
     */
    public void setText(String otp){
        otp = otp.trim();

        if(otp.length() > 0){
            for(int i = 0; i< editViewArray.size(); i++){
                if( (otp.length()-1) >= i) {
                    editViewArray.get(i).setText("" + otp.charAt(i));
                    // Puts the cursor after the character just written.
                    editViewArray.get(i).setSelection(editViewArray.get(i).getText().length());
                }
            }
        }
    }
}
