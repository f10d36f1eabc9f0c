/*
 * Checks a connector's text with isValid and parses it into a list of Connector objects with
 * parse. isValid returns a boxed Boolean.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.List;

/**
 * Reads connectors from their text; the format is not in the source, so it throws.
 */
final class ConnectorParser {

    static Boolean isValid(String text) {
        throw new UnsupportedOperationException();
    }

    static List<Connector> parse(String text) {
        throw new UnsupportedOperationException();
    }
}
