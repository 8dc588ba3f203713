/*
 * Checks how XmlBuilder.deserializeXml maps XML text onto the library's classes. Each call passes
 * the candidate classes and the XML, and the test casts the returned object. The root element is
 * either the class's full name or, for Document, a namespaced Document element, and the
 * abbreviated inner tags fill the fields.
 */
package stone.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stone.application.tms.Document;
import stone.application.xml.classes.Header;
import stone.application.xml.classes.TerminalParameters;
import stone.providers.XmlBuilder;

@RunWith(RobolectricTestRunner.class)
public class XmlMappingTest {

    private final XmlBuilder builder = new XmlBuilder(RuntimeEnvironment.getApplication());

    @Test
    public void aHeaderKeepsItsExchangeAndCreationTime() {
        Header header = (Header) builder.deserializeXml(new Class[]{Header.class},
                "<stone.application.xml.classes.Header><XchgId>42</XchgId><CreDtTm>2026-12-13T08:00:00</CreDtTm></stone.application.xml.classes.Header>");

        assertEquals("42", header.getExchangeIdentification());
        assertEquals("2026-12-13T08:00:00", header.getCreationDateTime());
    }

    @Test
    public void theCapkTableIsReadLikeTheOtherTables() {
        TerminalParameters parameters = (TerminalParameters) builder.deserializeXml(new Class[]{TerminalParameters.class},
                "<stone.application.xml.classes.TerminalParameters><AidTbl/><CapkTbl/></stone.application.xml.classes.TerminalParameters>");

        assertNotNull(parameters.getAidTable());
        // An empty CapkTbl element must still produce a table object, just as an empty AidTbl
        // does.
        assertNotNull(parameters.getCapkTable());
    }

    @Test
    public void aStatusReportIsReadUnderBothNames() {
        Document document = (Document) builder.deserializeXml(new Class[]{Document.class},
                "<Document xmlns=\"urn:StatusReportV02.1\"><StsRpt><Hdr><FrmtVrsn>2.0</FrmtVrsn></Hdr></StsRpt></Document>");

        assertEquals("2.0", document.getStatusReport().header.FormatVersion);
        // The same StsRpt element must be reachable through both getters, with the format version
        // read from Hdr.
        assertEquals("2.0", document.getStatusReportData().header.FormatVersion);
    }
}
