/*
 * Maps rows of the SQLite "parameters" table to name/value objects that carry a changed flag.
 * insertOrUpdate inserts a new object (_id -1) and keeps its row id, or updates the stored row by
 * id, then may notify registered listeners. The static query methods build a SELECT with optional
 * WHERE and LIMIT and read rows through fillFromCursor. They return a map keyed by parameter name
 * or the first row. Notification is off until enableListeners is called.
 */
package com.valdedex.emitter.dbmobileconnect;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class R1PushDBParameter {
    public static final String CREATE_TABLE
            = "CREATE TABLE IF NOT EXISTS parameters "
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , parameter_name VARCHAR NOT NULL , parameter_value VARCHAR , is_cahaged BOOL)";

    public static final String TABLE = "parameters";

    public static final int LIMIT = 50;

    public long _id = -1;
    private String parameterName;
    private boolean isChanged;
    private String parameterValue;
    /**
     * Starts false, so no listener runs until enableListeners() is called.
     */
    private static boolean enableListeners;
    /**
     * Shared by every instance, created on the first addChangeListener call and guarded by the
     * class lock.
     */
    private static List<OnChangeListener> listeners = null;

    /**
     * Returns rows written: 1 for a successful insert, the update's row count otherwise, and 0
     * when helper is null or getWritableDatabase returns null.
     */
    public synchronized int insertOrUpdate(final R1PushDBHelper helper) {
        int counter = 0;
        if (helper != null) {
            final ContentValues values = new ContentValues();
            values.put(R1PushDBParameter.COLUMNS.KEY, parameterName);
            values.put(R1PushDBParameter.COLUMNS.VALUE, parameterValue);
            // The boolean is stored as 1 or 0, which is why fillFromCursor treats 1 as true.
            values.put(R1PushDBParameter.COLUMNS.IS_CHANGED, isChanged);
            // -1 means no stored row yet; a failed insert also returns -1, so a later call tries
            // the insert again.
            if(_id == -1) {

                final SQLiteDatabase db= helper.getWritableDatabase();
                if(db!=null) {

                    _id = db.insert(TABLE, null, values);
                    if(_id != -1) {
                        counter = 1;
                    }
                }
            } else {
                final SQLiteDatabase db= helper.getWritableDatabase();
                if(db!=null) {
                    counter = db.update(TABLE, values, "_id=?", new String[] {String.valueOf(_id)});
                }
            }

            // Listeners run only when they are enabled and this row is flagged as changed. They
            // run on a copy taken under the class lock that guards adding and removing.
            if(enableListeners) {
                final List<OnChangeListener> list;
                synchronized (R1PushDBParameter.class) {
                    list = listeners == null ? null : new ArrayList<OnChangeListener>(listeners);
                }
                if(list != null && isChanged) {
                    for(final OnChangeListener listener : list) {
                        listener.onParameterChanged(_id, parameterName, parameterValue);
                    }
                }
            }
        }

        return counter;
    }

    /**
     * Deletes the stored row by id and returns the number of rows removed, or 0 when helper is
     * null, the object was never stored or no database is returned. _id is not reset.
     */
    public synchronized int delete(final R1PushDBHelper helper) {
        int counter = 0;
        if(helper != null) {
            if(_id != -1l) {

                final SQLiteDatabase db= helper.getWritableDatabase();
                if(db!=null) {
                    counter = db.delete(TABLE, "_id=?", new String[] {String.valueOf(_id)});
                }
            }
        }

        return counter;
    }

    /**
     * Fills parameter from the cursor's current row, creating one when null is passed; with a null
     * cursor it returns parameter as given. Columns are found by name, so column order does not
     * matter.
     */
    public static R1PushDBParameter fillFromCursor(final Cursor cursor, R1PushDBParameter parameter) {
        if (cursor != null) {
            if (parameter == null) {
                parameter = new R1PushDBParameter();
            }

            if (parameter != null) {
                parameter._id = cursor.getLong(cursor.getColumnIndex(R1PushDBParameter.COLUMNS.ID));
                parameter.parameterName = cursor.getString(cursor.getColumnIndex(R1PushDBParameter.COLUMNS.KEY));
                parameter.parameterValue = cursor.getString(cursor.getColumnIndex(R1PushDBParameter.COLUMNS.VALUE));
                // Any stored value other than 1 gives false.
                parameter.isChanged = cursor.getInt(cursor.getColumnIndex(R1PushDBParameter.COLUMNS.IS_CHANGED)) == 1;
            }
        }

        return parameter;
    }

    public static final class COLUMNS {
        public static final String ID = "_id";
        public static final String KEY = "parameter_name";
        public static final String VALUE = "parameter_value";
        /**
         * Must equal the column name exactly as written in CREATE_TABLE.
         */
        public static final String IS_CHANGED = "is_cahaged";
    }


    /**
     * Runs without the class lock. where is raw SQL whose ? placeholders bind from whereArgs, and
     * a limit of 0 or less adds no LIMIT. For example, where "parameter_name=?" with limit 0 gives
     * "SELECT * FROM parameters WHERE parameter_name=?". Returns an empty map for a null helper,
     * and null when getWritableDatabase returns null or any exception is thrown.
     */
    public static Map<String, R1PushDBParameter> getMobileConnectDBParameters(final R1PushDBHelper helper, final String where, final String[] whereArgs, final int limit) {
        if (helper == null) {
            return Collections.emptyMap();
        }
        Map<String, R1PushDBParameter> map = null;
        final StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ").append(TABLE);

        if(where != null) {
            sb.append(" WHERE ").append(where) ;
        }
        if(limit > 0) {
            sb.append(" LIMIT ").append(limit);
        }

        MobileConnectDbCursor cursor = null;
        try {
            final SQLiteDatabase db= helper.getWritableDatabase();
            if(db!=null) {
                cursor = (MobileConnectDbCursor)db.rawQueryWithFactory(new MobileConnectDbCursor.MobileConnectDbCursorFactory(), sb.toString(), whereArgs, null);

                if (cursor != null) {
                    final int count = cursor.getCount();
                    map = new HashMap<String, R1PushDBParameter>(count);
                    while (cursor.moveToNext()) {
                        final R1PushDBParameter parameter = R1PushDBParameter.fillFromCursor(cursor, null);
                        if (parameter != null && parameter.parameterName != null) {
                            // Later rows with the same name replace earlier ones in the map.
                            map.put(parameter.parameterName, parameter);
                        }
                    }
                }
            }
        } catch (final Exception ex) {
            map = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Returns the first matching row, or null when helper is null, nothing matches or the query
     * throws.
     */
    public static R1PushDBParameter getMobileConnectDBParameter(final R1PushDBHelper helper, final String where, final String[] whereArgs, final int limit) {
        R1PushDBParameter parameter = null;
        if(helper != null) {

            final StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ").append(TABLE) ;

            if(where != null) {
                sb.append(" WHERE ").append(where) ;
            }
            if(limit > 0) {
                sb.append(" LIMIT ").append(limit);
            }

           MobileConnectDbCursor cursor = null;
            try {
                cursor = (MobileConnectDbCursor)helper.getWritableDatabase()
                        .rawQueryWithFactory(new MobileConnectDbCursor.MobileConnectDbCursorFactory()
                                , sb.toString(), whereArgs, null);
                if(cursor != null && cursor.getCount() > 0) {
                    parameter = new R1PushDBParameter();
                    if(cursor.moveToNext()) {
                        // fillFromCursor fills the passed object in place, so its return value is
                        // not needed here.
                        R1PushDBParameter.fillFromCursor(cursor, parameter);
                    }
                }
            } catch (final Exception ex) {
                parameter = null;
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
        }

        return parameter;
    }

    /**
     * Affects every instance at once and leaves the listener list untouched, so registrations
     * survive a disable.
     */
    public static void disableListeners() {
        enableListeners = false;
    }

    public static void enableListeners() {
        enableListeners = true;
    }

    /**
     * Appends without a duplicate check, so a listener added twice is called twice; each
     * removeChangeListener call drops one occurrence.
     */
    public static synchronized void addChangeListener(final OnChangeListener listener) {
        if(listeners == null) {
            listeners = new ArrayList<OnChangeListener>();

        }

        listeners.add(listener);
    }

    public static synchronized void removeChangeListener(final OnChangeListener listener) {
        if(listeners == null) {
            return;
        }

        listeners.remove(listener);
    }

    public interface OnChangeListener {
        void onParameterChanged(long id, String key, String value);
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(final boolean isChanged) {
        this.isChanged = isChanged;
    }

    /**
     * Adds nothing to SQLiteCursor; its factory lets the query methods cast the returned cursor to
     * this type.
     */
    public static class MobileConnectDbCursor extends SQLiteCursor {
        public MobileConnectDbCursor(final SQLiteDatabase db, final SQLiteCursorDriver driver, final String editTable, final SQLiteQuery query) {
            super(db, driver, editTable, query);
        }

        public static class MobileConnectDbCursorFactory implements SQLiteDatabase.CursorFactory {
            @Override
            public Cursor newCursor(final SQLiteDatabase db, final SQLiteCursorDriver driver, final String editTable, final SQLiteQuery query) {
                return new MobileConnectDbCursor(db, driver, editTable, query);
            }
        }

    }

    public String getParameterValue() {
        return parameterValue;
    }

    public void setParameterValue(final String parameterValue) {
        this.parameterValue = parameterValue;
    }

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(final String parameterName) {
        this.parameterName = parameterName;
    }
}
