// Stand-in for Huawei AppGallery Connect app linking (its service can't be had here): AGConnectAppLinking; resolving a link needs the service, so the lookup fails.
package com.huawei.agconnect.applinking;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;

public class AGConnectAppLinking {
    private static final AGConnectAppLinking INSTANCE = new AGConnectAppLinking();

    public static AGConnectAppLinking getInstance() {
        return INSTANCE;
    }

    public Task<ResolvedLinkData> getAppLinking(Activity activity) {
        return Tasks.fromException(ApiException.servicesMissing());
    }
}
