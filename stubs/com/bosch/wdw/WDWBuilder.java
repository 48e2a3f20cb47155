// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: WDWBuilder. The warning service can't be had here (see impl/WdwMonitor).
package com.bosch.wdw;

import android.content.Context;

import com.bosch.wdw.impl.WdwConfig;

/**
 * Builds the WDWClient from the app's callback, API key and settings.
 */
public class WDWBuilder {
    /** All countries: no country limits the warnings. */
    public static final String[] ALL = new String[0];

    private final Context context;
    private final WDWClientCallback callback;
    private final String apiKey;
    private LogLevel logLevel;
    private String[] countries = ALL;
    private PushConfig pushConfig;

    public WDWBuilder(Context context, WDWClientCallback callback, String apiKey) {
        if (context == null || apiKey == null) {
            throw new IllegalArgumentException("Context and API key should not be null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
        this.apiKey = apiKey;
    }

    public WDWBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public WDWBuilder setSupportedCountries(String[] countries) {
        this.countries = countries != null ? countries : ALL;
        return this;
    }

    public WDWBuilder setPushConfiguration(PushConfig pushConfig) {
        this.pushConfig = pushConfig;
        return this;
    }

    public WDWClient build() {
        return new WDWClient(context, new WdwConfig(apiKey, callback, logLevel, countries, pushConfig, null));
    }
}
