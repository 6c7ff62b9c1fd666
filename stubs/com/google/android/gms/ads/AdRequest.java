// Plain stand-in for the Google Mobile Ads service: a request holds nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
