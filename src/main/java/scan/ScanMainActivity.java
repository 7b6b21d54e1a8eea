package scan;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.aedan.R;

/**
 * These fields stay package-private because ScanMainActivity_ViewBinding, in the same package,
 * assigns each one directly; a rename here needs the matching binding line changed too.
 */
public class ScanMainActivity extends  androidx.appcompat.app.c_2 {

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

}
