package scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.app.aedan.R;

public class ScanMainActivity_ViewBinding implements Unbinder {

    public ScanMainActivity_ViewBinding(ScanMainActivity target, View source) {
        target.mBackbtn = c_2.c(source, R.id.back_btn, "field 'mBackbtn'", ImageView.class);
        target.scanningFile = c_2.c(source, R.id.scanningFileTextView, "field 'scanningFile'", TextView.class);
        target.detectionsList = c_2.c(source, R.id.detectionsListView, "field 'detectionsList'", ListView.class);
        target.installed_apps_rv = c_2.c(source, R.id.installed_apps_rv, "field 'installed_apps_rv'", RecyclerView.class);
        target.textViewInfectedFiles = c_2.c(source, R.id.infectedFilesCount, "field 'textViewInfectedFiles'", TextView.class);
        target.progressTv = c_2.c(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
        target.mProgress = c_2.c(source, R.id.circularProgressbar, "field 'mProgress'", ProgressBar.class);
        target.tapToFullView = c_2.c(source, R.id.tap, "field 'tapToFullView'", TextView.class);
        target.mCleanerLayout = c_2.c(source, R.id.scannerLayout, "field 'mCleanerLayout'", RelativeLayout.class);
    }

    /**
     * The constructor keeps no reference to target or source, so the fields it set stay set after
     * this call.
     */
    @Override
    public void unbind() {
        // Nothing is held by this binding.
    }
}
