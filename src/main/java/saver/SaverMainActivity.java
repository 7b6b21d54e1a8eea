/*
 * An activity with one back-button image field, which SaverMainActivity_ViewBinding assigns.
 */
package saver;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.app.aedan.R;

public class SaverMainActivity extends FragmentActivity {
    @BindView(R.id.back_btn)
    ImageView mBackbtn;
}
