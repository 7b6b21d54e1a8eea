package saver.Fragments;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.app.aedan.R;

public class JunkCleaner extends Fragment {

    /**
     * These fields stay package-private because JunkCleaner_ViewBinding, in the same package,
     * assigns each one directly.
     */
    @BindView(R.id.mainbrush)
    ImageView mainbrush;
    @BindView(R.id.cache)
    ImageView cache;
    @BindView(R.id.temp)
    ImageView temp;
    @BindView(R.id.residue)
    ImageView residue;
    @BindView(R.id.system)
    ImageView system;

    @BindView(R.id.maintext)
    TextView maintext;
    @BindView(R.id.cachetext)
    TextView cachetext;
    @BindView(R.id.temptext)
    TextView temptext;
    @BindView(R.id.residuetext)
    TextView residuetext;
    @BindView(R.id.systemtext)
    TextView systemtext;


}
