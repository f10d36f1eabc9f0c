package com.sdk.login

/** The server beans' value adapter: Gson's own annotation under the name the beans use. */
typealias JsonAdapter = com.google.gson.annotations.JsonAdapter
