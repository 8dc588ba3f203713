/*
 * Root payload of a configuration update message: a header, an acceptor configuration body and a
 * security trailer. XStream maps each one to the child element named in its alias. The getters and
 * setters only read and replace the public fields, so a null field is left out of the XML on
 * write. A field whose element is absent stays null on read.
 */
package stone.application.tms.subclass;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import stone.application.xml.classes.Header;
import stone.application.xml.classes.SecurityTrailer;

public class AcceptorConfigurationUpdateData {

    @XStreamAlias("Hdr")
    public Header header;

    @XStreamAlias("AccptrCfgtn")
    public AcceptorConfiguration acceptorConfiguration;

    @XStreamAlias("SctyTrlr")
    public SecurityTrailer securityTrailer;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public AcceptorConfiguration getAcceptorConfiguration() {
        return acceptorConfiguration;
    }

    public void setAcceptorConfiguration(AcceptorConfiguration acceptorConfiguration) {
        this.acceptorConfiguration = acceptorConfiguration;
    }

    public SecurityTrailer getSecurityTrailer() {
        return securityTrailer;
    }

    public void setSecurityTrailer(SecurityTrailer securityTrailer) {
        this.securityTrailer = securityTrailer;
    }
}
