/*
 * Singleton storing a debug flag in static mode: 1 when opened, -1 when closed.
 */
package com.torrelia.login;

import org.jetbrains.annotations.NotNull;

public final class DebugSwitch {
  @NotNull
  public static final DebugSwitch INSTANCE = new DebugSwitch();
  private static int mode;

  public final void setDebug(boolean open) {
    mode = open ? 1 : -1;
  }

  private DebugSwitch() {
  }

}
