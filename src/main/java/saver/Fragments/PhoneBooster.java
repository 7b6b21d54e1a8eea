package saver.Fragments;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.app.aedan.R;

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
    /**
     * The field name appused differs from its id R.id.appsused. Search by either name when tracing
     * this view.
     */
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

}
