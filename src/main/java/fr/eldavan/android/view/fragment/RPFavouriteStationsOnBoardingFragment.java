/*
 * A fragment that lets the user pick favourite stations during onboarding, shown in a three-column
 * grid. The view model is created once the list is set up. It supplies services through
 * populateFavouriteStations and reports whether continuing is allowed, which is passed on to the
 * fragment callback if there is one. The adapter is built on the first call, updated on later
 * calls, and detached and cleaned up in onDestroyView.
 */
package fr.eldavan.android.view.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import fr.eldavan.android.view.adapter.RPOnBoardingFavouriteStationsAdapter;
import fr.eldavan.android.viewmodel.fragment.RPFavouriteStationsOnBoardingFragmentVM;

import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpfavouriteStationsOnboardingBinding;
import uk.co.eldavan.base.manager.onboarding.FavouriteStationsOnBoardingFragmentCallback;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.view.RPWrappedGridLayoutManager;

public class RPFavouriteStationsOnBoardingFragment extends RPFragment<RPFavouriteStationsOnBoardingFragmentVM,
        FavouriteStationsOnBoardingFragmentCallback,
        FragmentRpfavouriteStationsOnboardingBinding>
        implements RPFavouriteStationsOnBoardingFragmentVM.ViewInterface {

    private RPOnBoardingFavouriteStationsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpfavourite_stations_onboarding, container, false);
        binding.setLifecycleOwner(this);

        // A vertical grid with three columns.
        binding.recVwFavouriteStations.setLayoutManager(new RPWrappedGridLayoutManager(getContext(),
                3,
                RecyclerView.VERTICAL,
                false));

        // Every item gets zero offsets on all four sides.
        binding.recVwFavouriteStations.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.right = 0;
                outRect.left = 0;
            }
        });

        // The view model is set up last, after the binding and the list exist, so that anything it
        // pushes back finds them ready.
        vm = new RPFavouriteStationsOnBoardingFragmentVM();
        vm.setView(this);
        vm.init(rpApp);

        return binding.getRoot();
    }

    @Override
    public void bindData(RPFavouriteStationsOnBoardingFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void populateFavouriteStations(List<Services.Service> services) {
        // The first call creates the adapter and attaches it to the list. Later calls only diff in
        // the new services.
        if (adapter == null) {
            adapter = new RPOnBoardingFavouriteStationsAdapter(rpApp, services, this);

            binding.recVwFavouriteStations.setAdapter(adapter);
        } else {
            adapter.updateServices(services);
        }
    }

    @Override
    public void shouldShowContinue(boolean shouldShow) {
        // With no callback attached, the result is dropped.
        if (fragmentCallback == null) return;

        fragmentCallback.shouldShowContinue(shouldShow);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is detached before cleanUp, so the list no longer holds an adapter whose
        // references are being cleared.
        if (binding != null) {
            binding.recVwFavouriteStations.setAdapter(null);
            binding = null;
        }

        if (adapter != null) {
            adapter.cleanUp();
            adapter = null;
        }
    }
}
