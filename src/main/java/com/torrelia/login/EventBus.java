/*
 * Keeps a reflective publish-subscribe registry. register scans a subscriber's class once, cached
 * per class, for @Subscribe methods and files a Subscription under each method's event type. post
 * walks the event's type hierarchy and hands each matching Subscription to a delivery path chosen
 * by its thread mode. Deliveries that change thread go through the three posters and come back
 * through invokeSubscriber(PendingPost); the rest invoke the method directly on the posting
 * thread. Both maps are guarded by the instance lock, while the per-type lists are copy-on-write,
 * so post can iterate them outside the lock.
 */
package com.torrelia.login;

import android.os.Looper;

import com.qg.eventbus.Subscribe;
import com.qg.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

/**
 * The SDK's event bus: objects register, their public {@link Subscribe} methods receive every
 * posted event of their parameter's type (or a subtype) on the thread their ThreadMode names.
 * An event nobody receives is posted again wrapped in a {@link Pair2}.
 */
public class EventBus {

    /**
     * volatile makes the double-checked locking in getDefault publish a fully built instance.
     */
    private static volatile EventBus defaultInstance;
    /**
     * Shared by all instances and filled without a lock; two first registrations of one class may
     * both scan it, and the later put wins with the same content.
     */
    private static final Map<Class<?>, List<SubscriberMethod>> METHOD_CACHE = new ConcurrentHashMap<>();

    /**
     * Event type to its subscriptions in registration order; read and changed only under the
     * instance lock.
     */
    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType = new HashMap<>();
    /**
     * Subscriber to the event types it was filed under, which unregister uses to find its entries;
     * keys compare by the subscriber's equals and hashCode.
     */
    private final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    /**
     * Pool threads are daemons named "EventBus", so they don't keep the JVM from exiting.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "EventBus");
        thread.setDaemon(true);
        return thread;
    });
    private final Logger logger = Logger.LoggerFactory.create();
    private final MainThreadPoster mainThreadPoster = new MainThreadPoster(this);
    private final BackgroundPoster backgroundPoster = new BackgroundPoster(this);
    private final AsyncPoster asyncPoster = new AsyncPoster(this);

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        // The scan runs before the lock; a class with no qualifying method throws here and is
        // never entered in the maps.
        List<SubscriberMethod> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (this) {
            List<Class<?>> types = typesBySubscriber.get(subscriber);
            if (types != null) {
                // A second register of the same (equal) subscriber throws instead of filing
                // duplicate subscriptions.
                throw new SdkException2("Subscriber " + subscriber.getClass() + " already registered");
            }
            types = new ArrayList<>();
            typesBySubscriber.put(subscriber, types);
            for (SubscriberMethod method : methods) {
                CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByEventType.get(method.eventType);
                if (subscriptions == null) {
                    subscriptions = new CopyOnWriteArrayList<>();
                    subscriptionsByEventType.put(method.eventType, subscriptions);
                }
                subscriptions.add(new Subscription(subscriber, method));
                // A type is listed once per method, so two methods taking one event type list it
                // twice; unregister's second pass over it then finds nothing left.
                types.add(method.eventType);
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        List<Class<?>> types = typesBySubscriber.remove(subscriber);
        if (types == null) {
            // Unregistering an unknown object only logs a warning.
            logger.log(Level.WARNING, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (Class<?> type : types) {
            List<Subscription> subscriptions = subscriptionsByEventType.get(type);
            if (subscriptions != null) {
                for (Subscription subscription : subscriptions) {
                    // Identity, not equals, picks the entries; removing while iterating works
                    // because the copy-on-write list iterates a snapshot.
                    if (subscription.subscriber == subscriber) {
                        // Clearing active makes deliveries already queued in a poster skip this
                        // subscriber.
                        subscription.active = false;
                        subscriptions.remove(subscription);
                    }
                }
            }
        }
    }

    public void post(Object event) {
        // Decided once per post, so every subscription in this call is routed from the same
        // answer.
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        boolean found = false;
        // Example: for class E extends Base implements Runnable the types are E, Runnable, Base,
        // Object, so a subscriber to Base or Object also receives an E.
        for (Class<?> type : eventTypes(event.getClass())) {
            List<Subscription> subscriptions;
            synchronized (this) {
                // Only the lookup is locked; delivery iterates the list without holding the lock,
                // so handlers may register or unregister meanwhile.
                subscriptions = subscriptionsByEventType.get(type);
            }
            if (subscriptions != null) {
                for (Subscription subscription : subscriptions) {
                    // found means at least one subscription existed, whichever thread it will run
                    // on.
                    found = true;
                    postToSubscription(subscription, event, isMainThread);
                }
            }
        }
        if (!found) {
            logger.log(Level.FINE, "No subscribers registered for event " + event.getClass());
            // The wrap happens only once: a Pair2 that finds no subscriber is just logged, so
            // nothing is re-posted endlessly.
            if (!(event instanceof Pair2)) {
                post(new Pair2(this, event));
            }
        }
    }

    private void postToSubscription(Subscription subscription, Object event, boolean isMainThread) {
        // MAIN runs directly only when already on the main thread, BACKGROUND is queued only when
        // posted from the main thread, ASYNC is always queued, and any other mode runs directly on
        // the posting thread.
        switch (subscription.subscriberMethod.threadMode) {
            case MAIN:
                if (isMainThread) {
                    invokeSubscriber(subscription, event);
                } else {
                    mainThreadPoster.post(subscription, event);
                }
                break;
            case BACKGROUND:
                if (isMainThread) {
                    backgroundPoster.post(subscription, event);
                } else {
                    invokeSubscriber(subscription, event);
                }
                break;
            case ASYNC:
                asyncPoster.post(subscription, event);
                break;
            default:
                invokeSubscriber(subscription, event);
        }
    }

    ExecutorService getExecutorService() {
        return executorService;
    }

    Logger getLogger() {
        return logger;
    }

    /**
     * Entry point for deliveries that a poster queued.
     */
    void invokeSubscriber(PendingPost pendingPost) {
        Object event = pendingPost.event;
        Subscription subscription = pendingPost.subscription;
        // event and subscription are read out before the release, so nothing after it touches
        // pendingPost.
        PendingPost.release(pendingPost);
        // Deliveries queued before unregister ran are dropped here.
        if (subscription.active) {
            invokeSubscriber(subscription, event);
        }
    }

    void invokeSubscriber(Subscription subscription, Object event) {
        try {
            subscription.subscriberMethod.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            logger.log(Level.SEVERE, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            // Access errors are not swallowed; they propagate to whoever called invokeSubscriber.
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    /** The event's class, its superclasses and all their interfaces. */
    private static Set<Class<?>> eventTypes(Class<?> eventClass) {
        Set<Class<?>> types = new LinkedHashSet<>();
        // Interfaces are added right after the class declaring them and before its superclass; the
        // set drops repeats, so a shared interface appears once.
        for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
            types.add(c);
            addInterfaces(types, c.getInterfaces());
        }
        return types;
    }

    private static void addInterfaces(Set<Class<?>> types, Class<?>[] interfaces) {
        for (Class<?> i : interfaces) {
            // Recurses only into interfaces not seen before, which stops repeated walks of shared
            // super-interfaces.
            if (types.add(i)) {
                addInterfaces(types, i.getInterfaces());
            }
        }
    }

    /** The public one-argument @Subscribe methods of the class and its superclasses; an override counts once. */
    private static List<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass) {
        // A cache hit skips the reflection scan; a failed scan is not cached, so it throws again
        // on every register.
        List<SubscriberMethod> cached = METHOD_CACHE.get(subscriberClass);
        if (cached != null) {
            return cached;
        }
        Map<String, SubscriberMethod> found = new LinkedHashMap<>();
        // Subclasses are scanned first, so for a key found at several levels the most derived
        // annotated method and its thread mode are kept; Method.invoke dispatches virtually, so a
        // superclass's annotated method still calls the subclass override.
        for (Class<?> c = subscriberClass; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            // The walk stops at the first java., android. or androidx. class, so platform
            // superclasses are never scanned.
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                int modifiers = method.getModifiers();
                // Non-public, static or non-one-argument methods are skipped silently even when
                // annotated.
                if (subscribe == null || !Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)
                        || method.getParameterTypes().length != 1) {
                    continue;
                }
                Class<?> eventType = method.getParameterTypes()[0];
                // The key is the name plus the parameter type, e.g. "onEvent>java.lang.String", so
                // overloads for other event types stay separate.
                String key = method.getName() + ">" + eventType.getName();
                if (!found.containsKey(key)) {
                    ThreadMode threadMode = subscribe.threadMode();
                    found.put(key, new SubscriberMethod(method, eventType, threadMode, 0, false));
                }
            }
        }
        // Registering an object without any qualifying method is an error, not a no-op.
        if (found.isEmpty()) {
            throw new SdkException2("Subscriber " + subscriberClass
                    + " and its super classes have no public methods with the @Subscribe annotation");
        }
        List<SubscriberMethod> methods = new ArrayList<>(found.values());
        METHOD_CACHE.put(subscriberClass, methods);
        return methods;
    }
}
