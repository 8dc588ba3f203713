/*
 * Turns a stored transaction and the merchant's profile into the BodyParameters of a receipt.
 * Card, date, time and amount are reformatted for display, and brand, debit or credit and
 * instalment plan are merged into one line. The date must arrive as year-month-day with hyphens
 * and the time with colons, and the card number must have at least four characters.
 */
package stone.utils;

import android.annotation.SuppressLint;

import stone.application.enums.TypeOfTransactionEnum;
import stone.database.transaction.TransactionObject;
import stone.email.BodyParameters;
import stone.user.UserModel;

public class BuilderUtil {

    public static BodyParameters parseTransactionToBodyParameters(TransactionObject transactionObject, UserModel user, boolean hideAddress) {
        BodyParameters bodyParameters = new BodyParameters();

        bodyParameters.setCardBrand(getBrandAndTransactionInfo(transactionObject));
        bodyParameters.setCompanyName(user.getMerchantName());

        // With hideAddress true the address is blanked rather than left unset; otherwise street,
        // neighborhood and district are joined with ", ".
        if (!hideAddress)
            bodyParameters.setCompanyAddress(user.getMerchantAddress().getStreet() + ", " + user.getMerchantAddress().getNeighborhood() + ", " + user.getMerchantAddress().getDistric());
        else
            bodyParameters.setCompanyAddress("");

        bodyParameters.setCompanyTaxDocumentNumber(user.getMerchantDocumentNumber());

        bodyParameters.setTransactionAid(transactionObject.getAid());
        bodyParameters.setTransactionArqc(transactionObject.getArcq());
        bodyParameters.setTransactionStoneId(transactionObject.getInitiatorTransactionKey());

        bodyParameters.setClientName(transactionObject.getCardHolderName());
        bodyParameters.setClientMaskedCardNumber(formatCard(transactionObject.getCardHolderNumber()));

        bodyParameters.setTransactionDate(formatDate(transactionObject));
        bodyParameters.setTransactionTime(formatHour(transactionObject));
        // getAmount is parsed with Long.valueOf before the cents conversion, so a non-numeric
        // amount throws NumberFormatException here.
        bodyParameters.setTransactionAmount(Utilities.parseCentsToAmount(Long.valueOf(transactionObject.getAmount())));

        return bodyParameters;
    }

    public static String formatCard(String rawCard) {
        // Keeps only the last four characters: "4111111111111111" becomes "**** **** **** 1111".
        // Fewer than four characters throws StringIndexOutOfBoundsException.
        return String.format("**** **** **** %s", rawCard.substring(rawCard.length() - 4, rawCard.length()));
    }

    public static String getBrandAndTransactionInfo(TransactionObject transactionObject) {
        String transactionType = "";

        // Any type other than DEBIT, including null, is labelled credit.
        if(transactionObject.getTypeOfTransaction() == TypeOfTransactionEnum.DEBIT) {
            transactionType = "DÉBITO";
        }
        else {
            transactionType = "CRÉDITO";
        }

        return String.format("%s - %s %s", transactionObject.getCardBrand().toString(), transactionType, getTypeOfInstallment(transactionObject));
    }

    @SuppressLint("DefaultLocale")
    public static String getTypeOfInstallment(TransactionObject transactionObject) {
        // Maps the instalment enum by ordinal position alone: ordinal 0 is a single payment, and 1
        // to 11 mean ordinal+1 interest-free instalments, e.g. ordinal 3 gives "4x SEM JUROS".
        if (transactionObject.getInstalmentTransaction().ordinal() == 0) {
            return "À VISTA";
        } else if (transactionObject.getInstalmentTransaction().ordinal() >= 1 && transactionObject.getInstalmentTransaction().ordinal() <= 11) {
            return String.format("%dx SEM JUROS", transactionObject.getInstalmentTransaction().ordinal() + 1);
        }

        // Ordinals from 12 upward map to instalments with interest, counted as ordinal minus 10,
        // so ordinal 12 gives "2x COM JUROS".
        return String.format("%dx COM JUROS", transactionObject.getInstalmentTransaction().ordinal() - 10);
    }

    private static String formatDate(TransactionObject transactionObject) {
        String[] rawDate = transactionObject.getDate().split("-");

        // Reorders hyphen-separated parts: "2023-07-15" becomes "15/07/2023". Fewer than three
        // parts throws ArrayIndexOutOfBoundsException.
        return String.format("%s/%s/%s", rawDate[2], rawDate[1], rawDate[0]);
    }

    private static String formatHour(TransactionObject transactionObject) {
        String[] rawHour = transactionObject.getTime().split(":");

        // Keeps hours and minutes and drops anything after them, e.g. "14:05:33" becomes "14:05".
        return String.format("%s:%s", rawHour[0], rawHour[1]);
    }
}
