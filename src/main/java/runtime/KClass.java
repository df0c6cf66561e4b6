package runtime;

/** Kotlin's KClass (kotlin.reflect.KClass) under the name OwnerHolder uses. */
public interface KClass extends kotlin.reflect.KClass {
}
