package com.norlato.game.http.bean

import com.gamesdk.login.JsonField
import com.gamesdk.login.JsonTypeAdapter

/**
 * Like AFConfig, environment goes through BooleanTypeAdapter into production.
 */
data class AdjustConfig(
    @JsonField("appToken") val appToken: String?,
    @JsonTypeAdapter(BooleanTypeAdapter::class) @JsonField("environment") val production: Boolean
)
