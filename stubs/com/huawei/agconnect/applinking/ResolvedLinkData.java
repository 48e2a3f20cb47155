// Stand-in for Huawei AppGallery Connect app linking (its service can't be had here): ResolvedLinkData.
package com.huawei.agconnect.applinking;

import android.net.Uri;

public interface ResolvedLinkData {
    Uri getDeepLink();
}
