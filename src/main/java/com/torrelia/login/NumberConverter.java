/*
 * Turns a MessageEvent into a Number; each implementation defines the mapping.
 */
package com.torrelia.login;

public interface NumberConverter {
    Number convert(MessageEvent event);
}
