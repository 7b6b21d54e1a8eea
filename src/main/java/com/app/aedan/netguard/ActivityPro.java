/*
 * A screen made of one TextView built in code, with no layout file, showing the msg_pro_filter
 * string.
 */
package com.app.aedan.netguard;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.aedan.R;

/**
 * Tells that allowing a host needs the "filter" purchase.
 */
public class ActivityPro extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.msg_pro_filter);
        setContentView(message);
    }
}
