package com.norlato.game.http.bean

import com.gamesdk.login.JsonField

/**
 * All three fields are nullable, so a missing key yields null rather than a failure.
 */
data class AIHelpConfig(
    @JsonField("appkey") val appkey: String?,
    @JsonField("domain") val domain: String?,
    @JsonField("appid") val appid: String?
)
