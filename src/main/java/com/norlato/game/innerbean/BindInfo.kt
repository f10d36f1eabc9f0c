package com.norlato.game.innerbean

import com.google.gson.annotations.SerializedName

/**
 * The account's bind state per login type.
 */
data class BindInfo(
    @SerializedName("bindEmail") val bindEmail: ThirdInfo? = null,
    @SerializedName("bindGoogle") val bindGoogle: ThirdInfo? = null,
    @SerializedName("bindFB") val bindFB: ThirdInfo? = null,
    @SerializedName("signApple") val signApple: ThirdInfo? = null,
    @SerializedName("bindNaver") val bindNaver: ThirdInfo? = null,
    @SerializedName("bindTwitter") val bindTwitter: ThirdInfo? = null,
    @SerializedName("bindLine") val bindLine: ThirdInfo? = null,
    @SerializedName("bindVK") val bindVK: ThirdInfo? = null,
    @SerializedName("bindPlay") val bindPlay: ThirdInfo? = null,
    @SerializedName("bdTapTap") val bdTapTap: ThirdInfo? = null,
    @SerializedName("bdTiktok") val bdTiktok: ThirdInfo? = null,
    @SerializedName("bdKakao") val bdKakao: ThirdInfo? = null,
    @SerializedName("bdTelegram") val bdTelegram: ThirdInfo? = null
)
