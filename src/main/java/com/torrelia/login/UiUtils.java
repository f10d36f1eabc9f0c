/*
 * Android UI helpers for the login screens: hiding the system bars, converting dp to pixels,
 * extending a window into the display cutout, styling an agreement text with tappable spans, and
 * checking orientation. setTransparentStatusBar calls setImmersive only when AppConfig's
 * immersiveEnabled flag is set. In that case the fullscreen-only flag it wrote is replaced by the
 * full immersive set.
 */
package com.torrelia.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weltabex.football.ReflectionCache;
import com.norlato.game.R;

public final class UiUtils {

    public static void setImmersive(Activity activity) {
        // A null or destroyed activity is skipped before its window is touched.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        //内容全屏
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏底部虚拟按键
                | View.SYSTEM_UI_FLAG_FULLSCREEN// 全屏
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION// 隐藏导航栏
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent status flag lets content draw behind the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 避免遮挡
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // The cutout mode goes into these attributes, and the window applies them only when
            // setAttributes runs below, so that call must stay after this one.
            ReflectionCache.setCutoutMode(wl, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        // This replaces any earlier system UI flags on the decor view with fullscreen alone.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        window.setAttributes(wl);
        if(AppConfig.getInstance().immersiveEnabled){
            setImmersive(activity);
        }
    }

    public static void setAgreementText(Activity activity, TextView textView) {
        try {
            // Looks for titles in 《》 brackets first and falls back to text marked by pairs of @
            // signs. Each title found gets an AgreementSpan with its own index 1, 2 or 3, and all
            // three use the same color.
            String content = activity.getString(R.string.sdk_agreement_content2);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            int start, end, start1, end1;
            if (content.contains("《")) {
                start = content.indexOf("《");
                end = content.indexOf("》");
                // The second pair is searched after the first. When there is none, indexOf gives
                // -1, which the start1 > 0 check below rejects.
                start1 = content.indexOf("《", start + 1);
                end1 = content.indexOf("》", end + 1);
                if (start != -1) {
                    // The end is end + 1 so the closing 》 falls inside the span.
                    spannableString.setSpan(
                            new AgreementSpan(activity, 1, R.color.qg_agreement_service_and_policy_color_login), start, end + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (start1 > 0) {
                        spannableString.setSpan(
                                new AgreementSpan(activity, 2, R.color.qg_agreement_service_and_policy_color_login),
                                start1, end1 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                // Positions are taken before the "@" markers are removed; each offset subtracts the markers already passed
                int start2, start3, start4;
                start = content.indexOf("@");
                start1 = content.indexOf("@", start + 1);
                start2 = content.indexOf("@", start1 + 1);
                start3 = content.indexOf("@", start2 + 1);
                start4 = content.indexOf("@", start3 + 1);
                end = content.indexOf("@", start4 + 1);
                content = content.replace("@", "");
                spannableString = new SpannableStringBuilder(content);
                // For "@AB@ @CD@ @EF@" the markers sit at 0, 3, 5, 8, 10 and 13. The stripped text
                // is "AB CD EF", and the spans land at [0,2), [3,5) and [6,8), covering AB, CD and
                // EF.
                if (start != -1) {
                    spannableString.setSpan(
                            new AgreementSpan(activity, 1, R.color.qg_agreement_service_and_policy_color_login),
                            start, start1 - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (start2 > 0) {
                        // Math.min keeps the span end within the stripped text's length.
                        spannableString.setSpan(
                                new AgreementSpan(activity, 2, R.color.qg_agreement_service_and_policy_color_login),
                                start2 - 2, Math.min(start3 - 3, content.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                // The third span does not depend on the first marker check; it needs only the
                // fifth and sixth markers.
                if (start4 > 0 && end > 0) {
                    spannableString.setSpan(
                            new AgreementSpan(activity, 3, R.color.qg_agreement_service_and_policy_color_login), start4 - 4, Math.min(end - 5, content.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // The movement method lets the TextView pass taps on to spans that handle clicks, and
            // the transparent highlight hides the tint on a tapped span.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));
            textView.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isLandscape(Context context) {
        // Any orientation other than landscape, including undefined, gives false.
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }
}
