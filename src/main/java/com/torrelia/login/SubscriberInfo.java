package com.torrelia.login;

/**
 * The subscriber method table a {@link SubscriberFactory} builds for one subscriber class.
 */
public interface SubscriberInfo {
}
