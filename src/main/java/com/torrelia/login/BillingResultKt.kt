package com.torrelia.login

import com.android.billingclient.api.e_2

/**
 * True only when b() returns 0.
 */
val e_2.isResultOk get() = this.b() == 0
