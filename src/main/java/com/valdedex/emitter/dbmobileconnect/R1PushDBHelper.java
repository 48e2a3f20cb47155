/*
 * Opens the one SQLite database that holds both the parameters and the events tables. getDBHelper
 * builds a single shared helper from the application context on its first call. The first open of
 * the database runs onCreate, which creates both tables.
 */
package com.valdedex.emitter.dbmobileconnect;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class R1PushDBHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "r1_mobile_connect.db";
    private static final int DB_VER = 1;
    private static R1PushDBHelper mobileConnectDBHelper = null;

    private R1PushDBHelper(final Context context){
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {

        if (db != null) {
            try {
                db.execSQL(R1PushDBParameter.CREATE_TABLE);
                db.execSQL(R1PushDBEvent.CREATE_TABLE);
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int i, final int i2) {

    }

    /**
     * Returns null when called with a null context before any helper exists; later calls return
     * the stored helper whatever context they pass.
     */
    public static synchronized R1PushDBHelper getDBHelper(final Context context) {
           if(mobileConnectDBHelper == null && context != null) {
            mobileConnectDBHelper = new R1PushDBHelper(context.getApplicationContext());
        }

        return mobileConnectDBHelper;
    }
}
