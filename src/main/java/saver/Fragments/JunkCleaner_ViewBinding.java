package saver.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.app.aedan.R;

public class JunkCleaner_ViewBinding implements Unbinder {
    /**
     * Each image and text pair uses matching ids, for example R.id.cache and R.id.cachetext. The
     * label strings repeat the field names.
     */
    public JunkCleaner_ViewBinding(JunkCleaner target, View view) {

        target.mainbrush=(c_2.c(view, R.id.mainbrush, "field 'mainbrush'", ImageView.class));
        target.cache=(c_2.c(view, R.id.cache, "field 'cache'", ImageView.class));
        target.temp=(c_2.c(view, R.id.temp, "field 'temp'", ImageView.class));
        target.residue=(c_2.c(view, R.id.residue, "field 'residue'", ImageView.class));
        target.system=(c_2.c(view, R.id.system, "field 'system'", ImageView.class));

        target.maintext=(c_2.c(view, R.id.maintext, "field 'maintext'", TextView.class));
        target.cachetext=(c_2.c(view, R.id.cachetext, "field 'cachetext'", TextView.class));
        target.temptext=(c_2.c(view, R.id.temptext, "field 'temptext'", TextView.class));
        target.residuetext=(c_2.c(view, R.id.residuetext, "field 'residuetext'", TextView.class));
        target.systemtext=(c_2.c(view, R.id.systemtext, "field 'systemtext'", TextView.class));

    }

}
