/*
 * Gson target for the decrypted credentials JSON: a map from a key string to a Credential holding
 * stream, region and country settings.
 */
package uk.co.eldavan.base.model;

import java.util.HashMap;

public class FirehoseMetricCreds {
    public HashMap<String, Credential> credentials;
    public class Credential {
        public String aKey;
        public String sKey;
        public String streamNameOD;
        public String streamName;
        public String region;
        public String country;
    }
}
