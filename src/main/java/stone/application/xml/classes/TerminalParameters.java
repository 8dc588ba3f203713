/*
 * Bundles the four terminal tables that XStream maps from AidTbl, BinRngTbl, CrdBrdTbl and
 * CapkTbl.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class TerminalParameters {

    @XStreamAlias("AidTbl")
    public AidTable aidTable;

    @XStreamAlias("BinRngTbl")
    public BinRangeTable binRangeTable;

    @XStreamAlias("CrdBrdTbl")
    public CardBrandTable cardBrandTable;

    @XStreamAlias("CapkTbl")
    public CapkTable capkTable;

    /**
     * Only the AID and CAPK tables have getters; the other two tables are reached through their
     * public fields.
     */
    public AidTable getAidTable() {
        return this.aidTable;
    }

    public CapkTable getCapkTable() {
        return this.capkTable;
    }

}
