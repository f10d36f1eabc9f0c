/*
 * Reflection helpers that map a primitive class to its wrapper class and test whether a Type is a
 * primitive class.
 */
package com.torrelia.login;

import java.lang.reflect.Type;

public final class TypeUtils {

    /**
     * 获取类型的包装类
     *
     * @param type Type
     * @return Class
     */
    public static <T> Class<T> wrapPrimitive(Class<T> type) {
        // Compares by identity against each of the nine primitive class objects, including void.
        // For example, int.class yields Integer.class.
        if (int.class == type) {
            return (Class<T>) Integer.class;
        } else if (float.class == type) {
            return (Class<T>) Float.class;
        } else if (byte.class == type) {
            return (Class<T>) Byte.class;
        } else if (double.class == type) {
            return (Class<T>) Double.class;
        } else if (long.class == type) {
            return (Class<T>) Long.class;
        } else if (char.class == type) {
            return (Class<T>) Character.class;
        } else if (boolean.class == type) {
            return (Class<T>) Boolean.class;
        } else if (short.class == type) {
            return (Class<T>) Short.class;
        } else if (void.class == type) {
            return (Class<T>) Void.class;
        } else {
            // Any non-primitive class, such as String.class or Integer.class, comes back
            // unchanged.
            return type;
        }
    }


    public static boolean isPrimitiveType(Type type){
        // A ParameterizedType or any other non-Class Type gives false; int.class gives true and
        // Integer.class gives false.
        return  (type instanceof Class)&& ((Class)type).isPrimitive();
    }
}
