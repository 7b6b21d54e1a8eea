/*
 * A CursorAdapter over rows of the access table. newView inflates the access layout, and bindView
 * reads the current row's columns by name and fills the time, destination and decision texts. The
 * cursor must include an _id column, which DatabaseHelper.getAccess supplies by aliasing ID.
 */
package com.app.aedan.netguard;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.app.aedan.R;

import java.text.SimpleDateFormat;

/**
 * One row per accessed host: when, which protocol and address, and the user's choice for it.
 */
public class AdapterAccess extends CursorAdapter {

    public AdapterAccess(Context context, Cursor cursor) {
        // Flags 0: no automatic requery and no content observer; the caller supplies new cursors.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.access, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Columns are looked up by name on every bind, so their order in the query does not
        // matter.
        long time = cursor.getLong(cursor.getColumnIndex("time"));
        int version = cursor.getInt(cursor.getColumnIndex("version"));
        int protocol = cursor.getInt(cursor.getColumnIndex("protocol"));
        String daddr = cursor.getString(cursor.getColumnIndex("daddr"));
        int dport = cursor.getInt(cursor.getColumnIndex("dport"));
        // The destination reads protocol, address and, for a port above 0, "/port". A TCP host on
        // port 443 shows "TCP", the address and "/443"; port 0 shows no suffix.
        int block = cursor.getInt(cursor.getColumnIndex("block"));

        ((TextView) view.findViewById(R.id.tvTime)).setText(SimpleDateFormat.getTimeInstance().format(time));
        ((TextView) view.findViewById(R.id.tvDest)).setText(
                Util.getProtocolName(protocol, version, true) + " " + daddr + (dport > 0 ? "/" + dport : ""));
        TextView tvBlock = view.findViewById(R.id.tvBlock);
        // 1 shows blocked, 0 allowed, and any other value, such as the table's default -1,
        // undecided.
        tvBlock.setText(block == 1 ? R.string.title_blocked : block == 0 ? R.string.title_allowed : R.string.title_undecided);
    }
}
