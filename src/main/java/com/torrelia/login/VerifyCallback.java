/*
 * Three-method callback: onResult gets three non-null strings, onError a message with an int try
 * count, and onComplete no data.
 */
package com.torrelia.login;

import org.jetbrains.annotations.NotNull;

public interface VerifyCallback {

    public void onResult(@NotNull String ticket, @NotNull String rand, @NotNull String judge);

    public void onError(@NotNull String errorMsg, int tryTime);

    public void onComplete();
}
