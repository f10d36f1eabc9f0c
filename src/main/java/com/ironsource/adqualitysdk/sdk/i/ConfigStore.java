/*
 * Holds event settings: a config id, a maximum event count that reads zero until set, a boxed
 * limit that may be null, an id, and two string sets. The getters hand out the live HashSets
 * rather than copies, so changes made through them show in the store. Because they are HashSets,
 * insertion order is lost and duplicate strings collapse.
 */
package com.ironsource.adqualitysdk.sdk.i;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds SessionClient's event settings. Its selector dispatch is not in the source, so it throws.
 */
final class ConfigStore {
    private String configId;
    private int maxEvents;
    private Integer limit;
    private Object id;
    private final Set<String> excludedKeys = new HashSet<>();
    private final Set<String> blockedEvents = new HashSet<>();

    static Object dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    String getConfigId() {
        return configId;
    }

    int getMaxEvents() {
        return maxEvents;
    }

    Integer getLimit() {
        return limit;
    }

    Object getId() {
        return id;
    }

    Set<String> getExcludedKeys() {
        return excludedKeys;
    }

    Set<String> getBlockedEvents() {
        return blockedEvents;
    }
}
