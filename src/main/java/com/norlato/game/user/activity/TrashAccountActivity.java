/*
 * Runs account deletion either with pages or silently. A normal start shows a confirmation page;
 * confirming swaps it for a done page whose callback finishes the activity. startSilently sets the
 * NO_UI extra, so onCreate shows loading and calls the presenter directly instead. The presenter's
 * outcome arrives in onTrashSuccess or onTrashFailed, which both toast and finish. Success also
 * logs out first.
 */
package com.norlato.game.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norlato.game.GameApp;
import com.norlato.game.R;
import com.norlato.game.mvp.MvpBaseActivity;
import com.torrelia.login.ToastHelper;
import com.sdk.login.TrashAccountDoneFragment;
import com.torrelia.login.TrashAccountFragment;
import com.sdk.login.TrashAccountPresenter;

public class TrashAccountActivity extends MvpBaseActivity<TrashAccountPresenter> implements TrashAccountPresenter.TrashAccountView {

    public String tag = "GSTrashAccountActivity";

    /**
     * Each page is created lazily once and then reused. currentFragment tracks the visible page so
     * showFragment can hide it.
     */
    private Fragment confirmFragment;
    private Fragment finishFragment;
    private Fragment currentFragment;

    private Fragment getConfirmFragment() {
        if (confirmFragment == null) {
            // Cancel closes the activity; confirm swaps to the done page.
            confirmFragment = new TrashAccountFragment(new TrashAccountFragment.TrashAccountListener() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm() {
                    showFragment(getFinishFragment());
                }
            });
        }
        return confirmFragment;
    }

    public static void startSilently(Activity activity) {
        Intent intent = new Intent(activity, TrashAccountActivity.class);
        // onCreate reads this flag to skip the pages entirely.
        intent.putExtra("NO_UI", true);
        activity.startActivity(intent);
    }

    private Fragment getFinishFragment() {
        if (finishFragment == null) {
            // The done page's callback is the activity's finish.
            finishFragment = new TrashAccountDoneFragment(this::finish);
        }

        return finishFragment;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TrashAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_main);
        if (getIntent().getBooleanExtra("NO_UI", false)) {
            showLoading("");
            presenter.trashAccount();

        } else {
            showFragment(getConfirmFragment());
        }
    }


    @Override
    public void onTrashSuccess() {
        dismissLoading();
        ToastHelper.INSTANCE.showToast(this, getString(R.string.hw_account_trash_success_content_1));
        // The logout happens before finish, with this activity passed in.
        GameApp.getInstance().logout(this);
        finish();
    }

    @Override
    public void onTrashFailed(int code, @NonNull String msg) {
        dismissLoading();
        ToastHelper.INSTANCE.showToast(this, msg);
        finish();
    }

    private void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Pages are hidden and shown rather than replaced, so both stay attached. Asking for the
        // page already current does nothing. For example, confirm to done hides confirm and adds
        // done, since done was not added yet.
        if (currentFragment != null && currentFragment != fragment) {
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.qg_main_content, fragment);
            } else {
                transaction.hide(currentFragment).show(fragment);
            }
            // commitAllowingStateLoss lets the switch go through after state was saved, at the
            // cost that it may be lost when state is restored.
            transaction.commitAllowingStateLoss();
            currentFragment = fragment;
        } else if (currentFragment == null) {
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                transaction.add(R.id.qg_main_content, fragment);
            } else {
                transaction.show(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected TrashAccountPresenter createPresenter() {
        return new TrashAccountPresenter(this);
    }
}
