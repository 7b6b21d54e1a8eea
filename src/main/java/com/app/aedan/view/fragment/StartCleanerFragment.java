/*
 * Shows memory use and four junk-category counts, then lets one button run one of four actions
 * chosen by the "junk" and "booster" flags in the "aedan" preferences, which hold "1" or "0" and
 * default to "1". With both flags "1", startOptimizing runs a 250 ms progress thread and kills
 * background processes. When the progress reaches 99, it stores a "value" string and opens
 * Sacnning_Junk with junkTotal. With only "junk" set, the scan screen opens at once; with only
 * "booster" set, performBoost opens CompleteCleanerActivity; with neither set, the counts are
 * zeroed and a toast is shown. Each action that clears "booster" also sets a broadcast alarm to
 * Alaram_Junk 10 minutes ahead. The shared state (prefs, prefsEditor, junkTotal, freedMemory,
 * progressCount) is written from several of these paths, and initViews must run only after the
 * views are bound.
 */
package com.app.aedan.view.fragment;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import chart.view.series.model.ChartSeries;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aedan.R;
import com.app.aedan.netguard.saver.Alaram_Junk;
import com.app.aedan.netguard.saver.Sacnning_Junk;
import com.app.aedan.view.activity.CompleteCleanerActivity;

import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StartCleanerFragment extends Fragment {
    @BindView(R.id.cache_desc_tv)
    TextView cachetext;
    @BindView(R.id.circularProgressbar)
    ProgressBar mProgress;
    /**
     * Created with no Looper argument, so it posts to the thread that constructs the fragment;
     * both 2-second flag-clearing runnables go through it.
     */
    private Handler delayHandler = new Handler();
    /**
     * Random amount of 30..129 MB that is subtracted from available memory before it is stored as
     * "value".
     */
    int freedMemory;
    /**
     * Sum of the four random category counts set in initViews, in the range 40..126. It stays 0
     * when "junk" is "0", and it is sent to the scan screen as the "junk" extra.
     */
    int junkTotal;
    @BindView(R.id.optimize_now_btn)
    ImageView optimizationBtn;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    /**
     * Only the progress thread writes this, and it only grows; once it reaches 100, a later
     * updateProgress loop ends without any steps.
     */
    private int progressCount = 0;
    @BindView(R.id.ram_desc_tv)
    TextView ramperct;
    @BindView(R.id.resi_desc_tv)
    TextView residuetext;
    @BindView(R.id.syst_desc_tv)
    TextView systemtext;
    @BindView(R.id.temp_desc_tv)
    TextView temptext;
    @BindView(R.id.tvOptiProcess)
    TextView tvOptimizingProcessing;
    /**
     * Incremented on the main thread once per 30 ms timer tick.
     */
    int elapsedTicks = 0;
    TimerTask usageTimerTask = null;
    /**
     * Created in start() and cancelled in onDestroyView.
     */
    private Timer usageTimer;
    /**
     * Replaced by a fresh edit() before each write, and committed synchronously with commit().
     */
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    /**
     * The progress thread posts every step through this handler, so all view changes happen on its
     * thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * The view is inflated and bound before initViews fills it, so every bound field is set by
     * then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_start_cleaner, container, false);
        // Resolves StartCleanerFragment_ViewBinding for this class, which assigns the annotated
        // fields from v.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    /**
     * Reads the flags, shows RAM use, starts the tick timer, wires the button, and then fills in
     * the category counts.
     */
    private void initViews() {
        // The same file name must be used everywhere these flags are read
        // or written.
        this.prefs = getActivity().getSharedPreferences("aedan", Context.MODE_PRIVATE);
        // Sets the RAM label, the percent text and the ring from the current memory info.
        initUsedRAMMemory();
        this.optimizationBtn.setBackgroundResource(0);
        this.optimizationBtn.setBackgroundResource(R.drawable.optimize);
        if (this.prefs.getString("booster", "1").equals("0")) {
        }
        // Starts the 30 ms tick timer here, so onDestroyView always finds usageTimer set.
        start();
        this.optimizationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This first branch runs on a fresh install, because both flags default to "1".
                if (StartCleanerFragment.this.prefs.getString("junk", "1").equals("1") && StartCleanerFragment.this.prefs.getString("booster", "1").equals("1")) {
                    StartCleanerFragment.this.startOptimizing();
                    // Both flags are cleared 2 s after the tap, long before the progress thread
                    // reaches 99 (about 99 × 250 ms = 24.75 s), so the scan screen opens with both
                    // flags already "0".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            StartCleanerFragment.this.prefsEditor = StartCleanerFragment.this.prefs.edit();
                            StartCleanerFragment.this.prefsEditor.putString("booster", "0");
                            StartCleanerFragment.this.prefsEditor.commit();
                            StartCleanerFragment.this.prefsEditor = StartCleanerFragment.this.prefs.edit();
                            StartCleanerFragment.this.prefsEditor.putString("junk", "0");
                            StartCleanerFragment.this.prefsEditor.commit();
                            // As in performBoost(), the alarm is only set while attached.
                            if (StartCleanerFragment.this.getActivity() != null && StartCleanerFragment.this.isAdded()) {
                                Intent alarmIntent = new Intent(StartCleanerFragment.this.getActivity(), Alaram_Junk.class);
                                // Request code 0 with the
                                // same intent yields a matching PendingIntent, so a later set()
                                // replaces this alarm instead of adding a second one.
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(StartCleanerFragment.this.getActivity(), 0, alarmIntent, PendingIntent.FLAG_ONE_SHOT);
                                ((AlarmManager) StartCleanerFragment.this.getActivity().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000, pendingIntent);
                            }
                        }
                    }, 2000);
                } else if (StartCleanerFragment.this.prefs.getString("junk", "1").equals("1")) {
                    StartCleanerFragment.this.prefsEditor = StartCleanerFragment.this.prefs.edit();
                    StartCleanerFragment.this.prefsEditor.putString("junk", "0");
                    StartCleanerFragment.this.prefsEditor.commit();
                    Intent intentscan = new Intent(StartCleanerFragment.this.getActivity(), Sacnning_Junk.class);
                    // Sends junkTotal as a decimal string, the same form that updateProgress and
                    // optimize send.
                    intentscan.putExtra("junk", StartCleanerFragment.this.buildJunkExtra());
                    StartCleanerFragment.this.startActivity(intentscan);
                    StartCleanerFragment.this.getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    // Finishing the host activity keeps the back button from returning to this
                    // screen.
                    StartCleanerFragment.this.getActivity().finish();
                } else if (StartCleanerFragment.this.prefs.getString("booster", "1").equals("1")) {
                    StartCleanerFragment.this.performBoost();
                    // This toggles the label between invisible and visible.
                    if (StartCleanerFragment.this.tvOptimizingProcessing.getVisibility() == View.INVISIBLE) {
                        StartCleanerFragment.this.tvOptimizingProcessing.setVisibility(View.VISIBLE);
                    } else {
                        StartCleanerFragment.this.tvOptimizingProcessing.setVisibility(View.INVISIBLE);
                    }
                    // Disabling the button stops a second tap from starting another boost.
                    StartCleanerFragment.this.optimizationBtn.setEnabled(false);
                } else {
                    // The string "layout_inflater" is the value of
                    // Context.LAYOUT_INFLATER_SERVICE.
                    LayoutInflater inflater = (LayoutInflater) StartCleanerFragment.this.getActivity().getSystemService("layout_inflater");
                    // Inflated with no parent, because the toast takes the view as its own
                    // content.
                    View layout = inflater.inflate(R.layout.my_toast, (ViewGroup) null);
                    ImageView image = (ImageView) layout.findViewById(R.id.image);
                    ((TextView) layout.findViewById(R.id.textView1)).setText(StartCleanerFragment.this.getResources().getString(R.string.opt_junk));
                    Integer _junkcount = 0;
                    StartCleanerFragment.this.cachetext.setText(StartCleanerFragment.this.getString(R.string.cache_text, _junkcount));
                    StartCleanerFragment.this.residuetext.setText(StartCleanerFragment.this.getString(R.string.resi_file_text, _junkcount));
                    StartCleanerFragment.this.systemtext.setText(StartCleanerFragment.this.getString(R.string.system_junk_text, _junkcount));
                    StartCleanerFragment.this.temptext.setText(StartCleanerFragment.this.getString(R.string.temp_file_text, _junkcount));
                    Toast toast = new Toast(StartCleanerFragment.this.getActivity());
                    // Centered vertically, offset 70 px down, shown for
                    // Toast.LENGTH_LONG.
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 70);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                }
            }
        });
        // The exception handler swallows every error, so a failure part way through leaves the
        // labels as they were last set.
        try {
            this.prefs = getActivity().getSharedPreferences("aedan", Context.MODE_PRIVATE);
            if (this.prefs.getString("junk", "1").equals("1")) {
                initUsedRAMMemory();
                // The bounds are 5..24 for cache, 10..24 for temp, 15..44 for residue and 10..34
                // for system.
                int cache = new Random().nextInt(20) + 5;
                int temp = new Random().nextInt(15) + 10;
                int resi = new Random().nextInt(30) + 15;
                int system = new Random().nextInt(25) + 10;
                // For example, the counts 10, 12, 20 and 15 give a junkTotal of 57.
                this.junkTotal = cache + temp + resi + system;
                this.cachetext.setText(getString(R.string.cache_text, Integer.valueOf(cache)));
                this.temptext.setText(getString(R.string.temp_file_text, Integer.valueOf(temp)));
                this.residuetext.setText(getString(R.string.resi_file_text, Integer.valueOf(resi)));
                this.systemtext.setText(getString(R.string.system_junk_text, Integer.valueOf(system)));
                // Returning here skips the zeroing below, which applies only when "junk" is "0".
                return;
            }
            // With "junk" at "0", junkTotal keeps its default of 0, which is what buildJunkExtra
            // would send.
            initUsedRAMMemory();
            Integer _junkcount = 0;
            this.cachetext.setText(getString(R.string.cache_text, _junkcount));
            this.residuetext.setText(getString(R.string.resi_file_text, _junkcount));
            this.systemtext.setText(getString(R.string.system_junk_text, _junkcount));
            this.temptext.setText(getString(R.string.temp_file_text, _junkcount));
        } catch (Exception e) {
        }
    }

    /**
     * Kills background processes, stores "value", and opens the completion screen while attached.
     * It then prepares a translate animation whose listener kills again and stores "value" again.
     */
    private void completeCleaning() {
        killall();
        // getUsedMemorySize returns available MB, so with 1500 MB available and freedMemory at 80,
        // "value" becomes "1420 MB". The result can be negative if less than freedMemory is
        // available.
        this.freedMemory = new Random().nextInt(100) + 30;
        new Random().nextInt(10);
        this.prefsEditor = this.prefs.edit();
        SharedPreferences.Editor editor = this.prefsEditor;
        editor.putString("value", (getUsedMemorySize() - ((long) this.freedMemory)) + " MB");
        this.prefsEditor.commit();
        // Navigation and finish() need an attached host; when detached, only the preference write
        // above takes effect.
        if (getActivity() != null && isAdded()) {
            Intent intent1 = new Intent(getContext(), CompleteCleanerActivity.class);
            // An empty "junk" extra is passed here, unlike the junkTotal sent to the scan screen.
            intent1.putExtra("junk", "");
            startActivity(intent1);
            getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            getActivity().finish();
        }
        ChartSeries.Builder tvColor = new ChartSeries.Builder(Color.parseColor("#F22938"));
        tvColor.setRange(0.0f, 100.0f, 0.0f);
        tvColor.setLineWidth(32.0f);
        tvColor.build();
        ChartSeries.Builder appColor = new ChartSeries.Builder(Color.parseColor("#2499E0"));
        appColor.setRange(0.0f, 100.0f, 0.0f);
        appColor.setLineWidth(32.0f);
        appColor.build();
        // Moves 1000 px along x over 5000 ms with linear timing, and holds the end position
        // because of setFillAfter.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 1000.0f, 0.0f, 0.0f);
        animation.setDuration(5000);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationStart(Animation anim) {
                StartCleanerFragment.this.killall();
            }

            // Draws a new random freedMemory, rewrites "value" the same way as above, and logs
            // available memory and the total size read from /proc/meminfo.
            @Override
            public void onAnimationEnd(Animation anim) {
                StartCleanerFragment.this.freedMemory = new Random().nextInt(100) + 30;
                new Random().nextInt(10);
                StartCleanerFragment.this.prefsEditor = StartCleanerFragment.this.prefs.edit();
                SharedPreferences.Editor editor = StartCleanerFragment.this.prefsEditor;
                StringBuilder sb = new StringBuilder();
                sb.append(StartCleanerFragment.this.getUsedMemorySize() - ((long) StartCleanerFragment.this.freedMemory));
                sb.append(" MB");
                editor.putString("value", sb.toString());
                StartCleanerFragment.this.prefsEditor.commit();
                Log.e("used mem", StartCleanerFragment.this.getUsedMemorySize() + " MB");
                Log.e("used mem", StartCleanerFragment.this.getTotalRAM());
            }
        });
    }

    /**
     * Starts the progress thread and process killing, then clears "booster" after 2 s and, while
     * still attached, sets a wake-up alarm 600000 ms (10 minutes) ahead with
     * AlarmManager.RTC_WAKEUP.
     */
    private void startOptimizing() {
        // The button is disabled first, so a second tap cannot start another progress thread.
        this.optimizationBtn.setEnabled(false);
        if (this.tvOptimizingProcessing.getVisibility() == View.INVISIBLE) {
            this.tvOptimizingProcessing.setVisibility(View.VISIBLE);
        } else {
            this.tvOptimizingProcessing.setVisibility(View.INVISIBLE);
        }
        // optimize starts the progress thread and kills processes now; the move to the scan screen
        // happens later, from that thread at step 99.
        optimize();
        // Runs on delayHandler 2 s later; the alarm is set only if the fragment is still attached
        // at that moment.
        this.delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StartCleanerFragment.this.prefsEditor = StartCleanerFragment.this.prefs.edit();
                StartCleanerFragment.this.prefsEditor.putString("booster", "0");
                StartCleanerFragment.this.prefsEditor.commit();
                if (StartCleanerFragment.this.getActivity() != null && StartCleanerFragment.this.isAdded()) {
                    Intent alarmIntent = new Intent(StartCleanerFragment.this.getActivity(), Alaram_Junk.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(StartCleanerFragment.this.getActivity(), 0, alarmIntent, PendingIntent.FLAG_ONE_SHOT);
                    ((AlarmManager) StartCleanerFragment.this.getActivity().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000, pendingIntent);
                }
            }
        }, 2000);
    }

    /**
     * Opens the completion screen through completeCleaning, then clears "booster" and sets the
     * 10-minute alarm after 2 s, as startOptimizing does.
     */
    private void performBoost() {
        completeCleaning();
        this.delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StartCleanerFragment.this.prefsEditor = StartCleanerFragment.this.prefs.edit();
                StartCleanerFragment.this.prefsEditor.putString("booster", "0");
                StartCleanerFragment.this.prefsEditor.commit();
                if (StartCleanerFragment.this.getActivity() != null && StartCleanerFragment.this.isAdded()) {
                    Intent alarmIntent = new Intent(StartCleanerFragment.this.getActivity(), Alaram_Junk.class);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(StartCleanerFragment.this.getActivity(), 0, alarmIntent, PendingIntent.FLAG_ONE_SHOT);
                    ((AlarmManager) StartCleanerFragment.this.getActivity().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000, pendingIntent);
                }
            }
        }, 2000);
    }

    /**
     * The progress is set before the max; with the ProgressBar default max of 100, a value from 0
     * to 100 is kept as is. The secondary progress is filled to 100, and the drawable is reloaded
     * on every call.
     */
    private void setProgressUi(int percentage) {
        Drawable customBarDrawable = getResources().getDrawable(R.drawable.progress);
        this.mProgress.setProgress(percentage);
        this.mProgress.setSecondaryProgress(100);
        this.mProgress.setMax(100);
        this.mProgress.setProgressDrawable(customBarDrawable);
    }

    // Available memory in whole megabytes.
    private double freeRamMemorySize() {
        // Returns 0 when detached, and initUsedRAMMemory then divides 0 by 0.
        if (getActivity() == null || !isAdded()) {
            return 0.0d;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) getActivity().getSystemService("activity")).getMemoryInfo(mi);
        // The long division truncates: 1610612736 bytes / 1048576 gives 1536 MB.
        return (double) (mi.availMem / 1048576L);
    }

    // Total memory in whole megabytes.
    private double totalRamMemorySize() {
        // When detached, returning 0 makes used / total equal 0.0 / 0.0 = NaN, and Math.round(NaN)
        // is 0, so the label reads "0%" and nothing throws.
        if (getActivity() == null || !isAdded()) {
            return 0.0d;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) getActivity().getSystemService("activity")).getMemoryInfo(mi);
        return (double) (mi.totalMem / 1048576L);
    }

    /**
     * Used share = (total − available) / total, rounded; for example, total 3800 MB and available
     * 1520 MB give 2280 / 3800 = 60%.
     */
    private void initUsedRAMMemory() {
        double usedRamSize = 0.0d;
        String ramPercent;
        try {
            usedRamSize = totalRamMemorySize() - freeRamMemorySize();
            ramPercent = Math.round(usedRamSize / totalRamMemorySize() * 100.0d) + "%";
        } catch (Exception e) {
            // If the memory lookups throw, a random label of 40..99% is shown instead.
            ramPercent = new Random().nextInt(60) + 40 + "%";
        }
        this.ramperct.setText(getString(R.string.ram_text, ramPercent));
        this.progressTv.setText(ramPercent);
        // The ring is computed again from the memory sizes, not parsed from ramPercent.
        setProgressUi((int) Math.round(usedRamSize / totalRamMemorySize() * 100.0d));
    }

    /**
     * A background thread steps the count from 1 to 100, one step every 250 ms, and posts each
     * step to the main thread. At step 99 it stores "value" and opens the scan screen with
     * junkTotal.
     */
    private void updateProgress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (StartCleanerFragment.this.progressCount < 100) {
                    StartCleanerFragment.this.progressCount = StartCleanerFragment.this.progressCount + 1;
                    // Each posted runnable captures its own step, because progressCount keeps
                    // changing on the background thread.
                    final int count = StartCleanerFragment.this.progressCount;
                    StartCleanerFragment.this.uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This runnable shows the count it was posted with, so the step to 99
                            // is seen however late it runs.
                            StartCleanerFragment.this.mProgress.setProgress(count);
                            TextView textView = StartCleanerFragment.this.progressTv;
                            StringBuilder sb = new StringBuilder();
                            sb.append(count);
                            sb.append("%");
                            textView.setText(sb.toString());
                            // The move is triggered at 99, not at 100; the step to 100 is still
                            // posted, but by then the host has been asked to finish.
                            if (count == 99) {
                                StartCleanerFragment.this.freedMemory = new Random().nextInt(100) + 30;
                                StartCleanerFragment.this.prefsEditor = StartCleanerFragment.this.prefs.edit();
                                SharedPreferences.Editor editor = StartCleanerFragment.this.prefsEditor;
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(StartCleanerFragment.this.getUsedMemorySize() - ((long) StartCleanerFragment.this.freedMemory));
                                sb2.append(" MB");
                                editor.putString("value", sb2.toString());
                                StartCleanerFragment.this.prefsEditor.commit();
                                // A post that runs after detach still writes "value" but skips the
                                // navigation.
                                if (StartCleanerFragment.this.getActivity() != null && StartCleanerFragment.this.isAdded()) {
                                    Intent intentscan = new Intent(StartCleanerFragment.this.getActivity(), Sacnning_Junk.class);
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append("");
                                    sb3.append(StartCleanerFragment.this.junkTotal);
                                    intentscan.putExtra("junk", sb3.toString());
                                    StartCleanerFragment.this.startActivity(intentscan);
                                    StartCleanerFragment.this.getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                    StartCleanerFragment.this.getActivity().finish();
                                }
                            }
                        }
                    });
                    try {
                        // An interrupt is only logged; the loop goes on to the next step.
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Reads the first line of /proc/meminfo and takes its last run of digits as kB. It divides by
     * powers of 1024 and formats with up to two decimals and the largest unit whose value exceeds
     * 1.
     */
    public String getTotalRAM() {
        String size = "";
        DecimalFormat df = new DecimalFormat("#.##");
        RandomAccessFile reader = null;
        String load = null;
        try {
            // If opening or reading fails, load stays null; the matcher then throws, the error is
            // caught below, and "" is returned.
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();
        } catch (Exception e) {
        }
        try {
            // The first line of /proc/meminfo holds the total memory in kB.
            Matcher m = Pattern.compile("(\\d+)").matcher(load);
            String value = "";
            // Keeps the last match, and a "MemTotal" line holds only the one number.
            while (m.find()) {
                value = m.group(1);
            }
            try {
                reader.close();
            } catch (Exception e) {
            }
            // For example, "MemTotal: 3915040 kB" gives 3915040 / 1048576 = 3.7336 GB, which is
            // formatted as "3.73 GB".
            double kb = Double.parseDouble(value);
            double megs = kb / 1024.0d;
            double gigs = kb / 1048576.0d;
            double tB = kb / 1.073741824E9d;
            if (tB > 1.0d) {
                StringBuilder sb = new StringBuilder();
                sb.append(df.format(tB));
                sb.append(" TB");
                size = sb.toString();
            } else if (gigs > 1.0d) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(df.format(gigs));
                sb2.append(" GB");
                size = sb2.toString();
            } else if (megs > 1.0d) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(df.format(megs));
                sb3.append(" MB");
                size = sb3.toString();
            } else {
                StringBuilder sb4 = new StringBuilder();
                sb4.append(df.format(kb));
                sb4.append(" KB");
                size = sb4.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return size;
    }

    /**
     * Returns available memory (availMem) in whole MB, despite the name. It returns 200 when the
     * lookup throws, for example when getActivity() is null.
     */
    public long getUsedMemorySize() {
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ((ActivityManager) getActivity().getSystemService("activity")).getMemoryInfo(mi);
            return mi.availMem / 1048576;
        } catch (Exception e) {
            return 200;
        }
    }

    /**
     * The junk total shown on this screen, as text, like the other paths to the scan screen pass.
     */
    private String buildJunkExtra() {
        // Appending the int to "" gives its decimal text, so 57 becomes "57".
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.junkTotal);
        return sb.toString();
    }

    // Kills background processes of every installed non-system app except this one.
    public void killall() {
        // The fragment must be attached, because getActivity() is used here without a check;
        // calling killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission.
        List<ApplicationInfo> packages = getActivity().getPackageManager().getInstalledApplications(0);
        ActivityManager am = (ActivityManager) getActivity().getSystemService("activity");
        String ourPackage = getActivity().getApplicationContext().getPackageName();
        for (ApplicationInfo packageInfo : packages) {
            // The bitmask test skips every app with FLAG_SYSTEM set, and the name test skips this
            // app's own package.
            if (!((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) && !packageInfo.packageName.equals(ourPackage)) {
                am.killBackgroundProcesses(packageInfo.packageName);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the 30 ms ticks when the view goes away; start() ran in onCreateView, so the timer
        // exists by this point.
        this.usageTimer.cancel();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The timer ticks every 30 ms on a Timer thread and hops to the main thread to count. It is
     * cancelled with the view in onDestroyView.
     */
    public void start() {
        (this.usageTimer = new Timer()).schedule(this.usageTimerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // When the fragment is detached, getActivity() is null and the
                    // NullPointerException is swallowed, so that tick is lost.
                    StartCleanerFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            StartCleanerFragment.this.elapsedTicks = StartCleanerFragment.this.elapsedTicks + 1;
                        }
                    });
                } catch (Exception e) {
                }
            }
        }, 30, 30);
        new Random().nextInt(60);
        ChartSeries.Builder tvColor = new ChartSeries.Builder(Color.parseColor("#F22938"));
        tvColor.setRange(0.0f, 100.0f, 0.0f);
        tvColor.setLineWidth(32.0f);
        tvColor.build();
        ChartSeries.Builder appColor = new ChartSeries.Builder(Color.parseColor("#2499E0"));
        appColor.setRange(0.0f, 100.0f, 0.0f);
        appColor.setLineWidth(32.0f);
        appColor.build();
        // Logs available MB and the formatted total from /proc/meminfo at error level.
        Log.e("used mem", getUsedMemorySize() + " MB");
        Log.e("used mem", getTotalRAM());
        new Random().nextInt(50);
    }

    public void optimize() {
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Starts the 250 ms progress thread, which moves to the scan screen at step 99.
        updateProgress();
        // Kills background processes now, while the progress thread keeps running.
        killall();
        ChartSeries.Builder tvColor = new ChartSeries.Builder(Color.parseColor("#F22938"));
        tvColor.setRange(0.0f, 100.0f, 0.0f);
        tvColor.setLineWidth(32.0f);
        tvColor.build();
        ChartSeries.Builder appColor = new ChartSeries.Builder(Color.parseColor("#2499E0"));
        appColor.setRange(0.0f, 100.0f, 0.0f);
        appColor.setLineWidth(32.0f);
        appColor.build();
        // The listener kills at start; at end, it stores "value" and opens the scan screen with
        // junkTotal, as the progress thread does.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 1000.0f, 0.0f, 0.0f);
        animation.setDuration(5000);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationStart(Animation anim) {
                StartCleanerFragment.this.killall();
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                StartCleanerFragment.this.freedMemory = new Random().nextInt(100) + 30;
                new Random().nextInt(10);
                StartCleanerFragment.this.prefsEditor = StartCleanerFragment.this.prefs.edit();
                SharedPreferences.Editor editor = StartCleanerFragment.this.prefsEditor;
                StringBuilder sb = new StringBuilder();
                sb.append(StartCleanerFragment.this.getUsedMemorySize() - ((long) StartCleanerFragment.this.freedMemory));
                sb.append(" MB");
                editor.putString("value", sb.toString());
                StartCleanerFragment.this.prefsEditor.commit();
                Log.e("used mem", StartCleanerFragment.this.getUsedMemorySize() + " MB");
                Log.e("used mem", StartCleanerFragment.this.getTotalRAM());
                if (StartCleanerFragment.this.getActivity() != null && StartCleanerFragment.this.isAdded()) {
                    Intent intentscan = new Intent(StartCleanerFragment.this.getActivity(), Sacnning_Junk.class);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("");
                    sb2.append(StartCleanerFragment.this.junkTotal);
                    intentscan.putExtra("junk", sb2.toString());
                    StartCleanerFragment.this.startActivity(intentscan);
                    StartCleanerFragment.this.getActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    StartCleanerFragment.this.getActivity().finish();
                }
            }
        });
    }

}
