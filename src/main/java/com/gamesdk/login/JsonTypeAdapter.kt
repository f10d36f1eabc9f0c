package com.gamesdk.login

/** The server beans' value adapter: Gson's own annotation under the name the beans use. */
typealias JsonTypeAdapter = com.google.gson.annotations.JsonAdapter
