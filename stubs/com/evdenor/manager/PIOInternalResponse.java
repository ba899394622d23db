/* Stand-in for the push-marketing SDK's HTTP answer (see PIORequestManager): status code and body. */
package com.evdenor.manager;

public class PIOInternalResponse {

    private final int mResponseCode;
    private final String mResponse;

    public PIOInternalResponse(int responseCode, String response) {
        mResponseCode = responseCode;
        mResponse = response;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getResponse() {
        return mResponse;
    }
}
