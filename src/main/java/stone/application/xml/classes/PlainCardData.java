/*
 * Holds the card fields of an XStream-mapped XML message, one public field per element, with a
 * getter for each and setters for all but the track list.
 */
package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

/**
 * The card as read: PAN, expiry ("yyyy-MM"), sequence number and the tracks, each a repeated
 * "TrckData" element.
 */
public class PlainCardData {

    @XStreamAlias("PAN")
    public String pan;

    @XStreamAlias("CardSeqNb")
    public String cardSequenceNumber;

    @XStreamAlias("XpryDt")
    public String expiryDate;

    /**
     * The list starts empty rather than null, so a card with no TrckData elements yields an empty
     * list; getTrackData returns this same list object, so callers add tracks to it directly.
     */
    @XStreamImplicit(itemFieldName = "TrckData")
    public List<TrackData> trackData = new ArrayList<TrackData>();

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getCardSequenceNumber() {
        return cardSequenceNumber;
    }

    public void setCardSequenceNumber(String cardSequenceNumber) {
        this.cardSequenceNumber = cardSequenceNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public List<TrackData> getTrackData() {
        return trackData;
    }
}
