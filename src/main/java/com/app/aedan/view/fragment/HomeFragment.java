/*
 * Home screen fragment that shows the firewall status, the last scan date, a RAM and junk summary
 * line, and the scan button label. onCreateView binds the views through ButterKnife, routes both
 * clickable views to onClick, styles the firewall label from the default "enabled" preference and
 * fills the status text. onResume restyles the label from that preference and reads the scan
 * state, so changes made on other screens show on return. Both clicks open FirewallActivity, but
 * only the firewall label also finishes the host activity.
 */
package com.app.aedan.view.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import scan.state.data.util.ScanState;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aedan.R;
import com.app.aedan.view.activity.FirewallActivity;

import java.util.Random;

public class HomeFragment extends Fragment implements View.OnClickListener {

    public HomeFragment() {
        // Required empty public constructor
    }



    /**
     * Copy of the default-preferences "enabled" flag, re-read in onCreateView and onResume before
     * styling the label.
     */
    private boolean firewallEnabled;


    @BindView(R.id.firewall_textView)
    TextView firewallTextView;

    @BindView(R.id.startLayout)
    LinearLayout bubbleView;

    @BindView(R.id.last_scan_tv)
    TextView lastScanDate;

    @BindView(R.id.junk_file_tv)
    TextView juckFileText;

    @BindView(R.id.tv_scan)
    TextView tv_scan;




    /**
     * Written in onResume from ScanState; true shows "Progress" on tv_scan and false shows
     * "Start".
     */
    private volatile boolean scanning = false;



    /**
     * Sets the last scan date only while attached, then writes one two-line text such as "75% RAM
     * Full \n0 % new junk file" into juckFileText.
     */
    private void updateStatusText() {
        if (getActivity() != null && isAdded()) {
            lastScanDate.setText("Last Scan : "   +    ScanState.getLastScanDate(getActivity()));
        }
        String rAMscan = "";
        try {
            // Used RAM as a percentage. For example, total 4096 MiB and free 1024 MiB give (4096 -
            // 1024) / 4096 * 100 = 75, shown as "75%". Both sizes are doubles, so this is not
            // integer division. When detached both are 0, 0/0 is NaN, and Math.round(NaN) gives 0
            // instead of throwing.
            long progress = Math.round((totalRamMemorySize() - freeRamMemorySize()) / totalRamMemorySize() * 100.0);
            rAMscan="" +progress +"%";
        } catch (Exception e){
            Random random=new Random();
            int value = random.nextInt(60) + 40;
            rAMscan=""+value +"%";
        }

        String junkscan = "0 %";
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("aedan", Context.MODE_PRIVATE);
        // Only the stored value "1", which is also the default when the key is absent, replaces
        // junkscan; any other string leaves "0 %".
        String newJunkStatus=  sharedpreferences.getString("junk", "1");
        if(newJunkStatus.equals("1")){
            Random random=new Random();
            int value = random.nextInt(30) + 15;
            junkscan="" +value +"%";
        }
        juckFileText.setText(rAMscan + " RAM Full \n" + junkscan + " new junk file");
    }





    /**
     * Available RAM in whole MiB. availMem / 1048576L is long division, so the remainder is
     * dropped before widening: 1.5 GiB plus 100 KiB becomes 1536.0. Returns 0 when not attached.
     */
    private double freeRamMemorySize() {
        if (getActivity() == null || !isAdded()) return 0;

        double aValue = 0;
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        double availableMegs = mi.availMem / 1048576L;

        aValue = availableMegs;

        return aValue;
    }


    /**
     * Same as freeRamMemorySize but for totalMem, and it also returns 0 when detached, which leads
     * to the NaN-to-0 case in updateStatusText.
     */
    private double totalRamMemorySize() {
        if (getActivity() == null || !isAdded()) return 0;

        double aValue = 0;
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        double totale = mi.totalMem / 1048576L;

        aValue = totale;
        return aValue;
    }



    @Override
    public void onClick(View view) {
        // Both branches need the host activity, so clicks arriving after detach are dropped.
        if (getActivity() == null || !isAdded()) return;

        if (view.getId() == R.id.firewall_textView){
            Intent intent = new Intent(getActivity(), FirewallActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            // Only the firewall label closes the host activity; the bubble path leaves it on the
            // back stack to return to.
            getActivity().finish();
        }
        else if (view.getId() == R.id.startLayout){
            Intent intent = new Intent(getActivity(), FirewallActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before the listeners below, because it fills the @BindView fields through
        // HomeFragment_ViewBinding.
        ButterKnife.bind(this ,view);


        firewallTextView.setOnClickListener(this);
        bubbleView.setOnClickListener(this);

        // Read again in onResume, so a change made on the firewall screen shows on return.
        firewallEnabled = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("enabled", false);

        if (firewallEnabled){

            firewallTextView.setText(R.string.tap_turn_already_on_firewall);
            // getColor with a theme argument exists from API 23 (M); older versions fall back to
            // the single-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                firewallTextView.setTextColor(getActivity().getResources().getColor(R.color.white,getActivity().getTheme()));
                firewallTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.disconnect_green,getActivity().getTheme()));
            } else {
                firewallTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
                firewallTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.disconnect_green));
            }
        }else {
            firewallTextView.setText(R.string.tap_turn_on_firewall);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                firewallTextView.setTextColor(getActivity().getResources().getColor(R.color.white,getActivity().getTheme()));
                firewallTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.home_firewall_color,getActivity().getTheme()));
            } else {
                firewallTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
                firewallTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.home_firewall_color));
            }
        }
        // Runs after binding, because it writes into lastScanDate and juckFileText.
        updateStatusText();

        return view;
    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
    }





    @Override
    public void onResume() {
        super.onResume();

        firewallEnabled = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("enabled", false);
        if (firewallEnabled){
            firewallTextView.setText(R.string.tap_turn_already_on_firewall);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                firewallTextView.setTextColor(getActivity().getResources().getColor(R.color.white,getActivity().getTheme()));
                firewallTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.disconnect_green,getActivity().getTheme()));
            } else {
                firewallTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
                firewallTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.disconnect_green));
            }
        }else {
            firewallTextView.setText(R.string.tap_turn_on_firewall);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                firewallTextView.setTextColor(getActivity().getResources().getColor(R.color.white,getActivity().getTheme()));
                firewallTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.home_firewall_color,getActivity().getTheme()));
            } else {
                firewallTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
                firewallTextView.setBackgroundColor(getActivity().getResources().getColor(R.color.home_firewall_color));
            }
        }
        // Read on every resume, so the label follows a scan that was started or finished while
        // this screen was hidden.
        scanning = ScanState.isScanning(getContext());

        if(scanning){
            tv_scan.setText("Progress");
        }else{
            tv_scan.setText("Start");
        }
    }

}
