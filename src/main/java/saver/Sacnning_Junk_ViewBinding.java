package saver;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.app.aedan.R;
import com.wang.avi.AVLoadingIndicatorView;

public class Sacnning_Junk_ViewBinding implements Unbinder {
    /**
     * Each label string repeats the target field's name, and each class argument matches the
     * field's declared type. Keep both in step when renaming or retyping a field.
     */
    public Sacnning_Junk_ViewBinding(Sacnning_Junk target, View view) {
        target.avi1=(c_2.c(view, R.id.scan1, "field 'avi1'", AVLoadingIndicatorView.class));
        target.avi2=(c_2.c(view, R.id.scan2, "field 'avi2'", AVLoadingIndicatorView.class));
        target.avi3=(c_2.c(view, R.id.scan3, "field 'avi3'", AVLoadingIndicatorView.class));
        target.avi4=(c_2.c(view, R.id.scan4, "field 'avi4'", AVLoadingIndicatorView.class));
        target.avi5=(c_2.c(view, R.id.scan5, "field 'avi5'", AVLoadingIndicatorView.class));
        target.avi6=(c_2.c(view, R.id.scan6, "field 'avi6'", AVLoadingIndicatorView.class));
        target.mBackbtn=(c_2.c(view, R.id.back_btn, "field 'mBackbtn'", ImageView.class));
        // Assignment order differs from declaration order. files is assigned last.
        target.scanning=(c_2.c(view, R.id.scanning, "field 'scanning'", TextView.class));

        target.imageViewBack=(c_2.c(view, R.id.back, "field 'imageViewBack'", ImageView.class));
        target.imageViewFront=(c_2.c(view, R.id.front, "field 'imageViewFront'", ImageView.class));
        target.recyclerView=(c_2.c(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class));

        target.files=(c_2.c(view, R.id.files, "field 'files'", TextView.class));

    }

}
