/*
 * Callback interface reporting either that an action was dismissed or that it produced a non-null
 * message.
 */
package com.torrelia.login;

import org.jetbrains.annotations.NotNull;

public interface ActionCallback {
    abstract void onDismiss();
    abstract void onMessage(@NotNull String msg);
}
