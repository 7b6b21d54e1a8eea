package saver;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.aedan.R;
import com.wang.avi.AVLoadingIndicatorView;

public class Sacnning_Junk extends Activity {
    /**
     * The fields are package-private so that Sacnning_Junk_ViewBinding, which is in the same
     * package, can assign them. Making them private would break that class.
     */
    @BindView(R.id.scan1)
    AVLoadingIndicatorView avi1;
    @BindView(R.id.scan2)
    AVLoadingIndicatorView avi2;
    @BindView(R.id.scan3)
    AVLoadingIndicatorView avi3;
    @BindView(R.id.scan4)
    AVLoadingIndicatorView avi4;
    @BindView(R.id.scan5)
    AVLoadingIndicatorView avi5;
    @BindView(R.id.scan6)
    AVLoadingIndicatorView avi6;
    @BindView(R.id.scanning)
    TextView scanning;
    @BindView(R.id.files)
    TextView files;
    @BindView(R.id.back_btn)
    ImageView mBackbtn;


    @BindView(R.id.back)
    ImageView imageViewBack;
    @BindView(R.id.front)
    ImageView imageViewFront;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


}
