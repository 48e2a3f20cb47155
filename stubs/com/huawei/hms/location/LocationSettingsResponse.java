// Stand-in for Huawei Mobile Services location (not on this device): LocationSettingsResponse.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
