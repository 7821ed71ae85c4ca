/*
 * Shows four card-reader tiles and opens a follow-on screen for the one tapped. On Android 12 (API
 * level S) and later, the morpho, qpos and mp63 tiles first check the Bluetooth runtime
 * permissions, each passing its own request code to hasPermissions. When a permission is missing,
 * the system dialog is shown and the tap is dropped. onRequestPermissionsResult then uses that
 * code to replay the same tile's click once access is granted. The options menu adds a help entry.
 */
package com.cytezo.paybingo.Retailer.Matm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cytezo.paybingo.HelpActivity;
import com.cytezo.paybingo.LoadingDialog;
import com.cytezo.paybingo.MyAppCompatActivity;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Retailer.Matm.RalteVik.ChooseRalteVikActivity;
import com.cytezo.paybingo.Retailer.Matm.iServeU.ChooseIServeUActivity;
import com.cytezo.paybingo.Retailer.Rennetix.ChooseRennetixActivity;
import com.cytezo.paybingo.Util.AppManager;

public class ChooseMatmActivity extends MyAppCompatActivity {
  private String TAG = "ChooseMatmActivity ";
  private LinearLayout mainLayout, morphorLayout, qposLayout, mp63Layout, vm30_layout;
  private LoadingDialog loadingDialog;
  private AppManager appManager;
  /**
   * Each code marks which tile asked for permissions: 100 for morpho, 101 for qpos and 102 for
   * mp63. They must stay distinct, because the result callback picks the tile to click again by
   * code alone.
   */
  private final int MULTI_PERMISSION_REQUEST_CODE_1 = 100, MULTI_PERMISSION_REQUEST_CODE_2 = 101, MULTI_PERMISSION_REQUEST_CODE_3 = 102;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadingDialog = new LoadingDialog(ChooseMatmActivity.this, R.style.ThemeDialogCustom);
    appManager = new AppManager(ChooseMatmActivity.this);
    // These lookups run right after super.onCreate, so the layout from getLayoutResourceId must
    // already be set by then; otherwise the listener calls below throw on null views.
    mainLayout = findViewById(R.id.mainLayout);
    morphorLayout = findViewById(R.id.morpho_layout);
    qposLayout = findViewById(R.id.qpos_layout);
    mp63Layout = findViewById(R.id.mp63_layout);
    vm30_layout = findViewById(R.id.vm30_layout);
    morphorLayout.setOnClickListener(view -> {
      if (hasPermissions(MULTI_PERMISSION_REQUEST_CODE_1)) {
        startActivity(new Intent(ChooseMatmActivity.this, MatmActivity.class));
      }
    });
    mp63Layout.setOnClickListener(view -> {
      if (hasPermissions(MULTI_PERMISSION_REQUEST_CODE_3)) {
        startActivity(new Intent(ChooseMatmActivity.this, ChooseIServeUActivity.class));
      }
    });
    qposLayout.setOnClickListener(view -> {
      if (hasPermissions(MULTI_PERMISSION_REQUEST_CODE_2)) {
        startActivity(new Intent(ChooseMatmActivity.this, ChooseRennetixActivity.class));
      }
    });
    // This tile opens its screen with no permission check on any API level.
    vm30_layout.setOnClickListener(view -> startActivity(new Intent(ChooseMatmActivity.this, ChooseRalteVikActivity.class)));
  }

  /**
   * On API level S and above, checks the three Bluetooth permissions in turn. At the first one not
   * granted, it requests all three at once under the caller's code and returns false, so the
   * caller skips startActivity and waits for the callback. Below S it returns true without
   * checking.
   */
  public boolean hasPermissions(int requestCode) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      String[] permissions = new String[]{Manifest.permission.BLUETOOTH_CONNECT,
          Manifest.permission.BLUETOOTH_SCAN,
          Manifest.permission.BLUETOOTH_ADVERTISE,
      };
      for (String s : permissions) {
        if (checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
          requestPermissions(permissions, requestCode);
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == MULTI_PERMISSION_REQUEST_CODE_1) {
      // Only grantResults[0], the BLUETOOTH_CONNECT result, decides the outcome, and an empty
      // array counts as denied. performClick reruns the tile's listener, so hasPermissions checks
      // all three again before the screen opens.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        morphorLayout.performClick();
      } else {
        Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot proceed from here.", Toast.LENGTH_SHORT)
            .show();
      }
    }
    // A separate check rather than else-if; the codes differ, so at most one branch runs.
    if (requestCode == MULTI_PERMISSION_REQUEST_CODE_2) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        qposLayout.performClick();
      } else {
        Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot proceed from here.", Toast.LENGTH_SHORT)
            .show();
      }
    }
    if (requestCode == MULTI_PERMISSION_REQUEST_CODE_3) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        mp63Layout.performClick();
      } else {
        Toast.makeText(getApplicationContext(), "Until you grant the permission, we cannot proceed from here.", Toast.LENGTH_SHORT)
            .show();
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // For the help item, opens HelpActivity with the extra "from" set to "MATM". Super's result is
    // still returned for every item, the help item included.
    int id = item.getItemId();
    if (id == R.id.nav_matm_help) {
      Intent help = new Intent(ChooseMatmActivity.this, HelpActivity.class);
      help.putExtra("from", "MATM");
      startActivity(help);
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Returning true lets the inflated menu show.
    getMenuInflater().inflate(R.menu.choose_matm_activity_menu, menu);
    return true;
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_choose_matm;
  }
}
