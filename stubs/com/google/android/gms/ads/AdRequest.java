// Stand-in for the ads SDK's AdRequest: carries nothing; no ad is ever served.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code that a load reports: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
