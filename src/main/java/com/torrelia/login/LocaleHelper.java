/*
 * Switches the app's resource locale to a language tag and remembers that tag in a static field.
 */
package com.torrelia.login;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleHelper {

    public static String language = "";

    public static void setLanguage(Context context, String lang) {
        // Null or empty tags change nothing and leave language as it was.
        if (TextUtils.isEmpty(lang)) return;

        Configuration configuration = context.getResources().getConfiguration();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Splits at the first - or _ only, so pt_BR gives Locale(pt, BR) and en gives Locale(en).
        String[] parts = lang.split("[-_]", 2);
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(lang);
        // Chinese tags match case-insensitively; any other tag splits into language and optional region.
        switch (lang.toLowerCase()) {
            case "zh-tw":
                locale = Locale.TAIWAN;
                break;
            case "zh-hk":
                locale = new Locale("zh", "HK");
                break;
            case "zh":
                // A bare zh is stored as zh-CN, and other tags are stored as passed. zh_TW skips
                // these cases but still gets zh and TW from the split.
                lang = "zh-CN";
                locale = Locale.CHINA;
                break;
        }
        LocaleHelper.language = lang;
        configuration.setLocale(locale);

        context.getResources().updateConfiguration(configuration, metrics);
    }
}
