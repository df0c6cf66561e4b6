/*
 * Describes a leaf value by a serial name and a primitive kind, with no child elements. Every
 * element-level accessor throws IllegalStateException, annotations are an empty list, and the
 * descriptor is never nullable or inline. Equality and hashing combine the name and the kind, so
 * two instances built from the same arguments are interchangeable.
 */
package internal.serialization;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PrimitiveDescriptor implements SerialDescriptor {
    public final String serialName;
    public final PrimitiveKind kind;

    /**
     * The serial name is not null-checked here. hashCode dereferences it, so a null name makes
     * hashCode throw, while equals still copes through areEqual.
     */
    public PrimitiveDescriptor(String serialName, PrimitiveKind serialKind) {
        Intrinsics.checkNotNullParameter(serialKind, "kind");
        this.serialName = serialName;
        this.kind = serialKind;
    }

    @Override
    public String getSerialName() {
        return this.serialName;
    }

    @Override
    public SerialKind getKind() {
        return this.kind;
    }

    /**
     * Zero elements, so callers must not call getElementName, getElementIndex,
     * getElementAnnotations, getElementDescriptor or isElementOptional on this descriptor.
     */
    @Override
    public int getElementsCount() {
        return 0;
    }

    public String toString() {
        return "PrimitiveDescriptor(" + this.serialName + ')';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimitiveDescriptor)) {
            return false;
        }
        PrimitiveDescriptor primitiveDescriptor = (PrimitiveDescriptor) obj;
        return Intrinsics.areEqual(this.serialName, primitiveDescriptor.serialName) && Intrinsics.areEqual(this.kind, primitiveDescriptor.kind);
    }

    public int hashCode() {
        // With a kind hash of k and a name hash of n, the result is 31k + n. It uses the same two
        // fields as equals.
        return this.kind.hashCode() * 31 + this.serialName.hashCode();
    }

    @Override // SerialDescriptor
    public String getElementName(int index) {
        // Thrown for any index, including 0, since the element count is zero.
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // SerialDescriptor
    public int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The null check comes first, so a null name gets the null-parameter exception rather than
        // this one.
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // SerialDescriptor
    public List getAnnotations() {
        return CollectionsKt.emptyList();
    }

    @Override // SerialDescriptor
    public List getElementAnnotations(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // SerialDescriptor
    public SerialDescriptor getElementDescriptor(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // SerialDescriptor
    public boolean isElementOptional(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // SerialDescriptor
    public boolean isNullable() {
        // A nullable form is obtained by wrapping this descriptor, for example in
        // NullableDescriptor.
        return false;
    }

    @Override // SerialDescriptor
    public boolean isInline() {
        return false;
    }
}
