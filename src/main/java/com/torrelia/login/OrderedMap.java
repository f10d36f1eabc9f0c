package com.torrelia.login;

import java.util.LinkedHashMap;

/**
 * A map that keeps its entries in insertion order; putting an existing key replaces the value in place.
 */
public final class OrderedMap<K, V> extends LinkedHashMap<K, V> {
}
