/*
 * Shows a dialog without a title whose text travels in the "content" argument, set by newInstance
 * and read back in onCreate. onCreateView inflates the layout and keeps the root view;
 * onActivityCreated then fills the text view and makes a touch anywhere on the root dismiss the
 * dialog. onDismiss forwards to an optional listener, and the public DismissHandler can close the
 * dialog from a posted message.
 */
package com.torrelia.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.norlato.game.R;

import java.lang.ref.WeakReference;

public class InfoDialogFragment extends DialogFragment {
    private DialogInterface.OnDismissListener dismissListener;
    private String content;
    private View rootView;
    private TextView contentView;
    /**
     * The handler keeps only a weak reference, so a queued message does not keep the fragment
     * reachable and is ignored once the fragment is collected.
     */
    public final DismissHandler dismissHandler = new DismissHandler(this);

    public static InfoDialogFragment newInstance(String content) {
        InfoDialogFragment instance = new InfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Requires rootView, so it only works after onCreateView; the first touch event of any kind
     * dismisses the dialog and is consumed.
     */
    public void bindDismissOnTouch() {
        this.rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InfoDialogFragment.this.dismiss();
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // content may be null here when no arguments were set, which leaves the text view empty.
        this.contentView = this.rootView.findViewById(R.id.hw_dialog_fragment_content);
        this.contentView.setText(this.content);
        bindDismissOnTouch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.QGTransparent);
        Bundle argument = getArguments();
        if (argument != null) {
            this.content = argument.getString("content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.hw_dialog_fragment_info, container);
        return this.rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class finishes its own dismissal before the optional listener runs.
        super.onDismiss(dialog);
        if (this.dismissListener == null) {
            return;
        }
        this.dismissListener.onDismiss(dialog);
    }

    public static class DismissHandler extends Handler {
        WeakReference<InfoDialogFragment> dialogRef;

        public DismissHandler(InfoDialogFragment dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InfoDialogFragment dialog = this.dialogRef.get();
            if (dialog == null) {
                return;
            }
            // Allows dismissal even after the host has saved its state, where plain dismiss would
            // throw.
            dialog.dismissAllowingStateLoss();
        }
    }
}
