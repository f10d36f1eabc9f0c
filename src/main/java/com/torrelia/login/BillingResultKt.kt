package com.torrelia.login

import com.android.billingclient.api.BillingResult

/**
 * True only when the response code is 0 (OK).
 */
val BillingResult.isResultOk get() = this.responseCode == 0
