/*
 * Base for screens driven by a presenter: createPresenter runs once per onCreate, before the base
 * class's onCreate, and the presenter is detached in onDestroy after the base class has torn down.
 */
package com.norlato.game.mvp;

import android.os.Bundle;

import com.norlato.game.base.BaseActivity;
import com.torrelia.login.BasePresenter;

/**
 * A screen with a presenter: the presenter is made before the subclass's onCreate body runs and
 * loses its view when the screen is destroyed.
 */
public abstract class MvpBaseActivity<P extends BasePresenter<?>> extends BaseActivity {

    protected P presenter;

    protected abstract P createPresenter();

    public P getMvpPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, so code that the base onCreate or a subclass runs afterwards
        // already finds presenter non-null.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
