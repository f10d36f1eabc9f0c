package com.torrelia.login

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import com.norlato.game.GameApp
import com.norlato.game.listener.QueryGoogleSkuListener
import com.norlato.game.listener.QueryGoogleSkuV5Listener
import com.norlato.game.pay.activity.GoogleBillingV5Activity
import java.util.ArrayList

/**
 * BillingHelper — Google Play billing entry points.
 * Every call does nothing unless Google billing is enabled in [AppConfig].
 */
object BillingHelper {

    private var isFirstOpen = true

    /** Connect callback that runs [BillingClientWrapper.queryPurchases] once connected. */
    private class ConnectStarterCallback(
        private val wrapper: BillingClientWrapper,
        private val activity: Activity
    ) : BillingClientWrapper.ConnectCallback {
        override fun onConnectSuccess() = wrapper.queryPurchases(activity)
        override fun onConnectFailed(err: String) {}
    }

    /** Connect callback that runs [BillingClientWrapper.initialize] once connected. */
    private class ConnectInitializerCallback(
        private val wrapper: BillingClientWrapper,
        private val activity: Activity
    ) : BillingClientWrapper.ConnectCallback {
        override fun onConnectSuccess() = wrapper.initialize(activity)
        override fun onConnectFailed(err: String) {}
    }

    /** Connects the billing client, then runs [BillingClientWrapper.queryPurchases]. */
    fun initBillingClient(activity: Activity?) {
        if (AppConfig.getInstance().googleBillingEnabled && activity != null) {
            val wrapper = BillingClientWrapper()
            wrapper.connect(activity, ConnectStarterCallback(wrapper, activity))
        }
    }

    /** Connects the billing client and runs [BillingClientWrapper.initialize], only on the first call. */
    fun initBillingOnce(activity: Activity?) {
        // isFirstOpen is a plain field with no synchronization, so two threads calling this at
        // once could both pass the check.
        if (AppConfig.getInstance().googleBillingEnabled && isFirstOpen) {
            if (activity != null) {
                val wrapper = BillingClientWrapper()
                wrapper.connect(activity, ConnectInitializerCallback(wrapper, activity))
            }
            // The flag is cleared even when activity is null, so a first call with no Activity
            // uses up the one allowed initialization.
            isFirstOpen = false
        }
    }

    /** Opens Google Billing payment page. */
    fun openBillingPage(activity: Activity) {
        if (AppConfig.getInstance().googleBillingEnabled) {
            GoogleBillingV5Activity.start(activity)
        } else {
            ToastHelper.showToast(activity, "not found google billing sdk")
        }
    }

    /** Callback adapter bridging [CompositeTransport.QueryCallback] to [QueryGoogleSkuListener]. */
    private class SkuQueryAdapter(
        private val listener: QueryGoogleSkuListener
    ) : CompositeTransport.QueryCallback<List<SkuDetails>> {
        override fun onSuccess(results: List<SkuDetails>) = listener.onResult(results)
        /**
         * Query failures are reported as an empty list, so listeners cannot tell an error from no
         * matching SKUs.
         */
        override fun onError(reason: String) = listener.onResult(ArrayList())
    }

    /** Callback wrapper for v5 sku queries with billing client. */
    private class SkuQueryV5Callback(
        private val listener: QueryGoogleSkuV5Listener,
        private val wrapper: BillingClientWrapper,
        private val productIds: List<String>
    ) : BillingClientWrapper.ConnectCallback {
        override fun onConnectSuccess() {
            // The success flag and error message are ignored; the listener always receives skus,
            // whatever the outcome.
            wrapper.querySkuDetails(GameApp.getInstance().context, productIds) { success, skus, errMsg ->
                listener.onResult(skus)
            }
        }
        override fun onConnectFailed(err: String) = listener.onResult(ArrayList())
    }

    /** Query SKU details via [CompositeTransport]. */
    fun querySkuDetails(productIds: List<String>, listener: QueryGoogleSkuListener) {
        // When billing is disabled, the listener is never called, unlike openBillingPage, which
        // shows a toast.
        if (AppConfig.getInstance().googleBillingEnabled) {
            val context = GameApp.getInstance().context
            CompositeTransport.querySkus(context, productIds, SkuQueryAdapter(listener))
        }
    }

    /** Query SKU details v5 through a newly connected [BillingClientWrapper]. */
    fun querySkuDetailsV5(productIds: List<String>, listener: QueryGoogleSkuV5Listener) {
        if (AppConfig.getInstance().googleBillingEnabled) {
            // Each call creates and connects its own BillingClientWrapper instead of sharing one
            // client.
            val wrapper = BillingClientWrapper()
            val context = GameApp.getInstance().context
            wrapper.connect(context, SkuQueryV5Callback(listener, wrapper, productIds))
        }
    }

}
