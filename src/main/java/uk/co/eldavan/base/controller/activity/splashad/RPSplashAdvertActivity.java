/*
 * Hosts the splash advert. On create it keeps the launching intent's extras, builds the layout and
 * starts its view model, which then calls back to load the advert fragment and later to move on to
 * the phone or TV home screen. The phone path forwards the saved extras to the home activity,
 * while the TV path does not. Both paths clear activities above an existing home instance, finish
 * this one and fade between screens.
 */
package uk.co.eldavan.base.controller.activity.splashad;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.utils.AIMFragmentTransaction;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.RPActivity;
import uk.co.eldavan.base.controller.activity.home.RPHomeActivity;
import uk.co.eldavan.base.controller.fragment.splashad.RPSplashAdFragment;
import uk.co.eldavan.base.controller.fragment.splashad.RPSplashAdFragmentCallback;
import uk.co.eldavan.base.databinding.ActivityAdvertBinding;
import uk.co.eldavan.base.tv.activity.RPTVHomeActivity;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.activity.splashad.RPSplashAdvertActivityVM;

@SuppressWarnings("ALL")
public class RPSplashAdvertActivity extends RPActivity<RPSplashAdvertActivityVM, ActivityAdvertBinding> implements
		RPSplashAdvertActivityVM.ViewInterface, RPSplashAdFragmentCallback {

	private Bundle extras;

	public RPSplashAdvertActivity () {
	}

	@Override
	public void onCreate (final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (hasAppBeenDestroyed()) return;

		// Captured here so startHomeActivity can forward them later; this is null when the intent
		// carried no extras.
		extras = getIntent().getExtras();

		binding = DataBindingUtil.setContentView(this, R.layout.activity_advert, RPDataBindingComponent.getInstance(rpApp));
		vm = new RPSplashAdvertActivityVM();
		vm.setView(this);
		vm.init(rpApp);
	}

	///////////////////////////////////////////////////
	//                 DATABinding
	
	@Override
	public void bindData (RPSplashAdvertActivityVM vm) {
		binding.setViewModel(vm);
	}

	@Override
	public void loadSplashAdFragment () {
		// Loads the advert fragment with no arguments.
		new AIMFragmentTransaction.Builder(RPSplashAdFragment.class, RPSplashAdvertActivity.this)
				.build()
				.execute();
	}

	@Override
	public void startHomeActivity () {
		Intent i = new Intent(this, RPHomeActivity.class);
		// If the home activity is already in the task, CLEAR_TOP removes the activities above it
		// and SINGLE_TOP delivers the intent to that instance's onNewIntent instead of creating a
		// new one.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (extras != null) i.putExtras(extras);
		startActivity(i);
		finish();
		// Called after finish so the short fades replace the default transition for this hand-off.
		overridePendingTransition(R.anim.fade_in_short, R.anim.fade_out_short);
	}

	@Override
	public void startTVHomeActivity () {
		Intent i = new Intent(this, RPTVHomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
		finish();
		overridePendingTransition(R.anim.fade_in_short, R.anim.fade_out_short);
	}

}
