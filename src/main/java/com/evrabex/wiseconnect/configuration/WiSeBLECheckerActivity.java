/*
 * Shows which Bluetooth roles the phone supports as three rows (remote, connectable, advertise),
 * each with a text and a done or clear icon. The rows and the continue button are made visible
 * only when Bluetooth is enabled. The check runs in onCreate and again in onResume, so the rows
 * appear once the user returns with Bluetooth on. Continue finishes with RESULT_OK, and back
 * finishes with RESULT_CANCELED. The tint for supported rows comes from a static colour that
 * callers may set beforehand.
 */
package com.evrabex.wiseconnect.configuration;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evrabex.wiseconnect.R;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.WiSeUtility;

public class WiSeBLECheckerActivity extends AppCompatActivity {

    /**
     * Shared by all instances and read when the rows are drawn. 0 means unset, and
     * setPhoneCapability then stores the theme primary colour here, so later launches keep that
     * value.
     */
    static int primaryColor;

    private ImageView iv_classic;
    LinearLayout ll_main;
    Toolbar toolbar;
    private ImageView iv_advertise;
    private ImageView iv_connectable;

    private TextView tv_advertise;
    private TextView tv_connectable;
    private TextView tv_classic;
    Button btn_continue;

    /**
     * Must be called before the activity draws its rows to affect the tint. Passing 0 falls back
     * to colorPrimary.
     */
    public static void setPrimaryColor(int primaryColor) {
        WiSeBLECheckerActivity.primaryColor = primaryColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_checker);
        init();
        // Runs after init because it uses the views found there. onResume repeats the check
        // immediately after, so both calls run on first launch.
        showCapabilitiesIfBluetoothOn();
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The empty intent carries no data. The caller learns only that the user
                // continued.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks each time the activity returns to the foreground. Nothing here hides the rows
        // again if Bluetooth is later turned off.
        showCapabilitiesIfBluetoothOn();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back reports RESULT_CANCELED, unlike the RESULT_OK of the continue button.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Shows the capability list and continue button after a three second delay.
     */
    private void processTimer() {
        // The Handler binds to the calling thread's looper, so the runnable later touches views on
        // that same thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_main.setVisibility(View.VISIBLE);


                btn_continue.setVisibility(View.VISIBLE);
                setPhoneCapability();

            }
        }, 3000);

    }

    private void showCapabilitiesIfBluetoothOn() {
        BluetoothAdapter.getDefaultAdapter();
        if (BleUtilis.isBluetoothEnabled(this)) {

            ll_main.setVisibility(View.VISIBLE);
            btn_continue.setVisibility(View.VISIBLE);
            setPhoneCapability();
        }
    }

    private void setPhoneCapability() {
        // The capability is read before the feature check but only used when the BLE feature is
        // present.
        int capability = WiSeUtility.getPhoneBleCapability(this);
        if (primaryColor == 0) {
            // Lazily fills the static colour, so every later call in the process skips this
            // lookup.
            primaryColor = getResources().getColor(R.color.colorPrimary);
        }
        // Without the BLE system feature, all three rows are marked unsupported, whatever the
        // capability value. With BLE, only a capability equal to
        // WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE marks advertising as supported.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            processNotWorkingBle();
        } else if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
            //all work
            processWorkingAll(true);
        } else {
            processWorkingAll(false);
        }
    }

    private void processNotWorkingBle() {
        // All three texts switch to their unsupported wording and all three icons to a red clear
        // mark.
        tv_classic.setText(getString(R.string.remote_operation_only));
        tv_connectable.setText(getString(R.string.not_support_connectable_operation));
        tv_advertise.setText(getString(R.string.not_support_advertise_operation));

        iv_classic.setImageResource(R.drawable.ic_clear);
        iv_classic.setBackgroundColor(Color.RED);
        iv_connectable.setImageResource(R.drawable.ic_clear);
        iv_connectable.setBackgroundColor(Color.RED);
        iv_advertise.setImageResource(R.drawable.ic_clear);
        iv_advertise.setBackgroundColor(Color.RED);

    }

    /**
     * canAdvertise affects only the advertise row. The remote and connectable rows are always
     * marked done here.
     */
    private void processWorkingAll(boolean canAdvertise) {
        // The texts are set to their supported wording first. The advertise text is overwritten
        // below when advertising is unsupported.
        tv_classic.setText(getString(R.string.remote_operation));
        tv_connectable.setText(getString(R.string.connectable_operation));
        tv_advertise.setText(getString(R.string.advertise_operation));

        iv_classic.setImageResource(R.drawable.ic_done);
        iv_classic.setBackgroundColor(primaryColor);

        iv_connectable.setImageResource(R.drawable.ic_done);
        iv_connectable.setBackgroundColor(primaryColor);
        if (canAdvertise) {
            iv_advertise.setImageResource(R.drawable.ic_done);
            iv_advertise.setBackgroundColor(primaryColor);
        } else {
            tv_advertise.setText(getString(R.string.not_support_advertise_operation));

            iv_advertise.setImageResource(R.drawable.ic_clear);
            iv_advertise.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Must run before any visibility or row update, because those methods use the fields assigned
     * here.
     */
    private void init() {
        tv_classic = (TextView) findViewById(R.id.tv_classic);
        tv_connectable = (TextView) findViewById(R.id.tv_connectable);
        tv_advertise = (TextView) findViewById(R.id.tv_advertise);
        iv_classic = (ImageView) findViewById(R.id.iv_classic);
        btn_continue = (Button) findViewById(R.id.btn_continue);
        iv_connectable = (ImageView) findViewById(R.id.iv_connectable);
        iv_advertise = (ImageView) findViewById(R.id.iv_advertise);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);

        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        // The toolbar must be found before it becomes the support action bar, and it is recoloured
        // afterwards.
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorToolbar));
        toolbar.setTitleTextColor(Color.WHITE);

    }


}
