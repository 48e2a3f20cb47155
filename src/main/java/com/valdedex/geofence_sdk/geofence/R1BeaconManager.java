package com.valdedex.geofence_sdk.geofence;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.RemoteException;

import com.valdedex.beacon.BeaconConsumer;
import com.valdedex.beacon.BeaconManager;
import com.valdedex.beacon.MonitorNotifier;
import com.valdedex.beacon.Region;
import com.valdedex.geofence_sdk.R1GeofenceSDKManager;
import com.valdedex.geofence_sdk.event.R1Event;
import com.valdedex.geofence_sdk.event.R1EventManager;
import com.valdedex.geofence_sdk.log.OutputLogger;
import com.valdedex.geofence_sdk.log.R1LogEvent;
import com.valdedex.geofence_sdk.network.R1NetworkManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Singleton bridge between the beacon library and the geofence SDK; initR1BeaconService must run
 * before the other calls that use the beacon manager.
 */
public class R1BeaconManager implements BeaconConsumer{

	private static R1BeaconManager mInstance;

	static OutputLogger logger = new OutputLogger(R1BeaconManager.class.getName());

	/**
	 * Context
	 */
	private Context mContext;

	/**
	 * IBeacon manager
	 */
	private BeaconManager mIBeaconManager;

	/**
	 * Whether the beacon service is connected
	 */
	private volatile boolean isBeaconServiceConnected;

	/**
	 * Returns instance of {@link R1BeaconManager}
	 * 
	 * @return R1BeaconManager
	 */
	public static synchronized R1BeaconManager getInstance() {
		if (mInstance == null) {
			mInstance = new R1BeaconManager();
		}

		return mInstance;
	}

	/**
	 * Constructor.
	 */
	private R1BeaconManager() {

	}

	/**
	 * Does nothing until initR1BeaconService has created the beacon manager; service connection is
	 * reported back through onIBeaconServiceConnect.
	 */
	public void bindConsumer(){
		if(mIBeaconManager != null){
			mIBeaconManager.bind(this);
		}
	}
	@Override
	public Context getApplicationContext() {
		return mContext;
	}

	/**
	 * Initialize beacon manager instance.
	 */
	public void initR1BeaconService(Context pContext) {
		// The context is replaced on every call, but the beacon manager is created only once.
		this.mContext = pContext;
		if (mIBeaconManager == null) {
			mIBeaconManager = BeaconManager.getInstanceForApplication(pContext);
		}
	}

	public boolean isBeaconServiceConnected() {
		return isBeaconServiceConnected;
	}

	/**
	 * Gets bluetooth status
	 * 
	 * @return True if bluetooth is on, otherwise false
	 */
	public boolean isBluetoothOn() {
		if (mIBeaconManager != null) {
			
			return mIBeaconManager.checkAvailability();
		}
		return false;
	}

	
	/**
	 * Checks the device supports Beacon or Not
	 * @return true if supported and false otherwise
	 */
	public boolean isDeviceSupportingBeacon(){
		boolean isSupported = false;
		if(mIBeaconManager != null){
			isSupported = mIBeaconManager.isDeviceSupported();
		}
		return isSupported;
	}

	/**
	 * Check if BeaconConsumer is bound to the RegisteredApplication or not.
	 * @return isBound.
	 */
	public boolean isBound(){
		boolean isBound = false;
		if(mIBeaconManager != null){
			isBound = mIBeaconManager.isBound(this);
		}
		return isBound;
	}

	/**
	 * Start monitoring for Beacon regions
	 * @param pGefenceList
	 * 				Beacon list to be monitored
	 */
	protected void monitorBeconList(ArrayList<R1Geofence> pGefenceList){
		Iterator<R1Geofence> cusomLocationList = pGefenceList.iterator();
		while(cusomLocationList != null && cusomLocationList.hasNext()){
			R1Geofence tempLocation = cusomLocationList.next();
			// Regions already marked as monitored are skipped, so calling this again for the same
			// list does not start them twice.
			if(tempLocation.getRegion() != null && !tempLocation.getRegion().isMonitored()){
				logger.info("Beacon:Since service connected. Adding regions to be monitored "+tempLocation.getRegion().getUniqueId());
				startMonitorRegion(tempLocation.getRegion());
				tempLocation.getRegion().setMonitored(true);
			}
		}
		// The listener gets the whole list, including regions that were skipped as already
		// monitored.
		if(R1GeofenceSDKManager.getInstance().getR1GeofenceListener() != null){
			R1GeofenceSDKManager.getInstance().getR1GeofenceListener().onR1GeofencesAdded(pGefenceList);
		}
	}

	/**
	 * Callback for the beancon service initialization and region monitoring started for the beacon list.
	 */
	@Override
	public void onIBeaconServiceConnect() {
		// The flag is set before the notifier is installed, so a transition that happens in
		// between has no handler.
		isBeaconServiceConnected = true;
		logger.info("Beacon:Bluetooth Service Connected");
		ArrayList<R1Geofence> cusomLocationList = R1GeofenceManager.getInstance().getBeaconList();
		monitorBeconList(cusomLocationList);
		mIBeaconManager.setMonitorNotifier(new MonitorNotifier() {


			/**
			 * Callback for the beacon enter area. 
			 */
			@Override
			public void didEnterRegion(Region pRegion) {
				logger.info("Beacon:Enter beacon region "+pRegion.getProximityUuid());
				// Assumes the region id matches a known geofence; an unknown id throws here before
				// any event is queued.
				R1GeofenceSDKManager.getInstance().getLogEventListener().onLogEventReceived(new R1LogEvent("Transition", "Enter Fired:", R1GeofenceManager.getInstance().getR1Geofence(pRegion.getUniqueId()).getName()));
				Location currentLocation = null;
				// When the location client is not connected the event is queued without a location
				// and keeps the previous event's coordinates.
				if(R1LocationClient.getInstance().getLocationClient().isConnected()){ 
					currentLocation = R1LocationClient.getInstance().getLocationClient().getLastLocation();
				}
				R1EventManager.getInstance().addEventToList(R1Event.EVENT_ENTER,
						pRegion.getUniqueId(), currentLocation);
				// The event is queued first, so the request it triggers can include it.
				R1NetworkManager.getInstance().processRequest();
				R1LocalNotification.getInstance().sendNotification(pRegion.getUniqueId(), R1Event.EVENT_ENTER, R1GeofenceManager.getInstance().getR1Geofence(pRegion.getUniqueId()).getName());

				if(R1GeofenceSDKManager.getInstance().getR1GeofenceListener() != null){
					R1GeofenceSDKManager.getInstance().getR1GeofenceListener().onR1GeofenceEntry(R1GeofenceManager.getInstance().getR1Geofence(pRegion.getUniqueId()));
				}

			}

			@Override
			public void didDetermineStateForRegion(int state, Region region) {

			}

			@Override
			public void didExitRegion(Region pRegion) {
				logger.info("Beacon:Exit from beacon region "+pRegion.getProximityUuid());
				R1GeofenceSDKManager.getInstance().getLogEventListener().onLogEventReceived(new R1LogEvent("Transition", "Exit Fired:", R1GeofenceManager.getInstance().getR1Geofence(pRegion.getUniqueId()).getName()));
				Location currentLocation = null;
				if(R1LocationClient.getInstance().getLocationClient().isConnected()){ 
					currentLocation = R1LocationClient.getInstance().getLocationClient().getLastLocation();
				}
				R1EventManager.getInstance().addEventToList(R1Event.EVENT_EXIT,
						pRegion.getUniqueId(), currentLocation);
				R1NetworkManager.getInstance().processRequest();
				R1LocalNotification.getInstance().sendNotification(pRegion.getUniqueId(), R1Event.EVENT_EXIT, R1GeofenceManager.getInstance().getR1Geofence(pRegion.getUniqueId()).getName());
				if(R1GeofenceSDKManager.getInstance().getR1GeofenceListener() != null){
					R1GeofenceSDKManager.getInstance().getR1GeofenceListener().onR1GeofenceExit(R1GeofenceManager.getInstance().getR1Geofence(pRegion.getUniqueId()));
				}
			}
		});
	}

	/**
	 * Background mode BLE scanning. This method run ble scanning in background
	 * mode.
	 */
	public void scanInBackgroundMode() {
		// Throws if called before initR1BeaconService, since the beacon manager is not
		// null-checked here.
		if (mIBeaconManager.checkAvailability()) {
			mIBeaconManager.setBackgroundMode(mInstance, true);
		}
	}

	/**
	 * Foreground mode BLE scanning. This method run ble scanning in foreground
	 * mode.
	 */
	public void scanInForegroundMode() {
		if (mIBeaconManager.checkAvailability()) {
			mIBeaconManager.setBackgroundMode(mInstance, false);
		}
	}

	/**
	 * Unbind the registered application from the SDK.
	 */
	public void unbindCosumer(){
		if(mIBeaconManager != null && mIBeaconManager.isBound(this)){
			mIBeaconManager.unBind(this);	
		}
	}
	/**
	 * Removes all monitored regions and unbinds the consumer.
	 */
	public void cleanup(){
		// Regions are removed first, while the consumer is still bound.
		removeAllDevicesFromMonitor();
		unbindCosumer();
	}


	/**
	 * Returns false without binding; the beacon manager does the actual binding.
	 */
	@Override
	public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
		return false;
	}


	@Override
	public void unbindService(ServiceConnection serviceConnection) {

	}

	/*
	 * Starts monitoring the region if it is not monitored yet.
	 */
	private void startMonitorRegion(Region pRegion){
		try {
			// Avoids starting the same region twice when it is already monitored.
			if(!mIBeaconManager.getMonitoredRegions().contains(pRegion)){
				mIBeaconManager.startMonitoringBeaconsInRegion(pRegion);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Remove all the beacon devices from LIST of Monitered Devices
	 */
	void removeAllDevicesFromMonitor(){
		if(mIBeaconManager != null){
			try {
				mIBeaconManager.removeAllMonitoredRegions();
			} catch (RemoteException e) {
				e.printStackTrace();
			}  
		}
	}

	/**
	 * Stops monitoring beacons in the requested region.
	 * @param pRegion Region to be passed.
	 */
	void stopMonitorRegion(Region pRegion){
		try {
			// Stops monitoring of the region.
			mIBeaconManager.stopMonitoringBeaconsInRegion(pRegion);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
