/*
 * Shows the cleaner's result screen. On the back button or system back, it returns to the
 * dashboard, not to the screen before it.
 */
package com.app.aedan.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.aedan.R;

/**
 * The cleaner's result: the memory figure stored as "aedan" value and the junk the scan removed.
 */
public class CompleteCleanerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_cleaner);
        ((TextView) findViewById(R.id.value_tv)).setText(getSharedPreferences("aedan", Context.MODE_PRIVATE).getString("value", ""));
        ((TextView) findViewById(R.id.junk_tv)).setText(getIntent().getStringExtra("junk"));
        // The on-screen back button takes the same route as system back.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the activities above an existing dashboard so that it comes to the
        // front; this screen is then finished.
        startActivity(new Intent(this, DashBoardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
