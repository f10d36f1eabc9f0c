package com.torrelia.login;

/**
 * 可开关
 */

public interface Toggleable {

    /**
     * 是否已打开
     *
     * @return true 已开  false 未开
     */
    boolean isEnabled();
}
