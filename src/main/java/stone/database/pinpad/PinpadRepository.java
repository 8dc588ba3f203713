/*
 * Defines the SQLite schema for stored pinpads and opens the database through SQLiteOpenHelper,
 * creating the table on first use and rebuilding it empty when the schema version rises.
 */
package stone.database.pinpad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PinpadRepository extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "pinpad_base";

    public static final String PINPAD_ID = "id";
    public static final String PINPAD_NAME = "name";
    public static final String PINPAD_MAC = "mac_address";
    public static final String PINPAD_CONNECT = "time_to_connect";
    /**
     * The print-support column carries the table's own name, pinpad_base.
     */
    public static final String PINPAD_PRINT = TABLE_NAME;
    public static final String PINPAD_MANUFACTURER = "manufacturer";

    /**
     * IF NOT EXISTS lets onCreate run again on an existing table without error.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " +
                    "'"+TABLE_NAME+"' ( " +
                    "'"+PINPAD_ID+"' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "'"+PINPAD_NAME+"' TEXT, " +
                    "'"+PINPAD_MAC+"' TEXT, " +
                    "'"+PINPAD_CONNECT+"' TEXT, " +
                    "'"+PINPAD_MANUFACTURER+"' TEXT, " +
                    "'"+PINPAD_PRINT+"' BOOLEAN)";


    private static final int BASE_VERSION = 1;


    public PinpadRepository(Context context) {
        // The database file is named after the table.
        super(context, TABLE_NAME, null, BASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored pinpads before recreating the empty table.
        String sql =
                "DROP TABLE IF EXISTS "+TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }
}
