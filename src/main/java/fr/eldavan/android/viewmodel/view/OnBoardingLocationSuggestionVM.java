/*
 * Backs one row in the location suggestion list. A tap forwards the held suggestion to the view,
 * which the location onboarding view model implements. The constructor keeps only the suggestion
 * and ignores the application argument.
 */
package fr.eldavan.android.viewmodel.view;

import fr.eldavan.android.model.OnBoardingLocationResponse;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.ViewModel;

public class OnBoardingLocationSuggestionVM extends ViewModel<OnBoardingLocationSuggestionVM.ViewInterface> {

    public OnBoardingLocationResponse.LocationSuggestion location;

    public interface ViewInterface extends ViewModel.ViewInterface<OnBoardingLocationSuggestionVM> {
        void onLocationSelected(OnBoardingLocationResponse.LocationSuggestion location);
    }

    public OnBoardingLocationSuggestionVM(RPMainApplication rpApp, OnBoardingLocationResponse.LocationSuggestion location) {
        this.location = location;
    }

    /**
     * Does nothing without a view; a null suggestion is still passed on, and the receiver returns
     * early for it.
     */
    public void locationSelected() {
        if(view == null){
            return;
        }
        view.onLocationSelected(this.location);
    }

    @Override
    protected void doClearDown() {

    }
}
