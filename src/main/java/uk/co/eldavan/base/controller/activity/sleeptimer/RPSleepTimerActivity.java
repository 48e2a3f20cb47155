/*
 * Lets the user pick a sleep timer length from radio buttons, passes the chosen seconds to the app
 * object, and keeps an on-screen countdown in step with it. On create, the checked button is
 * restored from the app's total seconds, and if a timer is already running the countdown loop is
 * restarted without setting a new timer. The countdown and the confirmation dialog both run off
 * the shared handler: one task re-posts itself every second while seconds remain, and the other
 * dismisses the dialog two seconds after it is shown. Destroying the activity removes both pending
 * tasks.
 */
package uk.co.eldavan.base.controller.activity.sleeptimer;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.chromecast.AimChromecast;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.RPActivity;
import uk.co.eldavan.base.controller.fragment.sleeptimer.SleepTimerNotificationDialogFragment;
import uk.co.eldavan.base.databinding.ActivityRpsleepTimerBinding;
import uk.co.eldavan.base.manager.analytics.RPAnalyticsManager;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.activity.sleeptimer.RPSleepTimerActivityVM;

@SuppressWarnings("unused")
public class RPSleepTimerActivity extends RPActivity<RPSleepTimerActivityVM, ActivityRpsleepTimerBinding> implements
		RPSleepTimerActivityVM.ViewInterface {
	
	private SleepTimerNotificationDialogFragment sleepTimerNotificationDialog;

	public RPSleepTimerActivity () {}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Returns before any layout work, so binding and vm stay unset and nothing below may
		// assume them.
		if (hasAppBeenDestroyed()) return;

		binding = DataBindingUtil.setContentView(this, R.layout.activity_rpsleep_timer, RPDataBindingComponent.getInstance(rpApp));
		vm = new RPSleepTimerActivityVM();
		vm.setView(this);
		vm.init(rpApp);
		
		// Each button's tag holds its length in minutes as a string, which the shared listener
		// parses, so a new option needs a numeric tag.
		binding.radOff.setOnClickListener(onSleepRadioButtonClickListener);
		binding.rad15Mins.setOnClickListener(onSleepRadioButtonClickListener);
		binding.rad30Mins.setOnClickListener(onSleepRadioButtonClickListener);
		binding.rad45Mins.setOnClickListener(onSleepRadioButtonClickListener);
		binding.rad1Hour.setOnClickListener(onSleepRadioButtonClickListener);
		binding.rad2Hours.setOnClickListener(onSleepRadioButtonClickListener);

		// Restores the selection from the running total, for example 1800 seconds gives 30 and
		// checks rad30Mins; a total that matches none of the listed lengths leaves every button
		// unchecked.
		if (rpApp.getSleepTimerSecondsTotal().get() > 0) {
			// Integer division drops spare seconds, so 930 seconds still reads as 15 minutes.
			final int minutes = rpApp.getSleepTimerSecondsTotal().get() / 60;
			if (minutes == 15) {
				binding.rad15Mins.setChecked(true);
			} else if (minutes == 30) {
				binding.rad30Mins.setChecked(true);
			} else if (minutes == 45) {
				binding.rad45Mins.setChecked(true);
			} else if (minutes == 60) {
				binding.rad1Hour.setChecked(true);
			} else if (minutes == 120) {
				binding.rad2Hours.setChecked(true);
			}
			// Passing -1 skips the seconds > 0 branch, so only the countdown display restarts; the
			// running timer is not reset, and no dialog or analytics event is produced.
			setSleepTimer(-1);
		} else {
			binding.radOff.setChecked(true);
		}
	}
	
	@Override
	public void initMediaRouter () {
		if (chromecastEnabled) {
			binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(this));
			AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
		}
		super.initMediaRouter();
	}

	@Override
	public void onDestroy () {
		// Removes the pending tasks so they cannot touch views after destroy; cancelSleepTimer
		// also reports a cancel event to analytics on every destroy, and rpApp.cancelSleepTimer is
		// not called here.
		cancelSleepTimer();
		cancelSleepTimerNotification();

		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		// Clears all items so the menu shows nothing, while returning true still lets it be
		// displayed.
		menu.clear();
		return true;
	}

	// radio buttons
	@SuppressWarnings("FieldCanBeLocal")
	private View.OnClickListener onSleepRadioButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick (View v) {
			// A tag of "45" gives 2700 seconds; zero or a negative tag takes the Off path, and a
			// non-numeric tag throws NumberFormatException.
			int minutes = Integer.valueOf((String) v.getTag());
			if (minutes > 0) {
				setSleepTimer(minutes*60);
			} else {
				// The Off path stops the timer in rpApp, hides the countdown, removes the pending
				// tick and records the cancel in analytics.
				rpApp.cancelSleepTimer();
				binding.radOff.setChecked(true);
				binding.lytSleepTime.setVisibility(View.INVISIBLE);
				cancelSleepTimer();
			}
		}
	};

	// start sleep timer
	protected Runnable startSleepUpdateTask = new Runnable() {
		@Override
		public void run() {
			// The task updates views, so its work is run through runOnUiThread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Reads the remaining seconds from rpApp on each tick. While above zero, it
					// shows them as elapsed time (3725 becomes "1:02:05") and reschedules itself
					// one second later; at zero it hides the countdown and checks Off, which ends
					// the loop.
					if (rpApp.getSleepTimerSecondsRemaining().get() > 0) {
						binding.txtSleepTime.setText(DateUtils.formatElapsedTime(rpApp.getSleepTimerSecondsRemaining().get()));
						binding.lytSleepTime.setVisibility(View.VISIBLE);
						handler.postDelayed(startSleepUpdateTask, 1000);
					} else {
						binding.lytSleepTime.setVisibility(View.INVISIBLE);
						binding.radOff.setChecked(true);
					}
				}
			});
		}
	};

	protected Runnable startSleepNotificationUpdateTask = new Runnable() {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// Skips the dismiss once destroyed; dismissing after the state has been
						// saved throws IllegalStateException, which is caught and printed.
						if (!destroyed) {
							sleepTimerNotificationDialog.dismiss();
						}
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}
			});
		}
	};

	protected void setSleepTimer (final int seconds) {
		// Update ui
		handler.removeCallbacks(startSleepUpdateTask);
		// The preceding removeCallbacks keeps a single countdown chain when this is called
		// repeatedly, and the first tick comes one second later.
		handler.postDelayed(startSleepUpdateTask, 1000);
		if (seconds > 0) {
			// Set sleep timer
			rpApp.setSleepTimer(seconds);
			// Show alert
			setSleepTimerNotification();
			// Analytics
			if (rpApp != null) {
				RPAnalyticsManager.getInstance(rpApp).setSleepTimer(seconds, rpApp.getCurrentService());
			}
		}
	}

	protected void cancelSleepTimer () {
		handler.removeCallbacks(startSleepUpdateTask);

		// Analytics
		if (rpApp != null) {
			RPAnalyticsManager.getInstance(rpApp).cancelSleepTimer(rpApp.getCurrentService());
		}
	}

	protected void setSleepTimerNotification () {
		// Removing first restarts the two-second delay when a new length is picked. Each call
		// shows a new dialog, and the field points at the newest one, which is the one the task
		// dismisses.
		handler.removeCallbacks(startSleepNotificationUpdateTask);
		handler.postDelayed(startSleepNotificationUpdateTask, 2000);
		sleepTimerNotificationDialog = new SleepTimerNotificationDialogFragment();
		sleepTimerNotificationDialog.show(getSupportFragmentManager(), "settings");
	}

	protected void cancelSleepTimerNotification () {
		// Only removes the pending dismiss; a dialog already on screen stays up.
		handler.removeCallbacks(startSleepNotificationUpdateTask);
	}
	
	///////////////////////////////////////////////////
	//                 DATABinding
	
	@Override
	public void bindData (RPSleepTimerActivityVM vm) {
		binding.setViewModel(vm);
	}

}
