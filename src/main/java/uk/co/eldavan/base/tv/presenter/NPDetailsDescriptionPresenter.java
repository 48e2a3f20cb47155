/*
 * Fills the title and subtitle of a leanback details description from the service in the
 * application's current-service field, and keeps them live. onBindDescription reads that field.
 * setCurrentService moves a property-changed listener from the previous service to the new one.
 * Each change to the new service's nowPlayingText makes the owner's callback invalidate the
 * description so it is bound again. cleanUp and onUnbindViewHolder detach the listener. cleanUp
 * also drops the owner callback and app reference.
 */
package uk.co.eldavan.base.tv.presenter;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter;
import androidx.leanback.widget.Presenter;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;

public class NPDetailsDescriptionPresenter extends AbstractDetailsDescriptionPresenter {
    private String titleOne;
    private String titleTwo;
    private DetailsDescriptionPresenterCallback callback;
    private RPMainApplication rpApp;
    private Services.Service currentService;

    /**
     * One listener is shared across services. It ignores which field changed and only asks the
     * owner to redraw.
     */
    private Observable.OnPropertyChangedCallback servicePropertiesChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable dataBindingObservable, int changedField) {
            // callback is null after cleanUp, so late notifications are dropped.
            if (callback == null)
                return;

            callback.invalidateDetailsDescription();
        }
    };

    public NPDetailsDescriptionPresenter(DetailsDescriptionPresenterCallback callback) {
        this.rpApp = RPMainApplication.getInstance();
        this.callback = callback;
    }

    @Override
    protected void onBindDescription(ViewHolder vh, Object item) {
        setCurrentService(vh, rpApp.getCurrentServiceObserver());
    }

    public void setCurrentService(AbstractDetailsDescriptionPresenter.ViewHolder vh, ObservableField<Services.Service> currentServiceField) {
        // A null field leaves the current service, listener and texts as they were.
        if (currentServiceField == null)
            return;
        Services.Service tempService = currentServiceField.get();
        // The listener is detached from the old service before switching, so that service no
        // longer triggers invalidations.
        if (currentService != null) {
            currentService.nowPlayingText.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
            currentService.isFavourite.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
        }
        // Only nowPlayingText is watched on the new service.
        if (tempService != null)
            tempService.nowPlayingText.addOnPropertyChangedCallback(servicePropertiesChangeCallback);

        //Set Service
        currentService = tempService;

        //Update title
        updateServiceInfo(vh, currentService);
    }

    private void updateServiceInfo(AbstractDetailsDescriptionPresenter.ViewHolder vh, Services.Service service) {
        // A null service leaves whatever text is already on screen.
        if (service == null)
            return;

        titleOne = service.getServiceName();
        String npText = service.getNowPlaying();
        // The subtitle uses now-playing text when it is present and the type is not OD, and the
        // description otherwise. For example, a live service playing "X" shows "X", while an OD
        // service shows its description even if it has now-playing text.
        titleTwo = (npText != null && service.getServiceType() != Services.ServiceType.OD) ? npText : service.getServiceDescription();
        setTitle(vh, titleOne);
        setSubTitle(vh, titleTwo);
    }

    public void setTitle(ViewHolder vh, CharSequence title) {
        vh.getTitle().setText(title);
    }

    public void setSubTitle(ViewHolder vh, CharSequence subTitle) {
        vh.getSubtitle().setText(subTitle);
    }

    public void cleanUp() {
        if (currentService != null) {
            currentService.nowPlayingText.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
            currentService.isFavourite.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
        }
        callback = null;
        rpApp = null;
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        if (currentService != null) {
            currentService.nowPlayingText.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
            currentService.isFavourite.removeOnPropertyChangedCallback(servicePropertiesChangeCallback);
        }
    }

    /**
     * Implemented by the owner, which is told to invalidate on every watched property change.
     */
    public interface DetailsDescriptionPresenterCallback {
        void invalidateDetailsDescription();
    }
}
