/*
 * Holds SMTP settings for an email client and builds an HTML customer receipt for a stored card
 * transaction. The settings come from the five-argument constructor or the setters.
 * validateEmailClient checks them, and getProperties turns them into JavaMail-style properties.
 * receiptAsHtml reads one transaction by id through TransactionDAO and joins fixed HTML fragments
 * with the transaction's card, date, amount and instalment data. It adds the merchant's name,
 * address and document number from the given UserModel, then passes the page to
 * Utilities.STRINGS.normalizeString. Amounts are stored as whole cents in strings and shown in US
 * number format after an R$ prefix.
 */
package stone.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Properties;

import stone.application.enums.TransactionStatusEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.application.xml.enums.InstalmentTypeEnum;
import stone.database.transaction.TransactionDAO;
import stone.database.transaction.TransactionObject;
import stone.user.UserModel;

public class EmailClient {

    /**
     * getProperties writes smtpPport to mail.smtp.port and sport to mail.smtp.socketFactory.port.
     * Both start at "587" and stay strings because they go straight into the Properties map.
     */
    private String smtpHost, smtpPport = "587", sport = "587", user, password, from, sendTo, subject, messageToSent;
    /**
     * auth is false after the no-argument constructor and true after the five-argument one.
     * debuggable starts true, so getProperties adds mail.debug until setDebuggable(false) is
     * called.
     */
    private boolean auth, debuggable = true;

    public EmailClient(){}
    /**
     * Copies the user name into from as well and turns auth on; both ports and debuggable keep
     * their field defaults.
     */
    public EmailClient(String smtpHost, String yourUser, String yourPassword, String sendTo, String subject){

        this.smtpHost = smtpHost;
        this.user = yourUser;
        this.password = yourPassword;
        this.from = yourUser;
        this.sendTo = sendTo;
        this.subject = subject;
        this.auth = true;
    }

    public String getSmtpHost() {
        return smtpHost;
    }

    public void setSmtpHost(String smtpHost) {
        this.smtpHost = smtpHost;
    }

    public String getSmtpPport() {
        return smtpPport;
    }

    public void setSmtpPport(String smtpPport) {
        this.smtpPport = smtpPport;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFrom() {
        return from;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }


    public boolean isAuth() {
        return auth;
    }

    public String getMessageToSent() {
        return messageToSent;
    }

    public void setMessageToSent(String messageToSent) {
        this.messageToSent = messageToSent;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    /**
     * user, password, sendTo, from and subject must be non-null, since equals and length are
     * called on them, and the result is false when any of them is empty. smtpHost and the ports
     * are not checked.
     */
    public boolean validateEmailClient(){
        return !this.user.equals("") && !this.password.equals("") && this.sendTo.length() > 0 && !this.from.equals("") && !this.subject.equals("");
    }

    @Override
    public String toString() {
        return "EmailClient{" +
                "smtpHost='" + smtpHost + '\'' +
                ", smtpPport='" + smtpPport + '\'' +
                ", sport='" + sport + '\'' +
                ", user='" + user + '\'' +
                ", password='" + password + '\'' +
                ", from='" + from + '\'' +
                ", sendTo='" + sendTo + '\'' +
                ", subject='" + subject + '\'' +
                '}';
    }

    /**
     * Builds a fresh Properties from the current fields on each call, so changes made through
     * setters afterwards need another call. STARTTLS is enabled and the socket factory is the
     * plain javax.net.SocketFactory with fallback off.
     */
    public Properties getProperties(){

        Properties props = new Properties();
        // Properties is a Hashtable, so a null smtpHost makes this put throw NullPointerException.
        props.put("mail.smtp.host", smtpHost);

        if(debuggable)
            props.put("mail.debug", "true");

        if(auth)
            props.put("mail.smtp.auth", "true");

        props.put("mail.smtp.port", smtpPport);
        props.put("mail.smtp.socketFactory.port", sport);
        props.put("mail.smtp.socketFactory.class", "javax.net.SocketFactory");
        props.put("mail.smtp.socketFactory.fallback", "false");
        props.put("mail.transport.protocol", "smtp");

        props.put("mail.smtp.starttls.enable", "true");
        props.put("mail.smtp.auth", "true");

        return props;
    }

    public boolean sendEmail(){

        return true;
    }

    /**
     * Returns null when no transaction has this id or its status is not APPROVED, CANCELLED or
     * PARTIAL_APPROVED; otherwise it returns the whole receipt page. userModel and its merchant
     * address must be non-null, as their fields are read without checks.
     */
    public String receiptAsHtml(Context context, int transactionId, UserModel userModel){

        TransactionDAO transactionDAO = new TransactionDAO(context);
        TransactionObject item = transactionDAO.findTransactionWithId(transactionId);
        String html = null;

        if(item != null && (item.getTransactionStatus().equals(TransactionStatusEnum.APPROVED) || item.getTransactionStatus().equals(TransactionStatusEnum.CANCELLED) ||
                item.getTransactionStatus().equals(TransactionStatusEnum.PARTIAL_APPROVED))){

            //Html
            String header = "<html>" +
                    "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
                    "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">" +
                    " <tr> <td align=\"center\">" +
                    "<div style=\"width:350px; padding:20px 0;\">" +
                    "<img style=\"height:43px; margin:20px 0;\" alt=\"\" src=" + GlobalInformations.URL_STONE_LOGO + " /><br><br>" +
                    "</div>";

            String table = "<table width=\"350\" cellpadding=\"15\" style=\"background:#f5f4dd; border-right: 3px solid #d1d1d1; border-bottom: 3px solid #d1d1d1; font-family:Arial; padding:0 20px;\">"+
                    "<tr>" +
                    "<td style=\"font-weight:bold; font-size: 14px; text-transform:uppercase;\" colspan=\"2\"><br>" +
                    "<p style=\"text-align:center; font-size:14px; margin:0; padding:0;\"> VIA CLIENTE <br>";


            // type and endOfTable are chosen together. A cancelled transaction gets an extra
            // heading line and a footer row with a notice. Any other status gets an empty heading
            // and an empty footer row that still closes the table.
            String type = null, endOfTable = null;
            if(item.getTransactionStatus().equals(TransactionStatusEnum.CANCELLED)){
                type = "<p style=\"text-align:center; font-size:14px; margin:0; padding:0;\">TRANSAÇÃO CANCELADA<br>";
                endOfTable = "<tr><td colspan=\"2\"><p style=\"margin:0;padding:0;font-size:10px;font-weight:normal;text-align:center\">Cancelamento em analise, sujeito a disponibilidade de saldo e aprovacao do departamento financeiro." +
                        "Favor acompanhar o solicitacao no Portal Stone</p></td></tr></table> ";
            }

            else {

                type = "";
                endOfTable = "<tr><td colspan=\"2\"><p style=\"margin:0;padding:0;font-size:10px;font-weight:normal;text-align:center\"></p></td></tr></table> ";
            }

            // Every transaction type other than DEBIT is printed as credit.
            String printedTypeTransaction = null;
            if (item.getTypeOfTransaction().equals(TypeOfTransactionEnum.DEBIT)) {

                printedTypeTransaction = "DÉBITO";
            } else {
                printedTypeTransaction = "CRÉDITO";
            }

            // Address order here is district, neighborhood, street.
            String address = String.format("%s, %s, %s",
                    userModel.getMerchantAddress().getDistric(),
                    userModel.getMerchantAddress().getNeighborhood(),
                    userModel.getMerchantAddress().getStreet());


            // filter closes the paragraph that table opened, so the fragments form matching markup
            // only when joined in the order used at the end.
            String filter = "<span style=\"font-weight:normal;font-size:14px;\">" + item.getCardBrand() + " - " + printedTypeTransaction + "</span></p><br>" +
                    "<span style=\"font-weight:normal; text-align:left; text-align:left;\">- - - - - - - - - - - - - - - - - - - - - - - - - - - - - -</span><br>" +
                    "<p style=\"margin:0; padding:0; font-size:18px; font-weight:bold; text-align:left;\">" + userModel.getMerchantName() + "</p>" +
                    "<p style=\"margin:0; padding:0; font-size:14px; font-weight:normal; text-align:left;\">" + address + "</p>" +
                    "<p style=\"margin:0; padding:0; font-size:14px; font-weight:normal; text-align:left;\">CNPJ:" + userModel.getMerchantDocumentNumber() + "</p><br>";


            // Expects the stored date as year-month-day with '-' separators and reorders it to
            // day/month/year; a date with fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] dateParts = item.getDate().split("-");
            String formattedDate = String.format("%s/%s/%s", dateParts[2], dateParts[1], dateParts[0]);
            // Drops the last three characters, so "14:05:09" becomes "14:05"; the stored time must
            // be at least three characters long.
            String time = item.getTime().substring(0, item.getTime().length() - 3);

            // The amount is whole cents, so "123456" becomes "R$ 1,234.56".
            String value = "R$ " + parseValueToString(item.getAmount());

            String cardData = null;
            // The two branches differ only in the first line: with an authorization code it shows
            // CA and ARN, without one only ARN. Both mask the card number down to its last four
            // characters, which needs a number at least four long.
            if(item.getAuthorizationCode() != null){
                cardData = "<p style=\"margin:0; padding:0; font-size:10px; font-weight:normal; text-align:left;\">CA: " + item.getAuthorizationCode() + " / ARN: " + item.getRecipientTransactionIdentification() + "</p>" +
                        "<span style=\"font-weight:normal; text-align:left;\">- - - - - - - - - - - - - - - - - - - - - - - - - - - - - -</span>" +
                        "</td></tr>" +
                        "<tr><td valign=\"top\" colspan=\"2\"><p style=\"margin:0; padding:0; font-size:14px; font-weight:bold; text-align:left;\">" + userModel.getMerchantName() + "</p>" +
                        "<p style=\"margin:0; padding:0; font-size:14px; font-weight:bold; text-align:left;\">**** **** **** " +
                        item.getCardHolderNumber().substring(item.getCardHolderNumber().length() - 4, item.getCardHolderNumber().length()) + "</p></td></tr>" +
                        "<tr >" +
                        "<td valign=\"top\" style=\"width:50%;\"><p style=\"margin:0; padding:0; font-size:18px; font-weight:bold; text-align:left;\">" + formattedDate + "</p><p style=\"margin:0; padding:0; font-size:18px; font-weight:bold; text-align:left;\">" + time + "</p></td>" +
                        "<td valign=\"top\" style=\"width:50%;\"><p style=\"color:#000000; font-size:12px; margin:0; padding:0; text-align:left;\"> Valor </p><p style=\"margin:0; padding:0; font-size:24px; font-weight:bold; text-align:left;\"> " + value + " </p><br></td>" +
                        "</tr>";
            }
            else{

                cardData = "<p style=\"margin:0; padding:0; font-size:10px; font-weight:normal; text-align:left;\"> ARN: " + item.getRecipientTransactionIdentification() + "</p>" +
                        "<span style=\"font-weight:normal; text-align:left;\">- - - - - - - - - - - - - - - - - - - - - - - - - - - - - -</span>" +
                        "</td></tr>" +
                        "<tr><td valign=\"top\" colspan=\"2\"><p style=\"margin:0; padding:0; font-size:14px; font-weight:bold; text-align:left;\">" + userModel.getMerchantName() + "</p>" +
                        "<p style=\"margin:0; padding:0; font-size:14px; font-weight:bold; text-align:left;\">**** **** **** " +
                        item.getCardHolderNumber().substring(item.getCardHolderNumber().length() - 4, item.getCardHolderNumber().length()) + "</p></td></tr>" +
                        "<tr >" +
                        "<td valign=\"top\" style=\"width:50%;\"><p style=\"margin:0; padding:0; font-size:18px; font-weight:bold; text-align:left;\">" + formattedDate + "</p><p style=\"margin:0; padding:0; font-size:18px; font-weight:bold; text-align:left;\">" + time + "</p></td>" +
                        "<td valign=\"top\" style=\"width:50%;\"><p style=\"color:#000000; font-size:12px; margin:0; padding:0; text-align:left;\"> Valor </p><p style=\"margin:0; padding:0; font-size:24px; font-weight:bold; text-align:left;\">" + value + "</p><br></td>" +
                        "</tr>";
            }



                String installment = "";
                String bottom = "<table><p style=\"font-family:Arial;font-size:10px;width:350px;text-align:center\">Este recibo foi gerado porque você comprou em uma maquininha STONE." +
                        " Caso não reconheça a compra, entre em contato.</p>";

                // Instalment rows are added only for non-debit transactions whose instalment type
                // is not None; otherwise installment stays empty and adds nothing to the page.
                if (!item.getTypeOfTransaction().equals(TypeOfTransactionEnum.DEBIT)) {
                    if (!item.getInstalmentType().equals(InstalmentTypeEnum.None)) {

                        // The same cents string is parsed as a double here, while the total line
                        // above goes through parseValueToString.
                        double instalmentTotal = Double.parseDouble(item.getAmount());
                        int instalmentTransaction = item.getInstalmentTransaction().ordinal();

                        // The number of instalments: ordinals 1 to 11 are 2 to 12 without interest,
                        // the ones after them 2 to 12 with interest.
                        double numberOfInstalments = 0;
                        if (instalmentTransaction >= 1 && instalmentTransaction <= 11) {

                            numberOfInstalments = instalmentTransaction + 1;
                        } else {

                            numberOfInstalments = instalmentTransaction - 10;
                        }

                        // Example: an amount of "10000" with ordinal 2 gives 3 instalments, and
                        // 10000 / 100 / 3 = 33.333... rounds HALF_EVEN to 33.33. Ordinal 12 gives
                        // 12 - 10 = 2 instalments of 50.00. The rounded parts need not add up to
                        // the total.
                        BigDecimal instalmentValue = new BigDecimal(instalmentTotal / 100 / numberOfInstalments).setScale(2, RoundingMode.HALF_EVEN);
                        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
                        format.setMinimumFractionDigits(2);
                        format.setMaximumFractionDigits(2);

                        // The value is formatted with US grouping, as the total above it.
                        String formattedValue = "R$ " + format.format(instalmentValue);

                        installment = "<tr>" +
                                "<td valign=\"top\" style=\"width:30%;\"><p style=\"color:#000000; font-size:12px; margin:0; padding:0; text-align:left;\">Parcelas</p><p style=\"margin:0; padding:0; font-size:18px; font-weight:bold; text-align:left;\">" + (int) numberOfInstalments + "</p><br></td>" +
                                "<td valign=\"top\" style=\"width:30%;\"><p style=\"color:#000000; font-size:12px; margin:0; padding:0; text-align:left;\">Valor das parcelas</p><p style=\"margin:0; padding:0; font-size:18px; font-weight:bold; text-align:left;\">" + formattedValue + "</p><br></td>" +
                                "</tr>";
                    }
                }

                // The fragments are joined in page order: endOfTable closes the receipt table and
                // bottom adds the note under it.
                html = header + table + type + filter + cardData + installment + endOfTable + bottom;
                html = Utilities.STRINGS.normalizeString(html);
        }

        return html;
    }
    /**
     * Expects whole cents. A non-numeric or decimal string throws NumberFormatException. 150 gives
     * "1.50".
     */
    private String parseValueToString(String value){

        long cents = Long.parseLong(value);

        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMinimumFractionDigits(2);
        // Dividing the cents by 100 leaves at most two meaningful decimals, and the minimum of two
        // keeps "100" as "1.00" rather than "1".
        return format.format((double) cents / 100);
    }
}
