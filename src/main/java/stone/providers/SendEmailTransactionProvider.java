/*
 * Sends a receipt email for one approved or partially approved transaction as a background task.
 * Before the task runs, the caller sets the recipient with setEmailToSent and may call
 * setHideAddress. doInBackground checks the status and the recipient. It then builds an Email from
 * a header and from body parameters derived from the transaction and user, serializes it with
 * Gson, and posts it to the email endpoint. The parsed reply decides the success flag, and each
 * failed check adds an ErrorsEnum entry to the inherited errors list.
 */
package stone.providers;

import android.content.Context;

import com.google.gson.Gson;

import stone.application.ConnectionPost;
import stone.application.enums.ErrorsEnum;
import stone.application.enums.TransactionStatusEnum;
import stone.database.transaction.TransactionObject;
import stone.email.Email;
import stone.email.EmailType;
import stone.email.MailHeader;
import stone.email.ResponseEmail;
import stone.user.UserModel;
import stone.utils.BuilderUtil;
import stone.utils.GlobalInformations;
import stone.utils.RequestAsyncTaskAbstract;

public class SendEmailTransactionProvider extends RequestAsyncTaskAbstract {

    /**
     * Passed to BuilderUtil when the body parameters are built; stays false unless setHideAddress
     * is called.
     */
    private boolean hideAddress;
    /**
     * Recipient address; if it is null or empty when doInBackground runs, EMAIL_EMPTY is recorded
     * and nothing is sent.
     */
    private String emailToSent;
    private UserModel userModel;
    private TransactionObject transactionObject;

    public SendEmailTransactionProvider(Context context, UserModel userModel, TransactionObject transactionObject) {
        super(context);
        this.userModel = userModel;
        this.transactionObject = transactionObject;
    }

    public String getEmailToSent() {
        return emailToSent;
    }

    public void setEmailToSent(String emailToSent) {
        this.emailToSent = emailToSent;
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        try {

            // Only an APPROVED or PARTIAL_APPROVED transaction gets past this check. Any other status records
            // TRANSACTION_NOT_APPROVED and ends the task with success false.
            if (transactionObject.getTransactionStatus() != TransactionStatusEnum.APPROVED && transactionObject.getTransactionStatus() != TransactionStatusEnum.PARTIAL_APPROVED) {
                errorsList.add(ErrorsEnum.TRANSACTION_NOT_APPROVED);
                throw new Exception("Your transaction has no APPROVED or PARTIAL_APPROVED status.");
            }

            if(getEmailToSent() == null || getEmailToSent().equals("")){
                errorsList.add(ErrorsEnum.EMAIL_EMPTY);
                throw new Exception("Email to sent is empty, use setEmailToSent() to fix it.");
            }

            Email email = new Email();
            MailHeader mailHeader = new MailHeader();
            mailHeader.setSubject("Comprovante de Transação");

            // APPROVED uses the TRANSACTION template; the only other status that reaches here,
            // PARTIAL_APPROVED, uses VOID_TRANSACTION.
            if (transactionObject.getTransactionStatus() == TransactionStatusEnum.APPROVED) {
                email.setEmailType(EmailType.TRANSACTION);
            } else {
                email.setEmailType(EmailType.VOID_TRANSACTION);
            }

            mailHeader.setTo(getEmailToSent());
            email.setBodyParameters(BuilderUtil.parseTransactionToBodyParameters(transactionObject, userModel, isHideAddress()));
            email.setMailHeader(mailHeader);

            Gson gson = new Gson();
            String requestCommand = gson.toJson(email);

            ConnectionPost connectionPost = new ConnectionPost(getContext());
            connectionPost.setApplicationType("json");
            // Any exception from the post or from parsing its reply is caught below, leaving
            // success as it was.
            String responseCommand = connectionPost.execute(GlobalInformations.URL_HTTPS_EMAIL, requestCommand);

            ResponseEmail responseEmail = gson.fromJson(responseCommand, ResponseEmail.class);

            if (responseEmail.isSuccess()) {
                success = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This method sets success to true only when the server reply reports success.
        return success;
    }

    public boolean isHideAddress() {
        return hideAddress;
    }

    public void setHideAddress(boolean hideAddress) {
        this.hideAddress = hideAddress;
    }
}
