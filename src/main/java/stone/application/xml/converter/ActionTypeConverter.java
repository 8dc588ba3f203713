/*
 * Translates ActionTypeCodeEnum constants to four-letter codes and back for XStream, so the XML
 * carries codes such as BUSY or PINR instead of constant names. Both directions are if chains over
 * the same ten pairs; marshal compares by identity and unmarshal by String.equals, so a pair added
 * to one chain but not the other breaks the round trip.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.ActionTypeCodeEnum;

public class ActionTypeConverter extends EnumConverter {

    /**
     * Only the exact enum class is claimed; every other type is left to XStream's other
     * converters.
     */
    public boolean canConvert(Class type) {
        if (type == ActionTypeCodeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * Example: PINLastTry is written as PINL. A null source or a constant without a branch writes
     * no text.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == ActionTypeCodeEnum.Busy) {
            writer.setValue("BUSY");
        } else if (source == ActionTypeCodeEnum.CaptureCard) {
            writer.setValue("CPTR");
        } else if (source == ActionTypeCodeEnum.DisplayMessage) {
            writer.setValue("DISP");
        } else if (source == ActionTypeCodeEnum.ForbidOverride) {
            writer.setValue("NOVR");
        } else if (source == ActionTypeCodeEnum.IdentificationRequired) {
            writer.setValue("RQID");
        } else if (source == ActionTypeCodeEnum.PINLastTry) {
            writer.setValue("PINL");
        } else if (source == ActionTypeCodeEnum.PINRetry) {
            writer.setValue("PINR");
        } else if (source == ActionTypeCodeEnum.PrintMessage) {
            writer.setValue("PRNT");
        } else if (source == ActionTypeCodeEnum.Referral) {
            writer.setValue("RFRL");
        } else if (source == ActionTypeCodeEnum.RequestData) {
            writer.setValue("RQDT");
        }
    }

    /**
     * Text outside the ten codes, including lower-case forms, returns null, so the field ends up
     * null instead of raising an error.
     */
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        String string = reader.getValue();

        if (string.equals("BUSY")) {
            return ActionTypeCodeEnum.Busy;
        } else if (string.equals("CPTR")) {
            return ActionTypeCodeEnum.CaptureCard;
        } else if (string.equals("DISP")) {
            return ActionTypeCodeEnum.DisplayMessage;
        } else if (string.equals("NOVR")) {
            return ActionTypeCodeEnum.ForbidOverride;
        } else if (string.equals("RQID")) {
            return ActionTypeCodeEnum.IdentificationRequired;
        } else if (string.equals("PINL")) {
            return ActionTypeCodeEnum.PINLastTry;
        } else if (string.equals("PINR")) {
            return ActionTypeCodeEnum.PINRetry;
        } else if (string.equals("PRNT")) {
            return ActionTypeCodeEnum.PrintMessage;
        } else if (string.equals("RFRL")) {
            return ActionTypeCodeEnum.Referral;
        } else if (string.equals("RQDT")) {
            return ActionTypeCodeEnum.RequestData;
        }

        return null;
    }
}
