/*
 * Declares an empty final class with no members or behavior.
 */
package com.norlato.game.firebase;

public final class FirebaseStub {
}
