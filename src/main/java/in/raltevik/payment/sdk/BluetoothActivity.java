/*
 * Lets the user pick a paired Bluetooth terminal whose name starts with VM30, stores its MAC
 * address in PaymentManager and returns to PaymentActivity. onCreate wires the views and calls
 * checkBluetoothPermission. On Android 12 and later this runs checkPermission and the
 * runtime-permission dialog before scanDevices; on older versions it calls scanDevices directly.
 * scanDevices lists bonded devices only and asks the system to turn Bluetooth on when it is off.
 * Permission and enable results come back through onRequestPermissionsResult and onActivityResult,
 * and snackbars offer the app or Bluetooth settings when the user must act.
 */
package in.raltevik.payment.sdk;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Set;

public class BluetoothActivity extends AppCompatActivity {
    /**
     * Null on hardware without Bluetooth. It is assigned in onCreate after the scan button's
     * listener is set, which is why that listener checks it at click time.
     */
    private BluetoothAdapter bTAdapter;
    /**
     * Used both as the request code for the enable-Bluetooth intent in scanDevices and as a branch
     * in onRequestPermissionsResult.
     */
    public static int REQUEST_BLUETOOTH = 1;
    public static int REQUEST_PERMISSION_BLUETOOTH_12 = 111;

    /**
     * Every scanDevices call replaces this with a fresh list and builds a new adapter over it, so
     * repeated scans do not pile up duplicate rows.
     */
    ArrayList<BluetoothDevice> bluetoothDevices;

    ListView listView;
    BluetoothListAdapter bluetoothListAdapter;

    /**
     * The intent that launched this screen. When it carries extras it is reused as the result
     * intent, so those extras travel back with the result.
     */
    Intent extraIntent;

    LinearLayout progressLayout;
    FloatingActionButton floatingActionButton;

    /**
     * Static check of the default adapter's enabled state that needs no instance of this activity.
     */
    public static boolean isBluetoothEnabled() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raltevik_activity_bluetooth);
        extraIntent = getIntent();
        listView = findViewById(R.id.bluetoothList);
        progressLayout = findViewById(R.id.blProgressBar);
        floatingActionButton = findViewById(R.id.scanBluetoothDevice);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bTAdapter != null) {
                    checkBluetoothPermission();
                }
            }
        });
        bTAdapter = BluetoothAdapter.getDefaultAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter built by the latest scanDevices call, the only
                // place rows are added.
                BluetoothDevice bluetoothDevice = bluetoothListAdapter.getItem(i);
                // The MAC address goes into the PaymentManager singleton, not into the result
                // intent, so it must be read from there.
                PaymentManager.getInstance().setMacAddress(bluetoothDevice.getAddress());
                Intent returnIntent;
                if (extraIntent != null && extraIntent.getExtras() != null) {
                    // setClass retargets the launching intent to PaymentActivity and keeps its
                    // extras, so a connectivity_error extra that came in is returned as well.
                    extraIntent.setClass(BluetoothActivity.this, PaymentActivity.class);
                    returnIntent = extraIntent;
                } else {
                    returnIntent = new Intent(BluetoothActivity.this, PaymentActivity.class);
                }
                // The result code is 1200, not RESULT_OK, together with the chosen intent.
                setResult(1200, returnIntent);
                finish();

            }
        });
        // Without an adapter nothing can be scanned, so the dialog's only button ends the whole
        // process through System.exit(0).
        if (bTAdapter == null) {
            // Device does not support Bluetooth
            new AlertDialog.Builder(this)
                    .setTitle("Not compatible")
                    .setMessage("Your phone does not support Bluetooth")
                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            checkBluetoothPermission();
        }
        // This runs right after the permission check starts, not after a scan finishes, because
        // scanDevices reads bonded devices synchronously and the permission path waits on a
        // dialog.
        progressLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // A connectivity_error extra on the launching intent is shown as a long snackbar. Because
        // getIntent returns the same intent, the message shows again whenever the activity is
        // recreated.
        if (extraIntent != null && extraIntent.getExtras() != null) {
            if (extraIntent.hasExtra("connectivity_error")) {
                {
                    View rootView = findViewById(android.R.id.content);
                    Snackbar.make(rootView, extraIntent.getStringExtra("connectivity_error"), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Android 12 (VERSION_CODES.S) added runtime Bluetooth permissions, so only those versions go
     * through checkPermission; older versions scan at once.
     */
    private void checkBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkPermission();
        } else {
            scanDevices();
        }
    }

    private void checkPermission() {
        // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum
        // stays 0 only when all six are granted. For example, two denials give -2, and the request
        // path runs.
        int permissionCheck = 0;
        permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
        permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
        permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN);
        permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN);
        permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE);
        permissionCheck += ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after a permanent denial. When it is false for all six, an indefinite snackbar's
            // ENABLE button asks again; otherwise the request is made straight away.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(BluetoothActivity.this, Manifest.permission.BLUETOOTH_CONNECT)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(BluetoothActivity.this, Manifest.permission.BLUETOOTH_SCAN)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(BluetoothActivity.this, Manifest.permission.BLUETOOTH_ADMIN)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(BluetoothActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(BluetoothActivity.this, Manifest.permission.BLUETOOTH)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(BluetoothActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                View rootView = findViewById(android.R.id.content);
                Snackbar.make(rootView, "Please Grant Permissions to pair device", Snackbar.LENGTH_INDEFINITE)
                        .setAction("ENABLE", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    requestPermissions(
                                            new String[]{Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN, "android.hardware.BLUETOOTH", Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                            REQUEST_PERMISSION_BLUETOOTH_12);
                                } else {
                                    scanDevices();
                                }
                            }
                        }).show();
            } else {

                System.out.println("SDK_VERSION : " + Build.VERSION.SDK_INT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The answer arrives in onRequestPermissionsResult under
                    // REQUEST_PERMISSION_BLUETOOTH_12.
                    requestPermissions(
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            REQUEST_PERMISSION_BLUETOOTH_12);
                } else {
                    scanDevices();
                }

            }
        } else {
            scanDevices();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_BLUETOOTH_12) {
            // Android delivers an empty grantResults array when the request is interrupted. That
            // case is ignored, and the screen stays as it is until the user taps scan again.
            if (grantResults.length > 0) {
                // Scanning needs both of the first two results granted, the CONNECT and SCAN
                // grants.
                boolean scanPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean connectPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (scanPermission && connectPermission) {
                    scanDevices();
                } else {
                    // After a denial a new request may not show any dialog, so the snackbar sends
                    // the user to this app's system settings page instead.
                    View rootView = findViewById(android.R.id.content);
                    Snackbar.make(rootView, "Please Grant Permissions pair device", Snackbar.LENGTH_INDEFINITE)
                            .setAction("ENABLE", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openAppSettings();
                                }
                            }).show();
                }
            }
        } else if (requestCode == REQUEST_BLUETOOTH) {
            // In this branch only grantResults[0] decides whether a scan runs.
            if (grantResults.length > 0) {
                boolean locationPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (locationPermission) {
                    scanDevices();
                }

            }
        }
    }

    private void openAppSettings() {
        // The package URI selects this app's details page, and FLAG_ACTIVITY_NEW_TASK opens
        // settings in its own task.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void openBluetoothSettings() {
        // Opened from the PAIR snackbar so the user can bond a terminal, which the scan button
        // then lists.
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached when the user answers the enable-Bluetooth prompt from scanDevices; RESULT_OK
        // triggers a new scan so the bonded list is read with Bluetooth on.
        if (requestCode == REQUEST_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                scanDevices();
            } else if (requestCode == REQUEST_PERMISSION_BLUETOOTH_12) {
                checkBluetoothPermission();
            }
        }
    }

    public void scanDevices() {
        // The enable prompt is asynchronous, so the code reads bonded devices right away. The
        // rescan in onActivityResult refreshes the list once the user agrees.
        if (!bTAdapter.isEnabled()) {
            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBTIntent, REQUEST_BLUETOOTH);
        }

        // Only devices already bonded in system settings appear; no discovery is started.
        Set<BluetoothDevice> setPairedDevices = bTAdapter.getBondedDevices();
        bluetoothDevices = new ArrayList<>();
        bluetoothListAdapter = new BluetoothListAdapter(bluetoothDevices, BluetoothActivity.this);
        listView.setAdapter(bluetoothListAdapter);
        if (!setPairedDevices.isEmpty()) {
            for (BluetoothDevice device : setPairedDevices) {
                String deviceName = device.getName();
                // A name must be longer than four characters and begin with VM30: VM30-0042 is
                // listed, while a device named exactly VM30 or VX30-1 is skipped. Null names are
                // skipped before substring is reached.
                if (deviceName != null && deviceName.length() > 4 && deviceName.substring(0, 4).equals("VM30")) {
                    bluetoothListAdapter.addDevice(device);
                }
            }
        }
        // This tests the full bonded set, not the filtered list. The pair prompt appears only when
        // no device at all is bonded; bonded devices without a VM30 name leave an empty list and
        // no prompt.
        if (setPairedDevices.isEmpty()) {
            View rootView = findViewById(android.R.id.content);
            Snackbar snackbar = Snackbar.make(rootView, "Please pair VM30 device to initiate connection", Snackbar.LENGTH_INDEFINITE);
            {
                snackbar.setAction("PAIR", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBluetoothSettings();
                    }
                });
            }
            snackbar.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Only calls through to the superclass, since no receivers or connections are registered
        // here.
        super.onDestroy();
    }
}
