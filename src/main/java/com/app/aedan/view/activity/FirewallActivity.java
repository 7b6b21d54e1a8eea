/*
 * Lists every app rule from Rule.getRules and hosts the global firewall switch. A tap sends the
 * rule to ConditionDetail for a result, and a long tap opens LogActivity for it. The edited rule
 * comes back in onActivityResult and replaces the list entry with the same package name. The
 * switch stores the "enabled" preference and reloads the sinkhole service.
 */
package com.app.aedan.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aedan.R;
import com.app.aedan.netguard.Rule;
import com.app.aedan.netguard.ServiceSinkhole;

public class FirewallActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.back_btn)
    ImageView mBackbtn;
    @BindView(R.id.firewall_switch)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.turn_on_off)
    TextView mTurnOnOff;

    /**
     * The result code ConditionDetail returns its edited rule with.
     */
    public static final Integer INTENT_RESULT = 100;

    private SharedPreferences prefs;
    /**
     * Backs the ListView. ArrayAdapter's remove and insert notify the list, so onActivityResult's
     * in-place swap redraws it.
     */
    private ArrayAdapter<Rule> rules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firewall);
        ButterKnife.bind(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean enabled = prefs.getBoolean("enabled", false);
        // The switch is set before its listener is attached, so restoring the saved state does not
        // trigger a reload.
        mSwitchCompat.setChecked(enabled);
        mTurnOnOff.setText(enabled ? R.string.firewall_on : R.string.firewall_off);
        mSwitchCompat.setOnCheckedChangeListener(this);
        mBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rules = new ArrayAdapter<Rule>(this, android.R.layout.simple_list_item_1, Rule.getRules(this)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView; its text is replaced with the rule's
                // name instead of the item's toString.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).name);
                return view;
            }
        };
        ListView lvRules = findViewById(R.id.lvRules);
        lvRules.setAdapter(rules);
        lvRules.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FirewallActivity.this, ConditionDetail.class);
                intent.putExtra("INTENT_EXTRA", rules.getItem(position));
                // INTENT_RESULT also serves as the request code; onActivityResult checks only the
                // result code.
                startActivityForResult(intent, INTENT_RESULT);
            }
        });
        lvRules.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FirewallActivity.this, LogActivity.class);
                intent.putExtra("INTENT_EXTRA", rules.getItem(position));
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * Takes the rule ConditionDetail returns in place of the listed rule of the same app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ConditionDetail's error path finishes without a result, so resultCode is then
        // RESULT_CANCELED and the list stays unchanged.
        if (resultCode == INTENT_RESULT && data != null) {
            Rule changed = (Rule) data.getSerializableExtra("INTENT_EXTRA");
            for (int i = 0; i < rules.getCount(); i++) {
                // Matching is by package name because the returned rule is a deserialized copy,
                // never the list's own object. For example, a match at position 3 is removed and
                // the copy is inserted at 3, so the order is kept.
                if (rules.getItem(i).packageName.equals(changed.packageName)) {
                    rules.remove(rules.getItem(i));
                    rules.insert(changed, i);
                    break;
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saved with apply(), then the label follows and the service reloads with true as its last
        // argument, where rule edits pass false.
        prefs.edit().putBoolean("enabled", isChecked).apply();
        mTurnOnOff.setText(isChecked ? R.string.firewall_on : R.string.firewall_off);
        ServiceSinkhole.reload("switch", this, true);
    }
}
