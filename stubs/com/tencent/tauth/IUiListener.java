/*
 * Stand-in for the QQ sign-in SDK's com.tencent.tauth.IUiListener: the answer of a sign-in call.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
