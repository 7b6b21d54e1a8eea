/*
 * Shows one app's firewall conditions as checkboxes, receiving a serialized Rule from
 * FirewallActivity and handing it back on exit. Each checkbox listener writes its flag into the
 * one Rule object the screen holds. saveRule then stores every flag in per-setting
 * SharedPreferences files keyed by package name and reloads the sinkhole service. The clear button
 * goes through ClearRulesListener and ClearRulesConfirmListener, which reset the boxes and so
 * reach saveRule through the same listeners. Back, by key or by button, returns the edited rule
 * through finishWithResult.
 */
package com.app.aedan.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.aedan.R;
import com.app.aedan.netguard.Rule;
import com.app.aedan.netguard.ServiceSinkhole;

public class ConditionDetail extends AppCompatActivity {
    @BindView(R.id.btnClear)
    public Button btnClear;
    @BindView(R.id.cbLockdown)
    public CheckBox cbLockdown;
    @BindView(R.id.cbRoaming)
    public CheckBox cbRoaming;
    @BindView(R.id.cbScreenOther)
    public CheckBox cbScreenOther;
    @BindView(R.id.cbScreenWifi)
    public CheckBox cbScreenWifi;
    /**
     * The rule received in onCreate. The checkbox listeners change this same object, so
     * finishWithResult returns every edit made on screen.
     */
    Rule rule;

    /**
     * Returns the rule, with any edits, under the same "INTENT_EXTRA" key and with result code
     * FirewallActivity.INTENT_RESULT. The caller must read both.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("INTENT_EXTRA", this.rule);
        setResult(FirewallActivity.INTENT_RESULT, intent);
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Stores only deviations: a key is removed when the flag matches its default and written
     * otherwise, so an absent key means the default. For example, wifi_blocked true with
     * wifi_default false stores true under the package name, and setting it back to false removes
     * the key. Every write uses apply(), which updates memory at once and writes to disk later.
     * With reload set, the notification with id uid is cancelled and the service is reloaded.
     */
    private void saveRule(Context context, Rule rule, boolean reload) {
        SharedPreferences wifi = context.getSharedPreferences("wifi", Context.MODE_PRIVATE);
        SharedPreferences other = context.getSharedPreferences("other", Context.MODE_PRIVATE);
        SharedPreferences apply = context.getSharedPreferences("apply", Context.MODE_PRIVATE);
        SharedPreferences screenWifi = context.getSharedPreferences("screen_wifi", Context.MODE_PRIVATE);
        SharedPreferences screenOther = context.getSharedPreferences("screen_other", Context.MODE_PRIVATE);
        SharedPreferences roaming = context.getSharedPreferences("roaming", Context.MODE_PRIVATE);
        SharedPreferences lockdown = context.getSharedPreferences("lockdown", Context.MODE_PRIVATE);
        SharedPreferences notify = context.getSharedPreferences("notify", Context.MODE_PRIVATE);
        if (rule.wifi_blocked == rule.wifi_default) {
            wifi.edit().remove(rule.packageName).apply();
        } else {
            wifi.edit().putBoolean(rule.packageName, rule.wifi_blocked).apply();
        }
        if (rule.other_blocked == rule.other_default) {
            other.edit().remove(rule.packageName).apply();
        } else {
            other.edit().putBoolean(rule.packageName, rule.other_blocked).apply();
        }
        // apply has no default field: the key is dropped when the flag is true and false is stored
        // otherwise, so absence means true. notify below follows the same rule.
        if (rule.apply) {
            apply.edit().remove(rule.packageName).apply();
        } else {
            apply.edit().putBoolean(rule.packageName, rule.apply).apply();
        }
        if (rule.screen_wifi == rule.screen_wifi_default) {
            screenWifi.edit().remove(rule.packageName).apply();
        } else {
            screenWifi.edit().putBoolean(rule.packageName, rule.screen_wifi).apply();
        }
        if (rule.screen_other == rule.screen_other_default) {
            screenOther.edit().remove(rule.packageName).apply();
        } else {
            screenOther.edit().putBoolean(rule.packageName, rule.screen_other).apply();
        }
        if (rule.roaming == rule.roaming_default) {
            roaming.edit().remove(rule.packageName).apply();
        } else {
            roaming.edit().putBoolean(rule.packageName, rule.roaming).apply();
        }
        // lockdown is the reverse: only true is stored, so absence means false.
        if (rule.lockdown) {
            lockdown.edit().putBoolean(rule.packageName, rule.lockdown).apply();
        } else {
            lockdown.edit().remove(rule.packageName).apply();
        }
        if (rule.notify) {
            notify.edit().remove(rule.packageName).apply();
        } else {
            notify.edit().putBoolean(rule.packageName, rule.notify).apply();
        }
        rule.updateChanged(context);
        if (reload) {
            NotificationManagerCompat.from(context).cancel(rule.uid);
            ServiceSinkhole.reload("rule changed", context, false);
        }
    }

    /**
     * Bound to back_btn by ConditionDetail_ViewBinding.
     */
    @OnClick
    public void backClicked() {
        finishWithResult();
    }

    /**
     * System back returns the rule the same way as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_condition_detail);
        ButterKnife.bind(this);
        // The rule arrives through a Serializable extra, so this is a copy of FirewallActivity's
        // list item, not the same object; that is why it must be sent back.
        Rule rule = (Rule) getIntent().getSerializableExtra("INTENT_EXTRA");
        if (rule != null) {
            this.rule = rule;
        } else {
            Toast.makeText(this, "Error Unknown Application", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        final Rule target = rule;
        // Enabled states are worked out once, from the rule as received. Screen-on Wi-Fi is
        // enabled only when Wi-Fi is blocked and rules apply to the app.
        this.cbScreenWifi.setEnabled(target.wifi_blocked && target.apply);
        // Detaching the listener first keeps the initial setChecked from counting as a user change
        // that would save and reload.
        this.cbScreenWifi.setOnCheckedChangeListener(null);
        this.cbScreenWifi.setChecked(target.screen_wifi);
        this.cbScreenWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Rule rule = target;
                rule.screen_wifi = isChecked;
                saveRule(ConditionDetail.this, rule, true);
            }
        });
        // Same pattern for other networks: enabled only when they are blocked and rules apply.
        this.cbScreenOther.setEnabled(target.other_blocked && target.apply);
        this.cbScreenOther.setOnCheckedChangeListener(null);
        this.cbScreenOther.setChecked(target.screen_other);
        this.cbScreenOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Rule rule = target;
                rule.screen_other = isChecked;
                saveRule(ConditionDetail.this, rule, true);
            }
        });
        CheckBox checkBox = this.cbRoaming;
        // Roaming is enabled when rules apply and other networks are either not blocked or allowed
        // while the screen is on. For example, other_blocked true with screen_other false gives
        // (false || false) && apply = false, so the box is disabled.
        boolean enabled = (!target.other_blocked || target.screen_other) && target.apply;
        checkBox.setEnabled(enabled);
        this.cbRoaming.setOnCheckedChangeListener(null);
        this.cbRoaming.setChecked(target.roaming);
        this.cbRoaming.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Rule rule = target;
                rule.roaming = isChecked;
                saveRule(ConditionDetail.this, rule, true);
            }
        });
        // Lockdown depends only on whether rules apply.
        this.cbLockdown.setEnabled(target.apply);
        this.cbLockdown.setOnCheckedChangeListener(null);
        this.cbLockdown.setChecked(target.lockdown);
        this.cbLockdown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Rule rule = target;
                rule.lockdown = isChecked;
                saveRule(ConditionDetail.this, rule, true);
            }
        });
        // Clearing works by calling setChecked on the boxes, so each box that changes triggers its
        // own listener and saveRule.
        this.btnClear.setOnClickListener(new ClearRulesListener(this, target));
    }
}
