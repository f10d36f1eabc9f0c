/*
 * Converts between Kotlin class references and Java Class objects, mapping primitive classes to
 * their boxed wrappers.
 */
package classmap

import kotlin.reflect.KClass

public fun <T : Any> KClass<T>.toJavaObjectType(): Class<T> =
        (java as Class<T>).let { if (it.isPrimitive) box(it) as Class<T> else it }

@Suppress("UNCHECKED_CAST")
private fun box(type: Class<out Any>): Class<Any> = when (type.name) {
    "void" -> Void::class.java
    "boolean" -> java.lang.Boolean::class.java
    "char" -> Character::class.java
    "byte" -> java.lang.Byte::class.java
    "short" -> java.lang.Short::class.java
    "int" -> Integer::class.java
    "float" -> java.lang.Float::class.java
    "long" -> java.lang.Long::class.java
    "double" -> java.lang.Double::class.java
    else -> type
} as Class<Any>

public fun <T : Any> Class<T>.toKotlinClass(): KClass<T> = this.kotlin
