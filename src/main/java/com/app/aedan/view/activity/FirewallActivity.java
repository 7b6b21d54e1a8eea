package com.app.aedan.view.activity;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.app.aedan.R;

/**
 * Declares the back button, the on/off switch and the status label as bound views. The class
 * registers itself as a checked-change listener.
 */
public class FirewallActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.back_btn)
    ImageView mBackbtn;
    @BindView(R.id.firewall_switch)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.turn_on_off)
    TextView mTurnOnOff;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
