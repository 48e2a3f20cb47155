/*
 * Reads a response stream fully into one string and passes it to notifyObservers, or passes the
 * caught exception instead, so observers must check the argument's type.
 */
package uk.co.eldavan.base.model.myip;

import com.renvolia.framework.model.okhttp3.Feed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WhatsMyIpFeed extends Feed
{

    @Override
    public void parseData(InputStream inputStream)
    {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String nextLine;
            // readLine strips line terminators, so a multi-line body is joined with no separators.
            while ((nextLine = in.readLine()) != null) {
                builder.append(nextLine);
            }
            this.setChanged();
            this.notifyObservers(builder.toString());
        }
        catch (Exception e) {
            this.setChanged();
            this.notifyObservers(e);
        }
    }
}
