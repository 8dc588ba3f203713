/*
 * Translates MessageFunctionCodeEnum to and from the four-letter function code XStream reads and
 * writes in the XML. Twenty-one constants are listed, in the same order in marshal and unmarshal,
 * so each branch in one has a twin at the same position in the other. The lists are kept by hand:
 * adding a constant means adding a branch to both, or the value is written as empty text and read
 * back as null.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.MessageFunctionCodeEnum;

/**
 * Maps the message function enum to its ISO 20022 four-letter codes in both directions.
 */
public class MessageFunctionCodeConverter extends EnumConverter {

    /**
     * Uses class identity, so XStream sends only MessageFunctionCodeEnum values here and leaves
     * other types to other converters.
     */
    public boolean canConvert(Class type) {
        if (type == MessageFunctionCodeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * Walks up to twenty-one identity tests in order and writes the code of the first match; a
     * value matching none, or null, writes nothing and leaves the element empty.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        // The branches run in pairs, each constant followed by its response counterpart, from the
        // authorisation pair through the financial reversal pair, then the cancellation,
        // diagnostic and reconciliation pairs.
        if (source == MessageFunctionCodeEnum.AuthorisationRequest) {
            writer.setValue("AUTQ");
        } else if (source == MessageFunctionCodeEnum.AuthorisationResponse) {
            writer.setValue("AUTP");
        } else if (source == MessageFunctionCodeEnum.FinancialAuthorisationRequest) {
            writer.setValue("FAUQ");
        } else if (source == MessageFunctionCodeEnum.FinancialAuthorisationResponse) {
            writer.setValue("FAUP");
        } else if (source == MessageFunctionCodeEnum.CompletionAdvice) {
            writer.setValue("CMPV");
        } else if (source == MessageFunctionCodeEnum.CompletionAdviceResponse) {
            writer.setValue("CMPK");
        } else if (source == MessageFunctionCodeEnum.FinancialCompletionAdvice) {
            writer.setValue("FCMV");
        } else if (source == MessageFunctionCodeEnum.FinancialCompletionAdviceResponse) {
            writer.setValue("FCMK");
        } else if (source == MessageFunctionCodeEnum.ReversalAdvice) {
            writer.setValue("RVRA");
        } else if (source == MessageFunctionCodeEnum.ReversalAdviceResponse) {
            writer.setValue("RVRR");
        } else if (source == MessageFunctionCodeEnum.FinancialReversalAdvice) {
            writer.setValue("FRVA");
        } else if (source == MessageFunctionCodeEnum.FinancialReversalAdviceResponse) {
            writer.setValue("FRVR");
        } else if (source == MessageFunctionCodeEnum.CancellationRequest) {
            // Cancellation has four entries, a request and an advice each with its response: for
            // example CancellationAdvice writes CCAV and CancellationAdviceResponse writes CCAK.
            writer.setValue("CCAQ");
        } else if (source == MessageFunctionCodeEnum.CancellationResponse) {
            writer.setValue("CCAP");
        } else if (source == MessageFunctionCodeEnum.CancellationAdvice) {
            writer.setValue("CCAV");
        } else if (source == MessageFunctionCodeEnum.CancellationAdviceResponse) {
            writer.setValue("CCAK");
        } else if (source == MessageFunctionCodeEnum.DiagnosticRequest) {
            writer.setValue("DGNP");
        } else if (source == MessageFunctionCodeEnum.DiagnosticResponse) {
            writer.setValue("DGNQ");
        } else if (source == MessageFunctionCodeEnum.ReconciliationRequest) {
            writer.setValue("RCLQ");
        } else if (source == MessageFunctionCodeEnum.ReconciliationResponse) {
            writer.setValue("RCLP");
        } else if (source == MessageFunctionCodeEnum.AcceptorRejection) {
            // AcceptorRejection is the only constant without a paired response and is tested last.
            writer.setValue("RJCT");
        }
    }

    /**
     * Any unlisted code yields null.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        // Compares case-sensitively with equals; since no two codes are equal, the order only
        // changes how many tests run. Example: RVRR fails nine tests and returns
        // ReversalAdviceResponse on the tenth.
        String string = reader.getValue();

        if (string.equals("AUTQ")) {
            return MessageFunctionCodeEnum.AuthorisationRequest;
        } else if (string.equals("AUTP")) {
            return MessageFunctionCodeEnum.AuthorisationResponse;
        } else if (string.equals("FAUQ")) {
            return MessageFunctionCodeEnum.FinancialAuthorisationRequest;
        } else if (string.equals("FAUP")) {
            return MessageFunctionCodeEnum.FinancialAuthorisationResponse;
        } else if (string.equals("CMPV")) {
            return MessageFunctionCodeEnum.CompletionAdvice;
        } else if (string.equals("CMPK")) {
            return MessageFunctionCodeEnum.CompletionAdviceResponse;
        } else if (string.equals("FCMV")) {
            return MessageFunctionCodeEnum.FinancialCompletionAdvice;
        } else if (string.equals("FCMK")) {
            return MessageFunctionCodeEnum.FinancialCompletionAdviceResponse;
        } else if (string.equals("RVRA")) {
            return MessageFunctionCodeEnum.ReversalAdvice;
        } else if (string.equals("RVRR")) {
            return MessageFunctionCodeEnum.ReversalAdviceResponse;
        } else if (string.equals("FRVA")) {
            return MessageFunctionCodeEnum.FinancialReversalAdvice;
        } else if (string.equals("FRVR")) {
            return MessageFunctionCodeEnum.FinancialReversalAdviceResponse;
        } else if (string.equals("CCAQ")) {
            return MessageFunctionCodeEnum.CancellationRequest;
        } else if (string.equals("CCAP")) {
            return MessageFunctionCodeEnum.CancellationResponse;
        } else if (string.equals("CCAV")) {
            return MessageFunctionCodeEnum.CancellationAdvice;
        } else if (string.equals("CCAK")) {
            return MessageFunctionCodeEnum.CancellationAdviceResponse;
        } else if (string.equals("DGNP")) {
            return MessageFunctionCodeEnum.DiagnosticRequest;
        } else if (string.equals("DGNQ")) {
            return MessageFunctionCodeEnum.DiagnosticResponse;
        } else if (string.equals("RCLQ")) {
            return MessageFunctionCodeEnum.ReconciliationRequest;
        } else if (string.equals("RCLP")) {
            return MessageFunctionCodeEnum.ReconciliationResponse;
        } else if (string.equals("RJCT")) {
            return MessageFunctionCodeEnum.AcceptorRejection;
        }

        // Reached by any text not among the twenty-one codes, such as lower case or padded text,
        // so the mapped field reads as null and callers must not assume a message function is
        // present.
        return null;
    }
}
