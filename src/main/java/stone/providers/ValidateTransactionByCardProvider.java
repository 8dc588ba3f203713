/*
 * Reads the card now in the pinpad and finds the stored transactions made with it. doInBackground
 * loads every saved transaction, sends one GCR request over the pinpad streams and reads the
 * reply. A transaction matches when its holder name equals either the chip name or the track-1
 * name, and the last four digits of its stored card number equal those of the read PAN. Matches
 * collect in a list that the caller reads through getTransactionsWithCurrentCard after the task
 * ends; success marks a scan that finished.
 */
package stone.providers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stone.application.enums.ErrorsEnum;
import stone.database.transaction.TransactionDAO;
import stone.database.transaction.TransactionObject;
import stone.providers.commands.CommandWriter;
import stone.providers.commands.gcr.GcrRequestCommand;
import stone.utils.Logger;
import stone.utils.PinpadObject;
import stone.utils.RequestAsyncTaskAbstract;

public class ValidateTransactionByCardProvider extends RequestAsyncTaskAbstract{


    PinpadObject pinpadObject;
    CommandReader commandReader;
    CommandWriter commandWriter;
    /**
     * Created empty in the constructor and only appended to by doInBackground.
     */
    List<TransactionObject> transactionsWithCurrentCard;

    public ValidateTransactionByCardProvider(Context context, PinpadObject pinpadObject) {
        super(context);

        this.pinpadObject = pinpadObject;
        this.commandWriter = new CommandWriter(pinpadObject.getInputStream(), pinpadObject.getOutPutStream(), null);
        this.commandReader = new CommandReader(getContext(), pinpadObject.getInputStream(), pinpadObject.getOutPutStream());
        transactionsWithCurrentCard = new ArrayList<TransactionObject>();
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        try{

            TransactionDAO transactionDAO = new TransactionDAO(getContext());
            List<TransactionObject> transactions = transactionDAO.selectAll();
            // The DAO is closed before the pinpad is used; matching then works on the list held in
            // memory.
            transactionDAO.close();

            GcrRequestCommand gcrRequestCommand = new GcrRequestCommand();
            gcrRequestCommand.setAcqidxreq("16");
            gcrRequestCommand.setApptypreq("99");
            gcrRequestCommand.setAmount(0L);

            commandWriter.writeRequest(gcrRequestCommand);
            GcrResponseCommand gcrResponseCommand = (GcrResponseCommand) commandReader.getResponse();

            // With no reply, ERROR_RESPONSE_COMMAND is recorded and matching is skipped, so the
            // list stays empty and success is not set.
            if (gcrResponseCommand == null) {
                errorsList.add(ErrorsEnum.ERROR_RESPONSE_COMMAND);
                throw new Exception("Error in card request. There's no response.");
            }

            for(TransactionObject currentTransaction : transactions){
                String responseChipHolderName = gcrResponseCommand.getCardHolderName();
                String currentTransactionHolderName = currentTransaction.getCardHolderName();
                String responseMagneticHolderName = null;

                // The holder name on track 1 sits between the '^' separators
                if(gcrResponseCommand.getFirstTrack().split("\\^").length >= 2){
                    // For a track such as "B123^SMITH/ANN^99", the split gives three parts and
                    // index 1 is "SMITH/ANN".
                    responseMagneticHolderName = gcrResponseCommand.getFirstTrack().split("\\^")[1];
                }

                // A transaction with no stored holder name cannot be compared, so it is skipped.
                if(currentTransactionHolderName == null){
                    continue;
                }

                // Names must match exactly after trimming, so a difference in case is not a match;
                // the track-1 name is tried when the chip name differs.
                boolean isSameCardHolderName = currentTransactionHolderName.trim().equals(responseChipHolderName.trim());
                isSameCardHolderName = isSameCardHolderName || (responseMagneticHolderName != null && currentTransactionHolderName.trim().equals(responseMagneticHolderName.trim()));

                if(isSameCardHolderName){
                    // Only trailing whitespace is removed, so "4000001234   " becomes "4000001234"
                    // and its last four digits are "1234".
                    String cardNumber = gcrResponseCommand.getPanCard().replaceAll("\\s+$","");

                    String lastCardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
                    String transactionCardNumber = currentTransaction.getCardHolderNumber().substring(currentTransaction.getCardHolderNumber().length() - 4, currentTransaction.getCardHolderNumber().length());

                    if(transactionCardNumber.equals(lastCardNumber)){
                        transactionsWithCurrentCard.add(currentTransaction);
                    }
                }
            }

            success = true;

        }catch (Exception e){
            Logger.saveStackTrace(getContext(), e);
            e.printStackTrace();
        }

        // Callers get the outcome from success and getTransactionsWithCurrentCard, not from this
        // return value.
        return null;
    }

    public List<TransactionObject> getTransactionsWithCurrentCard() {
        return transactionsWithCurrentCard;
    }
}
