/*
 * Shows and hides a non-cancelable waiting dialog for a FragmentActivity. It is looked up in the
 * activity's fragment manager by the class's simple name, so show and dismiss calls find the same
 * instance. showWaiting creates or reuses the fragment and calls show only when it is not already
 * added. onCreateView builds the view from the message field and forwards back presses to an
 * activity that implements BackPressListener.
 */
package com.torrelia.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.norlato.game.R;

public class WaitingDialog extends DialogFragment {

    /**
     * Read only in onCreateView. Nothing here saves it to a Bundle, so a dialog rebuilt from saved
     * state starts with the empty string and hides the text.
     */
    private String message = "";

    /**
     * The app creates instances through showWaiting; the fragment manager recreates a shown one
     * with its state.
     */
    public WaitingDialog() {
    }

    static public void dismissWaiting(final FragmentActivity activity) {
        if (activity != null) {
            WaitingDialog waitingDialog = (WaitingDialog) activity.getSupportFragmentManager().findFragmentByTag(WaitingDialog.class.getSimpleName());
            // A dialog that is added but not yet visible is left in place.
            if (waitingDialog != null && waitingDialog.isAdded() && waitingDialog.isVisible()) {
                waitingDialog.dismiss();
            }
        }
    }

    static public void showWaiting(final FragmentActivity activity, final String msg) {
        if (activity != null) {
            WaitingDialog waitingDialog = (WaitingDialog) activity.getSupportFragmentManager().findFragmentByTag(WaitingDialog.class.getSimpleName());
            if (waitingDialog == null) {
                waitingDialog = new WaitingDialog();
                waitingDialog.message = msg;
            } else {
                // An added dialog keeps its displayed text, because message is read only in
                // onCreateView.
                waitingDialog.message = msg;
                if (waitingDialog.isAdded()) {
                    return;
                }
            }
            // A new dialog, or one found but no longer added, is shown under the shared tag.
            waitingDialog.show(activity.getSupportFragmentManager(), WaitingDialog.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the app's transparent dialog style without a title bar.
        setStyle(STYLE_NO_TITLE, R.style.DialogTransparentStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hw_dialog_prompt_waiting, container);
        // Looks up an optional drawable by name in the host package. getIdentifier returns 0 when
        // none exists, and then the layout keeps its own background.
        int id = getResources().getIdentifier("sdk_waiting_bg", "drawable", requireActivity().getPackageName());
        if (id != 0) {
            rootView.findViewById(R.id.ll_waiting).setBackgroundResource(id);
        }

        TextView msgView = rootView.findViewById(R.id.tv_msg);
        // A null or empty message hides the text view instead of leaving a blank line.
        if (TextUtils.isEmpty(message)) {
            msgView.setVisibility(View.GONE);
        } else {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(message);
        }

        // Back presses and outside touches do not close the dialog, so closing it is left to
        // dismissWaiting.
        setCancelable(false);

        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // Reacting only to key-up gives one callback per back press, and returning
                    // false leaves the key unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        Activity activity = getActivity();
                        if (activity instanceof BackPressListener) {
                            Log.d("GSWaitingDialog", "onBack");
                            ((BackPressListener) activity).onWaitingDialogBack();
                        }
                    }
                    return false;
                }
            });
        }
        return rootView;
    }

    public interface BackPressListener {
        void onWaitingDialogBack();
    }
}
