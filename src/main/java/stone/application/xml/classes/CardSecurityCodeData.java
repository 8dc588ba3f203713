/*
 * Maps the CSCVal element to cscValue and keeps it as text.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class CardSecurityCodeData {
    
    @XStreamAlias("CSCVal")
    public String cscValue;

}
