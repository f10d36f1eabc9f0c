/*
 * A DialogFragment that shows the tag passed to show() as its text, with one OK button. Pressing
 * OK runs the confirm listener and then, because the button closes the dialog, the finish listener
 * too. Any other close runs only the finish listener.
 */
package com.torrelia.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.norlato.game.R;

/**
 * The notice after a code was sent (or another account step succeeded): the callers pass the text
 * as the tag of show(). OK calls the confirm listener; closing the notice calls the finish listener.
 */
public class CodeSentDialog extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Plain fields that are not saved with the fragment. A copy the system recreates has neither
     * listener, so its OK button and its close call nothing.
     */
    private OnConfirmListener onConfirmListener;
    private OnFinishListener onFinishListener;

    /**
     * Each call builds a new dialog, and getInstance does the same.
     */
    public static CodeSentDialog newInstance() {
        return new CodeSentDialog();
    }

    public static CodeSentDialog getInstance() {
        return newInstance();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A show() without a tag leaves the message empty.
        return new AlertDialog.Builder(requireContext())
                .setMessage(getTag())
                .setPositiveButton(R.string.hw_network_dialog_ok, (dialog, which) -> {
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm();
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }
}
