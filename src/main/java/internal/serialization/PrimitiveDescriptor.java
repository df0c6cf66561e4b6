package internal.serialization;

import kotlin.collections.CollectionsKt;

import X0.E_2;

import java.util.List;

import s7.c_2;
import s7.d_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Descriptor for a value with no elements; every index- or name-based element lookup throws
 * IllegalStateException.
 */
public final class PrimitiveDescriptor implements d_2 {
    public final String serialName;
    public final c_2 kind;

    public PrimitiveDescriptor(String str, c_2 serialKind) {
        Intrinsics.checkNotNullParameter(serialKind, "kind");
        this.serialName = str;
        this.kind = serialKind;
    }

    @Override
    public String b() {
        return this.serialName;
    }

    @Override
    public E_2 c() {
        return this.kind;
    }

    /**
     * Zero elements, so callers must not call f, a, j, k or l on this descriptor.
     */
    @Override
    public int e() {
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

    /**
     * Hash mixes kind and name, matching equals, which compares both.
     */
    public int hashCode() {
        return this.kind.hashCode() * 31 + this.serialName.hashCode();
    }

    @Override // s7.d_2
    public String f(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    /**
     * Throws for every name, even one that would otherwise look valid.
     */
    @Override // s7.d_2
    public int a(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // s7.d_2
    public List d() {
        return CollectionsKt.emptyList();
    }

    @Override // s7.d_2
    public List j(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // s7.d_2
    public d_2 k(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // s7.d_2
    public boolean l(int index) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // s7.d_2
    public boolean i() {
        return false;
    }

    @Override // s7.d_2
    public boolean g() {
        return false;
    }
}
