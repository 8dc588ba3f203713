/*
 * Masks a card number for display, keeping the first six and last four characters.
 */
package stone.utils;

public class CardUtil {

    public String formatCreditCard(String cardHolderNumber) {

        if (cardHolderNumber != null) {

            // Needs at least six characters or substring throws. A number shorter than ten
            // characters makes the two kept parts overlap around the seven fixed asterisks.
            String bin = cardHolderNumber.substring(0, 6);
            String lastFourNumbers = cardHolderNumber.substring(cardHolderNumber.length() - 4, cardHolderNumber.length());

            return bin + "*******" + lastFourNumbers;
        }

        return null;

    }

}
