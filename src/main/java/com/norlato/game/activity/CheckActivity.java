/*
 * Hosts full-screen fragments in qg_main_content. onCreate shows the page from
 * HomePageProvider.getHomePage(). showFragment replaces the current page and adds the transaction
 * to the back stack, so Back returns to the page before.
 */
package com.norlato.game.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norlato.game.R;
import com.norlato.game.base.BaseActivity;
import com.torrelia.login.BaseFragment;
import com.torrelia.login.HomePageProvider;

public class CheckActivity extends BaseActivity {
    /**
     * Assigned in onCreate; calling showFragment before that would dereference null.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_main);

        fragmentManager = getSupportFragmentManager();
        showFragment(HomePageProvider.getHomePage());
    }

    public void onPageChanged(BaseFragment fragment) {


    }

    public void showFragment(BaseFragment fragment) {
        Log.d("GSCheckActivity", fragment.getClass().getName());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.qg_main_content, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The null name means the entry can only be popped by position, not by name.
        transaction.addToBackStack(null);
        // FragmentTransaction.commit throws once the activity's state has been saved. The
        // exception is logged and the page switch is dropped instead of crashing.
        try {
            transaction.commit();
        } catch (Exception e) {
            Log.e("switchfragment", "commit fragment but destoryed");
        }
    }
}
