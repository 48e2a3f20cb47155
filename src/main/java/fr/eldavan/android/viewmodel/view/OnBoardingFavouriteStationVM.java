/*
 * Backs one station tile in the onboarding favourites list. The constructor registers a callback
 * on the service's isFavourite field and doClearDown removes it, so the isFavourite LiveData stays
 * in sync while the tile lives. A tap toggles the favourite through the application, with a cap on
 * how many can be held.
 */
package fr.eldavan.android.viewmodel.view;

import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.viewmodel.ViewModel;

public class OnBoardingFavouriteStationVM extends ViewModel<OnBoardingFavouriteStationVM.ViewInterface> {

    public interface ViewInterface extends ViewModel.ViewInterface<OnBoardingFavouriteStationVM> {

    }

    public Services.Service service;
    public MutableLiveData<String> imageUrl = new MutableLiveData<>();
    public MutableLiveData<Boolean> isFavourite = new MutableLiveData<>();

    private RPMainApplication rpApp;

    /**
     * Copies the service's favourite flag into LiveData on each change, so bindings observe one
     * source.
     */
    private final Observable.OnPropertyChangedCallback onFavouriteChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (service != null) {
                isFavourite.setValue(service.isFavourite.get());
            }
        }
    };

    /**
     * With a null service, no callback is registered and imageUrl becomes "".
     */
    public OnBoardingFavouriteStationVM(RPMainApplication rpApp, Services.Service service) {
        this.rpApp = rpApp;
        this.service = service;

        if(service != null) {
            service.isFavourite.addOnPropertyChangedCallback(onFavouriteChanged);
            isFavourite.setValue(service.isFavourite.get());
        }

        imageUrl.setValue(getImageUrl());
    }

    @Override
    protected void doClearDown() {
        rpApp = null;
        if (service != null) {
            service.isFavourite.removeOnPropertyChangedCallback(onFavouriteChanged);
        }
    }

    /**
     * Returns "" instead of null, so bindings always get a string.
     */
    public String getImageUrl() {
        if (service == null) {
            return "";
        }

        String url = service.getImageUrl();

        return url != null ? url : "";
    }

    public void onServiceSelected() {
        if(service == null || rpApp == null) {
            return;
        }

        // Only LIVE services toggle. With 10 favourites already held, adding another shows a toast
        // instead. Removing a station that is already a favourite is still allowed, because the
        // check requires it not to be one.
        if(service.getServiceType() == Services.ServiceType.LIVE) {
            if (!service.isFavourite() && rpApp.getFavouriteStations().size() >= 10) {
                Toast.makeText(rpApp, R.string.ob_max_favourites_selected, Toast.LENGTH_SHORT).show();
            } else {
                rpApp.addRemoveFavouriteStation(service);
            }
        }
    }
}
