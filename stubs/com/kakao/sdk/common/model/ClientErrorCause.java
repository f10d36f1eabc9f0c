// Stand-in for the Kakao SDK: the kinds of device-side errors.
package com.kakao.sdk.common.model;

public enum ClientErrorCause {
    Cancelled, TokenNotFound, Unknown
}
