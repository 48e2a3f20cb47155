package uk.co.eldavan.base.viewmodel.fragment.playbar;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.device.RPDevice;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayBarVM;

/**
 * <p>
 * The View Model for the playbar fragment
 * </p>
 */
public class RPPlaybarFragmentVM<T extends RPPlaybarFragmentVM.ViewInterface> extends
        RPFragmentVM<T> {
    /**
     * <p>Observable boolean value indicating whether a Cast Device is available</p>
     */
    @Bindable
    public boolean castAvailable;
    /**
     * <p>Observable boolean value indicating whether a Cast Device is connected</p>
     */
    @Bindable
    public Boolean castConnected;
    /**
     * <p>Observable text to display when casting to a cast device</p>
     */
    @Bindable
    public String castingToText;
    /**
     * <p>The observable {@link uk.co.eldavan.base.model.Services.Service} value</p>
     */
    @Bindable
    public Services.Service currentService;
    /**
     * <p>A reference to the cast device</p>
     */
    private RPDevice castDevice;
    /**
     * <p>A reference to the observable {@link uk.co.eldavan.base.model.Services.Service}</p>
     */
    private ObservableField<Services.Service> observableService;
    /**
     * <p>A Reference to the {@link uk.co.eldavan.base.viewmodel.view.RPPlayBarVM} for
     * managing the observables in the play bar</p>
     */
    public RPPlayBarVM playBar;
    /**
     * <p>Observable {@link uk.co.eldavan.base.model.Services.ServiceType} </p>
     */
    @Bindable
    public Services.ServiceType serviceType;
    // Notification Listener Observers
    private Observable.OnPropertyChangedCallback serviceChangeCallback =
            new Observable.OnPropertyChangedCallback() {
                // Runs on every change to the app's current-service field; the field itself is
                // passed back in so currentService is always re-read from the source rather than
                // from the sender.
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (null == rpApp) {
                        return;
                    }
                    setCurrentService(rpApp.getCurrentServiceObserver());
                }
            };
    /**
     * Fires on any change to the cast device's state and refreshes connected, available and
     * casting text together, so the three bindings never disagree.
     */
    private Observable.OnPropertyChangedCallback onCastStateChange =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    updateCastState(castDevice);
                    if (rpApp != null) {
                        updateCastToolTip(rpApp.getCastToolTip((getToolTipPage())));
                    }
                }
            };

    @Override
    public void init(final RPMainApplication rpApp) {
        super.init(rpApp);
        if (rpApp != null) {
            // Kept in a field so doClearDown can remove the callback from the same observable it
            // was added to.
            observableService = rpApp.getCurrentServiceObserver();
            if (observableService != null) {
                observableService.addOnPropertyChangedCallback(serviceChangeCallback);
            }
            // Called even when the observable is null; setCurrentService returns early then,
            // leaving currentService null.
            setCurrentService(observableService);

            castDevice = rpApp.getDeviceByType(RPDevice.DeviceType.GOOGLE_CAST);
            // The callback is only added when deviceState exists, and doClearDown checks the same
            // condition before removing it, so add and remove stay paired.
            if (castDevice != null && castDevice.deviceState != null) {
                castDevice.deviceState.addOnPropertyChangedCallback(onCastStateChange);
                // Sets the initial cast state straight away; the callback only fires on later
                // changes.
                updateCastState(castDevice);

                updateCastToolTip(rpApp.getCastToolTip((getToolTipPage())));
            }
        }
        // The play bar is created even when rpApp is null, so doClearDown can call
        // playBar.clearDown without a null check, provided init ran first.
        playBar = new RPPlayBarVM();
        playBar.init(rpApp);
    }

    @Override
    protected RPToolTip.ToolTipType[] getToolTipsForPage() {
        return new RPToolTip.ToolTipType[]{RPToolTip.ToolTipType.CAST};
    }

    private void updateCastToolTip(final RPToolTip toolTip) {
    }

    @Override
    protected void handleNewToolTip(final ObservableField<RPToolTip> newToolTip) {
        super.handleNewToolTip(newToolTip);
        // The base handler runs before these checks, so it still sees null or foreign tooltips.
        if (rpApp == null || newToolTip == null) {
            return;
        }
        final RPToolTip toolTip = newToolTip.get();
        if (toolTip == null) {
            return;
        }

        // Only the CAST tooltip is handled here, the one type listed by getToolTipsForPage; it is
        // marked as shown right after display so it is not offered again for this page.
        if (toolTip.type == RPToolTip.ToolTipType.CAST) {
            showCastToolTip(toolTip);
            rpApp.setHaveShownToolTip(toolTip.type, getToolTipPage());
        }
    }

    /**
     * The parameter shadows the field; the callback passes the field, so a null device leaves
     * every cast property unchanged.
     */
    private void updateCastState(final RPDevice castDevice)       {
        if (castDevice == null)   {
            return;
        }
        this.castConnected = castDevice.isConnected();
        notifyPropertyChanged(BR.castConnected);
        this.castAvailable = castDevice.isAvailable();
        notifyPropertyChanged(BR.castAvailable);
        // Connected and available are published before this check, so without an app only the
        // casting text stays stale.
        if (rpApp == null)  {
            return;
        }
        // For example, a casting_to string of "Casting to" and a route name of "Kitchen" give
        // "Casting to Kitchen".
        this.castingToText = rpApp.getString(R.string.casting_to) + " " + rpApp.getSelectedCastRoutName();
        notifyPropertyChanged(BR.castingToText);
    }

    /**
     * <p>Setter for the {@link #currentService} and notifies about the change in its value</p>
     *
     * @param serviceField {@link ObservableField} reference to the changed
     * {@link uk.co.eldavan.base.model.Services.Service}
     */
    public void setCurrentService(final ObservableField<Services.Service> serviceField) {
        if (serviceField == null) {
            return;
        }
        this.currentService = serviceField.get();
        notifyPropertyChanged(BR.currentService);
    }

    /**
     * <p>Show the cast tooltip to the attached view</p>
     *
     * @param tooltip to show
     */
    private void showCastToolTip(final RPToolTip tooltip) {
        if (this.view == null) {
            return;
        }
        this.view.showCastToolTip(tooltip);
    }

    @Override
    public void update(final java.util.Observable observable, final Object object) {
        super.update(observable, object);
    }

    /**
     * Passes a share request for the provided {@link uk.co.eldavan.base.model.Services.Service}
     * to the attached view
     *
     * @param service to share
     */
    public void onShare(final Services.Service service) {
        if (this.view == null) {
            return;
        }
        this.view.onShare(service);
    }

    @Override
    protected void doClearDown() {
        if (observableService != null) {
            // The callback is removed before the field is nulled; if the order were reversed,
            // removal would receive null and the original listener would stay registered.
            observableService.removeOnPropertyChangedCallback(serviceChangeCallback);
        }
        serviceChangeCallback = null;

        if (castDevice != null && castDevice.deviceState != null) {
            castDevice.deviceState.removeOnPropertyChangedCallback(onCastStateChange);
        }
        onCastStateChange = null;
        currentService = null;
        // Child view model is cleared before the base class clears down.
        playBar.clearDown();
        super.doClearDown();
    }

    /**
     * Interface containing the APIs defined by the playbar fragment view
     */
    public interface ViewInterface<Z extends RPPlaybarFragmentVM>
            extends RPFragmentVM.ViewInterface<Z> {
        void showCastToolTip(RPToolTip toolTip);
        void onShare(Services.Service service);
    }
}
