package internal.serialization;

import X0.E_2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import s7.d_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps another descriptor and forwards every member except the name, equality, hash and i.
 */
public final class NullableDescriptor implements d_2, CachedNames {
    public final Set elementNames;
    public final d_2 original;
    public final String serialName;

    public NullableDescriptor(d_2 serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "original");
        this.original = serialDescriptor;
        // Name is the original's with '?' appended, e.g. "kotlin.String" becomes "kotlin.String?".
        this.serialName = serialDescriptor.b() + '?';
        Intrinsics.checkNotNullParameter(serialDescriptor, "<this>");
        // Reuse the cached element names if the original has them, else collect them
        Set names;
        if (serialDescriptor instanceof CachedNames) {
            names = ((CachedNames) serialDescriptor).getSerialNames();
        } else {
            // Sized to the element count; repeated element names collapse into one set entry.
            HashSet hashSet = new HashSet<>(serialDescriptor.e());
            int count = serialDescriptor.e();
            for (int i = 0; i < count; i++) {
                hashSet.add(serialDescriptor.f(i));
            }
            names = hashSet;
        }
        this.elementNames = names;
    }

    @Override // s7.d_2
    public String b() {
        return this.serialName;
    }

    @Override // s7.d_2
    public E_2 c() {
        return this.original.c();
    }

    @Override // s7.d_2
    public int e() {
        return this.original.e();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullableDescriptor)) {
            return false;
        }
        // Only the wrapped descriptor is compared, so two wrappers of equal originals are equal.
        return Intrinsics.areEqual(this.original, ((NullableDescriptor) obj).original);
    }

    @Override // s7.d_2
    public int a(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return this.original.a(str);
    }

    public int hashCode() {
        // Times 31 keeps the hash consistent with equals while differing from the original's own
        // hash.
        return this.original.hashCode() * 31;
    }

    @Override // CachedNames
    public Set getSerialNames() {
        return this.elementNames;
    }

    public String toString() {
        return this.original + "?";
    }

    @Override // s7.d_2
    public String f(int index) {
        return this.original.f(index);
    }

    @Override // s7.d_2
    public boolean g() {
        return this.original.g();
    }

    @Override // s7.d_2
    public List d() {
        return this.original.d();
    }

    @Override // s7.d_2
    public List j(int index) {
        return this.original.j(index);
    }

    @Override // s7.d_2
    public d_2 k(int index) {
        return this.original.k(index);
    }

    @Override // s7.d_2
    public boolean l(int index) {
        return this.original.l(index);
    }

    @Override // s7.d_2
    public boolean i() {
        // Always true, whatever the wrapped descriptor reports.
        return true;
    }
}
