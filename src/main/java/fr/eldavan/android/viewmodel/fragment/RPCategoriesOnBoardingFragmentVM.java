/*
 * Backs the category selection page, used in onboarding and, when callFromSettings is true, with a
 * toolbar and an update button. init copies the onboarding manager's selected ids into a local
 * observable list. A list callback then re-checks the continue state and passes the ids to the
 * view on every edit. It also observes the manager's categories forever and pushes each new list,
 * together with the current selection, to the view. update writes the selection back to the
 * manager and refreshes the featured categories. doClearDown must run to detach the observer and
 * the callback, because observeForever is not tied to a lifecycle.
 */
package fr.eldavan.android.viewmodel.fragment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import fr.eldavan.android.manager.RPFeaturedCategoriesManager;
import fr.eldavan.android.manager.RPOnBoardingManager;
import fr.eldavan.android.model.StationCategory;

import java.util.List;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

public class RPCategoriesOnBoardingFragmentVM extends RPFragmentVM<RPCategoriesOnBoardingFragmentVM.ViewInterface> {

    public boolean showToolbar;
    public boolean showUpdateButton;

    private MutableLiveData<List<StationCategory>> categories;

    /**
     * Holds a copy of the selection, so edits reach the manager only when update runs.
     */
    private ObservableArrayList<String> selectedCategoryIds = new ObservableArrayList<>();

    /**
     * Passes the live selection list, not a snapshot, along with each new category list.
     */
    private Observer<? super List<StationCategory>> categoriesObserver = new Observer<List<StationCategory>>() {
        @Override
        public void onChanged(List<StationCategory> stationCategories) {
            setCategories(stationCategories, selectedCategoryIds);
        }
    };

    /**
     * All five events go to one handler that ignores positions and counts, so any insert, remove,
     * move or replace re-checks the whole selection.
     */
    private ObservableList.OnListChangedCallback onSelectedCategoriesChange = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            onSelectedCategoriesChanged(selectedCategoryIds);
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            onSelectedCategoriesChanged(selectedCategoryIds);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            onSelectedCategoriesChanged(selectedCategoryIds);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int itemCount, int toPosition) {
            onSelectedCategoriesChanged(selectedCategoryIds);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            onSelectedCategoriesChanged(selectedCategoryIds);
        }
    };

    public RPCategoriesOnBoardingFragmentVM(){
        super();
    }

    public void init(RPMainApplication rpApp, boolean callFromSettings) {
        super.init(rpApp);
        categories = RPOnBoardingManager.getInstance().stationCategoriesOnBoarding;
        ObservableArrayList<String> selectedIds = RPOnBoardingManager.getInstance().getSelectedCategoryIds();
        if (selectedIds != null) {
            // The callback is attached after the copy, so the initial addAll fires no events. If
            // the manager returns null, no callback is attached and later edits trigger nothing.
            selectedCategoryIds.addAll(selectedIds);
            selectedCategoryIds.addOnListChangedCallback(onSelectedCategoriesChange);
        }
        // Called directly because the copy above raised no change events.
        onSelectedCategoriesChanged(selectedCategoryIds);

        if (categories != null) {
            // observeForever delivers the current value at once if one is set, so the view can get
            // categories during init.
            categories.observeForever(categoriesObserver);
        }

        // Checked against the manager's list, which matches the copy here: null or empty gives
        // false, and one or more ids gives true.
        shouldShowContinue(selectedIds != null && selectedIds.size() > 0);
        showToolbar = showUpdateButton = callFromSettings;
        bindData();
    }

    private void setCategories(List<StationCategory> stationCategories, ObservableArrayList<String> selectedIds) {
        if (view == null) return;
        view.setCategories(stationCategories, selectedIds);
    }

    private void onSelectedCategoriesChanged(ObservableArrayList<String> selectedIds) {
        // Reads the field rather than the parameter; every caller passes that same field.
        shouldShowContinue(selectedCategoryIds != null && selectedCategoryIds.size() > 0);

        if (view == null) return;
        view.onSelectedCategoryIdsChanged(selectedIds);
    }

    private void shouldShowContinue(boolean showContinue) {
        if (view == null) return;
        view.shouldShowContinue(showContinue);
    }

    public void update() {
        // Saved before the view check, so the manager and featured categories update even with no
        // view attached.
        RPOnBoardingManager.getInstance().setSelectedCategories(selectedCategoryIds);
        RPFeaturedCategoriesManager.getInstance().updateFeaturedCategories();
        if (view == null) return;
        view.onCategoriesSaved(selectedCategoryIds);
    }

    @Override
    public void doClearDown() {
        super.doClearDown();
        if (categories != null) {
            categories.removeObserver(categoriesObserver);
        }

        // Mirrors init, where the callback is attached only when the manager supplied ids;
        // removing a callback that was never added is harmless here.
        if (selectedCategoryIds != null) {
            selectedCategoryIds.removeOnListChangedCallback(onSelectedCategoriesChange);
        }
    }

    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPCategoriesOnBoardingFragmentVM> {
        void setCategories(List<StationCategory> categories, ObservableArrayList<String> selectedCategoryIds);

        void onSelectedCategoryIdsChanged(List<String> selectedIds);

        void shouldShowContinue(boolean showContinue);

        void onCategoriesSaved(List<String> selectedCategoryIds);
    }
}
