/*
 * Connects AccountApi requests to an AccountView. Each public method starts one call through
 * AccountApi.INSTANCE and maps the ResponseCallback's success or failure onto one view method. The
 * view comes from BasePresenter through getView(), and every callback checks it for null first, so
 * a null view makes the callback do nothing. Failures pass only the CodedException's message text
 * to the view.
 */
package com.torrelia.login;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class AccountPresenter extends BasePresenter<AccountPresenter.AccountView> {

    public AccountPresenter(AccountView view) {
        super(view);
    }

    /**
     * 获取验证码
     */
    public void sendVerifyCode(String email) {
        // Success goes to onSuccess2 and failure to onSendCodeFailure rather than the general
        // onFailure, so the view can tell send-code errors apart from registration errors.
        AccountApi.INSTANCE.sendVerifyCode(email,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        if (getView() != null) {
                            getView().onSuccess2();
                        }
                    }

                    @Override
                    public void onFailed(@NotNull CodedException error) {
                        if (getView() != null) {
                            getView().onSendCodeFailure(error.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * 注册
     */
    public void register(String openType, String uid, String userName, String accessToken, String appToken) {
        // All five strings are passed on unchanged. The returned JSONObject is ignored, so success
        // only triggers onRegistered.
        AccountApi.INSTANCE.register(openType, uid, userName, accessToken, appToken,
                new ResponseCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        if (getView() != null) {
                            getView().onRegistered();
                        }
                    }

                    @Override
                    public void onFailed(@NotNull CodedException error) {
                        if (getView() != null) {
                            getView().onFailure(error.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * 回调接口
     */
    public interface AccountView {
        /**
         * Called when the code request succeeds; no response data is passed.
         */
        void onSuccess2();

        /**
         * Receives the error message when registration fails.
         */
        void onFailure(String error);

        void onRegistered();

        void onSendCodeFailure(String error);
    }
}
