package uk.co.eldavan.base.model;

import com.renvolia.framework.model.okhttp3.Feed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Posts a wrong-way-driver observation (JSON, set with setPostData) to the observation service,
 * authorised by the config's API key. Observers get the service's answer as text, or the
 * exception when it can't be read.
 */
public class ObservationFeed extends Feed {

    public ObservationFeed(String apiKey) {
        super();
        setHeader("Content-Type", "application/json");
        if (apiKey != null) {
            setHeader("x-api-key", apiKey);
        }
    }

    @Override
    public void parseData(InputStream inputStream) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line);
            }
            setChanged();
            notifyObservers(builder.toString());
        } catch (Exception e) {
            setChanged();
            notifyObservers(e);
        }
    }
}
