/*
 * Keeps process-wide static state for the rest of the program: the session application with its
 * user models, the default Bluetooth adapter and a list of connected pinpads. It also holds date
 * and time formats and fixed file names. Pinpads are added with addPinpad and removed singly or
 * all at once, and each removal closes the pinpad's Bluetooth socket. getPinpadListSize and
 * isConnectedToPinpad treat an empty list or a disabled adapter as no connection, and the disabled
 * case also clears the list.
 */
package stone.utils;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stone.application.SessionApplication;
import stone.user.Partner;
import stone.user.UserModel;

@Deprecated
public class GlobalInformations extends Application {

    public static SessionApplication sessionApplication;
    public static BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Tabela que indica a versão dà tabela EMV
     */
    public static String alternativeTabVer = null;
    public static final String INGENICO = "INGENICO";
    public static final String SDK_VERSION = "10";
    /**
     * Open pinpad connections in insertion order; index 0 is the one isConnectedToPinpad checks.
     */
    protected static List<PinpadObject> pinpadObjectList = new ArrayList<>();
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat FORMAT_HOUR = new SimpleDateFormat("HH:mm:ss");
    public static String URL_STONE_LOGO = "http://www.payments.example/docs/img/logo-recibo.png";
    public static final String URL_HTTPS_EMAIL = "https://mailboxapi.payments.example/send";


    public static final String FILE_HEADER = "header.txt";
    public static final String FILE_ERROR_LOG = "error_log.txt";
    public static final String FILE_MERCHANT = "merchant_info.txt";

    public static final String FILE_TABLE_AID = "aid.txt";
    public static final String FILE_TABLE_CAPK = "capk.txt";
    public static final String FILE_TARGE_PASS = "targe.txt";
    public static final String FILE_LOGO_STONE_BMP = "STONE.BMP";
    public static final String FILE_REPRINT_STONE_BMP = "STNRP.BMP";

    /**
     * Returns null when there is no session or its user list is null or empty; a position outside
     * a non-empty list throws IndexOutOfBoundsException.
     */
    public static UserModel getUserModel(int position){


        UserModel model = null;
        if(sessionApplication != null && sessionApplication.getUserModelList() != null && sessionApplication.getUserModelList().size() > 0) {

            model = sessionApplication.getUserModelList().get(position);
        }

        return model;
    }

    public static void addPinpad(PinpadObject object){

        pinpadObjectList.add(object);
    }

    public static PinpadObject getPinpadFromListAt(int index) {

        return pinpadObjectList.get(index);
    }

    /**
     * True only when the session has at least one user model and the given model has a positive
     * user code; the model need not be one of the session's models.
     */
    public static boolean isDeveloper(UserModel model){

        boolean isDeveloper = false;

        if(sessionApplication != null && sessionApplication.getUserModelList() != null &&
                !sessionApplication.getUserModelList().isEmpty() && model != null){

            if(model.getUserCode() > 0)
                isDeveloper = true;

        }

        return isDeveloper;
    }

    /**
     * Empties the list and closes the Bluetooth socket of each removed pinpad; getPinpadListSize
     * calls it when Bluetooth is disabled.
     */
    public static void removeAllPinpadsFromList(){

        try{

            int listSize = pinpadObjectList.size();

            for(int i = 0; i < listSize; i++){

                // the list shrinks on every removal, so always take the first entry
                PinpadObject toRemove = pinpadObjectList.remove(0);
                // A close that throws does not keep the remaining entries open.
                try{
                    toRemove.getBluetoothSocket().close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns null, not 0, for an empty list. When the adapter is disabled it clears the list and
     * also returns null. The emptiness checks come first, so an empty list never reaches the
     * adapter.
     */
    public static Integer getPinpadListSize(){

        if(pinpadObjectList == null)
            return null;

        if(pinpadObjectList.isEmpty())
            return null;

        if(!bluetoothAdapter.isEnabled()){
            removeAllPinpadsFromList();
            return null;
        }

        return pinpadObjectList.size();
    }

    public static void removePinpadAtIndex(PinpadObject pinpadToRemove){


        if(pinpadToRemove != null){
            try{

                // The socket is closed before the entry is searched for, so if close throws, the
                // pinpad stays listed and the error is only printed.
                pinpadToRemove.getBluetoothSocket().close();
                for(int i = 0; i < pinpadObjectList.size(); i++){

                    if(pinpadToRemove.equals(pinpadObjectList.get(i))){

                        pinpadObjectList.remove(i);
                    }
                }

                Log.d("PinpadList","List of connections: " + pinpadObjectList.toString());
            }catch (Exception e){

                e.printStackTrace();
            }
        }

        else
            Log.e("GlobalInformations","Pinpad passed to remove is null");
    }

    /**
     * Compares with equals, so the result depends on how PinpadObject defines equality.
     */
    public static boolean checkPinpadAtList(PinpadObject pinpadToCheck){

        boolean isListed = false;

        for(PinpadObject listedPinpad :  pinpadObjectList){

            if(listedPinpad.equals(pinpadToCheck)){

                isListed = true;
                break;
            }
        }

        return isListed;
    }
    public static boolean isConnectedToPinpad(){


        boolean isConnected = false;

        // The size is read once: a call may clear the list when Bluetooth is off.
        Integer pinpadListSize = getPinpadListSize();
        if(pinpadListSize != null){
            if(pinpadListSize > 0){
                // A null first entry counts as not connected, even when the list is non-empty.
                if(getPinpadFromListAt(0)!= null){
                    isConnected = true;
                }
            }
        }



        return isConnected;
    }


    //Metodo para logar como usuário developer
    public static void developerMode() {
        try {
            // Each user model is replaced by a Partner built from it; inserting at i and then
            // removing i + 1 keeps the list's size and order. With no session, the exception is
            // caught and only logged.
            for (int i = 0; i < sessionApplication.getUserModelList().size(); i++) {
                Partner partner = new Partner(getUserModel(i));
                sessionApplication.getUserModelList().add(i, partner);
                sessionApplication.getUserModelList().remove(i + 1);
                Log.e("Partner", "Successfully changed!");
            }
        } catch (Exception e) {
            Log.e("Partner", "Error in parse your profile to partner");
        }

    }


}
