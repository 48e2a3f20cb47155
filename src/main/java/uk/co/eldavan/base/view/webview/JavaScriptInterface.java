/*
 * Bridges a WebView page and the native player app in both directions. The page sends JSON strings
 * to callAPI, handleRequest dispatches on the "call" field and the answer goes back as JSON text,
 * while link clicks are handed to the callback. Native events are pushed to the page by posting a
 * javascript: URL that calls RPBridge.receiveFromDevice with a JSON object. Playback commands are
 * passed on to Observers as the original request object. The constructor registers a battery
 * receiver that keeps batteryLevel current; clean() unregisters it and nulls context and app,
 * which most other methods then dereference.
 */
package uk.co.eldavan.base.view.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.Installation;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;

public class JavaScriptInterface extends Observable
{
	// region -> Interaces

	public interface JavaScriptInterfaceCallback
	{
		/**
		 * Receives each clicked URL whose target is not "_blank".
		 */
		void loadUrl(String url);

		void loadUrlExternal(String url);
	}

	// endregion

	private final Services.Service				service;
	/**
	 * May be null, in which case loadUrl and loadPageExternally do nothing.
	 */
	private final JavaScriptInterfaceCallback	callback;
	private BroadcastReceiver					batteryLevelReceiver;
	/**
	 * Fraction from 0 to 1 written by the battery receiver, for example level 45 and scale 100
	 * give 0.45; it stays 0 until the receiver first runs.
	 */
	private float								batteryLevel;
	private long								mStartTime;
	private RPMainApplication					app;
	private Context								context;

	/**
	 * Static, so one map is shared by every instance; it is serialized for live metadata replies.
	 */
	private static Map<String, String>	metadata	= new HashMap<String, String>();

	// region -> Constructor

	public JavaScriptInterface(	final RPMainApplication application,
								final Services.Service service,
								final JavaScriptInterfaceCallback callback)
	{
		// context and app hold the same object, typed differently for system services and app
		// state.
		context = application;
		app = application;
		this.service = service;

		batteryLevelReceiver = setBatteryLevelBroadcastReceiver(application);
		mStartTime = System.currentTimeMillis();

		this.callback = callback;
	}

	public void clean()
	{
		// After the first clean() context is null, so a second call skips unregistering instead of
		// unregistering twice.
		if (context != null)
		{
			context.unregisterReceiver(batteryLevelReceiver);
		}

		context = null;
		app = null;
	}

	// endregion

	// region -> JavaScriptInterFace

	@JavascriptInterface
	public void clickEvent(	final String target,
							final String url)
	{
		Log.d("linkClicked-> " + url);

		// A JavaScript undefined can arrive as the literal string "undefined", so such clicks are
		// dropped on both paths rather than loaded.
		if (RPUtils.areStringsEqualIgnoreCase(target, "_blank"))
		{
			if (!RPUtils.areStringsEqualIgnoreCase("undefined", url))
			{
				loadPageExternally(url);
			}
		}
		else
		{
			if (!RPUtils.areStringsEqualIgnoreCase("undefined", url))
			{
				loadUrl(url);
			}
		}
	}

	private void loadUrl(final String url)
	{
		if (callback == null) return;
		callback.loadUrl(url);
	}

	void loadPageExternally(final String url)
	{
		if (callback == null) return;
		callback.loadUrlExternal(url);
	}

	// endregion

	// region -----> Call API

	public JSONObject handleRequest(final JSONObject obj)
	{
		JSONObject jsonResponse = new JSONObject();

		String call = "";
		try
		{
			// A missing or non-string "call" leaves the empty string, which falls through to the
			// "not recognised" error.
			call = obj.getString("call");
		}
		catch (final JSONException ignored)
		{
		}

		// Lowercased so that, for example, "Play_State" matches "play_state".
		call = call.toLowerCase();

		Log.d("call: " + call);

		// A JSONException in any branch skips the rest of that branch, and whatever was already
		// put into jsonResponse is returned.
		try
		{
			if (call.equals("station_info"))
			{
				final JSONArray services = new JSONArray();
				if (service != null)
				{
					final BearerIP ip = service.getIPBearer();
					if (ip != null)
					{
						// If type of stream is OD then we may need to retrieve multimedia array from associated Live service
						if (service.getServiceType() == Services.ServiceType.OD)
						{
							// On-demand entries with no "multimedia" array borrow it from their
							// linked live service, put into ipJSON before it is added.
							final JSONObject ipJSON = ip.getJSONObject();
							if (ipJSON != null)
							{
								if (!ipJSON.has("multimedia"))
								{
									final Services.Service liveService = service.getLiveService();
									if (liveService != null)
									{
										final BearerIP liveIP = liveService.getIPBearer();
										if (liveIP != null)
										{
											final JSONObject liveIPJSON = liveIP.getJSONObject();
											if (liveIPJSON != null && liveIPJSON.has("multimedia"))
											{
												ipJSON.put("multimedia", liveIPJSON.getJSONArray("multimedia"));
											}
										}
									}
								}

								// If the OD bearer has no JSON, services stays an empty array.
								services.put(ipJSON);
							}
						}
						else
						{
							services.put(ip.getJSONObject());
						}
					}
				}
				jsonResponse.put("services", services);
			}
			else if (call.equals("play_state"))
			{
				jsonResponse.put("value", getPlayerState());
			}
			else if (call.equals("meta_data"))
			{
				if (service != null && service.getServiceType() == Services.ServiceType.OD)
				{
					jsonResponse.put("meta_data_type", "ondemand");

					final BearerIP ip = service.getIPBearer();
					if (ip != null)
					{
						final JSONObject ipJSON = ip.getJSONObject();
						// Gives the page a "description" key even when the bearer JSON lacks one.
						if (ipJSON != null && !ipJSON.has("description"))
						{
							ipJSON.put("description", "");
						}
						// This local shadows the static metadata field.
						final JSONObject metadata = ipJSON;
						jsonResponse.put("meta_data", metadata);
					}
				}
				else
				{
					// We expect null metadata to be handled javascript side -- it should be possible to pass back null metadata
					jsonResponse.put("meta_data_type", "live");
					// When the map is null createJSONMetadata returns null, and org.json's put
					// with a null value removes the key, so meta_data is then absent.
					jsonResponse.put("meta_data", createJSONMetadata(metadata));
				}
			}
			else if (call.equals("listening_info"))
			{
				// Replaces the whole response with the app's own object.
				jsonResponse = app.getListeningInfo();
			}
			else if (call.equals("device_location"))
			{
				if (app.currentLocation != null)
				{
					jsonResponse.put("latitude", app.currentLocation.getLatitude());
					jsonResponse.put("longitude", app.currentLocation.getLongitude());
				}
				else
				{
					jsonResponse.put("error", "The current location is not available");
				}
			}
			else if (call.equals("os_version"))
			{
				jsonResponse.put("value", Utils.getOsVersion());
			}
			else if (call.equals("connectivity"))
			{
				jsonResponse.put("value", getNetworkInfo());
			}
			else if (call.equals("volume"))
			{
				jsonResponse.put("value", getVolume());
			}
			else if (call.equals("battery_level"))
			{
				jsonResponse.put("value", batteryLevel);
			}
			else if (call.equals("get_guid"))
			{
				// The installation id with its dashes stripped.
				jsonResponse.put("value", Installation.id(context).replace("-", ""));
			}
			else if (call.equals("app_version"))
			{
				jsonResponse.put("value", Utils.getVersionName(context, getClass()));
			}
			else if (call.equals("play")
						|| call.equals("pause")
						|| call.equals("change_stream")
						|| call.equals("change_station"))
			{
				// The reply is "done" as soon as observers have been notified. setChanged is
				// required or notifyObservers does nothing, and observers get the full request so
				// they can read fields such as the target stream or station.
				jsonResponse.put("value", "done");
				setChanged();
				notifyObservers(obj);
			}
			else if (call.equals("show_toast"))
			{
				// A missing "message" throws before "value" is set, so the reply is an empty
				// object.
				showToast(obj.getString("message"));
				jsonResponse.put("value", "done");
			}
			else
			{
				jsonResponse.put("error", "Call '" + call + "' is not recognised.");
			}
		}
		catch (final JSONException ignored)
		{
		}

		return jsonResponse;
	}

	@JavascriptInterface
	public String callAPI(final String data)
	{
		JSONObject obj;

		try
		{
			// Input that is not valid JSON gets an empty string back, not a JSON error object.
			obj = new JSONObject(data);
		}
		catch (final JSONException e)
		{
			Log.e("JSON Exception: " + e.getMessage());

			return "";
		}

		final JSONObject jsonResponse = handleRequest(obj);

		// A null response is passed back to the page as null.
		if (jsonResponse != null)
		{
			return jsonResponse.toString();
		}
		else
		{
			return null;
		}
	}

	// endregion

	// region -> JavaScriptInterFace Calls

	private BroadcastReceiver setBatteryLevelBroadcastReceiver(final Context app)
	{
		final BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(final Context context,
									final Intent intent)
			{
				// Both extras default to -1; a sticky intent with level 80 and scale 100 yields
				// 0.8.
				float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				final float scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
				level /= scale;
				batteryLevel = level;
			}
		};

		final IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		app.registerReceiver(batteryLevelReceiver, batteryLevelFilter);

		return batteryLevelReceiver;
	}

	public void showToast(final String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	private float getVolume()
	{
		final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Music-stream volume as a fraction, for example 7 of 15 gives about 0.467.
		final float currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		final float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		final float volume = currentVolume / maxVolume;

		return volume;
	}

	private String getNetworkInfo()
	{
		final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check Wifi Connection
		final NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		final NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// Wi-Fi is checked first, so a device with both Wi-Fi and mobile connected reports "wifi".
		if (wifiNetwork != null
				&& wifiNetwork.isAvailable()
				&& wifiNetwork.isConnectedOrConnecting())
		{
			return "wifi";
		}
		else if (mobileNetwork != null
					&& mobileNetwork.isAvailable()
					&& mobileNetwork.isConnectedOrConnecting())
		{
			return "mobile";
		}
		else
		{
			return "none";
		}
	}

	private String getPlayerState()
	{
		// 2 player states so check both states to see which one is currently active
		StreamingApplication.PlayerState state;
		// With on-demand content loaded its player state is used, otherwise the live player state.
		if (app.currentOnDemand == null)
		{
			state = app.getPlayerState();
		}
		else
		{
			state = app.getOnDemandState();
		}

		// Maps player states to the page's strings; BUFFERING is reported as "playing".
		switch (state)
		{
		case IDLE:
			return "finished";
		case STOPPED:
			return "stopped";
		case PAUSED:
			return "paused";
		case BUFFERING:
		case PLAYING:
			return "playing";
		default:
			return "unknown";
		}
	}

	public void sendAppToForeground(final WebView webView)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("event_type", "app_foreground");
			// Each send method builds a JSON event and hands it to loadUrlOnUIThread, which posts
			// it to the page.
			loadUrlOnUIThread(webView, json.toString());
		}
		catch (final JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void sendAppToBackground(final WebView webView)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("event_type", "app_background");
			loadUrlOnUIThread(webView, json.toString());
		}
		catch (final JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void sendPlayStateChange(final WebView webView,
									final String state)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("event_type", "play_state_change");
			json.put("state", state);
			loadUrlOnUIThread(webView, json.toString());
		}
		catch (final JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void sendVolumeChange(final WebView webView)
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("event_type", "volume_change");
			json.put("value", getVolume());
			loadUrlOnUIThread(webView, json.toString());
		}
		catch (final JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void sendMetadataUpdate(final WebView webView)
	{
		sendMetadataUpdate(webView, false);
	}

	public void sendMetadataUpdate(	final WebView webView,
									final boolean ignoreCurrentMetadata)
	{
		try
		{
			// Reads the app's current service, not the service this bridge was built with, so the
			// two can differ.
			final Services.Service currentService = app.getCurrentService();

			final JSONObject json = new JSONObject();
			json.put("event_type", "meta_data_change");

			if (currentService != null && currentService.getServiceType() == Services.ServiceType.OD)
			{
				json.put("meta_data_type", "ondemand");

				final BearerIP ip = currentService.getIPBearer();
				if (ip != null)
				{
					final JSONObject metadata = ip.getJSONObject();
					json.put("meta_data", metadata);
				}
			}
			else
			{
				json.put("meta_data_type", "live");
				// We expect null metadata to be handled javascript side -- it should be possible to pass back null metadata
				if (metadata != null && !ignoreCurrentMetadata)
				{
					json.put("meta_data", createJSONMetadata(metadata));
				}
			}

			loadUrlOnUIThread(webView, json.toString());
		}
		catch (final JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void sendConnectivityChange(final WebView webView)
	{
		JSONObject json = new JSONObject();
		try

		{
			json.put("event_type", "connectivity_change");
			json.put("state", getNetworkInfo());
			loadUrlOnUIThread(webView, json.toString());
		}
		catch (final JSONException e)
		{
			e.printStackTrace();
		}
	}

	private void loadUrlOnUIThread(final WebView webView,
									final String jsonText)
	{
		// loadUrl is posted onto the WebView's own thread because these send methods may be called
		// from other threads.
		webView.post(new Runnable()
		{
			@Override
			public void run()
			{
				// The JSON text is inserted directly as a JavaScript object literal argument.
				webView.loadUrl("javascript:RPBridge.receiveFromDevice(" + jsonText + ");");
			}
		});
	}

	// endregion

	// region -> Web View Calls

	private JSONObject createJSONMetadata(final Map<String, String> data)
	{
		if (data == null) return null;

		final JSONObject json = new JSONObject();
		for (Map.Entry<String, String> entry : data.entrySet())
		{
			try
			{
				// An entry whose put throws is skipped and the rest are still copied.
				json.put(entry.getKey(), entry.getValue());
			}
			catch (final JSONException ignored)
			{
			}
		}

		return json;
	}

	// endregion

}
