/*
 * Maps AccountTypeEnum constants to four-letter codes and back for XStream, in place of
 * EnumConverter's default of writing the constant name. canConvert claims only that exact enum
 * class, marshal picks the code through an if chain of identity checks, and unmarshal reverses the
 * same table, so the two chains must be kept in step when a constant is added. For example,
 * Savings is written as SVNG, and SVNG reads back as Savings.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.AccountTypeEnum;

public class AccountTypeConverter extends EnumConverter {

    public boolean canConvert(Class type) {
        if (type == AccountTypeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * A null source or a constant with no branch gets no text at all, leaving the element empty.
     */
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {

        if (source == AccountTypeEnum.Default) {
            writer.setValue("DFLT");
        } else if (source == AccountTypeEnum.Savings) {
            writer.setValue("SVNG");
        } else if (source == AccountTypeEnum.Checking) {
            writer.setValue("CHCK");
        } else if (source == AccountTypeEnum.CreditCard) {
            writer.setValue("CRDT");
        } else if (source == AccountTypeEnum.Universal) {
            writer.setValue("UVRL");
        } else if (source == AccountTypeEnum.Investment) {
            writer.setValue("INVS");
        } else if (source == AccountTypeEnum.EpurseCard) {
            writer.setValue("EPRS");
        }
    }

    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        String string = reader.getValue();

        // Matching is exact and case-sensitive, so svng or any unknown code falls through to the
        // final null.
        if (string.equals("DFLT")) {
            return AccountTypeEnum.Default;
        } else if (string.equals("SVNG")) {
            return AccountTypeEnum.Savings;
        } else if (string.equals("CHCK")) {
            return AccountTypeEnum.Checking;
        } else if (string.equals("CRDT")) {
            return AccountTypeEnum.CreditCard;
        } else if (string.equals("UVRL")) {
            return AccountTypeEnum.Universal;
        } else if (string.equals("INVS")) {
            return AccountTypeEnum.Investment;
        } else if (string.equals("EPRS")) {
            return AccountTypeEnum.EpurseCard;
        }

        return null;
    }
}
