/*
 * A menu screen whose tiles each open another activity. The transfer and request tiles finish this
 * screen after starting their target, so Back does not return here. The other tiles leave it on
 * the back stack. The options menu offers two of the same destinations.
 */
package com.cytezo.paybingo.Distributor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;

public class ChooseValueTransfer extends MyAppCompatActivity {
    private LinearLayout transferValue, requestValue, lastTransfers,requestsByMe,requestByNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        transferValue = findViewById(R.id.transferValue_layout);
        requestValue = findViewById(R.id.requestValue_layout);
        lastTransfers = findViewById(R.id.lastTransfers_layout);
        requestsByMe = findViewById(R.id.requestsByMe_layout);
        requestByNumber = findViewById(R.id.reauestByNumber_layout);

        // finish() takes this chooser off the back stack once the transfer screen opens.
        transferValue.setOnClickListener(view -> {
            startActivity(new Intent(this, TransferValueActivity.class));
            finish();
        });
        requestValue.setOnClickListener(view -> {
            startActivity(new Intent(this, DistRequestValueActivity.class));
            finish();
        });
        // No finish here, so Back from the opened screen returns to this chooser.
        lastTransfers.setOnClickListener(view -> {
            startActivity(new Intent(this, LastTransferActivity.class));
        });
        requestsByMe.setOnClickListener(view -> {
            startActivity(new Intent(this, DistRequestValueRequestsByMeActivity.class));
        });
        requestsByMe.setOnClickListener(view -> {
            startActivity(new Intent(this, DistRequestValueRequestsByMeActivity.class));
        });
        requestByNumber.setOnClickListener(view -> {
            startActivity(new Intent(this, DistRequestValueByNumberActivity.class));
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dist_value_transfer, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item id goes to the superclass.
        int id = item.getItemId();

        if (id == R.id.navi_lastTranfers) {

            startActivity(new Intent(this,LastTransferActivity.class));
            return true;
        }
        if (id == R.id.navi_requestByMe) {

            startActivity(new Intent(this,DistRequestValueRequestsByMeActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_choose_value_transfer;
    }
}
