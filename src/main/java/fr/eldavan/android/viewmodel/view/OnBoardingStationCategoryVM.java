/*
 * Backs one category chip in onboarding. The selection lives in a list of ids passed in from
 * outside, so every chip built with the same list edits one shared selection. isSelected mirrors
 * whether this category's id is in that list.
 */
package fr.eldavan.android.viewmodel.view;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.MutableLiveData;

import fr.eldavan.android.model.StationCategory;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.ViewModel;

public class OnBoardingStationCategoryVM extends ViewModel<OnBoardingFavouriteStationVM.ViewInterface> {

    public interface ViewInterface extends ViewModel.ViewInterface<OnBoardingFavouriteStationVM> {

    }

    public StationCategory category;
    public MutableLiveData<Boolean> isSelected = new MutableLiveData<>();
    private ObservableArrayList<String> selectedCategoryIds;

    private RPMainApplication rpApp;

    /**
     * When the list or the category is null, isSelected is left unset rather than false.
     */
    public OnBoardingStationCategoryVM(RPMainApplication rpApp, StationCategory category, ObservableArrayList<String> selectedCategoryIds) {
        this.rpApp = rpApp;
        this.category = category;
        this.selectedCategoryIds = selectedCategoryIds;

        if (selectedCategoryIds != null && category != null) {
            isSelected.setValue(selectedCategoryIds.contains(category.id));
        }
    }

    @Override
    protected void doClearDown() {
        rpApp = null;
    }

    /**
     * Toggles membership: a present id is removed and the chip deselected, an absent id is added
     * and the chip selected.
     */
    public void onCategorySelected() {
        if (category == null || rpApp == null || selectedCategoryIds == null) {
            return;
        }

        if (selectedCategoryIds.contains(category.id)) {
            isSelected.setValue(false);
            selectedCategoryIds.remove(category.id);
        } else {
            isSelected.setValue(true);
            selectedCategoryIds.add(category.id);
        }
    }
}
