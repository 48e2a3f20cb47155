/*
 * Keeps station logos in the app's private file storage and turns Glide-loaded images into
 * bitmaps. init stores the station array, then downloads each station's imageUrl on a background
 * thread into a file named "station_logo_" plus the numeric station id. It skips a station when a
 * drawable of that name is bundled or the file already exists. updateImage downloads one station's
 * logo again on the calling thread. getStationImageBitmap loads any URL through Glide on the main
 * looper and passes a Bitmap, or null on failure, to a callback. getTotalStations and updateImage
 * need init to have been called with a non-null array.
 */
package uk.co.eldavan.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import uk.co.eldavan.base.model.RadioPlayerItem;

public class StationImageManager {
    /**
     * Used for resource lookup, private file access and Glide; getStationImageBitmap is the only
     * method that checks it for null.
     */
    Context context;
    /**
     * Set by init and may be null; updateImage and getTotalStations index it without a check.
     */
    RadioPlayerItem[] stations;

    /**
     * Receives the loaded bitmap, or null when the context is null or Glide fails to load the URL.
     */
    public interface StationImageCallback {
        void onImageLoaded(Bitmap bitmap);
    }

    public StationImageManager(Context context) {
        this.context = context;
    }

    /**
     * The array is stored before the null check, so init(null) also clears any stations stored
     * earlier.
     */
    public void init(final RadioPlayerItem[] stations) {
        this.stations = stations;
        if (stations == null) {
            return;
        }

        // Network and file work run off the caller's thread, so init returns before any logo file
        // is written.
        new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < stations.length; i++) {
                    try {
                        // The id must parse as an int; if it doesn't, the outer catch logs a
                        // warning and the loop moves to the next station.
                        int stationId = Integer.valueOf(stations[i].id);
                        int resId = getResIdFromStationId(stationId);
                        // A non-zero id means a drawable is bundled for this station (id 12 looks
                        // up "station_logo_12"), so nothing is downloaded.
                        if (resId != 0) {
                            continue;
                        }

                        // check if file exists internally
                        try {
                            // Opening the file succeeds only when it was saved earlier; any
                            // exception, including a missing file, falls through to the download.
                            InputStream inputStream = context.openFileInput("station_logo_" + stationId);
                            inputStream.close();
                        } catch (Exception nullException) {
                            // doesn't exist, get from url
                            try {
                                URL downloadUrl = new URL(stations[i].imageUrl);

                                String fileName = downloadUrl.getPath();
                                if (fileName == null || !fileName.contains("/")) {
                                    // no path was provided
                                    continue;
                                }
                                URLConnection urlConnection = downloadUrl.openConnection();
                                // 5000 ms limits only connection setup; no read timeout is set.
                                urlConnection.setConnectTimeout(5000);

                                BufferedInputStream imageInputStream = new BufferedInputStream(urlConnection.getInputStream());
                                // MODE_PRIVATE replaces any existing file of the same name.
                                FileOutputStream outputStream = context.openFileOutput("station_logo_" + stationId, Context.MODE_PRIVATE);
                                byte[] buffer = new byte[4096];
                                int count;
                                // Copies the response in 4096-byte chunks until read returns -1 at
                                // end of stream.
                                while ((count = imageInputStream.read(buffer, 0, buffer.length)) >= 0) {
                                    outputStream.write(buffer, 0, count);
                                }

                                // If read or write throws, neither stream is closed. The partly
                                // written file is deleted in the catch below.
                                outputStream.close();
                                imageInputStream.close();

                            } catch (MalformedURLException e) {
                                // A malformed URL fails before the output file is opened, so there
                                // is nothing to delete.
                                e.printStackTrace();
                            } catch (IOException ee) {
                                // The partial file is removed so the next init does not treat it
                                // as already cached and tries the download again.
                                context.deleteFile("station_logo_" + stationId);
                                ee.printStackTrace();
                            }
                        }

                    } catch (NumberFormatException e) {
                        com.renvolia.framework.utils.Log.w(Log.getStackTraceString(e));
                    }
                }
            }
        }).start();

    }

    /**
     * Unlike init, this skips the bundled-drawable and existing-file checks and always overwrites
     * the file. It does its network I/O on the calling thread. index must be in range, and a
     * non-numeric id throws an uncaught NumberFormatException.
     */
    public void updateImage(int index) {
        try {
            int stationId = Integer.valueOf(stations[index].id);
            URL downloadUrl = new URL(stations[index].imageUrl);

            String fileName = downloadUrl.getPath();
            if (fileName == null || !fileName.contains("/")) {
                // no path was provided
                return;
            }
            URLConnection urlConnection = downloadUrl.openConnection();
            urlConnection.setConnectTimeout(5000);

            BufferedInputStream imageInputStream = new BufferedInputStream(urlConnection.getInputStream());
            FileOutputStream outputStream = context.openFileOutput("station_logo_" + stationId, Context.MODE_PRIVATE);
            byte[] buffer = new byte[4096];
            int count;
            while ((count = imageInputStream.read(buffer, 0, buffer.length)) >= 0) {
                outputStream.write(buffer, 0, count);
            }

            outputStream.close();
            imageInputStream.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException ee) {
            ee.printStackTrace();
        }
    }


    public int getTotalStations() {
        return stations.length;
    }

    /**
     * A null context is reported to the callback at once. Otherwise the Glide request is posted to
     * the main looper.
     */
    public void getStationImageBitmap(final String imageurl, final StationImageCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onImageLoaded(null);
            }
            return;
        }

        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context)

                        .setDefaultRequestOptions(new RequestOptions())
                        .load(imageurl)

                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (callback != null)
                                    callback.onImageLoaded(null);
                                // Returning true marks the failure as handled, so Glide does not
                                // pass it on to the target.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable bitmap2, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (callback != null)
                                    callback.onImageLoaded(drawableToBitmap(bitmap2));
                                // Returning true keeps Glide from calling the target, so the empty
                                // SimpleTarget below only gives the request somewhere to load
                                // into.
                                return true;
                            }
                        }).into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    }
                });
            }
        });
    }

    /**
     * Returns 0 when the package has no drawable with that name; init relies on this to decide
     * whether to download.
     */
    public int getResIdFromStationId(int id) {
        String resString = "station_logo_" + id;
        int resId = context.getResources().getIdentifier(resString, "drawable", context.getPackageName());
        return resId;
    }

    /**
     * Returns a BitmapDrawable's own bitmap directly. Any other drawable is drawn onto a new
     * ARGB_8888 bitmap of its intrinsic size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if(drawable == null){
            return null;
        }
        android.graphics.Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        // A drawable with no intrinsic size, such as a colour drawable reporting -1, gets a 1x1
        // bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        } else {
            bitmap = android.graphics.Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would draw into an empty rectangle; these make it fill the
        // whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
