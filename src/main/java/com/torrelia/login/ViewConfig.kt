/*
 * Fifteen constants with no fields or methods; DEFAULT comes first, so its ordinal is 0.
 */
package com.torrelia.login

/**
 * Plain constants; renaming or reordering changes anything relying on names or ordinals.
 */
enum class ViewConfig {
    DEFAULT, LEFT, RIGHT, TOP, BOTTOM, AUTO_HORIZONTAL, AUTO_VERTICAL, AUTO_SIDE, RESULT_LEFT, RESULT_RIGHT, RESULT_TOP, RESULT_BOTTOM, RESULT_HORIZONTAL, RESULT_VERTICAL, RESULT_SIDE
}
