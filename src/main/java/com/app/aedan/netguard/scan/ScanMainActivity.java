/*
 * Shows a running scan and starts it. onCreate binds the views, builds a list adapter over
 * scannedApps, registers progressReceiver for local "DAGON_SCAN" broadcasts, sets the scanning
 * flag through ScanState, and then starts the Scan service. Each broadcast updates the percent
 * text, the progress bar, the current name and the infected count, and appends the name to the
 * list. A report of 100 or more calls ScanState.scanFinished. onDestroy unregisters the receiver.
 */
package com.app.aedan.netguard.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.SlideInVerticalAnimator;
import butterknife.BindView;
import butterknife.ButterKnife;
import scan.state.data.util.ScanState;

import com.app.aedan.R;
import com.app.aedan.service.Scan;
import com.app.aedan.view.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * These fields stay package-private because ScanMainActivity_ViewBinding, in the same package,
 * assigns each one directly; a rename here needs the matching binding line changed too.
 */
public class ScanMainActivity extends AppCompatActivity {

    @BindView(R.id.back_btn)
    ImageView mBackbtn;
    @BindView(R.id.scanningFileTextView)
    TextView scanningFile;
    @BindView(R.id.detectionsListView)
    ListView detectionsList;
    @BindView(R.id.installed_apps_rv)
    RecyclerView installed_apps_rv;
    @BindView(R.id.infectedFilesCount)
    TextView textViewInfectedFiles;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.circularProgressbar)
    ProgressBar mProgress;
    @BindView(R.id.tap)
    TextView tapToFullView;
    @BindView(R.id.scannerLayout)
    RelativeLayout mCleanerLayout;


    /**
     * The adapter is built over this list in onCreate, and the receiver appends to it and then
     * reports the new last index.
     */
    private final List<String> scannedApps = new ArrayList<>();
    private TextListAdapter scannedAdapter;

    /**
     * Shows each "DAGON_SCAN" progress report of the Scan service; the last one (100 %) ends the
     * scan.
     */
    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras default to 0, so a broadcast without "percent" shows 0% and never
            // ends the scan.
            int percent = intent.getIntExtra("percent", 0);
            String name = intent.getStringExtra("name");
            progressTv.setText(percent + "%");
            mProgress.setProgress(percent);
            scanningFile.setText(name);
            textViewInfectedFiles.setText(String.valueOf(intent.getIntExtra("totalFilesInfected", 0)));
            // Once the third name is added, size is 3 and notifyItemInserted(2) animates just that
            // row; a missing name extra is added as null.
            scannedApps.add(name);
            scannedAdapter.notifyItemInserted(scannedApps.size() - 1);
            // Using >= means a value above 100 also ends the scan; every report at or past 100
            // calls scanFinished again.
            if (percent >= 100) {
                ScanState.scanFinished(context);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_main);
        ButterKnife.bind(this);
        mBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter must exist before the receiver is registered, since onReceive uses
        // scannedAdapter.
        scannedAdapter = new TextListAdapter(scannedApps);
        installed_apps_rv.setLayoutManager(new LinearLayoutManager(this));
        installed_apps_rv.setItemAnimator(new SlideInVerticalAnimator(new OvershootInterpolator()));
        installed_apps_rv.setAdapter(scannedAdapter);

        // The receiver is registered before startService so that it is already listening when the
        // service's first reports arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, new IntentFilter("DAGON_SCAN"));
        ScanState.setScanning(this, true);
        startService(new Intent(this, Scan.class).setData(Uri.parse("partial")));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops later broadcasts from updating views of a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        super.onDestroy();
    }
}
