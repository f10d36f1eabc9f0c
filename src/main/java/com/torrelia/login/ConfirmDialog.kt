/*
 * Builds and shows a confirmation dialog with one button that the user cannot cancel. It fills the
 * title and message from the arguments and hides the title view when the title is empty. The
 * button dismisses the dialog and then passes the click to the optional listener.
 */
package com.torrelia.login

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.norlato.game.R

object ConfirmDialog {

    /**
     * 显示确认 Dialog
     *
     * @param context 上下文
     * @param title   标题
     * @param message 消息内容
     * @param listener 确认按钮点击监听器
     */
    fun show(context: Context, title: String, message: String, listener: View.OnClickListener?) {
        // Inflated with no parent, so the layout params on the layout's root are not applied; the
        // dialog's content frame sizes the view.
        val view = LayoutInflater.from(context).inflate(R.layout.qg_dialog_with_confirm, null)

        val titleTxt = view.findViewById<TextView>(R.id.dialog_txt_title)
        val messageTxt = view.findViewById<TextView>(R.id.dialog_txt_message)
        val confirmBtn = view.findViewById<Button>(R.id.dialog_left_btn)

        // 处理标题显隐逻辑
        if (TextUtils.isEmpty(title)) {
            titleTxt.visibility = View.GONE
        } else {
            titleTxt.visibility = View.VISIBLE
            titleTxt.text = title
        }

        messageTxt.text = message

        val dialog = Dialog(context, R.style.hw_activityDialog)
        dialog.setContentView(view)
        dialog.setCancelable(false) // 确认弹窗不可取消

        // 设置确认按钮监听
        confirmBtn.setOnClickListener { v ->
            dialog.dismiss() // 点击后自动关闭
            // The dialog is dismissed before the listener runs, so the listener sees it closed;
            // with a null listener the button only closes the dialog.
            listener?.onClick(v)
        }

        dialog.show()
    }
}
