/*
 * Wraps the PlainCardData element in a PlainCardData object; the getter and setter only pass it
 * through.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class CardData {

    @XStreamAlias("PlainCardData")
    public PlainCardData plainCardData;

    public PlainCardData getPlainCardData() {
        return plainCardData;
    }

    public void setPlainCardData(PlainCardData plainCardData) {
        this.plainCardData = plainCardData;
    }

}
