// Stand-in for Huawei AppGallery Connect app linking (its service can't be had here): AppLinking and its builders. The long link is built here from the prefix and the deep link;
// a short link needs the service, so buildShortAppLinking fails and callers fall back to the long one.
package com.huawei.agconnect.applinking;

import android.net.Uri;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;

public class AppLinking {
    private final Uri uri;

    private AppLinking(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public enum LinkingPreviewType {
        AppInfo, SocialInfo
    }

    public static class Builder {
        private String uriPrefix;
        private Uri deepLink;
        private AndroidLinkInfo androidLinkInfo;
        private IOSLinkInfo iosLinkInfo;
        private LinkingPreviewType previewType;

        public Builder setUriPrefix(String uriPrefix) {
            this.uriPrefix = uriPrefix;
            return this;
        }

        public Builder setDeepLink(Uri deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public Builder setAndroidLinkInfo(AndroidLinkInfo androidLinkInfo) {
            this.androidLinkInfo = androidLinkInfo;
            return this;
        }

        public Builder setIOSLinkInfo(IOSLinkInfo iosLinkInfo) {
            this.iosLinkInfo = iosLinkInfo;
            return this;
        }

        public Builder setPreviewType(LinkingPreviewType previewType) {
            this.previewType = previewType;
            return this;
        }

        public AppLinking buildAppLinking() {
            Uri.Builder builder = Uri.parse(uriPrefix).buildUpon();
            if (deepLink != null) {
                builder.appendQueryParameter("deeplink", deepLink.toString());
            }
            if (androidLinkInfo != null && androidLinkInfo.fallbackUrl != null) {
                builder.appendQueryParameter("android_fallback_url", androidLinkInfo.fallbackUrl);
            }
            if (iosLinkInfo != null && iosLinkInfo.bundleId != null) {
                builder.appendQueryParameter("ibi", iosLinkInfo.bundleId);
            }
            if (iosLinkInfo != null && iosLinkInfo.fallbackUrl != null) {
                builder.appendQueryParameter("ios_fallback_url", iosLinkInfo.fallbackUrl);
            }
            if (previewType != null) {
                builder.appendQueryParameter("preview_type", previewType.name());
            }
            return new AppLinking(builder.build());
        }

        public Task<ShortAppLinking> buildShortAppLinking() {
            return Tasks.fromException(ApiException.servicesMissing());
        }
    }

    public static class AndroidLinkInfo {
        final String fallbackUrl;

        private AndroidLinkInfo(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String fallbackUrl;

            public Builder setFallbackUrl(String fallbackUrl) {
                this.fallbackUrl = fallbackUrl;
                return this;
            }

            public AndroidLinkInfo build() {
                return new AndroidLinkInfo(fallbackUrl);
            }
        }
    }

    public static class IOSLinkInfo {
        final String bundleId;
        final String fallbackUrl;

        private IOSLinkInfo(String bundleId, String fallbackUrl) {
            this.bundleId = bundleId;
            this.fallbackUrl = fallbackUrl;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String bundleId;
            private String fallbackUrl;

            public Builder setBundleId(String bundleId) {
                this.bundleId = bundleId;
                return this;
            }

            public Builder setFallbackUrl(String fallbackUrl) {
                this.fallbackUrl = fallbackUrl;
                return this;
            }

            public IOSLinkInfo build() {
                return new IOSLinkInfo(bundleId, fallbackUrl);
            }
        }
    }
}
