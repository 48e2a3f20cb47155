/*
 * Shows one station screen, identified by a live and an on-demand service id passed as intent
 * extras. On create and on each new intent, the extras are read into fields and a fresh view model
 * is built from them, with any previous model cleared down first. The model then calls back to
 * load the station fragment, which receives the same ids as arguments. The window is laid out
 * behind a translucent status bar, and the display metrics and header height are measured at
 * creation.
 */
package uk.co.eldavan.base.controller.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.utils.AIMFragmentTransaction;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.playbar.RPPlaybarActivity;
import uk.co.eldavan.base.controller.fragment.station.RPStationFragment;
import uk.co.eldavan.base.controller.fragment.station.onair.RPStationOnAirFragmentCallback;
import uk.co.eldavan.base.controller.fragment.station.whatson.RPStationWhatsOnFragmentCallback;
import uk.co.eldavan.base.databinding.ActivityRpstationBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.activity.station.RPStationActivityVM;

@SuppressWarnings("ALL")
public class RPStationActivity extends RPPlaybarActivity<RPStationActivityVM, ActivityRpstationBinding>
                               implements RPStationActivityVM.ViewInterface,
                                          RPStationOnAirFragmentCallback,
                                          RPStationWhatsOnFragmentCallback {

	/**
	 * The same keys name the intent extras read in applyExtras and the fragment arguments written
	 * in loadStationFragment.
	 */
	public final static String SERVICE_ID =     "service_id";
	public final static String SERVICE_OD_ID =  "service_od_id";

	private Bundle bundle;
	private DisplayMetrics mMetrics;
	private int maskHeightPx;
	private String serviceId;
	private String serviceIdOd;

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (hasAppBeenDestroyed()) return;

		applyExtras(getIntent().getExtras());

		binding = DataBindingUtil.setContentView(this, R.layout.activity_rpstation, RPDataBindingComponent.getInstance(rpApp));

		// Lay out behind a translucent status bar
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		// The colour is ARGB: black at alpha 0x30 (48 of 255, about 19 percent opacity), so
		// content drawn behind the status bar stays visible.
		getWindow().setStatusBarColor(0x30000000);
		mMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
		// Converts the header dimension to whole pixels by rounding.
		maskHeightPx = Math.round(getResources().getDimension(R.dimen.station_header_height));

		setView();
	}

	private void applyExtras (Bundle e) {
		// Both ids are reset first so an intent without extras does not keep ids from an earlier
		// intent; a missing key also yields null.
		serviceId = null;
		serviceIdOd = null;
		if (e != null) {
			serviceId = e.getString(SERVICE_ID);
			serviceIdOd = e.getString(SERVICE_OD_ID);
		}
	}

	private void setView () {
		// The old model is cleared down before it is replaced; on the first call from onCreate, vm
		// is still null.
		if (vm != null) vm.clearDown();
		vm = new RPStationActivityVM();
		vm.setView(this);
		vm.init(rpApp, serviceId, serviceIdOd);
	}

	@Override
	protected void onNewIntent (Intent intent) {
		super.onNewIntent(intent);
		// getIntent still returns the original intent here, so the ids are read from the new
		// intent directly before the model is rebuilt.
		applyExtras(intent.getExtras());
		setView();
	}

	///////////////////////////////////////////////////
	//                 DATABinding

	@Override
	public void bindData(RPStationActivityVM vm) {
		binding.setViewModel(vm);
	}

	///////////////////////////////////////////////////
	//                 Activity

	@Override
	public void onDestroy () {
		super.onDestroy();
	}

	@Override
	public void stationChangedViaJsBridge (final Services.Service service) {
	}

	///////////////////////////////////////////////////
	//                 Chromecast

	@Override
	public void initMediaRouter () {
	}

	// Reloads the station fragment with this activity's current service ids
	@Override
	public void loadStationFragment (String requestedServiceId, String requestedServiceIdOd) {
		final Bundle b = new Bundle();
		// The fragment receives the ids stored in this activity's fields under the extra keys, so
		// it reads them by SERVICE_ID and SERVICE_OD_ID.
		b.putString(SERVICE_ID, serviceId);
		b.putString(SERVICE_OD_ID, serviceIdOd);
		new AIMFragmentTransaction.Builder(RPStationFragment.class, RPStationActivity.this)
				.setArgs(b)
				.build()
				.execute();
	}


}
