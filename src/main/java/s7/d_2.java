package s7;

import java.util.List;

/**
 * kotlinx.serialization's SerialDescriptor under the obfuscated name the code uses: b serialName,
 * c kind, e elementsCount, f getElementName, a getElementIndex, d annotations, j
 * getElementAnnotations, k getElementDescriptor, l isElementOptional, i isNullable, g isInline.
 */
public interface d_2 {
    String b();

    X0.E_2 c();

    int e();

    String f(int index);

    int a(String name);

    List d();

    List j(int index);

    d_2 k(int index);

    boolean l(int index);

    boolean i();

    boolean g();
}
