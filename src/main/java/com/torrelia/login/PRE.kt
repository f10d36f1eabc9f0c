package com.torrelia.login

/** The server beans' value adapter: Gson's own annotation under the name the beans use. */
typealias PRE = com.google.gson.annotations.JsonAdapter
