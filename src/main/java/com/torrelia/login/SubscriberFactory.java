package com.torrelia.login;

/**
 * Builds the subscriber info for one subscriber class.
 */
public interface SubscriberFactory {

    /**
     * 根据订阅类的class，创建相应的SubscriberInfo
     * @param subscriberClass   订阅类
     * @return                  订阅信息
     */
    SubscriberInfo create(Class<?> subscriberClass);
}
