/*
 * Serves as a base AsyncTask for pinpad requests. A subclass does the work in doInBackground,
 * records failures in errorsList and sets success, while this class handles the dialog and
 * reporting around it. onPreExecute creates a fresh error list and, for foreground tasks with a
 * context, shows a non-cancelable progress dialog. onProgressUpdate copies the first progress
 * value into that dialog, and onPostExecute dismisses it and calls the callback's onSuccess or
 * onError according to success. The error helpers append to the list made in onPreExecute, so they
 * must run only after the task has started.
 */
package stone.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stone.application.enums.ErrorsEnum;
import stone.application.interfaces.StoneCallbackInterface;
import stone.providers.commands.StatusCommand;

public class RequestAsyncTaskAbstract extends AsyncTask<Object, Object, Object> {

    private Context context;
    protected ProgressDialog dialog;
    /**
     * Milliseconds in one second, for subclasses that wait or time out.
     */
    protected int SECOND = 1000;
    private String dialogMessage;
    private String dialogTitle;
    /**
     * Defaults to true, so no dialog is shown unless a caller sets this to false before execute.
     */
    private boolean workInBackground = true;
    protected boolean success = false;
    protected List<ErrorsEnum> errorsList;
    Activity activity;
    StoneCallbackInterface connectionCallback;

    public RequestAsyncTaskAbstract(Context context) {
        this.context = context;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        errorsList = new ArrayList<ErrorsEnum>();
        if (!isWorkInBackground() && context != null)
            dialog = ProgressDialog.show(getContext(), getDialogTitle(), getDialogMessage(), false, false);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns null here; subclasses override it. Only the success flag and errorsList, not this
     * result, decide what onPostExecute reports.
     */
    protected Object doInBackground(Object[] params) {
        return null;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public boolean isWorkInBackground() {
        return workInBackground;
    }

    public void setWorkInBackground(boolean workInBackground) {
        this.workInBackground = workInBackground;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        tryCloseDialog();
        // With no callback set, the outcome is visible only through getListOfErrors.
        if (connectionCallback != null)
            if (success) {
                connectionCallback.onSuccess();
            } else {
                connectionCallback.onError();
            }
    }

    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
        // Expects values[0] to be a String; any other type fails the cast.
        if (dialog != null && dialog.isShowing())
            dialog.setMessage((String) values[0]);
    }

    private void tryCloseDialog() {
        // Dismissal errors are printed, not rethrown, so onPostExecute still reaches the callback.
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public StoneCallbackInterface getConnectionCallback() {
        return connectionCallback;
    }

    public void setConnectionCallback(StoneCallbackInterface connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    public List<ErrorsEnum> getListOfErrors() {
        return errorsList;
    }

    public boolean theListHasError(ErrorsEnum errorToCheck) {
        for (int i = 0; i < errorsList.size(); i++) {
            if (errorsList.get(i) == errorToCheck) {
                return true;
            }
        }
        return false;
    }

    public void showLongMessagesInLogcat(String veryLongString) {
        // Logs only when the user model at index 0 has code 1908. The text is cut into
        // 1000-character pieces because logcat limits entry length. For 2500 characters the loop
        // runs i = 0, 1, 2 and logs [0,1000), [1000,2000), [2000,2500); at exactly 2000 characters
        // the last piece is empty.
        if (GlobalInformations.getUserModel(0).getUserCode() == 1908) {
            int maxLogSize = 1000;
            for (int i = 0; i <= veryLongString.length() / maxLogSize; i++) {
                int start = i * maxLogSize;
                int end = (i + 1) * maxLogSize;
                end = end > veryLongString.length() ? veryLongString.length() : end;
                Log.v("LongMessage", veryLongString.substring(start, end));
            }
        }
    }

    protected void checkTheError() {
        // A non-empty pinpad list means a pinpad was known, so the failure is filed as an I/O
        // error. A null or zero size files it as no pinpad connection.
        if(GlobalInformations.getPinpadListSize() != null && GlobalInformations.getPinpadListSize() > 0){
            errorsList.add(ErrorsEnum.IO_ERROR_WITH_PINPAD);
        }else{
           errorsList.add(ErrorsEnum.PINPAD_CONNECTION_NOT_FOUND);
        }
    }

    public void execute() {
        super.execute();
    }

    /**
     * Maps a pinpad status code to one error enum; codes not listed become GENERIC_ERROR.
     */
    public void discoverError(int status){
        switch (status) {
            case StatusCommand.TIME_OUT:
                errorsList.add(ErrorsEnum.TIME_OUT);
                break;
            case StatusCommand.OPERATION_CANCELLED_BY_USER:
                errorsList.add(ErrorsEnum.OPERATION_CANCELLED_BY_USER);
                break;
            case StatusCommand.DIFFERENT_TABLES_EMV:
                errorsList.add(ErrorsEnum.NEED_LOAD_TABLES);
                break;
            case StatusCommand.MK_DUKPT_NOT_FOUND:
                errorsList.add(ErrorsEnum.PINPAD_WITHOUT_STONE_KEY);
                break;
            case StatusCommand.ICC_NOT_FOUND:
                errorsList.add(ErrorsEnum.CARD_REMOVED_BY_USER);
                break;
            case StatusCommand.COMMUNICATION_ICC_OR_CTLS_ERROR:
                errorsList.add(ErrorsEnum.CANT_READ_CARD_HOLDER_INFORMATION);
                break;
            case StatusCommand.ICC_WITH_PROBLEM:
                errorsList.add(ErrorsEnum.CANT_READ_CHIP_CARD);
                break;
            case StatusCommand.ICC_EMV_WITHOUT_AVAILABLE_APPLICATION:
                // Besides the error, stores a new random decimal string in
                // GlobalInformations.alternativeTabVer. nextDouble in [0,1) is scaled by 10^10 and
                // truncated, e.g. 0.25 gives 2500000000, so the value ranges from 0 to 9999999999
                // with no zero padding.
                Random rand = new Random();
                long randomNumberToTabver = (long)(rand.nextDouble() * 10000000000L);
                GlobalInformations.alternativeTabVer = String.valueOf(randomNumberToTabver);
                errorsList.add(ErrorsEnum.INVALID_TRANSACTION);
                break;
            default:
                errorsList.add(ErrorsEnum.GENERIC_ERROR);
                break;
        }

    }

}
