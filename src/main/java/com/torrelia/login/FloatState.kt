/*
 * Lists the four display states a float ball can be in.
 */
package com.torrelia.login

/**
 * Which of the float ball's views shows: none, the whole ball, the half ball at the edge, or the
 * menu.
 */
enum class FloatState {
    NO_SHOWING, WHOLE_SHOWING, HALF_SHOWING, MENU_SHOWING
}
