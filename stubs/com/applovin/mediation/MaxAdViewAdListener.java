// Stand-in for the AppLovin MAX SDK: the listener of a banner view.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
}
