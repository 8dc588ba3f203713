/*
 * Groups the payment context (PmtCntxt) and the sale context (SaleCntxt) that make up the Cntxt
 * part of AuthorisationRequestData. Either one is null when its element is absent, and nothing
 * here requires both.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class ContextData {

    @XStreamAlias("PmtCntxt")
    public PaymentContextData paymentContext;

    @XStreamAlias("SaleCntxt")
    public SaleContextData saleContext;

    public PaymentContextData getPaymentContext() {
        return paymentContext;
    }

    public void setPaymentContext(PaymentContextData paymentContext) {
        this.paymentContext = paymentContext;
    }

    public SaleContextData getSaleContext() {
        return saleContext;
    }

    public void setSaleContext(SaleContextData saleContext) {
        this.saleContext = saleContext;
    }
}
