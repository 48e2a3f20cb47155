/*
 * Keeps events in the "events" SQLite table, with each instance mirroring one row. insertOrUpdate
 * writes a row, delete removes it by _id, and getR1EmitterDBObjects reads up to LIMIT rows through
 * a custom cursor factory and fillFromCursor. The parameters map is stored as a Java-serialized
 * blob through getBytes and read back with getObject. Every database call goes through an
 * EmitterDBHelper passed in by the caller.
 */
package com.valdedex.emitter.dbemitter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class R1EmitterDbObject {
        public static final String TABLE = "events";
        public static final int LIMIT = 500;
        /**
         * Column names come from COLUMNS. Because of IF NOT EXISTS, an existing table keeps its
         * old layout even if this text changes, since EmitterDBHelper.onUpgrade does nothing.
         */
        static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
                + TABLE
                + " ("
                + COLUMNS.ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE , "
                + COLUMNS.EVENT_NAME
                + " VARCHAR NOT NULL , "
                + COLUMNS.TRANSACTION_ID
                + " BLOB NOT NULL , "
                + COLUMNS.TIMESTAMP
                + " INTEGER NOT NULL , "
                + COLUMNS.TRIES
                + " INTEGER DEFAULT 0, "
                + COLUMNS.IS_SENT
                + " BOOL, "
                + COLUMNS.LON
                + " INTEGER, "
                + COLUMNS.LAT
                + " INTEGER, "
                + COLUMNS.PARAMETERS
                + " BLOB"
                + ")";
        /**
         * -1 means the row has not been stored yet. insertOrUpdate chooses between insert and
         * update on this value and sets it from the insert result.
         */
        public long _id = -1;
        public String eventName;
        public byte[] transactionId;
        public long timeStamp;
        public int tries;
        public boolean isSent;
        /**
         * When no position is set, lat and lon are stored as -1.
         */
        public long lat=-1;
        public long lon=-1;
        public HashMap<String, Object> parameters;

        /**
         * Returns the number of rows changed: the update count, 1 after a successful insert, or 0
         * when helper is null or the insert fails. Because it is synchronized on this object, two
         * concurrent calls on one unsaved instance cannot both insert.
         */
        public synchronized int insertOrUpdate(EmitterDBHelper helper) {
            if (helper != null) {
                ContentValues cv = new ContentValues();
                cv.put(COLUMNS.EVENT_NAME, eventName);
                cv.put(COLUMNS.TRANSACTION_ID, transactionId);
                // When parameters is null, getBytes returns null and the column is stored as NULL.
                cv.put(COLUMNS.PARAMETERS, getBytes(parameters));
                cv.put(COLUMNS.LAT, lat);
                cv.put(COLUMNS.LON, lon);
                cv.put(COLUMNS.TIMESTAMP, timeStamp);
                cv.put(COLUMNS.TRIES, tries);
                // fillFromCursor reads this column back as true only when the stored integer is 1.
                cv.put(COLUMNS.IS_SENT, isSent);

                // The row is matched by _id. If that row has been deleted, update returns 0 and no
                // new row is created.
                if (_id != -1) {
                    cv.put(COLUMNS.ID, _id);
                    return helper.getWritableDatabase().update(TABLE, cv, COLUMNS.ID + "=?",
                            new String[]{String.valueOf(_id)});
                } else {
                    // insert returns -1 on failure, which leaves _id at -1, so the next call
                    // attempts another insert.
                    _id = helper.getWritableDatabase().insert(TABLE, null, cv);
                    if (_id != -1) {
                        return 1;
                    }
                }
            }
            return 0;
        }

        /**
         * Serializes the map with Java object serialization. It returns null for a null map or on
         * any IOException, including a NotSerializableException when a value is not Serializable.
         */
        public static byte[] getBytes(HashMap<String, Object> filter) {
            if (filter != null) {

                ByteArrayOutputStream bos = null;
                ObjectOutputStream oos = null;
                try {
                    bos = new ByteArrayOutputStream();
                    oos = new ObjectOutputStream(bos);
                    oos.writeObject(filter);
                    // The flush pushes the stream's buffered data into bos before toByteArray;
                    // without it the bytes could be incomplete.
                    oos.flush();
                    return bos.toByteArray();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (oos != null) {
                        try {
                            oos.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Reverses getBytes. Null data gives null, while an unreadable blob, a missing class, or
         * an object that is not a HashMap gives an empty map. This lets a caller tell a NULL
         * column apart from bad content.
         */
        public static HashMap<String, Object> getObject(byte[] data) {
            if (data == null) {
                return null;
            }
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                bis = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bis);
                Object o = ois.readObject();
                if (o instanceof HashMap) {
                    // This is an unchecked cast: the key and value types are not verified.
                    return (HashMap<String, Object>) o;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return new HashMap<String, Object>();
        }

        /**
         * Returns the number of rows deleted. It returns 0 for an unsaved object or a null helper
         * and leaves _id unchanged afterwards.
         */
        public synchronized int delete(EmitterDBHelper helper) {
            if (helper != null && _id != -1) {
                return helper.getWritableDatabase()
                        .delete(TABLE, COLUMNS.ID + "=?", new String[]{String.valueOf(_id)});
            }
            return 0;
        }

        /**
         * Builds "SELECT * FROM events [WHERE selection] LIMIT 500". selection is a raw SQL
         * fragment whose ? placeholders are bound from selectionArgs; for example, selection
         * "tries>?" with args {"3"} yields "SELECT * FROM events WHERE tries>? LIMIT 500". A null
         * helper returns an empty array, while a null cursor or any exception returns null.
         */
        public static R1EmitterDbObject[] getR1EmitterDBObjects(EmitterDBHelper helper, String selection, String[] selectionArgs) {

            if (helper != null) {
                R1EmitterDbObject[] _evOb;

                StringBuilder sql = new StringBuilder();
                sql.append("SELECT * FROM ").append(TABLE);
                if (selection != null) {
                    sql.append(" WHERE ").append(selection);
                }
                // No ORDER BY is given, so when more than 500 rows match, which 500 come back is
                // up to SQLite.
                sql.append(" LIMIT ").append(LIMIT);

                try {
                    // The cast holds because the factory always creates R1EmitterDbCursor
                    // instances.
                    R1EmitterDbCursor cursor = (R1EmitterDbCursor)helper
                            .getWritableDatabase()
                            .rawQueryWithFactory(new R1EmitterDbCursor.R1EmitterDbCursorFactory(), sql.toString(), selectionArgs, null);
                    if (cursor != null) {
                        int sz = cursor.getCount();
                        int i = 0;
                        // The array is sized from getCount and filled in cursor order, one element
                        // per row.
                        _evOb = new R1EmitterDbObject[sz];
                        while (cursor.moveToNext()) {
                            _evOb[i] = fillFromCursor(cursor, null);
                            i++;
                        }
                        cursor.close();
                    } else {
                        return null;
                    }
                    return _evOb;
                } catch (Exception e) {
                    return null;
                }
            }
            return new R1EmitterDbObject[0];
        }

        /**
         * Copies the cursor's current row into the given object, or into a new one if
         * emitterDbObject is null. With a null cursor, the argument is returned unchanged,
         * possibly null. Columns are found by name, so the cursor must include every column in
         * COLUMNS.
         */
        public static R1EmitterDbObject fillFromCursor(Cursor cursor, R1EmitterDbObject emitterDbObject) {
            if (cursor != null) {
                if (emitterDbObject == null) {
                    emitterDbObject = new R1EmitterDbObject();
                }
                emitterDbObject._id = cursor.getLong(cursor.getColumnIndex(COLUMNS.ID));
                emitterDbObject.timeStamp = cursor.getLong(cursor.getColumnIndex(COLUMNS.TIMESTAMP));
                emitterDbObject.eventName = cursor.getString(cursor.getColumnIndex(COLUMNS.EVENT_NAME));
                // A NULL blob leaves parameters null, and a blob that cannot be read gives an
                // empty map.
                emitterDbObject.parameters = getObject(cursor.getBlob(cursor.getColumnIndex(COLUMNS.PARAMETERS)));
                emitterDbObject.transactionId = cursor.getBlob(cursor.getColumnIndex(COLUMNS.TRANSACTION_ID));
                emitterDbObject.lat=cursor.getLong(cursor.getColumnIndex(COLUMNS.LAT));
                emitterDbObject.lon=cursor.getLong(cursor.getColumnIndex(COLUMNS.LON));
                emitterDbObject.tries = cursor.getInt(cursor.getColumnIndex(COLUMNS.TRIES));
                emitterDbObject.isSent = cursor.getInt(cursor.getColumnIndex(COLUMNS.IS_SENT)) == 1;
            }
            return emitterDbObject;
        }

        /**
         * LAT maps to the column named "lan", so queries on latitude should use COLUMNS.LAT rather
         * than a literal name.
         */
        public static final class COLUMNS {
            public static final String ID = "_id";
            public static final String EVENT_NAME = "event_name";
            public static final String TIMESTAMP = "timestamp";
            public static final String PARAMETERS = "parameters";
            public static final String TRANSACTION_ID = "transaction_id";
            public static final String LAT = "lan";
            public static final String LON = "lon";
            public static final String TRIES = "tries";
            public static final String IS_SENT = "is_sent";

        }

        /**
         * Each accessor reads its named column in the current row with getLong, whatever type that
         * column was declared with.
         */
        public static class R1EmitterDbCursor extends SQLiteCursor {
            public R1EmitterDbCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                super(db, driver, editTable, query);
            }

            public long getColId() {
                return getLong(getColumnIndex(COLUMNS.ID));
            }
            public long getColEventName() {
                return getLong(getColumnIndex(COLUMNS.EVENT_NAME));
            }
            public long getColTimeStamp() {
                return getLong(getColumnIndex(COLUMNS.TIMESTAMP));
            }
            public long getColIsSent() {
                return getLong(getColumnIndex(COLUMNS.IS_SENT));
            }

            public long getColLon() {
                return getLong(getColumnIndex(COLUMNS.LON));
            }

            public long getColLat() {
                return getLong(getColumnIndex(COLUMNS.LAT));
            }

            public long getColParameters() {
                return getLong(getColumnIndex(COLUMNS.PARAMETERS));
            }
            public long getColTransactionId() {
                return getLong(getColumnIndex(COLUMNS.TRANSACTION_ID));
            }

            public long getColTries() {
                return getLong(getColumnIndex(COLUMNS.TRIES));
            }

            /**
             * Passed to rawQueryWithFactory so that queries return R1EmitterDbCursor instead of a
             * plain SQLiteCursor.
             */
            public static class R1EmitterDbCursorFactory implements SQLiteDatabase.CursorFactory {
                @Override
                public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
                    return new R1EmitterDbCursor(db, masterQuery, editTable, query);
                }
            }
        }
    }
