/*
 * Wraps the Kochava tracker SDK behind one initialized flag. init checks that the SDK classes are
 * packaged and that the kochava_app_guid config value is non-empty, then starts the tracker. Every
 * tracking method returns with no effect until that has happened. Events are built by type or by
 * custom name, String, Boolean and Double map values are copied as custom fields, and the events
 * are sent. Purchases attach a Google Play receipt when a Purchase is given, and setIdentity links
 * the user id and login name.
 */
package com.torrelia.login

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.Purchase
import com.kochava.tracker.Tracker
import com.kochava.tracker.TrackerApi
import com.kochava.tracker.events.Event
import com.kochava.tracker.events.EventType
import com.kochava.tracker.events.EventTypeApi
import com.kochava.tracker.events.Events
import com.kochava.tracker.log.LogLevel

object KochavaTracker {
    private var initialized = false

    /**
     * Must run before any other method here. If the SDK is absent or the app guid is empty,
     * initialized stays false and every later call does nothing.
     */
    fun init(context: Context) {
        // The Kochava SDK is optional; skip setup when it is not packaged
        try {
            Class.forName("com.kochava.tracker.Tracker")
        } catch (exception: ClassNotFoundException) {
            return
        }
        val appGuid = ConfigReader.getString(context, "kochava_app_guid")
        if (!TextUtils.isEmpty(appGuid)) {
            val tracker: TrackerApi
            val logLevel: LogLevel
            // kochava_debug only chooses the log level, TRACE when true and INFO otherwise; both
            // branches take the same shared tracker instance.
            if (ConfigReader.getBoolean(context, "kochava_debug")) {
                tracker = Tracker.getInstance()
                logLevel = LogLevel.TRACE
            } else {
                tracker = Tracker.getInstance()
                logLevel = LogLevel.INFO
            }
            tracker.setLogLevel(logLevel)
            Tracker.getInstance().startWithAppGuid(context.applicationContext, appGuid)
            initialized = true
            Log.d("GSKochava", "init")
            return
        }
        Log.d("GSKochava", "app_guid is empty")
    }

    /**
     * Sends a REGISTRATION_COMPLETE event named register_success, with uid and userName as custom
     * string fields.
     */
    fun trackRegistration(uid: String, userName: String, openType: String) {
        if (!initialized) {
            return
        }
        Event.buildWithEventType(EventType.REGISTRATION_COMPLETE)
            .setName("register_success")
            .setCustomStringValue("uid", uid)
            .setCustomStringValue("userName", userName)
            .send()
    }

    fun trackEvent(eventType: EventTypeApi, name: String?, map: Map<String, Any>?) {
        if (!initialized) {
            return
        }
        Log.d("GSKochava", "track1 $eventType")
        val event = Event.buildWithEventType(eventType)
        if (name != null) {
            event.setName(name)
        }
        if (map != null) {
            // Only String, Boolean and Double values are copied; any other type, such as Int or
            // Long, is skipped silently. For example, a count of 3 appears only if it is passed as
            // 3.0.
            for ((key, value) in map) {
                if (value is String) {
                    event.setCustomStringValue(key, value)
                } else if (value is Boolean) {
                    event.setCustomBoolValue(key, value)
                } else if (value is Double) {
                    event.setCustomNumberValue(key, value)
                }
            }
        }
        event.send()
    }

    /**
     * Sends a bare named event with no data; a null name sends nothing.
     */
    fun trackSimpleEvent(eventName: String?) {
        if (!initialized) {
            return
        }
        if (eventName != null) {
            Log.d("GSKochava", "track2 $eventName")
            Events.getInstance().send(eventName)
        }
    }

    /**
     * params is handed to the SDK unchanged as the event's data string.
     */
    fun trackEventWithParams(eventName: String?, params: String) {
        if (!initialized) {
            return
        }
        if (eventName != null) {
            Log.d("GSKochava", "track3 $eventName")
            Events.getInstance().sendWithString(eventName, params)
        }
    }

    /**
     * Registers two identity links: "User ID" mapped to uid and "Login" mapped to userName.
     */
    fun setIdentity(uid: String, userName: String, openType: String) {
        if (!initialized) {
            return
        }
        Log.d("GSKochava", "loginSuccess")
        Tracker.getInstance().registerIdentityLink("User ID", uid)
        Tracker.getInstance().registerIdentityLink("Login", userName)
    }

    fun trackPurchase(gameOrderNo: String, qkOrderNo: String, goodsId: String, goodsName: String, price: Double, currency: String, purchase: Purchase?) {
        if (!initialized) {
            return
        }
        Log.d("GSKochava", "paySuccess")
        // With a Purchase, its original JSON and signature go along as the Play receipt; without
        // one, only price, name and currency are sent.
        if (purchase != null) {
            Event.buildWithEventType(EventType.PURCHASE)
                .setPrice(price)
                .setName(goodsName)
                .setCurrency(currency)
                .setGooglePlayReceipt(purchase.originalJson, purchase.signature)
                .send()
            return
        }
        Event.buildWithEventType(EventType.PURCHASE)
            .setPrice(price)
            .setName(goodsName)
            .setCurrency(currency)
            .send()
    }

    /**
     * Uses the same map handling as trackEvent, but builds the event from a custom name instead of
     * an event type.
     */
    fun trackNamedEvent(eventName: String?, map: Map<String, Any>?) {
        if (!initialized) {
            return
        }
        // This line is logged even when eventName is null, but nothing is sent in that case.
        Log.d("GSKochava", "track4 $eventName")
        if (eventName != null) {
            val event = Event.buildWithEventName(eventName)
            if (map != null) {
                for ((key, value) in map) {
                    if (value is String) {
                        event.setCustomStringValue(key, value)
                    } else if (value is Boolean) {
                        event.setCustomBoolValue(key, value)
                    } else if (value is Double) {
                        event.setCustomNumberValue(key, value)
                    }
                }
            }
            event.send()
        }
    }
}
