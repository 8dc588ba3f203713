package stone.application.xml.classes;

import stone.application.xml.enums.AmountCodeTypeEnum;

/**
 * Holder for a single amount code. Its field has no XStream alias, so it serializes under its own
 * Java name.
 */
public class DetailedAmount {
    public AmountCodeTypeEnum MyProperty;

    /**
     * @return the myProperty
     */
    public AmountCodeTypeEnum getMyProperty() {
        return MyProperty;
    }

    /**
     * @param myProperty the myProperty to set
     */
    public void setMyProperty(AmountCodeTypeEnum myProperty) {
        MyProperty = myProperty;
    }
}
