/*
 * Opens the emitter's SQLite database at version 1 and creates the events table from
 * R1EmitterDbObject.CREATE_TABLE when the file is first created. A single shared instance comes
 * from the synchronized getter.
 */
package com.valdedex.emitter.dbemitter;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EmitterDBHelper extends SQLiteOpenHelper {

    static final String DB_NAME = "r1_emitter.db";
    private static final int DB_VER = 1;
    private static EmitterDBHelper emitterDBHelper;

    private EmitterDBHelper(Context c) {
        super(c, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db != null) {
            try {
                // A SQLException from table creation is ignored, so creation still completes
                // without an error reaching the caller.
                db.execSQL(R1EmitterDbObject.CREATE_TABLE);
            } catch (SQLException ignored) {
            }
        }
    }
    
    public static synchronized EmitterDBHelper getEmitterDBHelper(Context context){
        // If no instance exists yet and context is null, this returns null.
        if(emitterDBHelper==null && context!=null){
            // The application context is stored instead of the caller's, so the shared helper does
            // not keep a shorter-lived context alive.
            emitterDBHelper=new EmitterDBHelper(context.getApplicationContext());
        }
        return emitterDBHelper;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
