/*
 * Opens a bluetooth RFCOMM connection to a pin pad as an async task, turning bluetooth on first if
 * it is off. doInBackground refuses a pin pad that is already in the GlobalInformations list,
 * connects the socket and wraps its streams. It then sends an OPN command to prove the device
 * answers, and a GIN command to read its model and serial number and decide print support. The
 * finally block lists and stores the pin pad in PinpadDAO on success, or removes it after a
 * failure once connected. onPostExecute then shows an error dialog with the message chosen by the
 * catch blocks when not in background, and calls the callback.
 */
package stone.providers;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

import stone.application.enums.ErrorsEnum;
import stone.application.interfaces.StoneCallbackInterface;
import stone.connections.TurnOnBluetooth;
import stone.database.pinpad.PinpadDAO;
import stone.exception.IncompatibleDeviceException;
import stone.providers.commands.CommandWriter;
import stone.providers.commands.gin.GinRequestCommand;
import stone.providers.commands.gin.GinResponseCommand;
import stone.providers.commands.opn.OpnRequestCommand;
import stone.providers.commands.opn.OpnResponseCommand;
import stone.utils.GlobalInformations;
import stone.utils.Logger;
import stone.utils.PinpadObject;
import stone.utils.RequestAsyncTaskAbstract;
import stone.utils.StopWatch;

/**
 * This Class opens the bluetooth connection to a pin pad, checks that the device is compatible
 * and whether it supports printing, and registers the connected pin pad.
 * @see RequestAsyncTaskAbstract
 */

public final class BluetoothConnectionProvider extends RequestAsyncTaskAbstract {

    /**
     * Started at the top of doInBackground; its elapsed time is logged in finally and stored on
     * the pin pad as its time to connect.
     */
    StopWatch stopWatch = new StopWatch();
    private  final String TAG = "STONE_BLUETOOTH";
    /**
     * It's an ID that will be used in onboard devices to especify bluetooth socket connection.
     */
    private final String UUID_CONNECTION = "00001101-0000-1000-8000-00805f9b34fb";

    /**
     * Boolean variable that will handle bluetooth connection state
     */
    private boolean statusConnection = false;

    /**
     * Called from onPostExecute with onSuccess or onError depending on success; when it is null,
     * no one is told.
     */
    private StoneCallbackInterface connectionCallback;
    /**
     * The pin pad being connected. This task fills in its socket, streams, name, manufacturer,
     * print support and time to connect.
     */
    private PinpadObject pinpadObject;
    /**
     * Opened in the constructor, written on success in doInBackground, and closed in
     * onPostExecute.
     */
    PinpadDAO pinpadDAO;
    /**
     * Portuguese error text for the dialog, set in the catch blocks; it stays null on success.
     */
    String message;

    /**
     * Set by every catch branch; it decides both the cleanup in finally and whether onPostExecute
     * shows the error dialog.
     */
    private boolean exceptionOverflow = false;

    /**
     * Constructor that receive context and pin pad to stablish connection
     * @param context used by the task and the pin pad database
     * @param pinpad that will be used to stablish connection to send request
     *
     */
    public BluetoothConnectionProvider(Context context, PinpadObject pinpad){
        super(context);
        this.pinpadObject = pinpad;
        pinpadDAO = new PinpadDAO(context);
    }

    /**
     * Runs the parent onPreExecute once bluetooth has been turned on.
     * @see RequestAsyncTaskAbstract
     */
    private void callOnPre(){
        // Lets the anonymous callback below reach the parent onPreExecute instead of this
        // override, which would check bluetooth again.
        super.onPreExecute();
    }

    @Override
    protected void onPreExecute() {

        // When bluetooth is off, the parent onPreExecute runs only after TurnOnBluetooth reports
        // success; if it reports an error, the parent onPreExecute never runs.
        if(!BluetoothAdapter.getDefaultAdapter().isEnabled()) {

            TurnOnBluetooth turnOnBluetooth = new TurnOnBluetooth(getContext());
            turnOnBluetooth.setWorkInBackground(false);
            turnOnBluetooth.setDialogTitle("Bluetooth");
            turnOnBluetooth.setDialogMessage("Ligando bluetooth..");
            turnOnBluetooth.setConnectionCallback(new StoneCallbackInterface() {
                @Override
                public void onSuccess() {
                    callOnPre();
                }

                @Override
                public void onError() {

                }
            });
            turnOnBluetooth.execute();

        }else{
            super.onPreExecute();
        }
    }



    @Override
    protected Object doInBackground(Object[] params) {

        stopWatch.startCount();
        Log.v(TAG, "> Start method doInBackground()");
        try {
            // A pin pad already in the list is rejected before a second socket is opened.
            if( GlobalInformations.isConnectedToPinpad() && GlobalInformations.getPinpadListSize() != null
                    && GlobalInformations.getPinpadListSize() > 0){
                // Each listed pin pad is compared with equals against the requested one.
                // statusConnection is still false at this point, so the finally block leaves the
                // existing list entry alone.
                for(int k = 0; k < GlobalInformations.getPinpadListSize(); k++){
                    PinpadObject listedPinpad = GlobalInformations.getPinpadFromListAt(k);
                    if(listedPinpad.equals(pinpadObject)) {
                        errorsList.add(ErrorsEnum.PINPAD_ALREADY_CONNECTED);
                        exceptionOverflow = true;

                        Log.e(TAG, "> EXCEPTION ");
                        message = "Dispositivo j\u00e1 conectado.";
                        // The generic catch keeps the "already connected" text for the dialog.
                        throw new Exception();
                    }
                }

            }
            Log.v(TAG, "> Step 1. Creating connection ");
            // The remote device is looked up by the MAC address held in the pin pad object; the
            // socket is created with the UUID constant but is not yet connected.
            BluetoothDevice btDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(pinpadObject.getMacAddress());
            pinpadObject.setBluetoothSocket(btDevice.createRfcommSocketToServiceRecord(UUID.fromString(UUID_CONNECTION)));

            Log.v(TAG, "> Step 2. [REQUEST] Creating RFCOMM socket");

            // connect() blocks until the link is up or throws IOException, which the IOException
            // branch reports as a pin pad that did not answer in time.
            pinpadObject.getBluetoothSocket().connect();
            // Set only after connect returns, so the finally block touches the pin pad list only
            // when a socket really connected.
            statusConnection = true;

            Log.v(TAG, "> Step 2. [RESULT] Devices connected");

            Log.v(TAG, "> Step 3. [REQUEST] Get input and output streams");
            getInputAndOutPutStreams();
            Log.v(TAG, "> Step 3. [RESULT] Get input and output streams");

            Log.v(TAG, "> Step 4. [REQUEST] Try send OPN command, it verifies that it is a compatible device");
            // Any failure in the OPN exchange surfaces as IncompatibleDeviceException, so the
            // device is reported as incompatible rather than as a timeout.
            writeAndReadOpnCommand();
            Log.v(TAG, "> Step 4. [RESULT] OPN command response OK, it's a compatible device");

            Log.v(TAG, "> Step 5. [REQUEST] check if device support print");

            // checkIfPinpadSupportPrint catches its own errors and returns false, so a failed GIN
            // exchange does not fail the connection.
            pinpadObject.setPrintSupport(checkIfPinpadSupportPrint());
            Log.v(TAG, "> Step 5. [RESULT] Support print? "+pinpadObject.isPrintSupport());

            success = true;

        } catch (IncompatibleDeviceException incompatible){
            incompatible.printStackTrace();
            exceptionOverflow = true;

            Log.e(TAG, "> EXCEPTION IncompatibleDeviceException");
            message = "O dispositivo selecionado n\u00e3o \u00e9 compat\u00edvel.\nPor favor, tente outro.\n";
            Logger.saveStackTrace(getContext(), incompatible);
        }catch (IOException e) {
            e.printStackTrace();
            exceptionOverflow = true;

            Log.e(TAG, "> EXCEPTION IOException");
            message = "O pinpad n\u00e3o respondeu a tempo.\nTente novamente.\n";
            Logger.saveStackTrace(getContext(), e);

        } catch (Exception e) {
            e.printStackTrace();
            exceptionOverflow = true;

            Log.e(TAG, "> EXCEPTION Exception");
            // Other unexpected failures fall back to the incompatible-device text.
            if (!errorsList.contains(ErrorsEnum.PINPAD_ALREADY_CONNECTED)) message = "O dispositivo selecionado n\u00e3o \u00e9 compat\u00edvel.\nPor favor, tente outro.\n";
            Logger.saveStackTrace(getContext(), e);

        }finally {

            Log.v(TAG, "> Time to create connection: "+stopWatch.stopCountAndGetTime());

            // Cleanup runs whatever the outcome: on failure a socket that did connect is closed,
            // and on success the pin pad is listed and stored in the database.
            if(exceptionOverflow){
                // A failure after connect, for example a failed OPN exchange, hands the pin pad to
                // removePinpadAtIndex; a failure before connect touches nothing.
                if(statusConnection)
                    GlobalInformations.removePinpadAtIndex(pinpadObject);
            }else{
                // Only a connected, OPN-verified pin pad reaches this branch. It is added to the
                // shared list, timed and inserted into the database.
                if(statusConnection) {
                    GlobalInformations.addPinpad(pinpadObject);
                    pinpadObject.setTimeToConnect(stopWatch.stopCountAndGetTime());
                    pinpadDAO.insert(pinpadObject);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        pinpadDAO.getAllPinpads();

        // The dialog is shown only for a failed run in foreground mode, using the message chosen
        // in doInBackground.
        if((exceptionOverflow) && !isWorkInBackground()){
            createAlertDialog(getContext()).show();
        }
        // The DAO is closed after every run, success or not.
        pinpadDAO.close();

        // The callback follows success, not exceptionOverflow. The two agree because success is
        // set only on the last line of the try and every catch sets exceptionOverflow.
        if(getConnectionCallback() != null){
            if(success){
                connectionCallback.onSuccess();
            }else{
                connectionCallback.onError();
            }
        }
    }

    private void showToastForDebug(){
        if(!isWorkInBackground() && (GlobalInformations.getUserModel(0).getUserCode() == 1908)){
            Toast.makeText(getContext(),"Time: "+stopWatch.stopCountAndGetTime(), Toast.LENGTH_LONG).show();
        }else{
            Log.v(TAG,"Time: "+stopWatch.stopCountAndGetTime());
        }
    }

    /**
     * This method will start Input and Output stream connection
     * @throws IOException throws an input or output socket error
     *
     */
    private void getInputAndOutPutStreams() throws IOException{

        // Both raw streams, plus a BufferedReader over an InputStreamReader, are stored on the pin
        // pad so that later commands can reuse them.
        pinpadObject.setInputStream(pinpadObject.getBluetoothSocket().getInputStream());
        pinpadObject.setOutPutStream(pinpadObject.getBluetoothSocket().getOutputStream());
        pinpadObject.setInputStreamReader(new InputStreamReader(pinpadObject.getInputStream()));
        pinpadObject.setBufferedReader(new BufferedReader(pinpadObject.getInputStreamReader()));
    }

    /**
     * This method will Write and read a Terminal OPN command
     * @throws IncompatibleDeviceException if response isn't correct, probably device isn't compatible.
     *
     */
    private void writeAndReadOpnCommand() throws IncompatibleDeviceException{

        try{
            // Writer and reader share the socket streams, and the reader's default timeout is
            // changed to the parent's SECOND constant before the request is sent.
            CommandWriter writer = new CommandWriter(pinpadObject.getInputStream(), pinpadObject.getOutPutStream(), null);
            CommandReader reader = new CommandReader(getContext(), pinpadObject.getInputStream(), pinpadObject.getOutPutStream());
            reader.changeDefaultTimeOutReader(SECOND);

            OpnRequestCommand opnRequestCommand = new OpnRequestCommand();
            writer.writeRequest(opnRequestCommand);

            // A read error, a timeout or a reply that is not an OpnResponseCommand
            // (ClassCastException) all end in the catch and become IncompatibleDeviceException.
            OpnResponseCommand response = (OpnResponseCommand) reader.getResponse();

        } catch(Exception e){
            e.printStackTrace();
            Logger.saveStackTrace(getContext(),e);
            throw new IncompatibleDeviceException();
        }

    }

    /**
     * Sends a GIN command and names the pin pad "model-serial", so model D210 with serial 123
     * gives "D210-123". It takes the manufacturer from the GIN name field and returns whether the
     * model is in the print list; any error returns false and leaves the name unset.
     */
    public boolean checkIfPinpadSupportPrint(){

        try{
            CommandWriter writer = new CommandWriter(pinpadObject.getInputStream(), pinpadObject.getOutPutStream(), null);
            CommandReader reader = new CommandReader(getContext(), pinpadObject.getInputStream(), pinpadObject.getOutPutStream());
            reader.changeDefaultTimeOutReader(SECOND);

            GinRequestCommand ginRequestCommand = new GinRequestCommand();
            writer.writeRequest(ginRequestCommand);

            GinResponseCommand ginResponseCommand = (GinResponseCommand) reader.getResponse();

            pinpadObject.setName(String.format("%s-%s", ginResponseCommand.getModel(), ginResponseCommand.getSerialNumber()));
            pinpadObject.setManufacter(ginResponseCommand.getName());

            Log.i("GIN", ginResponseCommand.toString());

            return checkIfModelPrint(ginResponseCommand.getModel());


        } catch (Exception e) {
            // Stack traces are printed only for developer users, but are always saved through
            // Logger.
            if(GlobalInformations.isDeveloper(GlobalInformations.getUserModel(0))){
                e.printStackTrace();
            }
            Logger.saveStackTrace(getContext(),e);
        }
        return false;
    }

    private boolean checkIfModelPrint(String model){
        // Models are matched exactly and case-sensitively: "D210" counts as a printer, while
        // "d210" or "D210 " does not.
        String[] supportPrintsModel = new String[]{"D210", "iWL250"};

        for (String currentModel: supportPrintsModel) {
            if(currentModel.equals(model)) return true;
        }
        return false;
    }

    /**
     * Returns null for a null c; otherwise it builds an error dialog from message whose Fechar
     * button only dismisses it. The builder takes getContext(), not c.
     */
    public AlertDialog createAlertDialog(Context c){
        AlertDialog alertDialog = null;

        if(c != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
            builder.setTitle("Erro");
            builder.setMessage(message);
            builder.setNegativeButton("Fechar",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {}
                    });

            alertDialog = builder.create();

        }
        return alertDialog;
    }

    /**
     * True if the bluetooth socket to the pin pad was connected, otherwise false.
     * @return true if is connected, otherwise false
     */
    public boolean getConnectionStatus(){
        return statusConnection;
    }

    @Override
    public StoneCallbackInterface getConnectionCallback() {
        return connectionCallback;
    }

    @Override
    public void setConnectionCallback(StoneCallbackInterface connectionCallback) {
        this.connectionCallback = connectionCallback;
    }
}
