/*
 * Subclass of the AndroidX file provider that adds nothing to it.
 */
package com.norlato.game.provider;

public class FileProvider extends androidx.core.content.FileProvider {
}
