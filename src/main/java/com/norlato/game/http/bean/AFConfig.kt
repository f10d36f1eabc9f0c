package com.norlato.game.http.bean

import com.gamesdk.login.JsonField
import com.gamesdk.login.JsonTypeAdapter

/**
 * The environment field arrives through BooleanTypeAdapter and is stored as production.
 */
data class AFConfig(
    @JsonField("devKey") val devKey: String?,
    @JsonTypeAdapter(BooleanTypeAdapter::class) @JsonField("environment") val production: Boolean
)
