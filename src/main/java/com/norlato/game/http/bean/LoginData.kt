package com.norlato.game.http.bean

import com.torrelia.login.Q1I

/**
 * Login response body. authToken and userData are non-null, so every response this type carries
 * must supply both, while tips may be absent.
 */
data class LoginData(
    @Q1I("authToken")
    val authToken: String,
    @Q1I("userData")
    val userData: UserData,
    @Q1I("tips")
    val tips: String?
)
