/*
 * Builds and prints the merchant copy of the receipt for one stored transaction. doInBackground
 * looks the transaction up by id and composes the lines into the inherited listToPrint. It then
 * runs the inherited print sequence: begin, logo, list formatting, the lines, three printStep
 * calls, end. When the logo check fails it uploads the logo and calls itself again; this adds no
 * duplicate lines, because lines are added only once the logo exists. Exceptions are caught and
 * logged, success is set only after a full print, and the method returns null.
 */
package stone.providers;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import stone.application.enums.ErrorsEnum;
import stone.application.enums.TypeOfTransactionEnum;
import stone.database.transaction.TransactionDAO;
import stone.database.transaction.TransactionObject;
import stone.user.UserModel;
import stone.utils.Logger;
import stone.utils.PinpadObject;
import stone.utils.PrintObject;

public class PrintMerchantReceiptProvider extends PrintReceiptProvider {

    // Create new Object to print Merchant receipt
    public PrintMerchantReceiptProvider(Context context, PinpadObject pinpadObject, int transactionId, UserModel userModel) {
        super(context, pinpadObject, transactionId, userModel);
    }

    // Layout to  print Merchant receipt - line by line
    @Override
    protected Object doInBackground(Object[] params) {
        try {
            runValidations();
            checkPinpadModel();

            // used to find transaction by its ID
            TransactionDAO transactionDAO = new TransactionDAO(getContext());
            // The DAO is closed right after the lookup, before any printing.
            TransactionObject transactionObject = transactionDAO.findTransactionWithId(transactionId);
            transactionDAO.close();

            // exception if transaction is not found
            if (transactionObject == null) {
                errorsList.add(ErrorsEnum.TRANSACTION_NOT_FOUND);
                throw new Exception("There's no transaction with this ID in transaction base.");
            }

            publishProgress("Preparando comprovante");

            // check if logo exists
            if (checkIfStoneLogoExists(stoneLogo)) {

                // The stored date is split on '-' and the time on ':', then rebuilt as
                // day/month/year hour:minute, so "Y-M-D" with "h:m:s" prints "D/M/Y h:m" and the
                // seconds are dropped.
                String[] date = transactionObject.getDate().split("-");
                String[] hour = transactionObject.getTime().split(":");

                String dateHour = String.format("%s/%s/%s %s:%s", date[2], date[1], date[0], hour[0], hour[1]);
                String dividerLine = "________________________";
                // amount of total transaction
                Double amountAsDouble = Double.parseDouble(transactionObject.getAmount()) / 100;

                // define decimal format
                DecimalFormat decimalFormat = new DecimalFormat("#,###.00");

                listToPrint.add(new PrintObject("Credenciadora Acme", PrintObject.SMALL, PrintObject.CENTER));

                listToPrint.add(new PrintObject("Via Estabelecimento", PrintObject.SMALL, PrintObject.CENTER));

                listToPrint.add(new PrintObject(String.format("%s - %s",
                        transactionObject.getCardBrand(),
                        getValueOfParcels(transactionObject)), PrintObject.MEDIUM, PrintObject.CENTER));

                listToPrint.add(new PrintObject(transactionObject.getCardHolderNumber(), PrintObject.MEDIUM, PrintObject.CENTER));

                // A reprint adds one extra centered line with the text "ReprintList" after the
                // card number.
                if (isReprintImageLogo()) {
                    listToPrint.add(new PrintObject("ReprintList", PrintObject.BIG, PrintObject.CENTER));
                }

                listToPrint.add(new PrintObject(dividerLine, PrintObject.BIG, PrintObject.CENTER));
                listToPrint.add(new PrintObject(userModel.getMerchantName(), PrintObject.MEDIUM, PrintObject.CENTER));
                listToPrint.add(new PrintObject("CNPJ: " + userModel.getMerchantDocumentNumber(), PrintObject.SMALL, PrintObject.LEFT));
                listToPrint.add(new PrintObject("AID: " + transactionObject.getAid() + " " + "- ARCQ: " + transactionObject.getArcq(), PrintObject.SMALL, PrintObject.LEFT));
                listToPrint.add(new PrintObject("Serial: " + transactionObject.getPinpadUsed(), PrintObject.SMALL, PrintObject.LEFT));
                listToPrint.add(new PrintObject("ACME ID: " + transactionObject.getRecipientTransactionIdentification(), PrintObject.SMALL, PrintObject.LEFT));

                listToPrint.add(new PrintObject(dateHour, PrintObject.MEDIUM, PrintObject.LEFT));
                listToPrint.add(new PrintObject(dividerLine, PrintObject.BIG, PrintObject.CENTER));
                listToPrint.add(new PrintObject(transactionObject.getCardHolderName().replaceAll("\\s+$", ""), PrintObject.MEDIUM, PrintObject.LEFT));

                // The amount is stored in cents and divided by 100. The "#,###.00" pattern prints
                // values under 1 without a leading digit, so 50 cents gives ".50", which has
                // length 3 and gets a "0" prefix to read "0.50", while "1050" gives "10.50"
                // directly. Separators follow the default locale.
                if (decimalFormat.format(amountAsDouble).length() == 3)
                    listToPrint.add(new PrintObject("Valor: R$ 0" + decimalFormat.format(amountAsDouble), PrintObject.BIG, PrintObject.LEFT));
                else
                    listToPrint.add(new PrintObject("Valor: R$ " + decimalFormat.format(amountAsDouble), PrintObject.BIG, PrintObject.LEFT));

                listToPrint.add(new PrintObject(" ", PrintObject.MEDIUM, PrintObject.CENTER));

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

                // The expected payment date is the transaction date re-parsed from the dd/MM/yyyy
                // part of dateHour, plus 2 days for debit and 30 days for any other type.
                if (transactionObject.getTypeOfTransaction() == TypeOfTransactionEnum.DEBIT) {
                    listToPrint.add(new PrintObject("* Data prevista para ", PrintObject.MEDIUM, PrintObject.CENTER));
                    listToPrint.add(new PrintObject("recebimento: " + simpleDateFormat.format(addDays(simpleDateFormat.parse(dateHour.split(" ")[0]), 2)), PrintObject.MEDIUM, PrintObject.CENTER));
                } else {
                    listToPrint.add(new PrintObject("* Data prevista para ", PrintObject.MEDIUM, PrintObject.CENTER));
                    listToPrint.add(new PrintObject("recebimento: " + simpleDateFormat.format(addDays(simpleDateFormat.parse(dateHour.split(" ")[0]), 30)), PrintObject.MEDIUM, PrintObject.CENTER));
                }

                listToPrint.add(new PrintObject(" ", PrintObject.MEDIUM, PrintObject.CENTER));
                listToPrint.add(new PrintObject(" ", PrintObject.MEDIUM, PrintObject.CENTER));

                // The print calls run in this order, so the lines go out after the logo and after
                // formatListIfNecessary has run on the list.
                beginOfPrint();
                printStoneLogo();
                formatListIfNecessary();

                publishProgress("Imprimindo..");

                printList();

                printStep();
                printStep();
                printStep();

                endPrint();
                success = true;
            } else {
                // With no logo yet, the logo is uploaded and the whole method reruns so the check
                // happens again; only a run that finds the logo adds the lines and prints.
                uploadAndSendLogo();
                doInBackground(params);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.saveStackTrace(getContext(), e);
        }
        return null;
    }
}
