package runtime;

/** kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under the name some lazies call. */
public final class TypeLookup {
    private TypeLookup() {
    }

    public static TypeReference of(Class<?> jClass) {
        return new TypeReference(jClass);
    }
}
