/*
 * Reads the TD_AppID meta-data value and starts TalkingData analytics with it; when the value is
 * missing or empty, nothing is initialized.
 */
package com.torrelia.login

import android.content.Context
import android.text.TextUtils
import com.tendcloud.tenddata.TalkingDataGA

object TalkingDataInitializer {

    fun init(context:Context) {

        val talkingDataAppId = ConfigReader.getMetaData(context,"TD_AppID")
        if (TextUtils.isEmpty(talkingDataAppId)) {
            return
        }
        TalkingDataGA.init(context, talkingDataAppId,"TalkingData")
    }
}
