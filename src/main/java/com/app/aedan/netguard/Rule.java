/*
 * Builds one Rule per installed app by reading each setting from its own preference file under the
 * package name, and uses a default when the key is absent. updateChanged then compares every
 * setting with its default to flag the rules the user has touched. The *_default fields cover the
 * five blocking settings. apply, lockdown and notify use fixed defaults written in both getRules
 * and updateChanged, so the two must change together.
 */
package com.app.aedan.netguard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The firewall rule of one installed app. Each value is stored in its own preference file keyed by
 * package name, and only while it differs from its default (see ConditionDetail.saveRule).
 */
public class Rule implements Serializable {
    public String packageName;
    public String name;
    public int uid;

    /**
     * Defaults for the five blocking settings, all false; both the lookups in getRules and the
     * checks in updateChanged use them.
     */
    public boolean wifi_default = false;
    public boolean other_default = false;
    public boolean screen_wifi_default = false;
    public boolean screen_other_default = false;
    public boolean roaming_default = false;

    public boolean wifi_blocked;
    public boolean other_blocked;
    public boolean apply;
    public boolean screen_wifi;
    public boolean screen_other;
    public boolean roaming;
    public boolean lockdown;
    public boolean notify;

    /**
     * Not filled in by getRules, so it stays null there.
     */
    public Long hosts;
    public boolean changed;

    public static List<Rule> getRules(Context context) {
        SharedPreferences wifi = context.getSharedPreferences("wifi", Context.MODE_PRIVATE);
        SharedPreferences other = context.getSharedPreferences("other", Context.MODE_PRIVATE);
        SharedPreferences apply = context.getSharedPreferences("apply", Context.MODE_PRIVATE);
        SharedPreferences screenWifi = context.getSharedPreferences("screen_wifi", Context.MODE_PRIVATE);
        SharedPreferences screenOther = context.getSharedPreferences("screen_other", Context.MODE_PRIVATE);
        SharedPreferences roaming = context.getSharedPreferences("roaming", Context.MODE_PRIVATE);
        SharedPreferences lockdown = context.getSharedPreferences("lockdown", Context.MODE_PRIVATE);
        SharedPreferences notify = context.getSharedPreferences("notify", Context.MODE_PRIVATE);

        PackageManager pm = context.getPackageManager();
        List<Rule> rules = new ArrayList<>();
        // Flags 0 return plain ApplicationInfo for every installed app, system apps included.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            Rule rule = new Rule();
            rule.packageName = info.packageName;
            rule.name = String.valueOf(pm.getApplicationLabel(info));
            rule.uid = info.uid;
            // A missing key yields the default; an app never stored in "wifi" gets wifi_blocked
            // false.
            rule.wifi_blocked = wifi.getBoolean(rule.packageName, rule.wifi_default);
            rule.other_blocked = other.getBoolean(rule.packageName, rule.other_default);
            // apply and notify default to true and lockdown to false, matching the checks in
            // updateChanged.
            rule.apply = apply.getBoolean(rule.packageName, true);
            rule.screen_wifi = screenWifi.getBoolean(rule.packageName, rule.screen_wifi_default);
            rule.screen_other = screenOther.getBoolean(rule.packageName, rule.screen_other_default);
            rule.roaming = roaming.getBoolean(rule.packageName, rule.roaming_default);
            rule.lockdown = lockdown.getBoolean(rule.packageName, false);
            rule.notify = notify.getBoolean(rule.packageName, true);
            // Computed after all settings are read, since it compares them all.
            rule.updateChanged(context);
            rules.add(rule);
        }
        return rules;
    }

    /**
     * Sets changed when any value differs from its default.
     */
    public void updateChanged(Context context) {
        // Example: all defaults give false; the same rule with only notify stored as false gives
        // true.
        changed = wifi_blocked != wifi_default || other_blocked != other_default || !apply
                || screen_wifi != screen_wifi_default || screen_other != screen_other_default
                || roaming != roaming_default || lockdown || !notify;
    }
}
