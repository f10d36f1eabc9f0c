/*
 * Immutable holder pairing an EventBus with an arbitrary object value.
 */
package com.torrelia.login;

public final class Pair2{
	public final EventBus first;
	public final Object second;
	
	public Pair2(EventBus first, Object second) {
		this.first = first;
		this.second = second;
	}
}
