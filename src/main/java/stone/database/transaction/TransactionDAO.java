/*
 * Persists transaction records in the SQLite table transaction_base, opened through
 * TransactionRepository. A single connection field is shared: open fetches a writable database and
 * adds the cne column when absent, insert closes the connection after writing, and most other
 * methods reopen it through checkIfIsNecessaryOpenBase. Enum fields are stored as ordinals and
 * read back by indexing each enum's values(), so the order of those enum constants must stay fixed
 * for stored rows to keep their meaning. Every read maps rows through getTransactionFromBase; the
 * listing methods differ only in filter and ordering, and they log their results only for
 * developer users.
 */
package stone.database.transaction;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import stone.application.enums.CardBrandEnum;
import stone.application.enums.InstalmentTransactionEnum;
import stone.application.enums.TransactionStatusEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.application.xml.enums.InstalmentTypeEnum;
import stone.user.UserModel;
import stone.utils.GlobalInformations;

public class TransactionDAO {

    private Context context;
    private SQLiteDatabase sqLiteDatabase;
    private TransactionRepository transactionRepository;

    /**
     * Counts update calls on this instance; it is used only in the log output.
     */
    private int updates = 0;

    @Deprecated
    public TransactionDAO(){
        this.transactionRepository = new TransactionRepository(context);
        open();
    }

    /**
     * Opening immediately guarantees the table and the cne column exist before the first insert or
     * query.
     */
    public TransactionDAO(Context context){
        this.context = context;
        this.transactionRepository = new TransactionRepository(this.context);
        open();
    }

    /**
     * Every open, including each reopen after a close, repeats the cne check, so an older database
     * gains the column the first time it is opened here.
     */
    private void open(){
        sqLiteDatabase = transactionRepository.getWritableDatabase();
        createExtraColumns();
    }

    // Adds the cne column when it is missing; failures are ignored
    private void createExtraColumns(){
        try {
            // one row per column of the table, its name in the "name" column
            Cursor columns = sqLiteDatabase.rawQuery("PRAGMA table_info(transaction_base)", null);
            boolean hasCne = false;
            while (columns.moveToNext()) hasCne |= "cne".equals(columns.getString(columns.getColumnIndex("name")));
            columns.close();
            if (!hasCne) {
                // The new TEXT column has no default, so rows written before it existed read cne
                // as null.
                String alterQuery = String.format("ALTER TABLE %s ADD COLUMN %s TEXT;", "transaction_base", "cne");
                sqLiteDatabase.execSQL(alterQuery);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Writes a new row whose id the table assigns; failures are logged and not thrown, so the
     * caller learns nothing of the outcome.
     */
    public void insert(TransactionObject transactionObject) {
        checkIfIsNecessaryOpenBase();

        try {
            ContentValues values = new ContentValues();
            values.put("amount", transactionObject.getAmount());
            values.put("request_id", transactionObject.getRequestId());
            values.put("email_client", transactionObject.getEmailSent());
            values.put("time_to_pass", transactionObject.getTimeToPassTransaction());
            values.put("itk", transactionObject.getInitiatorTransactionKey());
            values.put("atk", transactionObject.getRecipientTransactionIdentification());
            values.put("holder_number", transactionObject.getCardHolderNumber());
            values.put("holder_name", transactionObject.getCardHolderName());
            values.put("action_code", transactionObject.getActionCode());
            values.put("date", transactionObject.getDate());
            values.put("time", transactionObject.getTime());
            values.put("aid", transactionObject.getAid());
            values.put("arcq", transactionObject.getArcq());
            values.put("pinpad_used", transactionObject.getPinpadUsed());
            values.put("authorization_code", transactionObject.getAuthorizationCode());
            values.put("icc_related_data", transactionObject.getIccRelatedData());
            values.put("transaction_reference", transactionObject.getTransactionReference());
            values.put("sale_key", transactionObject.getUserModelSale());
            values.put("cne", transactionObject.getCne());

            // Null enum fields are left out of the row rather than stored.
            if (transactionObject.getCardBrand() != null) {
                // Stored as the ordinal, for example 2 for the third constant; reordering the enum
                // changes what existing rows mean.
                values.put("card_brand", transactionObject.getCardBrand().ordinal());
            }
            if (transactionObject.getInstalmentTransaction() != null) {
                values.put("number_of_instalment", transactionObject.getInstalmentTransaction().ordinal());
            }
            if (transactionObject.getTransactionStatus() != null) {
                values.put("status", transactionObject.getTransactionStatus().ordinal());
            }
            if (transactionObject.getInstalmentType() != null) {
                values.put("instalment_type", transactionObject.getInstalmentType().ordinal());
            }
            if (transactionObject.getTypeOfTransaction() != null) {
                values.put("type_of_transaction", transactionObject.getTypeOfTransaction().ordinal());
            }

            sqLiteDatabase.insert("transaction_base", null, values);
            // The connection is closed after each insert, so the next call must reopen it.
            sqLiteDatabase.close();

            log("Transaction added at base!: " + transactionObject.toString());
        } catch (Exception e) {
            Log.e("TransactionDAO", "This transaction has not been inserted into the base");
            e.printStackTrace();
        }
    }

    public int getTransactionCount() {
        // Counts by loading every row, on a connection reopened if an insert closed it.
        checkIfIsNecessaryOpenBase();
        String countQuery = "SELECT  * FROM transaction_base";
        Cursor cursor = sqLiteDatabase.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Overwrites the row whose id equals getIdFromBase; enum fields that are null are not put, so
     * those columns keep their stored values. Unlike insert it leaves the connection open, and an
     * id matching no row changes nothing silently.
     */
    public void update(TransactionObject transactionObject) {

        updates++;

        checkIfIsNecessaryOpenBase();

        ContentValues values = new ContentValues();

        values.put("amount", transactionObject.getAmount());
        values.put("request_id", transactionObject.getRequestId());
        values.put("email_client", transactionObject.getEmailSent());
        values.put("time_to_pass", transactionObject.getTimeToPassTransaction());
        values.put("itk", transactionObject.getInitiatorTransactionKey());
        values.put("atk", transactionObject.getRecipientTransactionIdentification());
        values.put("holder_number", transactionObject.getCardHolderNumber());
        values.put("holder_name", transactionObject.getCardHolderName());
        values.put("action_code", transactionObject.getActionCode());
        values.put("date", transactionObject.getDate());
        values.put("time", transactionObject.getTime());
        values.put("aid", transactionObject.getAid());
        values.put("arcq", transactionObject.getArcq());
        values.put("pinpad_used", transactionObject.getPinpadUsed());
        values.put("authorization_code", transactionObject.getAuthorizationCode());
        values.put("icc_related_data", transactionObject.getIccRelatedData());
        values.put("transaction_reference", transactionObject.getTransactionReference());
        values.put("sale_key", transactionObject.getUserModelSale());
        values.put("cne", transactionObject.getCne());

        if(transactionObject.getCardBrand()!=null)
            values.put("card_brand", transactionObject.getCardBrand().ordinal());
        if(transactionObject.getInstalmentTransaction()!=null)
            values.put("number_of_instalment", transactionObject.getInstalmentTransaction().ordinal());
        if(transactionObject.getTransactionStatus()!=null)
            values.put("status", transactionObject.getTransactionStatus().ordinal());
        if(transactionObject.getInstalmentType()!=null)
            values.put("instalment_type", transactionObject.getInstalmentType().ordinal());
        if(transactionObject.getTypeOfTransaction()!=null)
            values.put("type_of_transaction", transactionObject.getTypeOfTransaction().ordinal());

        // The id is embedded as a quoted literal; the id column's integer affinity makes '5'
        // compare equal to 5, which is why no selection arguments are passed.
        String selection = "id = '" + transactionObject.getIdFromBase() + "'";

        log(transactionObject.toString());
        log("update: " + updates);

        sqLiteDatabase.update("transaction_base",
                values,
                selection,
                null);
    }


    /**
     * Reads the seq value SQLite keeps in sqlite_sequence for transaction_base; with no entry for
     * it the result stays 0.
     */
    public int getLastTransactionId() {

        checkIfIsNecessaryOpenBase();

        int id = 0;

        Cursor cursor = sqLiteDatabase.query(
                "sqlite_sequence",
                new String[] { "seq" },
                "name = ?",
                new String[] { "transaction_base" },
                null, null, null, null);

        if (cursor.moveToFirst()) {
            // seq is the largest id ever issued, so after deletions it can exceed the highest id
            // still in the table.
            id = cursor.getInt(cursor.getColumnIndex("seq"));
        }

        cursor.close();

        return id;
    }


    /**
     * Newest first by id; an empty table yields an empty list because isAfterLast is already true
     * on an empty cursor.
     */
    public List<TransactionObject> getAllTransactionsOrderByIdDesc() {

        checkIfIsNecessaryOpenBase();

        List<TransactionObject> transactionObjectList = new ArrayList<>();

        String selectQuery = "SELECT * FROM transaction_base ORDER BY id DESC";

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            TransactionObject transactionObject = getTransactionFromBase(cursor);
            transactionObjectList.add(transactionObject);
            cursor.moveToNext();
        }

        // Each listing is dumped to the log only for developer users.
        if (!transactionObjectList.isEmpty()) {
            log("TRANSACTION BASE ===================================================");
            for (TransactionObject currentTransaction : transactionObjectList) {
                log(currentTransaction.toString());
            }
            log("====================================================================");
        }

        cursor.close();

        return transactionObjectList;
    }

    /**
     * Same mapping as the ordered listing but without ORDER BY, so rows arrive in whatever order
     * SQLite returns.
     */
    public List<TransactionObject> getAllTransactions() {

        checkIfIsNecessaryOpenBase();

        List<TransactionObject> transactionObjectList = new ArrayList<>();

        String selectQuery = "SELECT * FROM transaction_base";

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            TransactionObject transactionObject = getTransactionFromBase(cursor);
            transactionObjectList.add(transactionObject);
            cursor.moveToNext();
        }

        if (!transactionObjectList.isEmpty()) {
            log("TRANSACTION BASE ===================================================");
            for (TransactionObject currentTransaction : transactionObjectList) {
                log(currentTransaction.toString());
            }
            log("====================================================================");
        }

        cursor.close();

        return transactionObjectList;
    }


    /**
     * Kept as an alias of getAllTransactions.
     */
    public List<TransactionObject> selectAll(){
        return getAllTransactions();
    }

    /**
     * Maps the cursor's current row without moving it. Each enum column's integer indexes that
     * enum's values(); SQLite's cursor reads a NULL as 0, the first constant, and a number at or
     * beyond the constant count throws.
     */
    private TransactionObject getTransactionFromBase(Cursor cursor) {

        TransactionObject transactionObject = new TransactionObject();
        transactionObject.setIdFromBase(cursor.getInt(cursor.getColumnIndex("id")));
        transactionObject.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
        transactionObject.setRequestId(cursor.getString(cursor.getColumnIndex("request_id")));
        transactionObject.setEmailSent(cursor.getString(cursor.getColumnIndex("email_client")));
        transactionObject.setTimeToPassTransaction(cursor.getString(cursor.getColumnIndex("time_to_pass")));
        transactionObject.setInitiatorTransactionKey(cursor.getString(cursor.getColumnIndex("itk")));
        transactionObject.setRecipientTransactionIdentification(cursor.getString(cursor.getColumnIndex("atk")));
        transactionObject.setCardHolderNumber(cursor.getString(cursor.getColumnIndex("holder_number")));
        transactionObject.setCardHolderName(cursor.getString(cursor.getColumnIndex("holder_name")));
        transactionObject.setPinpadUsed(cursor.getString(cursor.getColumnIndex("pinpad_used")));
        transactionObject.setAuthorizationCode(cursor.getString(cursor.getColumnIndex("authorization_code")));
        transactionObject.setIccRelatedData(cursor.getString(cursor.getColumnIndex("icc_related_data")));
        transactionObject.setTransactionReference(cursor.getString(cursor.getColumnIndex("transaction_reference")));
        transactionObject.setActionCode(cursor.getString(cursor.getColumnIndex("action_code")));
        transactionObject.setUserModelSale(cursor.getString(cursor.getColumnIndex("sale_key")));
        transactionObject.setCne(cursor.getString(cursor.getColumnIndex("cne")));

        int cardBrand = cursor.getInt(cursor.getColumnIndex("card_brand"));
        // A stored 3, for example, becomes CardBrandEnum.values()[3], the fourth constant.
        transactionObject.setCardBrand(CardBrandEnum.values()[cardBrand]);

        transactionObject.setDate(cursor.getString(cursor.getColumnIndex("date")));
        transactionObject.setTime(cursor.getString(cursor.getColumnIndex("time")));
        transactionObject.setAid(cursor.getString(cursor.getColumnIndex("aid")));
        transactionObject.setArcq(cursor.getString(cursor.getColumnIndex("arcq")));

        int numberOfInstalment = cursor.getInt(cursor.getColumnIndex("number_of_instalment"));
        transactionObject.setInstalmentTransaction(InstalmentTransactionEnum.values()[numberOfInstalment]);

        int statusOfTransaction = cursor.getInt(cursor.getColumnIndex("status"));
        transactionObject.setTransactionStatus(TransactionStatusEnum.values()[statusOfTransaction]);

        int instalmentType = cursor.getInt(cursor.getColumnIndex("instalment_type"));
        transactionObject.setInstalmentType(InstalmentTypeEnum.values()[instalmentType]);

        int typeOfTransaction = cursor.getInt(cursor.getColumnIndex("type_of_transaction"));
        transactionObject.setTypeOfTransaction(TypeOfTransactionEnum.values()[typeOfTransaction]);

        return transactionObject;
    }

    public void checkIfIsNecessaryOpenBase(){
        // Reopening goes through open, so the cne column check runs again.
        if(!sqLiteDatabase.isOpen()){
            open();
        }
    }

    public void close(){
        sqLiteDatabase.close();
    }

    private void log(String toLog){
        // Output appears at error level only when the first user model is reported as a developer.
        if(GlobalInformations.isDeveloper(GlobalInformations.getUserModel(0))){
            Log.e("TransactionDAO", toLog);
        }
    }

    /**
     * Needs an already open connection, since it does not reopen one; the table is recreated empty
     * through TransactionRepository.onCreate.
     */
    public void drop() {
        String sql =
                "DROP TABLE IF EXISTS 'transaction_base'";
        sqLiteDatabase.execSQL(sql);
        transactionRepository.onCreate(sqLiteDatabase);
    }

    /**
     * Reports true once the statement runs, even when no row had that id.
     */
    public boolean deleteTransactionById(int id) {
        checkIfIsNecessaryOpenBase();
        boolean success = false;
        try {
            String query = "DELETE FROM transaction_base WHERE id = " + id;
            sqLiteDatabase.execSQL(query);
            success = true;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            return success;
        }
    }



    /**
     * Returns, newest first, the rows whose sale_key equals the user's getMerchantSak value, the
     * column insert fills from getUserModelSale.
     */
    public List<TransactionObject> getAllBy(UserModel userModel) {

        checkIfIsNecessaryOpenBase();

        List<TransactionObject> transactionObjectList = new ArrayList<>();

        String selectQuery = "SELECT * FROM transaction_base"
                + " WHERE sale_key = ?"
                + " ORDER BY id DESC";

        // The value is bound as an argument, and String.valueOf turns a non-text value into its
        // text form.
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(userModel.getMerchantSak())});
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            TransactionObject transactionObject = getTransactionFromBase(cursor);
            transactionObjectList.add(transactionObject);
            cursor.moveToNext();
        }

        if (!transactionObjectList.isEmpty()) {
            log("TRANSACTION BASE ===================================================");
            for (TransactionObject currentTransaction : transactionObjectList) {
                log(currentTransaction.toString());
            }
            log("====================================================================");
        }

        cursor.close();

        return transactionObjectList;
    }


    /**
     * Kept as an alias of getAllBy.
     */
    public List<TransactionObject> selectAllTransactionBy(UserModel userModel){
        return getAllBy(userModel);
    }


    /**
     * Returns null when the id is missing; a connection closed by an insert is reopened.
     */
    public TransactionObject findTransactionWithId(int transactionId) {
        TransactionObject transactionFound = null;
        // The int id is concatenated directly, so only digits reach the query.
        String queryGet = "SELECT * FROM transaction_base WHERE  id = "+transactionId;

        checkIfIsNecessaryOpenBase();
        try {
            Cursor cursor = sqLiteDatabase.rawQuery(queryGet,null);
            // Only the first row is read; any exception is printed and the method returns null.
            if (cursor.moveToFirst()) transactionFound = getTransactionFromBase(cursor);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return transactionFound;
    }
}
