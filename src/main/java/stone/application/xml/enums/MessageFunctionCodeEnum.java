/*
 * Lists the message function codes, mostly in request-and-response or advice-and-response pairs,
 * with AcceptorRejection alone at the end. The annotation routes XML conversion through
 * MessageFunctionCodeConverter. Ordinals follow declaration order, so reordering constants, or
 * inserting one before others, shifts the ordinals of the later constants.
 */
package stone.application.xml.enums;

import com.thoughtworks.xstream.annotations.XStreamConverter;

import stone.application.xml.converter.MessageFunctionCodeConverter;

@XStreamConverter(MessageFunctionCodeConverter.class)
public enum MessageFunctionCodeEnum {
    AuthorisationRequest,
    AuthorisationResponse,
    FinancialAuthorisationRequest,
    FinancialAuthorisationResponse,
    CompletionAdvice,
    CompletionAdviceResponse,
    FinancialCompletionAdvice,
    FinancialCompletionAdviceResponse,
    ReversalAdvice,
    ReversalAdviceResponse,
    FinancialReversalAdvice,
    FinancialReversalAdviceResponse,
    CancellationRequest,
    CancellationResponse,
    CancellationAdvice,
    CancellationAdviceResponse,
    DiagnosticRequest,
    DiagnosticResponse,
    ReconciliationRequest,
    ReconciliationResponse,
    AcceptorRejection
}
