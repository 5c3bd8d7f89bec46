/*
 * Stand-in for the QQ sign-in SDK's com.tencent.tauth.UiError: a failed sign-in call.
 */
package com.tencent.tauth;

public class UiError {
    public String errorDetail;

    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
