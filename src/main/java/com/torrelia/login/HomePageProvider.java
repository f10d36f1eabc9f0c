/*
 * Static entry that hands back whatever login fragment LoginRouter creates on each call.
 */
package com.torrelia.login;

/**
 * The first page of the SDK's page host (CheckActivity): the login page LoginRouter picks.
 */
public final class HomePageProvider {

    private HomePageProvider() {
    }

    public static BaseFragment getHomePage() {
        return LoginRouter.INSTANCE.createLoginFragment();
    }
}
