/*
 * Describes one field for XML serialization. Implementers must supply its descriptor pair, parent
 * tag, output kind, element descriptor, name codec and type descriptor. Namespace, flags, order
 * constraint, children, nillability and polymorphic info default to null, and the list and
 * polymorphic tests default to false. withTarget gives a FieldInfo for a given config and name.
 */
package app.serialization3;

import java.util.List;

import app.serialization.SerialCodec;
import app.xml.serialization.ElementOrder;
import app.xml.serialization.ServerItemBinding;
import app.xml.serialization.XmlConfig;
import app.xml.serialization.XmlElementTag;

import common.TypeDescriptor;

import nl.adaptivity.xmlutil.serialization.OutputKind;

import serial.descriptor.SerialDescriptor;

public interface FieldInfo {

    FieldPair getDescriptor();

    default String getNamespaceUri() {
        return null;
    }

    /**
     * Boxed, so the default null can be told apart from an explicit true or false; the other
     * Boolean getters follow the same pattern.
     */
    default Boolean getAttributeFlag() {
        return null;
    }

    XmlElementTag getParentNode();

    default ElementOrder getOrderConstraint() {
        return null;
    }

    default Boolean getInlineFlag() {
        return null;
    }

    default Boolean getMixedFlag() {
        return null;
    }

    OutputKind getOutputKind();

    default List getChildren() {
        return null;
    }

    default Boolean getNillable() {
        return null;
    }

    ElementDescriptor getElementDescriptor();

    SerialCodec getNameInfo();

    TypeDescriptor getTypeDescriptor();

    default boolean isListValued() {
        return false;
    }

    default boolean isPolymorphic() {
        return false;
    }

    FieldInfo withTarget(XmlConfig config, SerialCodec name);

    /**
     * Reads serialDescriptor from getElementDescriptor(), so an implementation that returns null
     * there makes this default throw NullPointerException.
     */
    default SerialDescriptor getRuntimeInfo() {
        return getElementDescriptor().serialDescriptor;
    }

    default ServerItemBinding getPolymorphicInfo() {
        return null;
    }
}
