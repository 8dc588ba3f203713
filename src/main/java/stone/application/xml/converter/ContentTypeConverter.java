/*
 * Converts ContentTypeEnum constants to four-letter codes and back for XStream, with six pairs
 * such as SignedData and SIGN. canConvert accepts only that enum class; marshal writes the code
 * chosen by identity comparison, and unmarshal maps element text back through a mirrored chain, so
 * both chains must list the same pairs.
 */
package stone.application.xml.converter;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import stone.application.xml.enums.ContentTypeEnum;

public class ContentTypeConverter extends EnumConverter {

    public boolean canConvert(Class type) {
        if (type == ContentTypeEnum.class) {
            return true;
        }
        return false;
    }

    /**
     * PlainData is written as DATA. A value with no branch leaves the element without text, and
     * empty text later reads back as null.
     */
    public void marshal(Object o, HierarchicalStreamWriter hierarchicalStreamWriter, MarshallingContext marshallingContext) {

        if (o == ContentTypeEnum.PlainData) {
            hierarchicalStreamWriter.setValue("DATA");
        } else if (o == ContentTypeEnum.SignedData) {
            hierarchicalStreamWriter.setValue("SIGN");
        } else if (o == ContentTypeEnum.EnvelopedData) {
            hierarchicalStreamWriter.setValue("EVLP");
        } else if (o == ContentTypeEnum.DigestedData) {
            hierarchicalStreamWriter.setValue("DGST");
        } else if (o == ContentTypeEnum.EncryptedData) {
            hierarchicalStreamWriter.setValue("ECRP");
        } else if (o == ContentTypeEnum.AuthenticatedData) {
            hierarchicalStreamWriter.setValue("AUTH");
        }
    }

    /**
     * Matching is exact and case-sensitive, so empty text or an unknown code returns null.
     */
    public Object unmarshal(HierarchicalStreamReader hierarchicalStreamReader, UnmarshallingContext unmarshallingContext) {
        String text = hierarchicalStreamReader.getValue();

        if (text.equals("DATA")) {
            return ContentTypeEnum.PlainData;
        } else if (text.equals("SIGN")) {
            return ContentTypeEnum.SignedData;
        } else if (text.equals("EVLP")) {
            return ContentTypeEnum.EnvelopedData;
        } else if (text.equals("DGST")) {
            return ContentTypeEnum.DigestedData;
        } else if (text.equals("ECRP")) {
            return ContentTypeEnum.EncryptedData;
        } else if (text.equals("AUTH")) {
            return ContentTypeEnum.AuthenticatedData;
        }
        return null;
    }
}
