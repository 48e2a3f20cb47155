/*
 * Keeps one process-wide instance that counts activity starts and stops to emit "Application
 * Opened" events. It also holds a set of tags saved as one comma-joined database parameter, and
 * sends device, user and app parameters to a push server. getInstance must run first: it stores
 * the application context that most other methods read, loads the tags and registers the instance
 * as a parameter-change listener. Parameter changes are debounced on a one-thread scheduler and
 * handed to a service, while sendParameters builds a PUT body of only the changed parameters and
 * clears their flags once the request succeeds. A background looper thread owns the handler that
 * drives delayed location updates.
 */
package com.valdedex.emitter.push;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valdedex.emitter.R1Emitter;
import com.valdedex.emitter.dbmobileconnect.R1PushDBHelper;
import com.valdedex.emitter.dbmobileconnect.R1PushDBParameter;
import com.valdedex.emitter.location.LocationHelper;
import com.valdedex.emitter.location.LocationPreferences;
import com.valdedex.emitter.location.LocationService;
import com.valdedex.emitter.network.OnRequestFinishListener;
import com.valdedex.emitter.network.Request;
import com.valdedex.emitter.network.RequestQueryHandler;
import com.valdedex.emitter.utils.R1ConnectIdHelper;
import com.valdedex.emitter.utils.Utils;
import com.valdedex.geofence_sdk.R1Utils;
import com.valdedex.utils.R1PrefStorage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class R1Push implements R1PushDBParameter.OnChangeListener {

    /**
     * Shared-preferences key; when it is stored as true in "r1_mobile_connect_prefs", connect and
     * sendParameters skip both push registration and the server update.
     */
    private static final String DEFAULT_PUSH_FALSE = "com.valdedex.mobileconnect.default_push_false";

	/**
	 * Milliseconds without any stopped activity restarting before onStart treats a start as a
	 * fresh launch.
	 */
	public static final int UNACTIVE_TIMEOUT = 30 * 1000;
	public static final String OPENED_NOTIFICATION = "com.valdedex.r1push.OPENED";

	public static final String API_VERSION = "1";
	
	private static final int ONE_HOUR_MILLIS = 60 * 60 * 1000;

	/**
	 * Set from the first non-null context given to getInstance or startUpdateLocations, and
	 * replaced by each connect call that gets a non-null context.
	 */
	private static Context applicationContext;

	/**
	 * Number of activities between onStart and onStop; zero means no activity is running, which
	 * gates opened events and stopping the location service.
	 */
	private volatile int activitiesCounter;
	/**
	 * Set when a notification opens the app while no activity is running, so the next onStart
	 * sends the queued notification events instead of a plain opened event.
	 */
	private boolean notificationStart;

	private boolean isConnected;

	private boolean pushPending;
	/**
	 * Wall-clock time of the last onStop; it is zero until the first onStart, so the first start
	 * always exceeds the timeout.
	 */
	private long lastActivityStop;
	private String alarm;
	
	private boolean r1PushAvailable = true;

	/**
	 * Created inside the looper thread, so it stays null until that thread has run Looper.prepare.
	 */
	private Handler handler;
	private Thread handlerLooper;

	private boolean inited;

	/**
	 * Created eagerly; setup is deferred to the first getInstance call.
	 */
	private static R1Push r1Push = new R1Push();

	/**
	 * In-memory tag cache, null until getTags or a tag mutator fills it; fillTags writes it back
	 * to the database.
	 */
	private HashSet<String> tags;
	
	private R1PushDBParameter tagsParameter;

	/**
	 * Single thread used only to debounce onParameterChanged.
	 */
	private ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
	private ScheduledFuture<?> scheduled;

    /**
     * Notification-opened events waiting for the next onStart; each map holds the hash of the
     * alert text under "push".
     */
    private List<HashMap<String, Object>> openedEvents;
	
	private static final int UPDATE_LOCATION = 1;

    public static final int UPDATE_LOCATION_DELAY_MILLIS = 3 * 1000;
	
	private void updateLocation() {
		LocationHelper.getLocationHelper(applicationContext).updateLocation();
	}

	private R1Push() {

	}

	/**
	 * Stores the application context only if none is held yet, so later calls with other contexts
	 * do not replace it. The config lookup runs before the null check and ignores any exception,
	 * and a null context then throws. Only the first successful call loads tags and registers the
	 * change listener.
	 */
	public static R1Push getInstance(Context context) {

		if (applicationContext == null) {
			if (context != null)
				applicationContext = context.getApplicationContext();
		}

        try {
            // Config failures are swallowed so the instance can still be returned.
            R1PushConfig.getInstance(context);
        } catch (Exception e) {
        }

		if (context == null) {
			throw new IllegalArgumentException("Context can't be null");
		}

		if (!r1Push.inited) {
			r1Push.init(context);
			r1Push.inited = true;
			R1PushDBParameter.addChangeListener(r1Push);
		}

		return r1Push;
	}

	/**
	 * Loads the stored tags.
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// Loading through getTags fills the tag cache from the database before any add or remove
		// runs.
		getTags(context);
	}

	public Context getApplicationContext() {
		return applicationContext;
	}

	public boolean isConnected() {
		return isConnected;
	}

	/**
	 * After the first call isConnected stays true, so repeated calls only refresh the stored
	 * context. Missing permissions are logged but do not stop the connection.
	 */
	public void connect(Context context) {
		if (context != null)
			applicationContext = context.getApplicationContext();
		if (isConnected) {
			return;
		}
		// A new looper thread starts only when none exists or the previous one has ended.
		if (handlerLooper == null || !handlerLooper.isAlive()) {
			handlerLooper = createThread();
			handlerLooper.start();
		}

		isConnected = true;
		
		if (!checkPermission(Manifest.permission.INTERNET)) {
			Log.e("{R1Push}", "required permission  android.permission.INTERNET not set");
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			if (!checkPermission(Manifest.permission.GET_ACCOUNTS)) {
				Log.e("{R1Push}", "required permission android.permission.GET_ACCOUNTS not set");
			}				
		}
		// Either location permission turns location on in the preferences and creates the location
		// helper.
		if (checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) || 
				checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
			
			R1PushPreferences.getInstance(context).setLocationEnable(true);
			LocationHelper.getLocationHelper(context);
		}
		// Push registration runs only when a sender id is set for both contexts and the
		// default-push-false flag is off; otherwise nothing happens.
		if (TextUtils.isEmpty(R1PushConfig.getInstance(context).getSenderId()) ||
		        TextUtils.isEmpty(R1PushConfig.getInstance(applicationContext).getSenderId()) || 
		        applicationContext.getSharedPreferences("r1_mobile_connect_prefs", Context.MODE_PRIVATE).getBoolean(DEFAULT_PUSH_FALSE, false)) {
		    
		} else {
		    R1PushManager.getInstance().init(context);
		}
	}

	/**
	 * The thread prepares a looper, creates the handler bound to it and queues a first location
	 * update after UPDATE_LOCATION_DELAY_MILLIS. It then loops, so each new thread triggers one
	 * update three seconds after it starts.
	 */
	private Thread createThread() {
		return new Thread() {
			public void run() {
				Looper.prepare();
				handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if (msg.what == UPDATE_LOCATION) {
							// Without a context no update can run, so the helper's started flag is
							// reset instead.
							if (applicationContext != null)
								updateLocation();
							else
								LocationHelper.getLocationHelper(applicationContext).resetUpdateStarted();
						}
					}
				};
				handler.sendEmptyMessageDelayed(UPDATE_LOCATION, UPDATE_LOCATION_DELAY_MILLIS);
				Looper.loop();
			}
		};
	}

	/**
	 * Returns false when there is no context, package manager, package name or permission string,
	 * so callers treat those cases as not granted.
	 */
	private boolean checkPermission(String permission) {
	    if (applicationContext == null)
	        return false;
		String packageName = applicationContext.getPackageName();
		PackageManager pm = applicationContext.getPackageManager();
		return pm != null && packageName != null && permission != null
				&& pm.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * With a sender id set and the default-push-false flag off, this either sends the changed
	 * parameters or initialises the push manager. It sends them when a registration id is already
	 * stored or Play services are unavailable. It reads applicationContext, so getInstance or
	 * connect must have run first.
	 */
	public void sendParameters(Context context) {
		if (!(TextUtils.isEmpty(R1PushConfig.getInstance(context).getSenderId()) || 
		        applicationContext.getSharedPreferences("r1_mobile_connect_prefs", Context.MODE_PRIVATE).getBoolean(DEFAULT_PUSH_FALSE, false))) {
		    if (!TextUtils.isEmpty(R1PushConfig.getInstance(context).getGCMRegistationId())
		            || !Utils.checkPlayServices(context)) {
		        updateDataOnServer(context);
		    } else {
		        R1PushManager.getInstance().init(context);
		    }
		}
	}

	/**
	 * Builds a JSON body of only the parameters flagged as changed, with device fields under
	 * "device", user fields under "user" and app fields under "app", and sends it as a PUT to the
	 * device's endpoint. parametersMap records each parameter included. Only after the request
	 * succeeds are their flags cleared and saved, so after a failure they are sent again.
	 */
	private static void updateDataOnServer(Context appCtx) {
		if (appCtx == null) {
			return;
		}

		final Context context = appCtx.getApplicationContext();

		R1PushDBHelper dbHelper = R1PushDBHelper.getDBHelper(context);
		final Map<String, R1PushDBParameter> parametersMap = new HashMap<String, R1PushDBParameter>();

		String uri = R1PushConfig.getInstance(appCtx).getIdentifier();
		// Without a device identifier there is no endpoint, so nothing is built or sent.
		if (TextUtils.isEmpty(uri)) {
			return;
		}
		uri = "https://api.pushservice.example/devices/" + uri;

		final Request request = new Request(context, "PUT", uri);

		Locale locale = Locale.getDefault();
		String language = null;
		String country = null;
		if (locale != null) {
			language = locale.getLanguage();
			country = locale.getCountry();
		}

		JSONObject jsonData = new JSONObject();

		try {

			final JSONObject device = new JSONObject();

			// Set when any field is added; the request is sent only when this is true.
			boolean objectChanged = false;

			final R1PushDBParameter ptypeParameter = Utils.getParameter(dbHelper, null, "ptype", "gcm");
			if (ptypeParameter != null && ptypeParameter.isChanged()) {
				jsonData.put("ptype", ptypeParameter.getParameterValue());
				objectChanged = true;
				parametersMap.put(ptypeParameter.getParameterName(), ptypeParameter);
			}

			final R1PushDBParameter osParameter = Utils.getParameter(dbHelper, null, "os", "Android");
			if (osParameter != null && osParameter.isChanged()) {
				jsonData.put("os", osParameter.getParameterValue());
				objectChanged = true;
				parametersMap.put(osParameter.getParameterName(), osParameter);
			}

			// Device fields go under "device" only if at least one of them changed.
			boolean deviceUpdated = false;

			final R1PushDBParameter modelParameter = Utils.getParameter(dbHelper, null, "model", Build.MODEL);
			if (modelParameter != null && modelParameter.isChanged()) {
				device.put("model", modelParameter.getParameterValue());
				deviceUpdated = true;
				parametersMap.put(modelParameter.getParameterName(), modelParameter);
			}

			final R1PushDBParameter pushEnabledParameter = Utils.getParameter(dbHelper, null, "push_enabled", null);
			if (pushEnabledParameter != null && pushEnabledParameter.isChanged()
					&& pushEnabledParameter.getParameterValue() != null) {
				// Accepted values, case-insensitive after trimming, are true, false and system;
				// any other value is left out and stays flagged. With Play services, "false" sends
				// disabled "api", "true" sends disabled false and "system" sends "system". Without
				// Play services, every accepted value sends "system".
				String pushEnabledValue = pushEnabledParameter.getParameterValue().trim();
				if ("true".equalsIgnoreCase(pushEnabledValue) || "false".equalsIgnoreCase(pushEnabledValue)
						|| "system".equalsIgnoreCase(pushEnabledValue)) {
					if (Utils.checkPlayServices(context)) {
						if ("false".equalsIgnoreCase(pushEnabledValue)) {
							jsonData.put("disabled", "api");
						} else if ("true".equalsIgnoreCase(pushEnabledValue)) {
							jsonData.put("disabled", false);
						} else {
							jsonData.put("disabled", "system");
						}
					} else {
						jsonData.put("disabled", "system");
					}
					objectChanged = true;
					parametersMap.put(pushEnabledParameter.getParameterName(), pushEnabledParameter);
				}
			}

			final R1PushDBParameter osVerParameter = Utils.getParameter(dbHelper, null, "os_ver",
					String.valueOf(Build.VERSION.SDK_INT));
			if (osVerParameter != null && osVerParameter.isChanged()) {
				device.put("os_ver", osVerParameter.getParameterValue());
				deviceUpdated = true;
				parametersMap.put(osVerParameter.getParameterName(), osVerParameter);
			}

			String advId = R1ConnectIdHelper.getAdvId(context);
			String aid = R1ConnectIdHelper.getAid(context);
			// Advertising ids are compared with the stored value rather than the changed flag. The
			// advertiser id wins over the other id when both exist, and the field is skipped when
			// all advertising ids are disabled.
			if (!R1Emitter.getInstance().isDisableAllAdvertisingIds()) {
				final R1PushDBParameter advIdParam = Utils.getParameter(dbHelper, null, "advertiser_id");
				if (advIdParam != null) {
					if (advId != null) {
						if (!(advId.equals(advIdParam.getParameterValue()))) {
							device.put("id", advId);
							advIdParam.setParameterValue(advId);
							parametersMap.put(advIdParam.getParameterName(), advIdParam);
							deviceUpdated = true;
						}
					} else if (aid != null) {
						if (!(aid.equals(advIdParam.getParameterValue()))) {
							device.put("id", aid);
							advIdParam.setParameterValue(aid);
							parametersMap.put(advIdParam.getParameterName(), advIdParam);
							deviceUpdated = true;
						}
					}
				}
			}

			boolean optOut = R1ConnectIdHelper.getOptOut(context);
			final R1PushDBParameter optOutParam = Utils.getParameter(dbHelper, null, "limit_tracking");
			// The opt-out flag is compared in its string form, so a stored "true" against a
			// current false sends ad_opt_out false and keeps "false".
			if (optOutParam != null && (!String.valueOf(optOut).equals(optOutParam.getParameterValue()))) {
				device.put("ad_opt_out", optOut);
				optOutParam.setParameterValue(String.valueOf(optOut));
				parametersMap.put(optOutParam.getParameterName(), optOutParam);
				deviceUpdated = true;
			}

			if (language != null && language.length() > 0) {
				final R1PushDBParameter languageParameter = Utils.getParameter(dbHelper, null, "language", language);
				if (languageParameter != null && languageParameter.isChanged()
						&& !TextUtils.isEmpty(languageParameter.getParameterName())) {
					device.put("lang", languageParameter.getParameterValue());
					deviceUpdated = true;
					parametersMap.put(languageParameter.getParameterName(), languageParameter);
				}
			}
			if (country != null && country.length() > 0) {
				final R1PushDBParameter countryParameter = Utils.getParameter(dbHelper, null, "country", country);
				if (countryParameter != null && countryParameter.isChanged()
						&& !TextUtils.isEmpty(countryParameter.getParameterName())) {
					device.put("country", countryParameter.getParameterValue());
					deviceUpdated = true;
					parametersMap.put(countryParameter.getParameterName(), countryParameter);
				}
			}

			// The default is the current registration id; an empty one is logged and left flagged
			// instead of being sent.
			final R1PushDBParameter pushIdParameter = Utils.getParameter(dbHelper, null, "push_id",
					R1PushConfig.getInstance(appCtx).getGCMRegistationId());
			if (pushIdParameter != null && pushIdParameter.isChanged()
					&& !TextUtils.isEmpty(pushIdParameter.getParameterName())) {
				if (TextUtils.isEmpty(pushIdParameter.getParameterValue())) {
					Log.e("{R1Emitter}", "R1Connect: Not set registration id");
				} else {
					jsonData.put("push_id", pushIdParameter.getParameterValue());
					objectChanged = true;
					parametersMap.put(pushIdParameter.getParameterName(), pushIdParameter);
				}
			}

			// Tags are stored as one comma-joined string and empty pieces are dropped, so "a,,b"
			// is sent as ["a","b"] and an empty value as an empty array.
			R1PushDBParameter tagsParameter = Utils.getParameter(dbHelper, null, "tags", "");
			if (tagsParameter != null && tagsParameter.isChanged()) {
				String tagsS = tagsParameter.getParameterValue();
				JSONArray tagsA = new JSONArray();
				if (tagsS != null) {
					String[] t = tagsS.split(",");
					for (String n : t) {
						if (!TextUtils.isEmpty(n)) {
							tagsA.put(n);
						}
					}
				}
				jsonData.put("tags", tagsA);
				objectChanged = true;
				parametersMap.put(tagsParameter.getParameterName(), tagsParameter);
			}

			if (deviceUpdated) {
				jsonData.put("device", device);
				objectChanged = true;
			}

			// The default is the current UTC offset in hours, daylight saving included; an offset
			// of 19,800,000 ms gives 19800000 / 3600000 = 5.5, stored as "5.5".
			R1PushDBParameter timezoneParameter = Utils.getParameter(dbHelper, null, "timezone", ""
					+ ((Calendar.getInstance().get(Calendar.ZONE_OFFSET) + Calendar.getInstance().get(
							Calendar.DST_OFFSET)) / (1000f * 60f * 60f)));
			if (timezoneParameter != null && timezoneParameter.isChanged()) {
				// A value that parses as neither a float nor an int is sent as 0.
				float t = 0;
				try {
					t = Float.parseFloat(timezoneParameter.getParameterValue());
				} catch (NumberFormatException e) {
					try {
						t = new Integer(Integer.parseInt(timezoneParameter.getParameterValue())).floatValue();
					} catch (NumberFormatException ex) {
					}
				}
				jsonData.put("tz", t);
				objectChanged = true;
				parametersMap.put(timezoneParameter.getParameterName(), timezoneParameter);
			}

			final JSONObject user = new JSONObject();
			// The user id is compared with the stored value; the new value is set in memory at
			// once but saved only after a successful request.
			R1PushDBParameter userIdParameter = Utils.getParameter(dbHelper, null, "user_id", null);
			String applicationUserId = R1Emitter.getInstance().getApplicationUserId();
			String lastUserId = userIdParameter != null ? userIdParameter.getParameterValue() : null;
			boolean updateUser = false;
			if (!TextUtils.isEmpty(applicationUserId)) {
				if (!applicationUserId.equals(lastUserId)) {
					userIdParameter.setParameterValue(applicationUserId);
					updateUser = true;
					user.put("user_id", userIdParameter.getParameterValue());
					parametersMap.put(userIdParameter.getParameterName(), userIdParameter);
				}
			}

			R1PushDBParameter locParameter = Utils.getParameter(dbHelper, null, "location", null);
			// Location is stored as "lat,lon", so "52.5,13.4" becomes loc [52.5, 13.4]. A value
			// without exactly two parts, or with either coordinate unparsable or equal to 0, is
			// not sent and stays flagged.
			if (locParameter != null && locParameter.isChanged() && !TextUtils.isEmpty(locParameter.getParameterValue())) {
				String v[] = locParameter.getParameterValue().split(",");
				if (v.length == 2) {
					JSONArray locArray = new JSONArray();
					double lon, lat;
					try {
						lat = Double.parseDouble(v[0]);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						lat = 0;
					}
					try {
						lon = Double.parseDouble(v[1]);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						lon = 0;
					}
					if (Double.compare(lat, 0) != 0 && Double.compare(lon, 0) != 0) {
						locArray.put(lat);
						locArray.put(lon);
						updateUser = true;
						user.put("loc", locArray);
						parametersMap.put(locParameter.getParameterName(), locParameter);
					}
				}
				
			}
			if (updateUser) {
				jsonData.put("user", user);
				objectChanged = true;
			}

			final JSONObject app = new JSONObject();
			String packageName = null;
			try {
				packageName = context.getApplicationInfo().packageName;
			} catch (Exception e) {
			}
			// The stored parameter name is "bunble_id" while the body field is "bundle_id". The
			// default is the package name, which stays null if reading it throws.
			R1PushDBParameter bundleIdParameter = Utils.getParameter(dbHelper, null, "bunble_id", packageName);
			boolean appUpdated = false;
			if (bundleIdParameter != null && bundleIdParameter.isChanged()) {
				app.put("bundle_id", bundleIdParameter.getParameterValue());
				appUpdated = true;
                objectChanged = true;
				parametersMap.put(bundleIdParameter.getParameterName(), bundleIdParameter);
			}

			R1PushDBParameter sdkVerParameter = Utils.getParameter(dbHelper, null, "sdk_ver");
			// The SDK version is sent when it is flagged or differs from the stored value, and it
			// is saved right away rather than after the request succeeds.
			if (sdkVerParameter != null && (sdkVerParameter.isChanged() || !("2.3.0".equals(sdkVerParameter
					.getParameterValue())))) {
				app.put("sdk_ver", "2.3.0");
				sdkVerParameter.setParameterValue("2.3.0");
				sdkVerParameter.setChanged(false);
				sdkVerParameter.insertOrUpdate(dbHelper);
				appUpdated = true;
                objectChanged = true;
				parametersMap.put(sdkVerParameter.getParameterName(), sdkVerParameter);
			}

			if (appUpdated) {
				jsonData.put("app", app);
			}

			// UTF-8 is tried first and, if that throws, the default encoding; only a second
			// failure stops the send.
			boolean entityOk = true;

			try {
				request.setEntity(new StringEntity(jsonData.toString(), "UTF-8"));
			} catch (Exception e) {
				try {
					request.setEntity(new StringEntity(jsonData.toString()));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
					entityOk = false;
				}
			}

			if (entityOk && objectChanged) {
				RequestQueryHandler.getRequestHandler().send(context, request, new OnRequestFinishListener() {
					// After a successful request each included parameter's flag is cleared and
					// saved, so the same values are not sent again.
					public void onFinsihOk() {
						Collection<R1PushDBParameter> collection = parametersMap.values();
						if (collection != null) {
							Iterator<R1PushDBParameter> iterator = collection.iterator();
							if (iterator != null) {
								while (iterator.hasNext()) {
									R1PushDBParameter next = iterator.next();
									next.setChanged(false);
									next.insertOrUpdate(R1PushDBHelper.getDBHelper(context));
								}
							}
						}
					}

					// On error the parameters stay flagged, so the next call sends them again.
					public void onFinsihError() {
					}
				});
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setIntentReceiver(Class<?> intentClass) {
		R1PushManager.getInstance().setIntentReceiver(intentClass);
	}

	/**
	 * Called when an activity starts. After a timeout, and when the app was not opened from a
	 * notification, a plain opened event is emitted if no activity is counted; otherwise queued
	 * notification events are sent. It then connects if needed, counts the activity and starts the
	 * location and parameter services.
	 */
	public void onStart() {
		
		// A stop at 100,000 ms and a start at 140,000 ms give 40,000 > 30,000, so the start counts
		// as a new launch.
		boolean timeout = (System.currentTimeMillis() - lastActivityStop) > UNACTIVE_TIMEOUT;
		
		if (!notificationStart && timeout) {
			if (activitiesCounter == 0) {
				openedEvent();
			}
			// Only the very first start sets this, so a second activity that starts right after it
			// does not look like another timeout.
			if (lastActivityStop == 0) {
				lastActivityStop = System.currentTimeMillis();
			}
		} else {
			sendPendingEvents();
		}
		
		alarm = null;
		
		if (!r1PushAvailable) {
			return;
		}
		
		if (!isConnected) {
			this.connect(applicationContext);
		}

		activitiesCounter++;

		// Clearing the flag here means only the first start after a notification skips the plain
		// opened event.
		if (notificationStart) {
			notificationStart = false;
		}
		LocationService.startService(applicationContext);

        R1ConnectService.startService(applicationContext, "com.valdedex.r1connect.SEND_PARAMETERS");
	}

	/**
	 * Called when an activity stops; the counter never goes below zero, and the stop time feeds
	 * the timeout check in onStart.
	 */
	public void onStop() {
		if (activitiesCounter > 0)
			activitiesCounter--;
		lastActivityStop = System.currentTimeMillis();

		// The location service stops with the last activity unless background location is enabled.
		if (!LocationPreferences.getLocationPreferences(applicationContext).isBackgroundEnabled() || !r1PushAvailable) {
			if (activitiesCounter == 0) {
				LocationService.stopService(applicationContext);
			}
		}
	}

	/**
	 * Needs the looper thread to have created its handler, so connect or startUpdateLocations must
	 * have run first.
	 */
	public void delay(Runnable command, int delay) {
		handler.postDelayed(command, delay);
	}

	// Batches parameter changes: parameters are sent once no change has arrived for 2 seconds.
	@Override
    public void onParameterChanged(long newValue, String name, String value) {
        // Each change cancels the pending send without interrupting one already running, so
        // changes at 0 s and 1.5 s lead to a single send at 3.5 s.
        if (scheduled != null) {
            scheduled.cancel(false);
        }
        scheduled = executor.schedule(new Runnable() {
            
            @Override
            public void run() {
                R1ConnectService.startService(applicationContext, "com.valdedex.r1connect.SEND_PARAMETERS");
            }
        }, 2, TimeUnit.SECONDS);
    }

	/**
	 * Adds to set of parameters on server new parameter "tags". String may be
	 * up to 128 characters long
	 * 
	 * @param tag
	 */
	public synchronized void addTag(String tag) {
	    // Tags are cut to 128 characters before the duplicate check, so two tags that share their
	    // first 128 characters count as one. A null tag only creates the set, and each real
	    // addition rewrites the stored string.
	    if (tag != null) {
	        if (tag.length() > 128) {
	            tag = tag.substring(0, 128);
	        }
	    }
	    if (tags == null) {
	        tags = new HashSet<String>();
	    }
		if (tag != null && !tags.contains(tag)) {
			tags.add(tag);
			fillTags();
		}
	}

	/**
	 * Removes tag from set of parameters.
	 * 
	 * @param tag
	 */
	public synchronized void removeTag(String tag) {
		// Nothing happens when tags were never loaded or the tag is absent; the stored string is
		// rewritten only when a tag is really removed.
		if (tags != null) {
			if (tag != null && tags.contains(tag)) {
				tags.remove(tag);
				fillTags();
			}
		}
	}

	/**
	 * rewriting tags list
	 * 
	 * @param tags
	 */
	public synchronized void setTags(List<String> tags) {
	    // Replaces the whole set: null entries are skipped, entries are cut to 128 characters and
	    // duplicates collapse. The stored string is rewritten even when the result is empty.
	    if (this.tags == null) {
	        this.tags = new HashSet<String>();
	    }
		this.tags.clear();
		if (tags != null) {
			for (String newTag : tags) {
				if (newTag != null) {
					int last = newTag.length();
					if (last > 128) {
						newTag = newTag.substring(0, 128);
					}
				}
				if (newTag != null) {
					this.tags.add(newTag);
				}
			}
		}
		fillTags();
	}

	/**
	 * get list of tags
	 * 
	 * @param context
	 */
	public String[] getTags(Context context) {
		// Reads the database only while the cache is null; after that the context is ignored. The
		// returned array is a fresh copy in set order, not insertion order.
		if (tags == null) {
			tagsParameter = R1PushDBParameter.getMobileConnectDBParameter(R1PushDBHelper
					.getDBHelper(context), "parameter_name=?",
					new String[] { "tags" }, -1);
			if (tagsParameter == null) {
				tagsParameter = new R1PushDBParameter();
				tagsParameter.setParameterName("tags");
			}
			// A missing or empty stored value gives an empty set rather than one empty tag.
			if (!TextUtils.isEmpty(tagsParameter.getParameterValue())) {
				String[] t = tagsParameter.getParameterValue().split(",");
				List<String> tagsArrayList = Arrays.asList(t);
				tags = new HashSet<String>(tagsArrayList);
			} else {
				tags = new HashSet<String>();
			}
		}
		String[] t = new String[tags.size()];
		tags.toArray(t);
		return t;
	}

	/**
	 * save tags to database
	 */
	private void fillTags() {
		// Joins the set with commas, so {a, b} becomes "a,b" in set order. It then marks the
		// parameter changed so updateDataOnServer sends it, and saves it.
		tagsParameter = Utils.getParameter(R1PushDBHelper.getDBHelper(applicationContext), null,
				"tags", "");
		if (tagsParameter == null) {
			tagsParameter = new R1PushDBParameter();
			tagsParameter.setParameterName("tags");
		}
		if (tags != null && tags.size() > 0) {
			Iterator<String> i = tags.iterator();
			StringBuilder sb = new StringBuilder();
			int k = 0;
			while (i.hasNext()) {
				if (k > 0) {
					sb.append(",");
				}
				String next = i.next();
				sb.append(next);
				k++;
			}
			tagsParameter.setParameterValue(sb.toString());
		} else {
			tagsParameter.setParameterValue("");
		}
		tagsParameter.setChanged(true);
		tagsParameter.insertOrUpdate(R1PushDBHelper.getDBHelper(applicationContext));
	}

    /**
     * Queues an event only when no activity is counted and the intent has a non-empty alert, keyed
     * by the alert's hash under "push". The flag is set for any non-empty alert, so the next
     * onStart sends the queued events instead of a plain opened event.
     */
    public void notificationOpenedEvent(Intent intent) {
        if (activitiesCounter == 0) {
            String alert = intent.getStringExtra("alert");
            if (!android.text.TextUtils.isEmpty(alert)) {
                notificationStart = true;
                HashMap<String, Object> properties = new HashMap<String, Object>();
                
                String md5 = Utils.md5(alert);
                if (!TextUtils.isEmpty(md5)) {
                    properties.put("push", md5);
                    
                    if (openedEvents == null) {
                        openedEvents = new ArrayList<HashMap<String,Object>>();
                    }
                    synchronized (this) {
                        openedEvents.add(properties);
                    }
                    
                }
            }
            
        
        }
    }

    /**
     * Records the launch time under "last_launch_time" before the event is emitted.
     */
    public void openedEvent() {
        R1PrefStorage.getInstance().storeTag("last_launch_time", R1Utils.getFormattedTime());
        R1Emitter.getInstance().emitEvent("Application Opened");
    }

	/**
	 * Makes sure the looper thread exists and asks for an update after one second once its handler
	 * exists. While the handler is still null, only the thread's own first update after three
	 * seconds runs.
	 */
	public void startUpdateLocations(Context context) {
		if (applicationContext == null) {
			if (context != null)
				applicationContext = context.getApplicationContext();
		}
		if (handlerLooper == null || !handlerLooper.isAlive()) {
			handlerLooper = createThread();
			handlerLooper.start();
		}
		if (handler != null) {
			handler.sendEmptyMessageDelayed(UPDATE_LOCATION, 1000);
		}
	}

    /**
     * Emits one opened event per queued map, then empties the queue under the instance lock so
     * each event is sent once.
     */
    public void sendPendingEvents() {
        if (openedEvents != null) {
            for (HashMap<String, Object> parameters : openedEvents) {
                R1Emitter.getInstance().emitEvent("Application Opened", parameters);
            }
            synchronized (this) {
                openedEvents.clear();
            }

        }
    }
    
}
