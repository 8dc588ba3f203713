package stone.application.xml.classes;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * One magnetic track. trackNumber is a primitive int, so 0 means absent or unset.
 */
public class TrackData {

    @XStreamAlias("TrckNb")
    public int trackNumber;

    @XStreamAlias("TrckVal")
    public String trackValue;

    /**
     * @return the trackNumber
     */
    public int getTrackNumber() {
        return trackNumber;
    }

    /**
     * @param trackNumber the trackNumber to set
     */
    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    /**
     * @return the trackValue
     */
    public String getTrackValue() {
        return trackValue;
    }

    /**
     * @param trackValue the trackValue to set
     */
    public void setTrackValue(String trackValue) {
        this.trackValue = trackValue;
    }

}
