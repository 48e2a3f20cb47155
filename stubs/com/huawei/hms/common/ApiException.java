// Stand-in for Huawei Mobile Services': ApiException, what a call fails with when the services are missing.'
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The failure of any call made while the services are missing. */
    public static ApiException servicesMissing() {
        return new ApiException(com.huawei.hms.api.ConnectionResult.SERVICE_MISSING, "Huawei Mobile Services are not available");
    }
}
