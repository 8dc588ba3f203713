/*
 * Cancels a stored approved or partially approved transaction with the authorizer in a background
 * task and records the outcome. doInBackground loads the transaction by its local id and builds a
 * StoneCancellation from its amount, identifier, date-time and the merchant key. It serializes
 * that to XML, posts it to the current environment's cancellation URL and deserializes the reply.
 * The response code picks the message and status text that the getters expose, and the transaction
 * is written back afterwards. Every failure adds an ErrorsEnum to errorsList and is logged instead
 * of thrown, and success is then not set to true.
 */
package stone.providers;

import android.app.Activity;

import java.util.List;

import stone.application.ConnectionPost;
import stone.application.enums.ErrorsEnum;
import stone.application.enums.TransactionStatusEnum;
import stone.application.xml.classes.AcceptorCancellationAdvice;
import stone.application.xml.classes.AcceptorCancellationAdviceResponse;
import stone.application.xml.enums.ResponseCodeEnum;
import stone.database.transaction.TransactionDAO;
import stone.database.transaction.TransactionObject;
import stone.environment.factory.AuthorizeFactory;
import stone.user.UserModel;
import stone.utils.ActionCodes;
import stone.utils.ActionCodesService;
import stone.utils.Logger;
import stone.utils.StoneCancellation;

public final class CancellationProvider extends ServiceAsyncTask{
    private UserModel userModel;
    /**
     * Local database id used to look the transaction up in TransactionDAO, not the authorizer's
     * identifier.
     */
    int idTransaction;
    XmlBuilder xmlBuilder;
    StoneCancellation stoneCancellation;
    /**
     * These three results are set only once a response has been parsed; they stay null when the
     * task fails earlier.
     */
    private String messageFromAuthorize;
    private String statusAsString;
    private TransactionStatusEnum transactionStatus;

    public CancellationProvider(Activity activity, int idFromTransactionInBase, UserModel userModel) {
        super(activity);
        setActivity(activity);
        this.userModel = userModel;
        this.idTransaction = idFromTransactionInBase;
        // One XmlBuilder serves both the request serialization and the response deserialization.
        xmlBuilder = new XmlBuilder(getContext());
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            // Without a userModel there is no merchant key for the request, so this case is
            // reported as INVALID_STONECODE.
            if (userModel != null) {
                TransactionDAO transactionDAO = new TransactionDAO(getActivity());
                TransactionObject transactionObject = transactionDAO.findTransactionWithId(this.idTransaction);
                transactionDAO.close();

                // Each exception thrown in this method is caught at its end, so its message only
                // reaches the log; callers learn the cause from errorsList.
                if(transactionObject == null) {
                    errorsList.add(ErrorsEnum.TRANSACTION_NOT_FOUND);
                    throw new Exception("Your transaction was not found in base");
                }

                // Only APPROVED or PARTIAL_APPROVED may be cancelled; any other status ends in
                // TRANSACTION_NOT_APPROVED.
                if (transactionObject.getTransactionStatus().equals(TransactionStatusEnum.APPROVED) ||
                        transactionObject.getTransactionStatus().equals(TransactionStatusEnum.PARTIAL_APPROVED)) {

                    stoneCancellation = new StoneCancellation();
                    stoneCancellation.setAmount(transactionObject.getAmount());

                    // The authorizer's identifier is preferred; when it is null or only
                    // whitespace, the initiator key is sent in its place.
                    if(transactionObject.getRecipientTransactionIdentification() == null ||
                            transactionObject.getRecipientTransactionIdentification().trim().equals("")) {
                        stoneCancellation.setRecipientTransactionIdentification(transactionObject.getInitiatorTransactionKey());
                    } else {
                        stoneCancellation.setRecipientTransactionIdentification(transactionObject.getRecipientTransactionIdentification());
                    }

                    // Date and time are joined with a 'T' separator into one date-time string.
                    stoneCancellation.setTransactionDateTime(transactionObject.getDate() + "T" + transactionObject.getTime());
                    stoneCancellation.setSaleAffiliationKey(userModel.getMerchantSak());

                    AcceptorCancellationAdvice requestCancellation = xmlBuilder.createCancellationRequest(stoneCancellation);
                    Class[] classArray = new Class[]{AcceptorCancellationAdvice.class};
                    String requestXml = xmlBuilder.serializeObject(classArray, requestCancellation);
                    ConnectionPost connectionPost = new ConnectionPost(getActivity());
                    // This is a blocking network call, which is why it runs inside doInBackground;
                    // getEnvironment selects which cancellation URL is used.
                    String response = connectionPost.execute(new AuthorizeFactory().getEnvironment(getEnvironment()).getCancellationUrl(), requestXml);

                    Class[] responseClassArray = new Class[]{AcceptorCancellationAdviceResponse.class};
                    AcceptorCancellationAdviceResponse cancellationResponse = (AcceptorCancellationAdviceResponse) xmlBuilder.deserializeXml(responseClassArray, response);

                    // A missing element anywhere in this chain throws NullPointerException, which
                    // is caught below, so no message or status is recorded.
                    ResponseCodeEnum responseCodeEnum =
                            cancellationResponse.getData().getCancellationAdviceResponse()
                                    .getTransactionResponseData().getAuthorisationResult()
                                    .getResponseToAuthorisation().getResponse();

                    // The reason must be a numeric string or NumberFormatException aborts before
                    // any status is recorded; it is parsed on every path but used only for a
                    // decline.
                    int responseReason = Integer.parseInt(cancellationResponse.getData().getCancellationAdviceResponse()
                            .getTransactionResponseData().getAuthorisationResult().getResponseToAuthorisation().getResponseReason());

                    if (responseCodeEnum == ResponseCodeEnum.Approved) {
                        messageFromAuthorize = "Cancelamento realizado com sucesso.";
                        statusAsString = "Cancelamento aprovado";
                        // Only an approval changes the stored status; declined, partial and
                        // unknown codes keep the original status.
                        transactionObject.setTransactionStatus(TransactionStatusEnum.CANCELLED);

                    } else if (responseCodeEnum == ResponseCodeEnum.Declined) {
                        // The first matching action code's message is appended to the denial text;
                        // a null or empty match list falls back to a generic text.
                        List<ActionCodes> actionCodesList = ActionCodesService.filterActionCodeFromResponseReason(responseReason);
                        if (actionCodesList != null && !actionCodesList.isEmpty()) {
                            messageFromAuthorize = String.format("Cancelamento negado - %s", actionCodesList.get(0).getMessage());
                        } else {
                            messageFromAuthorize = "O cancelamento não pode ser realizado.";
                        }
                        statusAsString = "Cancelamento negado";

                    } else if (responseCodeEnum == ResponseCodeEnum.PartialApproved) {
                        messageFromAuthorize = "O cancelamento foi parcialmente aprovado";
                        statusAsString = "Cancelamento aprovado parcialmente";

                    } else {
                        messageFromAuthorize = "Desculpe, um erro ocorreu, tente novamente.";
                        statusAsString = "Erro";
                    }

                    // The update runs for every response code, even when only the status text
                    // changed.
                    transactionDAO.update(transactionObject);
                    transactionStatus = transactionObject.getTransactionStatus();
                    // success means a parseable answer arrived, not that the cancellation was
                    // approved; check getTransactionStatus or getStatusAsString for that.
                    success = true;
                }
                else{
                    errorsList.add(ErrorsEnum.TRANSACTION_NOT_APPROVED);
                    throw new Exception("Your can't cancel a non approved transaction");
                }
            }
            else{
                errorsList.add(ErrorsEnum.INVALID_STONECODE);
                throw new Exception("Your userModel is null, please, check that.");
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.saveStackTrace(getContext(), e);
        }

        return success;
    }

    public String getMessageFromAuthorize() {
        return this.messageFromAuthorize;
    }

    public String getStatusAsString(){
        return statusAsString;
    }

    public TransactionStatusEnum getTransactionStatus(){
        return transactionStatus;
    }
}
