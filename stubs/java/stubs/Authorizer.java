/*
 * Turns XML authorisation and cancellation requests, read with the library's XML classes through
 * PaymentHosts, into XML answers, and keeps each approved sale in a concurrent map keyed by its
 * 20-character recipient id so that a later cancel can find and flag it. An unknown merchant
 * identification is rejected before the card is looked at. The decline reasons are tried in order
 * (Luhn, then expiry, then limit), so a card that fails several gets only the first code.
 * Authorisation codes count approvals only, zero-padded to six digits.
 */
package stubs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stone.application.enums.RejectReasonCodeEnum;
import stone.application.xml.classes.AcceptorAuthorisationRequest;
import stone.application.xml.classes.AcceptorAuthorisationResponse;
import stone.application.xml.classes.AcceptorAuthorisationResponseData;
import stone.application.xml.classes.AcceptorCancellationAdvice;
import stone.application.xml.classes.AcceptorCancellationAdviceResponse;
import stone.application.xml.classes.AcceptorCancellationAdviceResponseData;
import stone.application.xml.classes.AcceptorRejection;
import stone.application.xml.classes.AcceptorRejectionData;
import stone.application.xml.classes.AuthorisationRequestData;
import stone.application.xml.classes.AuthorisationResponseData;
import stone.application.xml.classes.AuthorisationResultData;
import stone.application.xml.classes.CancellationAdviceData;
import stone.application.xml.classes.CancellationAdviceResponseData;
import stone.application.xml.classes.PlainCardData;
import stone.application.xml.classes.Rejection;
import stone.application.xml.classes.ResponseToAuthorisationData;
import stone.application.xml.classes.TransactionData;
import stone.application.xml.classes.TransactionDetailsData;
import stone.application.xml.classes.TransactionResponseData;
import stone.application.xml.enums.ResponseCodeEnum;

/**
 * Stand-in for the authorizer behind POST /Authorize and POST /Cancellation. A sale from a
 * merchant the terminal manager does not know is rejected; a PAN failing the Luhn check (1014), an
 * expired card (1001) or an amount over the limit (1016) is declined; anything else is approved
 * with an authorisation code and a recipient id, and remembered. A cancellation is approved for a
 * remembered, not yet cancelled sale of the same amount, and declined (9114) otherwise.
 */
public final class Authorizer {

    private final TerminalManager terminalManager;
    private final long limit;
    private final Map<String, Sale> approved = new ConcurrentHashMap<>();
    private final AtomicInteger authorisations = new AtomicInteger();

    Authorizer(TerminalManager terminalManager, long limit) {
        this.terminalManager = terminalManager;
        this.limit = limit;
    }

    /**
     * Whether the sale with this recipient id was approved and then cancelled.
     */
    public boolean isCancelled(String recipientTransactionIdentification) {
        Sale sale = approved.get(recipientTransactionIdentification);
        return sale != null && sale.cancelled;
    }

    PaymentHosts.Answer authorize(String body) {
        AuthorisationRequestData request = ((AcceptorAuthorisationRequest) PaymentHosts.fromXml(body, AcceptorAuthorisationRequest.class))
                .getData().getAuthorisationRequest();
        if (!terminalManager.knowsSak(request.getEnvironment().getMerchant().getIdentification().getIdentification())) {
            return rejection();
        }
        PlainCardData card = request.getEnvironment().getCard().getPlainCardData();
        String amount = request.getTransaction().getTransactionDetails().getTotalAmount();
        String reason = null;
        if (!passesLuhn(card.getPan())) {
            reason = "1014";
        } else if (hasExpired(card.getExpiryDate())) {
            reason = "1001";
        } else if (Long.parseLong(amount) > limit) {
            reason = "1016";
        }

        TransactionData transaction = new TransactionData();
        transaction.setTransactionIdentification(request.getTransaction().getTransactionIdentification());
        transaction.setTransactionDetails(new TransactionDetailsData());
        transaction.getTransactionDetails().setCurrency(986);
        transaction.getTransactionDetails().setTotalAmount(amount);
        AuthorisationResultData result = new AuthorisationResultData();
        if (reason == null) {
            String recipientId = UUID.randomUUID().toString().replace("-", "").substring(0, 20).toUpperCase();
            approved.put(recipientId, new Sale(Long.parseLong(amount)));
            transaction.setRecipientTransactionIdentification(recipientId);
            result.setAuthorisationCode(String.format("%06d", authorisations.incrementAndGet()));
        }
        result.setResponseToAuthorisation(response(reason == null ? ResponseCodeEnum.Approved : ResponseCodeEnum.Declined, reason == null ? "0000" : reason));
        String iccData = request.getTransaction().getTransactionDetails().getIccRelatedData();
        if (iccData != null) {
            transaction.getTransactionDetails().setIccRelatedData(issuerAuthenticationData(iccData, reason == null ? "00" : "05"));
        }

        AuthorisationResponseData authorisation = new AuthorisationResponseData();
        authorisation.setTransaction(transaction);
        authorisation.setTransactionResponse(new TransactionResponseData());
        authorisation.getTransactionResponse().setAuthorisationResult(result);
        AcceptorAuthorisationResponse answer = new AcceptorAuthorisationResponse();
        answer.setData(new AcceptorAuthorisationResponseData());
        answer.getData().setAuthorisationResponse(authorisation);
        return new PaymentHosts.Answer(200, PaymentHosts.toXml(answer, AcceptorAuthorisationResponse.class));
    }

    PaymentHosts.Answer cancel(String body) {
        CancellationAdviceData request = ((AcceptorCancellationAdvice) PaymentHosts.fromXml(body, AcceptorCancellationAdvice.class))
                .getData().getAcceptorCancellationAdvice();
        Sale sale = approved.get(request.getTransaction().getOriginalTransaction().getRecipientTransactionIdentification());
        boolean cancels = sale != null && !sale.cancelled
                && sale.amount == Long.parseLong(request.getTransaction().getTransactionDetails().getTotalAmount());
        if (cancels) {
            sale.cancelled = true;
        }
        CancellationAdviceResponseData cancellation = new CancellationAdviceResponseData();
        cancellation.setTransactionResponseData(new TransactionResponseData());
        cancellation.getTransactionResponseData().setAuthorisationResult(new AuthorisationResultData());
        cancellation.getTransactionResponseData().getAuthorisationResult()
                .setResponseToAuthorisation(response(cancels ? ResponseCodeEnum.Approved : ResponseCodeEnum.Declined, cancels ? "0000" : "9114"));
        AcceptorCancellationAdviceResponse answer = new AcceptorCancellationAdviceResponse();
        answer.setData(new AcceptorCancellationAdviceResponseData());
        answer.getData().setCancellationAdviceResponse(cancellation);
        return new PaymentHosts.Answer(200, PaymentHosts.toXml(answer, AcceptorCancellationAdviceResponse.class));
    }

    private static PaymentHosts.Answer rejection() {
        AcceptorRejection answer = new AcceptorRejection();
        answer.setData(new AcceptorRejectionData());
        answer.getData().setRejection(new Rejection());
        answer.getData().getRejection().rejectReason = RejectReasonCodeEnum.INITIATINGPARTY;
        answer.getData().getRejection().additionalInformation = "Unknown merchant";
        return new PaymentHosts.Answer(200, PaymentHosts.toXml(answer, AcceptorRejection.class));
    }

    private static ResponseToAuthorisationData response(ResponseCodeEnum code, String reason) {
        ResponseToAuthorisationData response = new ResponseToAuthorisationData();
        response.setResponse(code);
        response.setResponseReason(reason);
        return response;
    }

    static boolean passesLuhn(String pan) {
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int digit = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return pan.matches("\\d{12,19}") && sum % 10 == 0;
    }

    /**
     * A card is good until the end of its expiry month ("yyyy-MM").
     */
    private static boolean hasExpired(String expiryDate) {
        try {
            return !new SimpleDateFormat("yyyy-MM").format(new Date()).equals(expiryDate)
                    && new SimpleDateFormat("yyyy-MM").parse(expiryDate).before(new Date());
        } catch (ParseException unreadable) {
            return true;
        }
    }

    /**
     * Issuer authentication data (EMV tag 91): an ARPC over the card's data, then the answer code.
     */
    private static String issuerAuthenticationData(String iccData, String answerCode) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((iccData + answerCode).getBytes(StandardCharsets.US_ASCII));
            return "910A" + Pinpad.toHex(Arrays.copyOf(digest, 8)) + Pinpad.toHex(answerCode.getBytes(StandardCharsets.US_ASCII));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Sale {
        final long amount;
        volatile boolean cancelled;

        Sale(long amount) {
            this.amount = amount;
        }
    }
}
