/*
 * Backs the favourite stations onboarding page using two sources. The onboarding manager's
 * favouriteStations LiveData supplies the stations the view lists, and each update is forwarded
 * through populateFavouriteStations. The app's observable favourites list decides whether continue
 * is offered: it is offered when that list holds at least one station. init attaches an observer
 * to the first source and a change callback to the second. doClearDown detaches both, and it is
 * required because the observer is registered with observeForever.
 */
package fr.eldavan.android.viewmodel.fragment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import fr.eldavan.android.manager.RPOnBoardingManager;

import java.util.List;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPFavouriteStationsOnBoardingFragmentVM extends RPFragmentVM<RPFavouriteStationsOnBoardingFragmentVM.ViewInterface> {

    private MutableLiveData<List<Services.Service>> favouriteStations;
    private ObservableArrayList<Services.Service> favouriteStationsObs;

    /**
     * Forwards every list the manager publishes, including the current one, which is delivered as
     * soon as observeForever is called.
     */
    private Observer<? super List<Services.Service>> favStationsObserver = new Observer<List<Services.Service>>() {
        @Override
        public void onChanged(List<Services.Service> services) {
            populateFavouriteStations(services);
        }
    };

    /**
     * Each of the five events only re-checks whether favourites is non-empty, so positions and
     * counts do not matter.
     */
    private ObservableList.OnListChangedCallback onFavouriteStationsChanged = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            RPFavouriteStationsOnBoardingFragmentVM.this.onFavouritesChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            RPFavouriteStationsOnBoardingFragmentVM.this.onFavouritesChanged();
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            RPFavouriteStationsOnBoardingFragmentVM.this.onFavouritesChanged();
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int itemCount, int toPosition) {
            RPFavouriteStationsOnBoardingFragmentVM.this.onFavouritesChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            RPFavouriteStationsOnBoardingFragmentVM.this.onFavouritesChanged();
        }
    };

    public RPFavouriteStationsOnBoardingFragmentVM() {
        super();
    }

    @Override
    public void init(RPMainApplication rpApp) {
        super.init(rpApp);
        favouriteStations = RPOnBoardingManager.getInstance().favouriteStations;
        if (favouriteStations != null) {
            favouriteStations.observeForever(favStationsObserver);
        }

        // The app's list, not the manager's LiveData, is what drives the continue state.
        favouriteStationsObs = rpApp.getFavouriteStations();

        if (favouriteStationsObs != null) {
            // If the app returns null, no callback is attached and the continue state stays as set
            // below.
            favouriteStationsObs.addOnListChangedCallback(onFavouriteStationsChanged);
        }

        // Evaluated once here because the callback fires only on later changes. Two favourites
        // give true; an empty or null list gives false.
        shouldShowContinue(favouriteStationsObs != null && favouriteStationsObs.size() > 0);
        bindData();
    }

    private void populateFavouriteStations(List<Services.Service> services) {
        if (view == null) return;
        view.populateFavouriteStations(services);
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
        if (favouriteStations != null) {
            favouriteStations.removeObserver(favStationsObserver);
        }

        // Detaches the same callback object attached in init, so the app's list stops calling into
        // this view model after clear-down.
        if (favouriteStationsObs != null) {
            favouriteStationsObs.removeOnListChangedCallback(onFavouriteStationsChanged);
        }
    }

    /**
     * Re-reads the list size on each event: removing the last station hides continue, and adding
     * one shows it again.
     */
    private void onFavouritesChanged() {
        shouldShowContinue(favouriteStationsObs != null && favouriteStationsObs.size() > 0);
    }

    private void shouldShowContinue(boolean showContinue) {
        // Without an attached view the result is dropped, and nothing is stored for when a view
        // attaches later.
        if (view == null) return;
        view.shouldShowContinue(showContinue);
    }

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPFavouriteStationsOnBoardingFragmentVM> {

        void populateFavouriteStations(List<Services.Service> favouriteStations);

        void shouldShowContinue(boolean showContinue);
    }
}
