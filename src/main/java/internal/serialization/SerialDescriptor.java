package internal.serialization;

import java.util.List;

/**
 * Stands in for kotlinx.serialization's SerialDescriptor (the library is not on the class path):
 * the name, kind and elements of a serialized form.
 */
public interface SerialDescriptor {
    String getSerialName();

    SerialKind getKind();

    int getElementsCount();

    String getElementName(int index);

    int getElementIndex(String name);

    List getAnnotations();

    List getElementAnnotations(int index);

    SerialDescriptor getElementDescriptor(int index);

    boolean isElementOptional(int index);

    boolean isNullable();

    boolean isInline();
}
