/*
 * Presenter for a verification form. requestCode asks AccountApi to send a code, and submitForm
 * sends the code, name and card together with the login type. Each then reports success, or the
 * exception's error message, to the view through VerifyCallback. Each response handler checks
 * getView() for null first, so a reply that arrives when no view is attached is dropped.
 */
package com.torrelia.login;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class VerifyPresenter extends BasePresenter<VerifyPresenter.VerifyCallback> {

    /** The login type the form's account is logged in with: "8" Google, "6" Facebook (FacebookLoginPresenter). */
    private final String openType;

    public VerifyPresenter(VerifyCallback view) {
        this(view, "8");
    }

    /**
     * Protected, so only subclasses and classes in this package can choose a login type other than
     * the default.
     */
    protected VerifyPresenter(VerifyCallback view, String openType) {
        super(view);
        this.openType = openType;
    }


    /**
     * Success and failure callbacks for the two requests, code sending and form submission.
     */
    public interface VerifyCallback {
        public void onCodeSent();
        public void onCodeFailed(String errorMsg);
        public void onSubmitted();
        public void onSubmitFailed(String errorMsg);
    }

    public void requestCode(String vecode) {
        AccountApi.INSTANCE.sendCode(vecode, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {

                // The response body is ignored; only the fact of success reaches the view.
                if (getView() != null) {
                    getView().onCodeSent();
                }
            }

            @Override
            public void onFailed(@NotNull CodedException codedException) {
                if (getView() != null) {
                    getView().onCodeFailed(codedException.getErrorMessage());
                }
            }

        });
    }

    /**
     * The login type and the trailing empty string are passed to submit unchanged. A failure
     * reports the exception's error message to the view.
     */
    public void submitForm(final String vecode, final String vname, String vcard) {
        AccountApi.INSTANCE.submit(openType,vecode,vname,vcard, "",new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (getView() != null) {
                    getView().onSubmitted();
                }
            }

            @Override
            public void onFailed(@NotNull CodedException codedException) {
                if (getView() != null) {
                    getView().onSubmitFailed(codedException.getErrorMessage());
                }
            }
        });
    }
}
