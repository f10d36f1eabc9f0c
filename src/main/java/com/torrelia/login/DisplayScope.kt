/*
 * Names the one placement float windows support: the activity's own window.
 */
package com.torrelia.login

/**
 * Where a float window shows: inside the current activity's window (no overlay permission needed).
 */
enum class DisplayScope {
    CURRENT_ACTIVITY
}
