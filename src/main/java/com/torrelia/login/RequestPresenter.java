/*
 * Drives a phone code step. sendCode asks the account API to send a code, and verifyCode submits
 * the code the user entered; each API callback maps onto one RequestView method. Callbacks look up
 * the view through getValue at the moment they fire, and a result that arrives when that returns
 * null is dropped.
 */
package com.torrelia.login;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class RequestPresenter extends BasePresenter<RequestPresenter.RequestView> {
    public RequestPresenter(RequestView view) {
        super(view);
    }

    public void sendCode(String mobileNumber) {
        AccountApi.INSTANCE.sendCode(mobileNumber, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject rspJson) {
                if (getValue() != null) {
                    getValue().onCodeSent();
                }
            }

            @Override
            public void onFailed(@NotNull CodedException error) {
                if (getValue() != null) {
                    // The view gets only the error's message text, not the exception itself.
                    getValue().onCodeFailed(error.getErrorMessage());
                }
            }
        });
    }

    public void verifyCode(String mobileNumber, String code, String uid) {
        // The first and fifth arguments are fixed; only the number, code and uid come from the
        // caller.
        AccountApi.INSTANCE.verifyCode("6", mobileNumber,
                code, uid, "", new ResponseCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject rspJson) {
                        if (getValue() != null) {
                            getValue().onVerified();
                        }
                    }

                    @Override
                    public void onFailed(@NotNull CodedException error) {
                        if (getValue() != null) {
                            getValue().onVerifyFailed(error.getErrorMessage());
                        }
                    }
                });
    }

    public interface RequestView {
        void onCodeSent();

        void onCodeFailed(String error);

        void onVerified();

        void onVerifyFailed(String error);
    }
}
