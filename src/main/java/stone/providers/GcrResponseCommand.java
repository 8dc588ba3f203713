/*
 * Parses a fixed-width text response from a card read into card fields, then derives the entry
 * mode, cardholder name, expiry date and password need from them. The constructor reads every
 * field in one pass at fixed widths, so the order and widths of the reads define the layout. A
 * failure partway marks the command status as a constructor error and leaves the later fields at
 * their defaults. The name and expiry getters use the entry mode, derived from the card type code,
 * to choose between the parsed chip fields and the raw magnetic tracks.
 */
package stone.providers;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stone.application.enums.EntryMode;
import stone.providers.commands.CommandResponseAbstract;
import stone.providers.commands.StatusCommand;
import stone.utils.GlobalInformations;

class GcrResponseCommand extends CommandResponseAbstract {

    private int
            cardType,
            statusChip,
            appType,
            acqidx,
            recidx,
            firstTrackSize,
            secondTrackSize,
            thirdTrackSize,
            serviceCode,
            panSize,
            panSequenceNumber,
            issuerCountryCode,
            credentialNetworkSize,
            networkApplicationIdentifierSize;

    private String
            firstTrack,
            secondTrack,
            thirdTrack,
            panCard,
            applicationLabel,
            cardHolderName,
            ruf,
            applicationIdentifier,
            applicationLabelCredential,
            applicationPreferredName,
            applicationUsageControl;


    private Date expirationDate;

    /**
     * Card type codes compared against cardType in getEntryMode: 0 and 5 map to magnetic stripe, 3
     * and 6 map to chip, and any other code gives no entry mode.
     */
    private final int
            MAGNETIC = 0x0,
            ICC_EMV = 0x03,
            CTLS_EMV = 0x06,
            CTLS_AS_TARGE = 0x05;//NFC

    public GcrResponseCommand(String response) {
        super(response);

        try {
            // Each read takes the next field at a fixed width, for example 3 characters for the
            // length and 2 for the card type; inserting or resizing one read shifts every field
            // after it.
            commandLength = readInt(3);
            cardType = readInt(2);
            statusChip = readInt(1);
            appType = readInt(2);
            acqidx = readInt(2);
            recidx = readInt(2);

            // Each track is read at its full fixed width of 76, 37 or 104 characters; the size
            // read just before it is stored but not used to cut the string.
            firstTrackSize = readInt(2);
            firstTrack = readString(76);
            secondTrackSize = readInt(2);
            secondTrack = readString(37);
            thirdTrackSize = readInt(3);
            thirdTrack = readString(104);

            panSize = readInt(2);
            panCard = readString(19);

            panSequenceNumber = readInt(2);

            applicationLabel = readString(16);

            serviceCode = readInt(3);

            cardHolderName = readString(26);

            // The chip expiry is parsed here as year, month and day; getExpirationDate returns it
            // only for chip reads.
            expirationDate = readDateTime(6, "yyMMdd");

            ruf = readString(29);

            issuerCountryCode = readInt(3);

            credentialNetworkSize = readInt(3);

            // The value read into credentialNetworkSize picks the optional tail. A value of 1
            // reads the identifier size, the identifier and two labels, and 2 reads only the usage
            // control. Any other value reads nothing more, leaving those fields null or 0.
            if (credentialNetworkSize == 1) {
                networkApplicationIdentifierSize = readInt(2);
                applicationIdentifier = readString(32);
                applicationLabelCredential = readString(16);
                applicationPreferredName = readString(16);
            } else if (credentialNetworkSize == 2) {
                applicationUsageControl = readString(10);
            }
        } catch (Exception e) {
            // Only a status still at COMMAND_OK is replaced, so an error status set earlier is
            // kept; fields read before the failure keep their values.
            if (status == StatusCommand.COMMAND_OK) status = StatusCommand.COMMAND_CONSTRUCTOR_ERROR;

            // The stack trace is printed only when user model 0 exists and its user code equals
            // 1908.
            if (GlobalInformations.getUserModel(0) != null && GlobalInformations.getUserModel(0).getUserCode() == 1908) {
                Log.e("Erro", "Error in GcrResponse constructor");
                e.printStackTrace();
            }



        }
    }

    public int getCardType() {
        return cardType;
    }

    public int getStatusChip() {
        return statusChip;
    }

    public int getAppType() {
        return appType;
    }

    public int getAcqidx() {
        return acqidx;
    }

    public int getRecidx() {
        return recidx;
    }

    public String getFirstTrack() {
        return firstTrack;
    }

    public String getSecondTrack() {
        return secondTrack;
    }

    public String getThirdTrack() {
        return thirdTrack;
    }

    public int getPanSize() {
        return panSize;
    }

    public String getPanCard() {
        return panCard;
    }

    public int getPanSequenceNumber() {
        return panSequenceNumber;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public String getCardHolderName() {
        // Chip reads return the parsed name field as is. Magnetic reads take the second
        // '^'-separated part of track 1, so "B123^DOE/JO^99" gives "DOE/JO". A null track 1, a
        // track 1 with no '^', or an unknown entry mode gives an empty string.
        if (getEntryMode() == EntryMode.CHIP_N_PIN) {
            return cardHolderName;
        } else if (getEntryMode() == EntryMode.MAGNETIC_STRIPE) {

            if (getFirstTrack() != null && getFirstTrack().split("\\^").length >= 2) {
                return getFirstTrack().split("\\^")[1];
            }
            return "";
        }
        return "";
    }

    /**
     * Returns null for card type codes outside the four constants; the getters here then fall back
     * to an empty name or the current time.
     */
    public EntryMode getEntryMode() {
        if (cardType == MAGNETIC || cardType == CTLS_AS_TARGE) {
            return EntryMode.MAGNETIC_STRIPE;
        } else if (cardType == ICC_EMV || cardType == CTLS_EMV) {
            return EntryMode.CHIP_N_PIN;
        }
        return null;
    }

    public Date getExpirationDate() {

        // Magnetic reads take the first four characters after the first '=' in track 2 as
        // two-digit year then month, so the day becomes the first of that month. If parsing fails
        // or the entry mode is unknown, the current time is returned instead of null.
        if (getEntryMode() == EntryMode.CHIP_N_PIN) {
            return expirationDate;
        } else if (getEntryMode() == EntryMode.MAGNETIC_STRIPE) {
            try {

                // A track 2 without '=' or a missing track 2 is treated like an unparsable date.
                String date = getSecondTrack().split("=")[1];
                date = date.substring(0, 4);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMM");
                return simpleDateFormat.parse(date);
            } catch (ParseException | RuntimeException e) {
                e.printStackTrace();
                return Calendar.getInstance().getTime();
            }
        } else {
            return Calendar.getInstance().getTime();
        }
    }

    /**
     * After '=' in track 2 come four expiry characters and then a three-character service code,
     * and its third digit decides. With "=XXXX206" the code is "206" and '6' gives true, while
     * "=XXXX201" gives false; digits 0, 3, 5, 6 and 7 require a password.
     */
    public boolean needPassword() {
        if (getSecondTrack() != null) {
            if (getSecondTrack().split("=").length >= 2) {
                String additionalData = getSecondTrack().split("=")[1];
                String serviceCode = additionalData.substring(4, 7);

                return (serviceCode.charAt(2) == '0' ||
                        serviceCode.charAt(2) == '3' ||
                        serviceCode.charAt(2) == '5' ||
                        serviceCode.charAt(2) == '6' ||
                        serviceCode.charAt(2) == '7');
            }
            // A track 2 without '=', or a null track 2, defaults to requiring a password.
            return true;
        }
        return true;
    }

    public String getRuf() {
        return ruf;
    }

    public int getIssuerCountryCode() {
        return issuerCountryCode;
    }

    public int getCredentialNetworkSize() {
        return credentialNetworkSize;
    }

    public int getNetworkApplicationIdentifierSize() {
        return networkApplicationIdentifierSize;
    }

    public String getApplicationIdentifier() {
        return applicationIdentifier;
    }

    public String getApplicationLabelCredential() {
        return applicationLabelCredential;
    }

    public String getApplicationPreferredName() {
        return applicationPreferredName;
    }

    public String getApplicationUsageControl() {
        return applicationUsageControl;
    }

    @Override
    public String toString() {
        // Lists every parsed field, including the full tracks and card number, and shows the chip
        // expiry as stored rather than the derived one.
        return "GcrResponseCommand{" +
                "cardType=" + cardType +
                ", statusChip=" + statusChip +
                ", appType=" + appType +
                ", acqidx=" + acqidx +
                ", recidx=" + recidx +
                ", firstTrackSize=" + firstTrackSize +
                ", firstTrack='" + firstTrack + '\'' +
                ", secondTrackSize=" + secondTrackSize +
                ", secondTrack='" + secondTrack + '\'' +
                ", thirdTrackSize=" + thirdTrackSize +
                ", thirdTrack='" + thirdTrack + '\'' +
                ", panSize=" + panSize +
                ", panCard='" + panCard + '\'' +
                ", panSequenceNumber=" + panSequenceNumber +
                ", applicationLabel='" + applicationLabel + '\'' +
                ", serviceCode=" + serviceCode +
                ", cardHolderName='" + cardHolderName + '\'' +
                ", expirationDate=" + expirationDate +
                ", ruf=" + ruf +
                ", issuerCountryCode=" + issuerCountryCode +
                ", credentialNetworkSize=" + credentialNetworkSize +
                ", networkApplicationIdentifierSize=" + networkApplicationIdentifierSize +
                ", applicationIdentifier='" + applicationIdentifier + '\'' +
                ", applicationLabelCredential='" + applicationLabelCredential + '\'' +
                ", applicationPreferredName='" + applicationPreferredName + '\'' +
                ", applicationUsageControl='" + applicationUsageControl + '\'' +
                '}';
    }
}
