/*
 * Maps rows of the SQLite "events" table to objects and back. An instance with _id -1 is new:
 * insertOrUpdate inserts it and keeps the row id SQLite returns, and later calls update that row
 * by id. The static query methods build a SELECT with optional WHERE and LIMIT and read each row
 * through fillFromCursor. They return either a map keyed by event name or the first row. A
 * class-wide listener list filled by addChangeListener is notified after each write of an event in
 * state READY, and the class lock guards that list and the static queries.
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

public class R1PushDBEvent {
    /**
     * Run by R1PushDBHelper.onCreate; IF NOT EXISTS keeps a second run from failing. These column
     * names must stay equal to those in COLUMNS, since reads and writes look columns up by name.
     */
    public static final String CREATE_TABLE
            = "CREATE TABLE IF NOT EXISTS events "
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , event_name VARCHAR NOT NULL , event_value VARCHAR , event_local_id VARCHAR , event_time LONG , event_state INTEGER)";

    public static final String TABLE = "events";

    public static final int LIMIT = 50;

    /**
     * -1 marks an object with no stored row yet and selects insert over update; it stays -1 when
     * SQLiteDatabase.insert reports failure by returning -1.
     */
    public long _id = -1;
    private String eventName;
    private String eventValue;
    private String localId;
    private long eventTime;
    private int state;
    /**
     * Shared by every instance and null until the first addChangeListener call; all access goes
     * through the class lock.
     */
    private static List<OnChangeListener> listeners = null;


    public void setEventTime(long time) {
        this.eventTime = time;
    }

    public long getEventTime() {
        return this.eventTime;
    }

    public void setId(String id) {
        this.localId = id;
    }

    public String getLocalId() {
        return this.localId;
    }

    /**
     * Returns the number of rows written: 1 for a successful insert, the row count from update
     * otherwise, and 0 when helper is null. The instance lock serialises writes of one object, so
     * a second concurrent call sees the new _id and updates instead of inserting again.
     */
    public synchronized int insertOrUpdate(final R1PushDBHelper helper) {
        int counter = 0;
        if (helper != null) {
            final ContentValues values = new ContentValues();

            values.put(R1PushDBEvent.COLUMNS.KEY, eventName);
            values.put(R1PushDBEvent.COLUMNS.VALUE, eventValue);
            values.put(R1PushDBEvent.COLUMNS.STATE, state);
            values.put(R1PushDBEvent.COLUMNS.TIME, eventTime);
            values.put(R1PushDBEvent.COLUMNS.LOCAL_ID, localId);
            if (_id == -1) {
                _id = helper.getWritableDatabase().insert(TABLE, null, values);
                if (_id != -1) {
                    counter = 1;
                }
            } else {
                counter = helper.getWritableDatabase().update(TABLE, values, "_id=?", new String[]{String.valueOf(_id)});
            }
            // Copy the list under the class lock, then call listeners outside it, so a listener
            // may add or remove listeners without disturbing the loop.
            final List<OnChangeListener> list;
            synchronized (R1PushDBEvent.class) {
                list = listeners == null ? null : new ArrayList<OnChangeListener>(listeners);
            }
            // Only events in State.READY notify; writes in SENDING or SENT stay silent. Listeners
            // get the _id as it stands after the write, with the name and value just stored.
            if (list != null && (state == R1PushDBEvent.State.READY)) {
                for (final OnChangeListener listener : list){
                    listener.onEventChanged(_id, eventName, eventValue);
                }
            }
        }
        return counter;
    }

    /**
     * Removes the stored row by id and returns the number of rows removed, or 0 when helper is
     * null or the object was never stored. _id keeps its old value afterwards.
     */
    public synchronized int delete(final R1PushDBHelper helper) {
        int counter = 0;
        if (helper != null) {
            if (_id != -1l) {
                counter = helper.getWritableDatabase().delete(TABLE, "_id=?", new String[]{String.valueOf(_id)});
            }
        }

        return counter;
    }

    /**
     * Copies the cursor's current row into parameter, creating a new object when null is passed,
     * and returns it; with a null cursor it returns parameter as given, possibly null. Columns are
     * found by name, so SELECT * column order does not matter, but the cursor must already sit on
     * a row.
     */
    public static R1PushDBEvent fillFromCursor(final Cursor cursor, R1PushDBEvent parameter) {
        if (cursor != null) {
            if (parameter == null) {
                parameter = new R1PushDBEvent();
            }
            if (parameter != null) {
                parameter._id = cursor.getLong(cursor.getColumnIndex(R1PushDBEvent.COLUMNS.ID));
                parameter.eventName = cursor.getString(cursor.getColumnIndex(R1PushDBEvent.COLUMNS.KEY));
                parameter.eventValue = cursor.getString(cursor.getColumnIndex(R1PushDBEvent.COLUMNS.VALUE));
                parameter.state = cursor.getInt(cursor.getColumnIndex(R1PushDBEvent.COLUMNS.STATE));
                parameter.eventTime = cursor.getLong(cursor.getColumnIndex(R1PushDBEvent.COLUMNS.TIME));
                parameter.localId = cursor.getString(cursor.getColumnIndex(R1PushDBEvent.COLUMNS.LOCAL_ID));
            }
        }

        return parameter;
    }

    /**
     * where is pasted in as raw SQL and its ? placeholders are bound from whereArgs; a limit of 0
     * or less adds no LIMIT. For example, where "event_state=?", whereArgs {"0"} and limit 50 give
     * "SELECT * FROM events WHERE event_state=? LIMIT 50". Returns an empty map for a null helper
     * and null when any exception is thrown.
     */
    public static synchronized Map<String, R1PushDBEvent> getMobileConnectDBEvents(final R1PushDBHelper helper, final String where, final String[] whereArgs, final int limit) {
        if (helper == null) {
            return Collections.emptyMap();
        }
        Map<String, R1PushDBEvent> map = null;
        final StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM ").append(TABLE);
        if (where != null) {
            sb.append(" WHERE ").append(where);
        }
        if (limit > 0) {
            sb.append(" LIMIT ").append(limit);
        }

        MobileConnectDbCursor cursor = null;
        try {
            cursor = (MobileConnectDbCursor) helper.getWritableDatabase()
                    .rawQueryWithFactory(new MobileConnectDbCursor
                            .MobileConnectDbCursorFactory(), sb.toString(), whereArgs, null);

            if (cursor != null) {
                final int count = cursor.getCount();
                map = new HashMap<String, R1PushDBEvent>(count);
                // Rows are keyed by event name, so when several rows share a name, the one read
                // last replaces the earlier ones.
                while (cursor.moveToNext()) {
                    R1PushDBEvent parameter = R1PushDBEvent.fillFromCursor(cursor, null);
                    if (parameter != null && parameter.eventName != null) {
                        map.put(parameter.eventName, parameter);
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
     * Returns only the first row of the result, or null when helper is null, no row matches or the
     * query throws; where, whereArgs and limit are handled as in getMobileConnectDBEvents.
     */
    public static synchronized R1PushDBEvent getMobileConnectDBEvent(final R1PushDBHelper helper, final String where, final String[] whereArgs, final int limit) {
        R1PushDBEvent parameter = null;
        if (helper != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ").append(TABLE);

            if (where != null) {
                sb.append(" WHERE ").append(where);
            }

            if (limit > 0) {
                sb.append(" LIMIT ").append(limit);
            }


            MobileConnectDbCursor cursor = null;
            try {
                cursor = (MobileConnectDbCursor)helper.getWritableDatabase().rawQueryWithFactory(new MobileConnectDbCursor.MobileConnectDbCursorFactory(), sb.toString(), whereArgs, null);
                if (cursor != null && cursor.getCount() > 0) {
                    parameter = new R1PushDBEvent();
                    if (cursor.moveToNext()) {
                        parameter = R1PushDBEvent.fillFromCursor(cursor, parameter);
                    }

                }
            } catch (final Exception ex) {
                parameter = null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return parameter;
    }


    /**
     * Appends without a duplicate check, so a listener added twice is called twice per write;
     * removeChangeListener drops one occurrence per call.
     */
    public static synchronized void addChangeListener(final OnChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<OnChangeListener>();

        }

        listeners.add(listener);
    }

    public static synchronized void removeChangeListener(final OnChangeListener listener) {
        if (listeners == null) {
            return;
        }

        listeners.remove(listener);
    }

    public interface OnChangeListener {
        void onEventChanged(long id, String key, String value);
    }

    public synchronized int getState() {
        return this.state;
    }
    public synchronized void setState(final int state) {
        this.state=state;
    }

    public String geteventValue() {
        return this.eventValue;
    }
    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public static final class COLUMNS {
        public static final String ID = "_id";
        public static final String KEY = "event_name";
        public static final String VALUE = "event_value";
        public static final String LOCAL_ID = "event_local_id";
        public static final String TIME = "event_time";
        public static final String STATE = "event_state";

    }

    /**
     * Adds no behaviour to SQLiteCursor; the query methods pass its factory to rawQueryWithFactory
     * and cast the returned cursor to this type.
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


    public static final class State {
        public static final int READY = 0;

        public static final int SENDING = 1;

        public static final int SENT = 2;
    }
}
