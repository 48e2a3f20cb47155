/*
 * Base activity view model that turns notifications from the playback manager and the cast
 * singleton into bindable fields for a DAB indicator and a media-router button, and registers for
 * tooltips. init must run first: it stores the app, registers the tooltip callback, subscribes
 * this object as an observer and seeds the initial state. doClearDown undoes those subscriptions.
 * Calls to the view go through a null check, so they do nothing while no view is attached.
 * Subclasses supply the tooltip page and types and react to tooltips and player states by
 * overriding the hooks.
 */
package uk.co.eldavan.base.viewmodel.activity;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.player.AudioEvent;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.utils.Log;

import java.util.Observer;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.model.BearerDAB;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.viewmodel.ControllerViewModel;

public class RPActivityVM<T extends RPActivityVM.ViewInterface> extends ControllerViewModel<T> implements Observer
{

	@Bindable public boolean mediaRouterVisible;
	@Bindable public boolean showDABIndicator = false;
	@Bindable public String dabIndicatorText;
	@Bindable public boolean invertTextColor;
	@Bindable
	public int topNotchInset;

	protected RPMainApplication rpApp;

	protected void init(RPMainApplication app)
	{
		rpApp = app;

		if (rpApp != null) { rpApp.registerForToolTips(getToolTipPage(), newToolTipCallback, getToolTipsForPage()); }

		RPPlaybackManager.getInstance(app).addObserver(this);
		AimChromecast.getInstance().addObserver(this);

		updateDABIndicator();
		setMediaRouterVisibility(AimChromecast.getInstance().isRouteAvailable());
		initMediaRouter();
		// Assigned directly rather than through setTopNotchInset, so no property-change
		// notification fires here; the value is 0 when no view is attached.
		topNotchInset = getTopNotchInset();
	}

	public void setTopNotchInset(int topNotchInset) {
		this.topNotchInset = topNotchInset;
		notifyPropertyChanged(BR.topNotchInset);
	}

	private int getTopNotchInset() {
		if (view == null) { return 0; }
		return view.getTopNotchInset();
	}

	private void initMediaRouter() {
		if (view == null) { return; }
		view.initMediaRouter();
	}

	@Override
	protected void doClearDown() {
		// Unsubscribes from the same two singletons that init subscribed to. Clearing rpApp
		// afterwards turns the rating and DAB methods into no-ops.
		RPPlaybackManager.getInstance(rpApp).deleteObserver(this);
		AimChromecast.getInstance().deleteObserver(this);
		rpApp = null;
	}

	public void setMediaRouterVisibility(boolean visible)
	{
		mediaRouterVisible = visible;
		notifyPropertyChanged(BR.mediaRouterVisible);
	}

	public void close() {
		if (view == null) { return; }
		view.finish();
	}

	public void ratingDialogPositive() {
		// Marks the prompt as never to be shown again, then asks the view to open rating; does
		// nothing once rpApp is cleared.
		if (rpApp == null) { return; }
		rpApp.setRatingDontShowAgain();
		rateApp();
	}

	public void ratingDialogCancel() {
		if (rpApp == null) { return; }
		rpApp.setRatingDontShowAgain();
	}

	public void ratingDialogNegative() {
		if (rpApp == null) { return; }
		rpApp.setRatingRemindAgain();
	}

	private void rateApp() {
		if (view == null) { return; }
		view.rateApp();
	}

	private void updateDABIndicator() {
		if (rpApp == null) { return; }

		Log.d("updateDABIndicator()");
		Services.Service currentService = rpApp.getCurrentService();
		// With no current service this returns before touching either field, so both keep their
		// previous values and no notification is sent.
		if(currentService == null) { return; }

		BearerDAB dabBearer = currentService.getDABBearer();

		// The text changes only when the service has a DAB channel; otherwise it keeps its last
		// value.
		if( dabBearer != null && dabBearer.lgDABChannel != null ) {
			// A DSCTy of 63 denotes DAB+, anything else is treated as traditional DAB
			if( dabBearer.lgDABChannel.DSCTy == 63 ) {
				dabIndicatorText = rpApp.getString(R.string.dab_plus);
			} else {
				dabIndicatorText = rpApp.getString(R.string.dab);
			}
		}

		// Visibility depends only on whether DAB is playing, not on the bearer found above.
		showDABIndicator = rpApp.isDabPlaying();
		Log.d("showDABIndicator: " + showDABIndicator);
		Log.d("dabIndicatorText: " + dabIndicatorText);
		notifyPropertyChanged(BR.showDABIndicator);
		notifyPropertyChanged(BR.dabIndicatorText);
	}

	@Override
	public void update(java.util.Observable o, Object arg)
	{
		// Playback notifications whose argument is not an AudioEvent are ignored.
		if(o instanceof RPPlaybackManager) {
			if(arg instanceof AudioEvent) {
				AudioEvent audioEvent = (AudioEvent) arg;
				audioEventReceived(audioEvent.state);
			}
		}
		else if(o instanceof AimChromecast) {
			// A cast disconnect is treated as the player going idle. Device presence shows or
			// hides the route button, and other states are ignored.
			AimChromecast.ConnectionState state = (AimChromecast.ConnectionState)arg;
			if(state == AimChromecast.ConnectionState.DISCONNECTED) {
				audioEventReceived(StreamingApplication.PlayerState.IDLE);
			} else if (state == AimChromecast.ConnectionState.CAST_DEVICES_PRESENT) {
				setMediaRouterVisibility( true );
			} else if (state == AimChromecast.ConnectionState.NO_CAST_DEVICES_PRESENT) {
				setMediaRouterVisibility( false );
			}
		}
	}

	/**
	 * Hook for subclasses; the base version refreshes the DAB indicator on every player state, so
	 * an override that skips super loses that refresh.
	 */
	protected void audioEventReceived(StreamingApplication.PlayerState state) {
		updateDABIndicator();
	}


	/**
	 * Passed to registerForToolTips in init; each change of the observed tooltip field is
	 * forwarded to handleNewToolTip.
	 */
	private Observable.OnPropertyChangedCallback newToolTipCallback = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(final Observable observable, int i) {
			handleNewToolTip((ObservableField<RPToolTip>) observable);
		}
	};

	// SHOULD BE OVERRIDDEN BY ANY CLASSES THAT WANT TO HANDLE TOOLTIPS
	protected void handleNewToolTip(ObservableField<RPToolTip> field){

	}

	// SHOULD BE OVERRIDDEN BY ANY CLASSES THAT WANT TO HANDLE TOOLTIPS
	protected RPToolTipPage.PageType getToolTipPage(){
		// Unless overridden, init registers with a null page and, below, null tooltip types.
		return null;
	}

	// SHOULD BE OVERRIDDEN BY ANY CLASSES THAT WANT TO HANDLE TOOLTIPS
	protected RPToolTip.ToolTipType[] getToolTipsForPage(){
		return null;
	}

	/**
	 * Contract for the hosting view; the view model calls these only while a view is attached.
	 */
	public interface ViewInterface<Z extends RPActivityVM> extends ControllerViewModel.ViewInterface<Z>
	{
		void finish();
		void rateApp();
		void initMediaRouter();
		void showContextualRatingDialog();
		int getTopNotchInset();
	}
}
