/*
 * Defines the SQLite schema for one table of payment transaction records and opens it through
 * Android's SQLiteOpenHelper. The column-name constants are public so other code can build queries
 * and ContentValues with the same names that CREATE_TABLE uses. The helper creates the table the
 * first time the database is opened. When the version rises, it drops and recreates the table, so
 * stored rows do not survive an upgrade.
 */
package stone.database.transaction;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TransactionRepository extends SQLiteOpenHelper {

    /**
     * Also passed to the helper as the database file name, so the database and its only table
     * share this name.
     */
    public static final String TABLE_NAME = "transaction_base";

    /**
     * Declared INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a fresh increasing value on
     * insert when this column is left out.
     */
    public static final String TRANSACTION_ID = "id";

    public static final String AMOUNT = "amount";
    public static final String REQUEST_ID = "request_id";

    public static final String EMAIL_CLIENT = "email_client";
    public static final String TIME_TO_PASS_TRANSACTION = "time_to_pass";

    public static final String INITIATOR_TRANSACTION_KEY = "itk";
    public static final String RECIPIENT_TRANSACTION_IDENTIFICATION = "atk";

    public static final String CARD_HOLDER_NUMBER = "holder_number";
    public static final String CARD_HOLDER_NAME = "holder_name";

    public static final String CARD_BRAND = "card_brand";

    public static final String DATE = "date";
    public static final String TIME = "time";

    public static final String AID = "aid";
    public static final String ARCQ = "arcq";
    public static final String AUTHORIZATION_CODE = "authorization_code";

    public static final String ICC_RELATED_DATA = "icc_related_data";

    public static final String TRANSACTION_REFERENCE = "transaction_reference";

    public static final String ACTION_CODE = "action_code";

    public static final String NUMBER_OF_INSTALMENT = "number_of_instalment";
    public static final String STATUS_OF_TRANSACTION = "status";
    public static final String INSTALMENT_TYPE = "instalment_type";
    public static final String TYPE_OF_TRANSACTION = "type_of_transaction";
    public static final String PINPAD_USED = "pinpad_used";

    public static final String SALE_KEY = "sale_key";

    public static final String CNE = "cne";

    /**
     * Schema version handed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on
     * existing databases, which discards every stored row.
     */
    private static final int BASE_VERSION = 1;

    /**
     * IF NOT EXISTS makes a repeated run harmless. The last five columns are INTEGER and every
     * other column after the key is TEXT, so amounts, dates and times are stored as strings.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS '" + TABLE_NAME + "' ( " +
                    "'" + TRANSACTION_ID + "' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    "'" + AMOUNT + "' TEXT, " +
                    "'" + REQUEST_ID + "' TEXT, " +
                    "'" + EMAIL_CLIENT + "' TEXT, " +
                    "'" + TIME_TO_PASS_TRANSACTION + "' TEXT, " +
                    "'" + INITIATOR_TRANSACTION_KEY + "' TEXT, " +
                    "'" + RECIPIENT_TRANSACTION_IDENTIFICATION + "' TEXT, " +
                    "'" + CARD_HOLDER_NUMBER + "' TEXT, " +
                    "'" + CARD_HOLDER_NAME + "' TEXT, " +
                    "'" + ACTION_CODE + "' TEXT, " +
                    "'" + DATE + "' TEXT, " +
                    "'" + TIME + "' TEXT, " +
                    "'" + AID + "' TEXT, " +
                    "'" + ARCQ + "' TEXT, " +
                    "'" + PINPAD_USED + "' TEXT, " +
                    "'" + AUTHORIZATION_CODE + "' TEXT, " +
                    "'" + ICC_RELATED_DATA + "' TEXT, " +
                    "'" + TRANSACTION_REFERENCE + "' TEXT, " +
                    "'" + SALE_KEY + "' TEXT, " +
                    "'" + CNE + "' TEXT, " +
                    "'" + CARD_BRAND + "' INTEGER, " +
                    "'" + NUMBER_OF_INSTALMENT + "' INTEGER, " +
                    "'" + STATUS_OF_TRANSACTION + "' INTEGER, " +
                    "'" + INSTALMENT_TYPE + "' INTEGER, " +
                    "'" + TYPE_OF_TRANSACTION + "' INTEGER" +
                    ");";

    /**
     * With a null cursor factory SQLite uses its default cursors; the database is not opened until
     * a readable or writable database is first requested.
     */
    public TransactionRepository(Context context) {
        super(context, TABLE_NAME, null, BASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The helper calls this only when the database file is newly created, never on later
        // opens.
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No data is migrated: the old table and all its rows are removed, then onCreate rebuilds
        // it empty with the current schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }
}
