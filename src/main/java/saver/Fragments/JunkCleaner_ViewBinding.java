/*
 * Fills each @BindView field of JunkCleaner by looking up the matching id in the inflated
 * junk_cleaner layout. ButterKnife.bind reaches this class through its name.
 * Utils.findRequiredViewAsType fails when an id is missing or its view has another class. The
 * quoted field name in each call labels that failure.
 */
package saver.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aedan.R;

public class JunkCleaner_ViewBinding implements Unbinder {
    /**
     * The fields are package-private in JunkCleaner, so this class, in the same package, can
     * assign them directly.
     */
    public JunkCleaner_ViewBinding(JunkCleaner target, View view) {

        target.mainbrush = Utils.findRequiredViewAsType(view, R.id.mainbrush, "field 'mainbrush'", ImageView.class);
        target.cache = Utils.findRequiredViewAsType(view, R.id.cache, "field 'cache'", ImageView.class);
        target.temp = Utils.findRequiredViewAsType(view, R.id.temp, "field 'temp'", ImageView.class);
        target.residue = Utils.findRequiredViewAsType(view, R.id.residue, "field 'residue'", ImageView.class);
        target.system = Utils.findRequiredViewAsType(view, R.id.system, "field 'system'", ImageView.class);

        target.maintext = Utils.findRequiredViewAsType(view, R.id.maintext, "field 'maintext'", TextView.class);
        target.cachetext = Utils.findRequiredViewAsType(view, R.id.cachetext, "field 'cachetext'", TextView.class);
        target.temptext = Utils.findRequiredViewAsType(view, R.id.temptext, "field 'temptext'", TextView.class);
        target.residuetext = Utils.findRequiredViewAsType(view, R.id.residuetext, "field 'residuetext'", TextView.class);
        target.systemtext = Utils.findRequiredViewAsType(view, R.id.systemtext, "field 'systemtext'", TextView.class);

    }

    /**
     * Clears nothing, so the target's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
