/*
 * Reads memory figures from ActivityManager and shows total and used RAM in MB. The used share
 * appears as a percentage in text and on a circular progress bar. The screen also counts running
 * app processes and installed non-system apps other than this one. Tapping the optimize layout
 * asks the system to kill background processes for each listed app, then shows that count as
 * freed. It also stores "0" under "booster" in the "aedan" preferences. The app list is built once
 * per view and reused by the tap.
 */
package saver.Fragments;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aedan.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneBooster extends Fragment
{


    @BindView(R.id.scanning)
    TextView scanning;
    @BindView(R.id.totalram)
    TextView totalram;
    @BindView(R.id.usedram)
    TextView usedram;
    @BindView(R.id.appsfreed)
    TextView appsfreed;
    @BindView(R.id.appsused)
    TextView appused;
    @BindView(R.id.processes)
    TextView processes;
    @BindView(R.id.ramperct)
    TextView ramperct;
    @BindView(R.id.scanlay)
    LinearLayout scanlay;
    @BindView(R.id.optimizelay)
    LinearLayout optimizelay;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.circularProgressbar)
    ProgressBar mProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_booster, container, false);
        ButterKnife.bind(this, view);
        // Kept final because the click listener calls killBackgroundProcesses on it.
        final ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Whole MiB, as the home screen counts them; an unknown total gives 0 %.
        double total = mi.totalMem / 1048576L;
        double used = total - mi.availMem / 1048576L;
        // For example, 3900 MiB total and 1500 available give used 2400; 2400 / 3900 × 100 =
        // 61.5…, which rounds to 62.
        int percent = (int) Math.round(used / total * 100.0);
        totalram.setText((long) total + " MB");
        usedram.setText((long) used + " MB");
        ramperct.setText(percent + "%");
        progressTv.setText(percent + "%");
        mProgress.setProgress(percent);
        processes.setText(String.valueOf(am.getRunningAppProcesses().size()));
        // Built once here and captured by the listener, so apps installed afterwards are not
        // included until the view is recreated.
        final List<String> userApps = userApps();
        appused.setText(String.valueOf(userApps.size()));

        optimizelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (String packageName : userApps) {
                    am.killBackgroundProcesses(packageName);
                }
                // Shows the size of the list, not how many processes actually ended.
                appsfreed.setText(String.valueOf(userApps.size()));
                getActivity().getSharedPreferences("aedan", Context.MODE_PRIVATE).edit().putString("booster", "0").apply();
            }
        });
        return view;
    }

    /**
     * The installed apps that are not system apps, this one left out.
     */
    private List<String> userApps() {
        List<String> names = new ArrayList<>();
        String own = getActivity().getPackageName();
        // Flags 0 asks for no extra metadata. The loop then filters the full result itself.
        for (ApplicationInfo info : getActivity().getPackageManager().getInstalledApplications(0)) {
            // Apps with FLAG_SYSTEM are dropped, as is this app's own package, so the tap never
            // targets either.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(own)) {
                names.add(info.packageName);
            }
        }
        return names;
    }
}
