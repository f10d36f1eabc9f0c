/*
 * Holds the Gson-mapped login response: auth token, user data and nullable tips.
 */
package com.norlato.game.http.bean

import com.google.gson.annotations.SerializedName

data class LoginData(
    @SerializedName("authToken")
    val authToken: String,
    @SerializedName("userData")
    val userData: UserData,
    @SerializedName("tips")
    val tips: String?
)
