// Stand-in for Huawei Mobile Services location (not on this device): FusedLocationProviderClient; with the services missing it has no fix, and updates can't be
// requested.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;

public class FusedLocationProviderClient {
    public Task<Location> getLastLocation() {
        return Tasks.fromException(ApiException.servicesMissing());
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        throw new IllegalStateException("Huawei Mobile Services are not available");
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.fromResult(null);
    }
}
