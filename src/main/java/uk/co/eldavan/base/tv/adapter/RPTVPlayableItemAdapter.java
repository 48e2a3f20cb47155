package uk.co.eldavan.base.tv.adapter;

import android.os.Handler;

import androidx.databinding.ObservableArrayList;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.tv.presenter.PlayableItemPresenter;

/**
 * Adapter that will display a list of playable items.
 */
public class RPTVPlayableItemAdapter extends RPTVItemAdapter {

    /**
     * The app context. Used to carry out some operations.
     */
    private RPMainApplication rpApp;

    /**
     * The data set to display.
     */
    private ObservableArrayList<Services.Service> services;

    /**
     * The callback used to listen for changes in the data set to display.
     */
    private RPTVListChangeCallback listChangeCallback;

    /**
     * The constructor to create this object. This will set up some internal variables and register
     * this adapter with an observable array list.
     * @param rpApp : The app context.
     * @param presenter : The presenter to use to create the views.
     * @param services : The data set to display.
     */
    public RPTVPlayableItemAdapter(RPMainApplication rpApp, PlayableItemPresenter presenter,
                                   ObservableArrayList<Services.Service> services) {
        super(presenter);
        this.rpApp = rpApp;
        this.services = services;
        // The handler uses the main looper so list changes made on any thread reach the adapter on
        // the UI thread; without an app instance no updates are posted at all.
        Handler handler = (rpApp != null) ? new Handler(rpApp.getMainLooper()) : null;
        // If the data set is not null then listen for changes to it.
        if (this.services != null) {
            // Only created when there is a list to observe, so listChangeCallback stays null when
            // services is null.
            this.listChangeCallback = new RPTVListChangeCallback(handler, this);
            this.services.addOnListChangedCallback(this.listChangeCallback);
        }
    }

    /**
     * This is called so the object can perform any needed clean up before the object is destroyed.
     */
    @Override
    public void cleanUp() {
        if (services != null) {
            // Must be removed before services is nulled, otherwise the list keeps a reference to
            // this adapter and keeps posting updates.
            services.removeOnListChangedCallback(listChangeCallback);
        }
        this.services = null;
        if (listChangeCallback != null) {
            listChangeCallback.cleanUp();
            listChangeCallback = null;
        }
        this.rpApp = null;
    }
}
