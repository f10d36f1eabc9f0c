package com.torrelia.login;

/**
 * 标记接口
 */
public interface MarkerInterface {
}
