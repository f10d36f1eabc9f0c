/*
 * Each access reads the value again through ConfigReader, and trimEnd drops every trailing slash,
 * not just one.
 */
package com.torrelia.login

import com.norlato.game.GameApp

/**
 * Where the game's server is: the manifest's SDK_SERVER_URL meta-data, without a trailing slash.
 */
object ServerConfig {

    const val URL_KEY = "SDK_SERVER_URL"

    val baseUrl: String
        get() = ConfigReader.readString(GameApp.getInstance().context, URL_KEY).trimEnd('/')
}
