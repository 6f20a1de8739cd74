// Stand-in for Google Mobile Ads' request, which can't be had here.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {

        /**
         * Ignored here, unlike the real builder.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
