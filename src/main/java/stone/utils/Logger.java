/*
 * Saves exception stack traces to an encrypted error log file through ApplicationCache, off the
 * calling thread. saveStackTrace turns the trace into text and hands it to addLog. addLog starts a
 * new thread that first makes sure a header file describing the session's merchants exists, then
 * appends the entry to the log file. Exceptions inside that thread are caught and only printed, so
 * callers never see them.
 */
package stone.utils;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import stone.cache.ApplicationCache;
import stone.user.UserModel;

public class Logger {

    private static final String TAG = "Logger";
    private static final String DIVIDER = "====================================================================\n";

    public static void saveStackTrace(Context context, Exception exception){

        StringWriter errors = new StringWriter();
        PrintWriter writer = new PrintWriter(errors);

        exception.printStackTrace(writer);

        // Each entry starts with a "LOGGER:" line and ends with three line breaks; one more break
        // goes before it when it is appended to existing text.
        String result = "LOGGER:\n"+errors.toString()+"\n\n\n";

        addLog(context,result);
    }

    private static void addLog(final Context context,final String toSave){

        // A null context drops the entry without any message.
        if(context != null){

            new Thread(){
                public void run(){
                    super.run();
                    try{

                        // The header goes to its own file, separate from the error log, and is
                        // handled before the entry is appended.
                        checkHeader(context);
                        final ApplicationCache cache = new ApplicationCache(context);
                        final String filename = GlobalInformations.FILE_ERROR_LOG;

                        // Appending means decrypting the whole file and re-saving it, one thread
                        // at a time so that no entry is overwritten.
                        synchronized (Logger.class) {
                            // When the log file is missing, the entry is saved alone with no
                            // leading line break.
                            if(cache.checkIfCacheExists(filename)){

                                String existingLogs = cache.decryptFile(filename);
                                cache.saveObjectEncrypted(filename,existingLogs+"\n"+toSave);
                            }
                            else
                                cache.saveObjectEncrypted(filename,toSave);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        Log.e(TAG,"run has error");

                    }

                }
            }.start();
        }

    }

    //Salva o cabeçalho do log
    private static void checkHeader(Context context){


        ApplicationCache cache = new ApplicationCache(context);

        StringBuilder header = new StringBuilder();

        // The header is built only when no header file exists and the session has at least one
        // user model; with none, nothing is saved.
        if(!cache.checkIfCacheExists(GlobalInformations.FILE_HEADER)){

            try{

                if(GlobalInformations.sessionApplication != null && GlobalInformations.sessionApplication.getUserModelList() != null &&
                        GlobalInformations.sessionApplication.getUserModelList().size() > 0){

                    header.append(DIVIDER);
                    for(UserModel userModel : GlobalInformations.sessionApplication.getUserModelList()){

                        // Each merchant in the session gets one block. Its phone and address must
                        // be non-null, or the exception skips saving the header.
                        header.append("\nNome: "+userModel.getMerchantName());
                        header.append("\nSAK: "+userModel.getMerchantSak());
                        header.append("\nModelo: "+userModel.getUserPhone().getMerchantPhoneModel());
                        header.append("\nVersao do android: " + userModel.getUserPhone().getMerchantAndroidVersion());

                        // Address order here is street, neighborhood, district.
                        String address = String.format("\nEndereco: %s, %s - %s",
                                userModel.getMerchantAddress().getStreet(),
                                userModel.getMerchantAddress().getNeighborhood(),
                                userModel.getMerchantAddress().getDistric());

                        header.append(address);
                        header.append("\n");

                    }
                    header.append(DIVIDER+"\n\n");
                    cache.saveObjectEncrypted(GlobalInformations.FILE_HEADER,header.toString());

                }
            }catch (Exception e){
                e.printStackTrace();
                Log.e(TAG,"checkHeader has error");
                // The entry being logged is still saved; the next log call tries the header again.
            }


        }else{

            // An existing header is never rewritten, and its merchant data stay out of logcat.
            Log.d("logger","header already saved");

        }
    }



}
