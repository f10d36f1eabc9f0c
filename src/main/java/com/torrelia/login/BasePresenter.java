/*
 * Holds one view reference that presenters read through getView or the identical getValue. After
 * detachView both return null, so asynchronous answers that check the view are dropped.
 */
package com.torrelia.login;

/**
 * Base of the presenters: holds the view until it is detached, after which getView() is null.
 */
public abstract class BasePresenter<V> {

    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public V getValue() {
        return view;
    }

    public void detachView() {
        view = null;
    }
}
