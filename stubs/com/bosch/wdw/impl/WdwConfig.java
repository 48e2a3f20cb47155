// Stand-in for the missing part of the wrong-way-driver (com.bosch.wdw) client: the settings the builder collects.
package com.bosch.wdw.impl;

import com.bosch.wdw.LogLevel;
import com.bosch.wdw.PushConfig;
import com.bosch.wdw.WDWClientCallback;

public final class WdwConfig {
    private final String apiKey;
    private final WDWClientCallback clientCallback;
    private final LogLevel logLevel;
    private final String[] countries;
    private final PushConfig pushConfig;
    private final MessageEvaluator customMessageEvaluator;

    public WdwConfig(String apiKey, WDWClientCallback clientCallback, LogLevel logLevel, String[] countries,
                     PushConfig pushConfig, MessageEvaluator customMessageEvaluator) {
        this.apiKey = apiKey;
        this.clientCallback = clientCallback;
        this.logLevel = logLevel;
        this.countries = countries;
        this.pushConfig = pushConfig;
        this.customMessageEvaluator = customMessageEvaluator;
    }

    public String getApiKey() {
        return apiKey;
    }

    public WDWClientCallback getClientCallback() {
        return clientCallback;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public String[] getCountries() {
        return countries;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }

    public MessageEvaluator getCustomMessageEvaluator() {
        return customMessageEvaluator;
    }
}
