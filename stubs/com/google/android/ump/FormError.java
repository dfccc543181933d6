// Stand-in for UMP's form error (not served here; the stand-in's consent requests don't fail,
// so none is made).
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    private FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
