/*
 * Names a described method and its builder as nested types, with no members of their own.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Describes a method the script looks up; the source uses it and its builder only as types.
final class Signature {

    static final class SignatureBuilder {
    }
}
