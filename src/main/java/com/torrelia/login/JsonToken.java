/*
 * Names each token kind a JSON reader can report, through END_DOCUMENT.
 */
package com.torrelia.login;

public enum JsonToken {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME,
    STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
