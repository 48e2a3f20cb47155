/*
 * Wraps one Apache HttpClient request (PUT, POST or GET) and adds a Basic Authorization header
 * built from the app ID and client key in R1PushConfig, a JSON content type and a versioned Accept
 * header. A caller builds it with a method name and URL, may attach a body with setEntity and a
 * listener, then calls execute on the current thread or executeAsync on a per-instance background
 * executor. Most outcomes reach the listener as onFinsihOk or onFinsihError, and the listener can
 * be replaced at any time.
 */
package com.valdedex.emitter.network;

import android.content.Context;
import android.text.TextUtils;

import com.valdedex.emitter.push.R1PushConfig;
import com.valdedex.emitter.utils.NetworkUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.util.EntityUtils;

public class Request {

	public final static String GET = "GET";
	public final static String PUT = "PUT";
	public final static String POST = "POST";

	private Executor executor;
	private Context applicationContext;
	/**
	 * Stays null when the method name matches none of the three constants; setEntity then does
	 * nothing and execute reports onFinsihOk without sending anything.
	 */
	private HttpRequestBase request;
	private OnRequestFinishListener listener;

	public Request(Context context, String methodType, String url, OnRequestFinishListener listener) {
		this(context, methodType, url);
		this.listener = listener;
	}

	public Request(Context context, String methodType, String url) {
		// The application context is kept rather than the caller's, since the request may outlive
		// an Activity while it waits on the executor thread.
		applicationContext = context.getApplicationContext();
		// Matching is exact and case sensitive, so "post" creates no request.
		if (PUT.equals(methodType)) {
			request = new HttpPut(url);
		} else if (POST.equals(methodType)) {
			request = new HttpPost(url);
		} else if (GET.equals(methodType)) {
			request = new HttpGet(url);
		}
	}

	public void setOnRequestFinishListener(OnRequestFinishListener listener) {
		this.listener = listener;
	}

	public void execute(HttpClient httpClient) {
		// Connectivity is checked first, so with no network the listener gets onFinsihError before
		// config or client are touched.
		if (!NetworkUtils.checkInternetConnection(applicationContext)) {
			if (listener != null) {
				listener.onFinsihError();
			}
			return;
		}
		try {
			if (request != null) {
				String appId = R1PushConfig.getInstance(applicationContext).getAppId();
				// A missing app ID or client key ends the call without sending and without any
				// listener callback.
				if (TextUtils.isEmpty(appId))
					return;
				String clientKey = R1PushConfig.getInstance(applicationContext).getClientKey();
				if (TextUtils.isEmpty(clientKey))
					return;
				// The single string "appId:clientKey" is split by UsernamePasswordCredentials at
				// the first colon into user and password, which BasicScheme encodes into the
				// Authorization header.
				UsernamePasswordCredentials creds = new UsernamePasswordCredentials(appId + ":" + clientKey);
				Header authorizationHeader = new BasicScheme().authenticate(creds, request);
				request.setHeader(authorizationHeader);
				request.setHeader("Content-Type", "application/json");
				request.setHeader("Accept", "application/vnd.valdedex-v1+json");
				HttpResponse response = httpClient.execute(request);
				if (response != null) {
					StatusLine statusLine = response.getStatusLine();
					if (statusLine != null) {
						// Only codes 200 through 299 count as success; for example 204 calls
						// onFinsihOk, while 301 or 404 calls onFinsihError.
						if (statusLine.getStatusCode() > 199 && statusLine.getStatusCode() < 300) {
							HttpEntity entity = response.getEntity();
							if (entity != null) {
								EntityUtils.toString(entity);
							}
							if (listener != null) {
								listener.onFinsihOk();
							}
						} else {
							if (listener != null) {
								listener.onFinsihError();
							}
						}
					} else {
						if (listener != null) {
							listener.onFinsihError();
						}
					}
					// Consumes any body still unread so the client can release the connection; on
					// success the body was already read above.
					if (response.getEntity() != null) {
						response.getEntity().consumeContent();
					}
				}
			} else {
				if (listener != null) {
					listener.onFinsihOk();
				}
			}
		} catch (Exception e) {
			// Any exception from header building, transport or body reading is printed and
			// reported as onFinsihError.
			e.printStackTrace();
			if (listener != null) {
				listener.onFinsihError();
			}
		}
	}

	public void executeAsync(final HttpClient httpClient) {
		if (executor == null) {
			// With core size 0, maximum 1 and an unbounded queue, at most one worker runs queued
			// calls in submission order and exits once idle because keep-alive is 0.
			executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				execute(httpClient);
			}
		});
	}

	public void setEntity(HttpEntity entity) {
		// Only PUT and POST take a body; for GET or a null request the entity is ignored.
		if (request instanceof HttpPut) {
			((HttpPut) request).setEntity(entity);
		} else if (request instanceof HttpPost) {
			((HttpPost) request).setEntity(entity);
		}
	}

}
