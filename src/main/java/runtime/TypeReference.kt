package runtime

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/** A KClass for a Java class (kotlin.jvm.internal.ClassReference) under the name some lazies use; see W6.e_2. */
@Suppress("UNCHECKED_CAST")
class TypeReference(override val jClass: Class<*>) : KClass<Any> by (jClass.kotlin as KClass<Any>), ClassBasedDeclarationContainer {
    override fun equals(other: Any?): Boolean = other is KClass<*> && other.java == jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}
