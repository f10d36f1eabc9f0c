/*
 * Generic over the type of the loaded data, so one interface serves every kind of load.
 */
package com.norlato.game.innerbean;

/** The answer of a Play Games data load: the data, or a failure message. */
public interface DataCallBack<T> {
    void onSuccess(T data);

    void onFailure(String msg);
}
