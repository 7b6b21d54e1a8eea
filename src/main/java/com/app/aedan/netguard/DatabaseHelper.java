package com.app.aedan.netguard;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The firewall's store: the connection log, the hosts each app accessed with the user's choice
 * for each (block: 1 blocked, 0 allowed, -1 none), and the DNS answers seen.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "Netguard";
    private static final int DB_VERSION = 1;

    private static DatabaseHelper instance = null;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseHelper(context.getApplicationContext());
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE log (ID INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER NOT NULL,"
                + " version INTEGER, protocol INTEGER, daddr TEXT, dport INTEGER, uid INTEGER)");
        db.execSQL("CREATE TABLE access (ID INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER NOT NULL,"
                + " version INTEGER NOT NULL, protocol INTEGER NOT NULL, daddr TEXT NOT NULL,"
                + " dport INTEGER NOT NULL, time INTEGER NOT NULL, block INTEGER NOT NULL DEFAULT -1)");
        db.execSQL("CREATE TABLE dns (ID INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER NOT NULL,"
                + " qname TEXT NOT NULL, resource TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void clearLog(int uid) {
        getWritableDatabase().delete("log", "uid = ?", new String[]{Integer.toString(uid)});
    }

    /**
     * With keep, the hosts the user allowed or blocked stay and only the undecided ones go.
     */
    public void clearAccess(int uid, boolean keep) {
        getWritableDatabase().delete("access", keep ? "uid = ? AND block < 0" : "uid = ?",
                new String[]{Integer.toString(uid)});
    }

    public Cursor getAccess(int uid) {
        return getReadableDatabase().rawQuery(
                "SELECT ID AS _id, * FROM access WHERE uid = ? ORDER BY time DESC",
                new String[]{Integer.toString(uid)});
    }

    /**
     * The names whose DNS answers resolved to daddr.
     */
    public Cursor getAlternateQNames(String daddr) {
        return getReadableDatabase().rawQuery(
                "SELECT DISTINCT qname FROM dns WHERE resource = ? ORDER BY qname",
                new String[]{daddr});
    }

    public void setAccess(long id, int block) {
        getWritableDatabase().execSQL("UPDATE access SET block = ? WHERE ID = ?", new Object[]{block, id});
    }

    /**
     * How many hosts the uid accessed; with blockedOnly, only those it is blocked from.
     */
    public long getHostCount(int uid, boolean blockedOnly) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "access",
                blockedOnly ? "uid = ? AND block = 1" : "uid = ?", new String[]{Integer.toString(uid)});
    }
}
