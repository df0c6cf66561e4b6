package W6

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * kotlin.jvm.internal.ClassReference (a KClass for a Java class) under the obfuscated name the code
 * uses; b() is its qualified name.
 */
@Suppress("UNCHECKED_CAST")
class e_2(override val jClass: Class<*>) : KClass<Any> by (jClass.kotlin as KClass<Any>), ClassBasedDeclarationContainer {
    fun b(): String? = qualifiedName

    override fun equals(other: Any?): Boolean = other is KClass<*> && other.java == jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}
