/*
 * Produces a T for a reflected Type; implementations decide how.
 */
package com.torrelia.login;

import java.lang.reflect.Type;

public interface TypeResolver<T> {
	T resolve(Type type);
}
