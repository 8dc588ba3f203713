/*
 * Stores pinpad records (name, MAC address, connect time, print support, manufacturer) in a SQLite
 * table created by PinpadRepository, and reads them back as PinpadObject instances. One connection
 * is held in a field: the constructor opens it, insert and updatePinpad close it after writing,
 * and the other public methods except close reopen it through checkIfIsNecessaryOpenBase first.
 * insert behaves as an upsert keyed on the MAC address, handing off to updatePinpad when that
 * address is already stored. Every read maps rows through getPinpadFromBase(Cursor), and
 * diagnostic output appears only for one user code.
 */
package stone.database.pinpad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import stone.utils.GlobalInformations;
import stone.utils.PinpadObject;

public class PinpadDAO {


    private Context context;
    /**
     * Shared by every method; because writes close it, anything touching it must pass through
     * checkIfIsNecessaryOpenBase first.
     */
    private SQLiteDatabase sqLiteDatabase;
    private PinpadRepository pinpadRepository;

    public PinpadDAO(Context context) {
        this.context = context;
        pinpadRepository = new PinpadRepository(this.context);
        // Opening here means getWritableDatabase runs PinpadRepository.onCreate on first use, so
        // the table exists before any call.
        open();
    }

    public void open(){
        sqLiteDatabase = pinpadRepository.getWritableDatabase();
    }

    /**
     * Returns true only when a new MAC address was added; a MAC already present updates that row
     * instead and returns false, and either path closes the connection.
     */
    public boolean insert(PinpadObject pinpadObject){
        checkIfIsNecessaryOpenBase();
        boolean success = false;

        // Runs on the connection just ensured open, which isInsertedInBase requires since it does
        // not reopen.
        if(!isInsertedInBase(pinpadObject.getMacAddress())){

            try {
                ContentValues values = new ContentValues();
                values.put(PinpadRepository.PINPAD_NAME, pinpadObject.getName());
                values.put(PinpadRepository.PINPAD_MAC, pinpadObject.getMacAddress());
                values.put(PinpadRepository.PINPAD_CONNECT, pinpadObject.getTimeToConnect());
                values.put(PinpadRepository.PINPAD_PRINT, pinpadObject.isPrintSupport());
                values.put(PinpadRepository.PINPAD_MANUFACTURER, pinpadObject.getManufacter());

                sqLiteDatabase.insert(PinpadRepository.TABLE_NAME, null, values);
                // Closing here forces the next call to reopen through checkIfIsNecessaryOpenBase.
                sqLiteDatabase.close();

                log("Pinpad added at base!: " + pinpadObject.toString());
                success = true;
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Returning from finally means an exception in the block is swallowed and reported
                // as false.
                return success;
            }
        }

        // Reached only for a MAC already stored: every row with that MAC is overwritten and the
        // method still returns false.
        Log.d("PinpadDAO", "This pinpad has not been inserted into the base");
        updatePinpad(pinpadObject);
        return success;
    }


    /**
     * The table is emptied by dropping it and then recreating it with the repository's own
     * onCreate.
     */
    public void drop(){
        checkIfIsNecessaryOpenBase();
        String sql =
                "DROP TABLE IF EXISTS "+PinpadRepository.TABLE_NAME;
        sqLiteDatabase.execSQL(sql);
        pinpadRepository.onCreate(sqLiteDatabase);
    }


    /**
     * Reports true once the statement runs, even when no row had that id, since execSQL returns no
     * row count.
     */
    public boolean deletePinPadById(int idToDelete) {
        checkIfIsNecessaryOpenBase();
        boolean success = false;
        try {
            String query = "DELETE FROM " + PinpadRepository.TABLE_NAME + " WHERE " + PinpadRepository.PINPAD_ID + " = " + idToDelete;
            sqLiteDatabase.execSQL(query);
            success = true;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            return success;
        }
    }


    /**
     * No ORDER BY is given, so rows come back in whatever order SQLite returns them; an empty
     * table yields an empty list.
     */
    public List<PinpadObject> getAllPinpads(){

        checkIfIsNecessaryOpenBase();

        List<PinpadObject> pinpadObjectList = new ArrayList<>();

        String selectQuery = "SELECT * FROM pinpad_base";

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()){

            PinpadObject pinpadObject =  getPinpadFromBase(cursor);
            pinpadObjectList.add(pinpadObject);
            cursor.moveToNext();
        }

        if(!pinpadObjectList.isEmpty()){
            log("PINPAD BASE ========================================================");
            for(PinpadObject currentPinpadObject : pinpadObjectList){
                log(currentPinpadObject.toString());
            }
            log("====================================================================");
        }

        cursor.close();
        return pinpadObjectList;
    }

    /**
     * Maps the cursor's current row without moving it; columns are found by name, so their order
     * in the table does not matter.
     */
    private PinpadObject getPinpadFromBase(Cursor cursor){

        PinpadObject currentPinpadObject = new PinpadObject();
        currentPinpadObject.setId(cursor.getInt(cursor.getColumnIndex(PinpadRepository.PINPAD_ID)));
        currentPinpadObject.setName(cursor.getString(cursor.getColumnIndex(PinpadRepository.PINPAD_NAME)));
        currentPinpadObject.setMac_address(cursor.getString(cursor.getColumnIndex(PinpadRepository.PINPAD_MAC)));
        currentPinpadObject.setTimeToConnect(cursor.getString(cursor.getColumnIndex(PinpadRepository.PINPAD_CONNECT)));
        currentPinpadObject.setManufacter(cursor.getString(cursor.getColumnIndex(PinpadRepository.PINPAD_MANUFACTURER)));


        // The Boolean put by insert and updatePinpad is stored as an integer, so 1 reads back as
        // true and 0 as false.
        int supportPrintFromBase = cursor.getInt(cursor.getColumnIndex(PinpadRepository.PINPAD_PRINT));
        boolean printingSupport = supportPrintFromBase > 0;

        currentPinpadObject.setPrintSupport(printingSupport);

        return currentPinpadObject;
    }

    /**
     * Rewrites every column except id in all rows whose MAC matches, then closes the connection;
     * the MAC is passed as a bound argument, and a null one becomes the text "null".
     */
    public void updatePinpad(PinpadObject pinpadObject){

        checkIfIsNecessaryOpenBase();

        ContentValues values = new ContentValues();
        values.put(PinpadRepository.PINPAD_NAME, pinpadObject.getName());
        values.put(PinpadRepository.PINPAD_MAC, pinpadObject.getMacAddress());
        values.put(PinpadRepository.PINPAD_CONNECT, pinpadObject.getTimeToConnect());
        values.put(PinpadRepository.PINPAD_PRINT, pinpadObject.isPrintSupport());
        values.put(PinpadRepository.PINPAD_MANUFACTURER, pinpadObject.getManufacter());

        String selection = PinpadRepository.PINPAD_MAC + " = ?";
        log("Hmmm..apparently this pinpad exists in base, I'll go update him with this where clause:" + selection);
        log(pinpadObject.toString());
        sqLiteDatabase.update(PinpadRepository.TABLE_NAME,
                values,
                selection,
                new String[]{String.valueOf(pinpadObject.getMacAddress())});

        sqLiteDatabase.close();
    }

    private void checkIfIsNecessaryOpenBase(){
        // Reopens after insert or updatePinpad closed the connection, or after close was called.
        if(!sqLiteDatabase.isOpen())
            open();
    }

    /**
     * Only the first matching row is read; this method expects an open connection and does not
     * reopen it. The cursor is closed either way.
     */
    private boolean isInsertedInBase(String macAddress){
        String selectQuery = "SELECT * FROM " + PinpadRepository.TABLE_NAME+
                " WHERE " + PinpadRepository.PINPAD_MAC + " = ?";

        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(macAddress)});

        if(cursor != null){
            if(cursor.moveToFirst()){
                PinpadObject pinpadObjectFound = getPinpadFromBase(cursor);
                cursor.close();

                // getPinpadFromBase never returns null, so any matching row yields true.
                if(pinpadObjectFound != null)
                    return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Returns null when no row has this id; a connection closed by insert or update is reopened.
     */
    public PinpadObject getPinpadFromBase(int id){

        checkIfIsNecessaryOpenBase();
        // The int id is concatenated directly, so only numeric text reaches the query.
        String query = "SELECT * FROM " + PinpadRepository.TABLE_NAME + " WHERE " + PinpadRepository.PINPAD_ID + " = " + id;
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);

        if(cursor != null){
            if(cursor.moveToFirst()){
                PinpadObject pinpadObjectFound = getPinpadFromBase(cursor);
                cursor.close();
                return pinpadObjectFound;
            }
            cursor.close();
        }
        return null;
    }

    /**
     * A later call to any method that checks the connection reopens it.
     */
    public void close(){
        sqLiteDatabase.close();
    }

    private void log(String toLog){
        // Output appears at error level only when the first user model exists and its user code
        // equals 1908; otherwise nothing is written.
        if(GlobalInformations.getUserModel(0) != null)
            if(GlobalInformations.getUserModel(0).getUserCode() == 1908)
                Log.e("PinpadDAO", toLog);
    }
}
