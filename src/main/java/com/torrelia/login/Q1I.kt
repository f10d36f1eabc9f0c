package com.torrelia.login

/** The server beans' key name: Gson's own annotation under the name the beans use. */
typealias Q1I = com.google.gson.annotations.SerializedName
