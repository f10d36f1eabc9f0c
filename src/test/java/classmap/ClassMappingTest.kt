/*
 * Checks the class mapping: Int and Boolean map to their boxed Java wrappers, other classes pass
 * through unchanged, and a Java class maps back to its KClass.
 */
package classmap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ClassMappingTest {

    @Test
    fun primitivesMapToTheirWrapperAndOtherClassesPassThrough() {
        assertSame(Integer::class.java, Int::class.toJavaObjectType())
        assertSame(java.lang.Boolean::class.java, Boolean::class.toJavaObjectType())
        assertSame(String::class.java, String::class.toJavaObjectType())
        assertEquals(String::class, String::class.java.toKotlinClass())
    }
}
