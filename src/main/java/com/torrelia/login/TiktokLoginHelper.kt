package com.torrelia.login

/** The login page's name of the TikTok authorization screen (TiktokLoginHelper.start, request 1024). */
typealias TiktokLoginHelper = com.sdk.login.TiktokLoginActivity
