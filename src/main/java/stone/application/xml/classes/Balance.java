/*
 * Maps the Amt element to an Integer; the amount stays null when Amt is absent.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class Balance {
    
    @XStreamAlias("Amt")
    public Integer amount;

    public Integer getAmount() {
        return amount;
    }

}
