// Stand-in for Huawei Mobile Services location (not on this device): SettingsClient; with the services missing the check fails.
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;

public class SettingsClient {
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Tasks.fromException(ApiException.servicesMissing());
    }
}
