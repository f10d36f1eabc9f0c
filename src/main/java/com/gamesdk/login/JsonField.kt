package com.gamesdk.login

/** The server beans' key name: Gson's own annotation under the name the beans use. */
typealias JsonField = com.google.gson.annotations.SerializedName
