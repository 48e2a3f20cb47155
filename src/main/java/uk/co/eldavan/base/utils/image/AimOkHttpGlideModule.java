/*
 * Builds an OkHttp client that carries the application's interceptor lists, and makes Glide fetch
 * GlideUrl requests through it. Glide calls registerComponents during its setup. The interceptors
 * are read from the application singleton at that moment and added one by one, so anything added
 * to those lists later never reaches this client.
 */
package uk.co.eldavan.base.utils.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import uk.co.eldavan.base.controller.RPMainApplication;

/**
 * This override registers the Aim OkHttp object as the glide image loading engine
 *
 */

public class AimOkHttpGlideModule extends LibraryGlideModule
{
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry)
    {
        // get the Interceptors from the Application Object
        ArrayList<Interceptor> interceptors;
        // Either list may be null; a null list just skips that kind of interceptor.
        interceptors = RPMainApplication.getInstance().getGlideInterceptors();
        ArrayList<Interceptor> networkInterceptors;
        networkInterceptors = RPMainApplication.getInstance().getGlideNetworkInterceptors();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Add the interceptors
        if (interceptors != null)
        {
            for (Interceptor interceptor : interceptors)
            {
                builder.addInterceptor(interceptor);
            }
        }

        // Add the network interceptors
        if (networkInterceptors != null)
        {
            // Network interceptors run around the actual network exchange, unlike the application
            // interceptors added above.
            for (Interceptor interceptor : networkInterceptors)
            {
                builder.addNetworkInterceptor(interceptor);
            }
        }

        // Build client and register with Glide
        OkHttpClient client;
        client = builder.build();
        // replace swaps out Glide's default GlideUrl-to-InputStream loader rather than adding a
        // second one.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
