/*
 * A fragment for choosing station categories, used both during onboarding and from the settings
 * page. It reads the settings-page flag from its arguments, then hands that flag to its view
 * model. The view model pushes categories through setCategories and raises continue, selection and
 * save events, which this fragment passes on to the fragment callback if there is one. The adapter
 * is created on the first push, updated on later pushes, and detached and cleaned up in
 * onDestroyView.
 */
package fr.eldavan.android.view.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import fr.eldavan.android.model.StationCategory;
import fr.eldavan.android.view.adapter.RPOnBoardingCategoriesAdapter;
import fr.eldavan.android.viewmodel.fragment.RPCategoriesOnBoardingFragmentVM;

import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpcategoriesOnboardingBinding;
import uk.co.eldavan.base.manager.onboarding.CategoriesOnBoardingFragmentCallback;
import uk.co.eldavan.base.view.RPWrappedGridLayoutManager;

public class RPCategoriesOnBoardingFragment extends RPFragment<RPCategoriesOnBoardingFragmentVM,
        CategoriesOnBoardingFragmentCallback,
        FragmentRpcategoriesOnboardingBinding>
        implements RPCategoriesOnBoardingFragmentVM.ViewInterface {

    /**
     * This is an argument key. When the arguments or the key are missing, the flag is false.
     */
    public static final String EXTRA_COMING_FROM_SETTINGS_PAGE = "coming_from_settings_page";

    private RPOnBoardingCategoriesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final Bundle args = getArguments();
        final boolean comingFromSettingsPage = args != null ? args.getBoolean(EXTRA_COMING_FROM_SETTINGS_PAGE, false) : false;

        // The binding is inflated before the view model is set up, so any call from init into
        // bindData or setCategories finds binding in place.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpcategories_onboarding, container, false);
        binding.setLifecycleOwner(this);

        vm = new RPCategoriesOnBoardingFragmentVM();
        vm.setView(this);
        vm.init(rpApp, comingFromSettingsPage);

        // A vertical grid with two columns.
        binding.recVwCategories.setLayoutManager(new RPWrappedGridLayoutManager(getContext(),
                2,
                RecyclerView.VERTICAL,
                false));

        // Every item gets zero offsets on all four sides.
        binding.recVwCategories.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.right = 0;
                outRect.left = 0;
            }
        });

        return binding.getRoot();
    }

    @Override
    public void bindData(RPCategoriesOnBoardingFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void setCategories(List<StationCategory> categories, ObservableArrayList<String> selectedCategoryIds) {
        // Only the first call passes selectedCategoryIds to the adapter. Later calls replace only
        // the categories and ignore that argument.
        if (adapter == null) {
            adapter = new RPOnBoardingCategoriesAdapter(rpApp, categories, this, selectedCategoryIds);

            binding.recVwCategories.setAdapter(adapter);
        } else {
            adapter.updateServices(categories);
        }
    }

    @Override
    public void shouldShowContinue(boolean shouldShow) {
        // With no callback attached, the event is dropped.
        if (fragmentCallback == null) return;

        fragmentCallback.shouldShowContinue(shouldShow);
    }

    @Override
    public void onSelectedCategoryIdsChanged(List<String> selectedIds) {
        if (fragmentCallback == null) return;

        fragmentCallback.onSelectedCategoryIdsChanged(selectedIds);
    }

    @Override
    public void onCategoriesSaved(List<String> selectedIds) {
        if (fragmentCallback == null) return;

        fragmentCallback.onCategoriesSaved(selectedIds);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding != null) {
            // The adapter is detached from the list first, and cleaned up after, so the list is no
            // longer using the adapter when its references are cleared.
            binding.recVwCategories.setAdapter(null);
            binding = null;
        }

        if (adapter != null) {
            adapter.cleanUp();
            adapter = null;
        }
    }
}
