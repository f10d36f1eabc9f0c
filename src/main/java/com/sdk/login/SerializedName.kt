package com.sdk.login

/** The server beans' key name: Gson's own annotation under the name the beans use. */
typealias SerializedName = com.google.gson.annotations.SerializedName
