/*
 * Runs a timed junk-cleaning animation. The layout is bound with ButterKnife, the string passed as
 * the "junk" extra is shown, and a list of category strings from resources fills a RecyclerView.
 * One Handler runnable is posted in onCreate and cancelled in onDestroy. Each second it removes
 * the top category and shows it in the scanning label, and once the list is empty it passes the
 * same "junk" extra on to CompleteCleanerActivity. The back button returns to DashBoardActivity
 * instead.
 */
package com.app.aedan.netguard.saver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.SlideInLeftAnimator;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aedan.R;
import com.app.aedan.view.activity.CompleteCleanerActivity;
import com.app.aedan.view.activity.DashBoardActivity;
import com.app.aedan.view.adapter.TextListAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    private final Handler handler = new Handler();
    private List<String> categories;
    private TextListAdapter adapter;

    /**
     * Removes the first junk category each second; once none is left, the result screen opens.
     */
    private final Runnable cleanNext = new Runnable() {
        @Override
        public void run() {
            // With N categories, the result screen opens about N+1 seconds after onCreate. For
            // example, with 3 categories the ticks at seconds 1, 2 and 3 remove items, and the
            // tick at second 4 finds the list empty.
            if (categories.isEmpty()) {
                Intent intent = new Intent(Sacnning_Junk.this, CompleteCleanerActivity.class);
                intent.putExtra("junk", getIntent().getStringExtra("junk"));
                startActivity(intent);
                finish();
                return;
            }
            scanning.setText(categories.remove(0));
            // The notification uses the same index, 0, as the removal, so the RecyclerView
            // animates only that row with the SlideInLeftAnimator set in onCreate.
            adapter.notifyItemRemoved(0);
            // Reposting itself keeps exactly one pending tick, since onCreate posts it only once.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sacnning_junk);
        ButterKnife.bind(this);
        files.setText(getIntent().getStringExtra("junk"));
        mBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities sitting above an existing
                // DashBoardActivity in the task rather than stacking another on top.
                startActivity(new Intent(Sacnning_Junk.this, DashBoardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
        // The copy into an ArrayList is needed because Arrays.asList is fixed-size, and remove(0)
        // on it would throw UnsupportedOperationException.
        categories = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.junk_categories)));
        adapter = new TextListAdapter(categories);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        recyclerView.setAdapter(adapter);
        handler.postDelayed(cleanNext, 1000);
    }

    @Override
    protected void onDestroy() {
        // Without this, a tick still pending after the back button could start
        // CompleteCleanerActivity after the screen is gone.
        handler.removeCallbacks(cleanNext);
        super.onDestroy();
    }
}
