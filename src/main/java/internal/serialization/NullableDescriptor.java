/*
 * Marks a wrapped serial descriptor as nullable. Its serial name gets a trailing '?' and
 * isNullable always reports true, while kind, element queries, annotations and the inline flag are
 * delegated to the wrapped descriptor. The set of element names is computed once in the
 * constructor and returned by getSerialNames. Equality and hashing depend only on the wrapped
 * descriptor, so wrappers of equal originals are equal.
 */
package internal.serialization;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps another descriptor and forwards every member except the name, equality, hash and
 * isNullable.
 */
public final class NullableDescriptor implements SerialDescriptor, CachedNames {
    /**
     * Fixed at construction. It may be the very set the original exposes through CachedNames
     * rather than a copy of it.
     */
    public final Set elementNames;
    public final SerialDescriptor original;
    public final String serialName;

    public NullableDescriptor(SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "original");
        this.original = serialDescriptor;
        // For example, an original named "kotlin.String" yields "kotlin.String?".
        this.serialName = serialDescriptor.getSerialName() + '?';
        Intrinsics.checkNotNullParameter(serialDescriptor, "<this>");
        // Reuse the cached element names if the original has them, else collect them
        Set names;
        if (serialDescriptor instanceof CachedNames) {
            names = ((CachedNames) serialDescriptor).getSerialNames();
        } else {
            // Sized to the element count. Duplicate names collapse into one entry, so the set can
            // end up smaller than getElementsCount.
            HashSet hashSet = new HashSet<>(serialDescriptor.getElementsCount());
            int count = serialDescriptor.getElementsCount();
            for (int i = 0; i < count; i++) {
                hashSet.add(serialDescriptor.getElementName(i));
            }
            names = hashSet;
        }
        this.elementNames = names;
    }

    @Override // SerialDescriptor
    public String getSerialName() {
        return this.serialName;
    }

    @Override // SerialDescriptor
    public SerialKind getKind() {
        return this.original.getKind();
    }

    @Override // SerialDescriptor
    public int getElementsCount() {
        return this.original.getElementsCount();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullableDescriptor)) {
            return false;
        }
        // Only the originals are compared. A wrapper never equals its own unwrapped original,
        // because the instanceof check rejects every type other than NullableDescriptor.
        return Intrinsics.areEqual(this.original, ((NullableDescriptor) obj).original);
    }

    @Override // SerialDescriptor
    public int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.original.getElementIndex(name);
    }

    public int hashCode() {
        // Derived only from the original's hash, which keeps it consistent with equals. For
        // example, an original hash of 5 gives 155.
        return this.original.hashCode() * 31;
    }

    @Override // CachedNames
    public Set getSerialNames() {
        return this.elementNames;
    }

    public String toString() {
        // Built from the original's toString rather than from serialName, so the result can differ
        // from getSerialName.
        return this.original + "?";
    }

    @Override // SerialDescriptor
    public String getElementName(int index) {
        return this.original.getElementName(index);
    }

    @Override // SerialDescriptor
    public boolean isInline() {
        return this.original.isInline();
    }

    @Override // SerialDescriptor
    public List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override // SerialDescriptor
    public List getElementAnnotations(int index) {
        return this.original.getElementAnnotations(index);
    }

    @Override // SerialDescriptor
    public SerialDescriptor getElementDescriptor(int index) {
        return this.original.getElementDescriptor(index);
    }

    @Override // SerialDescriptor
    public boolean isElementOptional(int index) {
        return this.original.isElementOptional(index);
    }

    @Override // SerialDescriptor
    public boolean isNullable() {
        return true;
    }
}
