package com.torrelia.login;

/**
 * A message posted on the event bus, as a {@link NumberConverter} reads it.
 */
public class MessageEvent {
}
