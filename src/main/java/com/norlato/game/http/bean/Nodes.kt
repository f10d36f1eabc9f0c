package com.norlato.game.http.bean

import com.torrelia.login.PRE
import com.torrelia.login.Q1I

/**
 * Every field has a default, so absent keys fall back to zero, false or an empty list. removeEmail
 * is non-null, unlike the other flags.
 */
data class Nodes(
    @Q1I("deleteAccount")
    val deleteAccount: Int? = 0,
    @Q1I("serverInfo")
    @PRE(BooleanTypeAdapter::class)
    val showServerInfo: Boolean? = false,
    @Q1I("serverInfoData")
    val serverInfoData: List<ServerInfo>? = emptyList(),
    @Q1I("removeEmail")
    @PRE(BooleanTypeAdapter::class)
    val removeEmail: Boolean = false
)
