/*
 * Sets SaverMainActivity's mBackbtn from the back_btn view. It fails if that view is missing or is
 * not an ImageView, and its unbind clears nothing.
 */
package saver;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aedan.R;

public class SaverMainActivity_ViewBinding implements Unbinder {
    public SaverMainActivity_ViewBinding(SaverMainActivity target, View view) {
        target.mBackbtn = Utils.findRequiredViewAsType(view, R.id.back_btn, "field 'mBackbtn'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
