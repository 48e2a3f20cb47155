/*
 * Shows the catch-up home tab as a list of sections built on the section-list base fragment.
 * onCreateView sets up a prefetching layout manager and item spacing, then starts the view model
 * with the shared section manager. The layout manager and adapter hooks both go through this
 * fragment's binding. Settings requests are passed up to the parent, and the cast button is set up
 * before the base's own media router work. The home header section is ignored in this tab.
 */
package uk.co.eldavan.base.controller.fragment.homefragments.catchup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvolia.framework.chromecast.AimChromecast;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.section.RPSectionAdapter;
import uk.co.eldavan.base.controller.fragment.RPSectionListFragment;
import uk.co.eldavan.base.databinding.FragmentRpcatchupBinding;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.view.RPHomeItemOffsetDecoration;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.homefragments.catchup.RPCatchupFragmentVM;

/**
 * <h1>RPCatchupFragment</h1>
 * <p> Class that controls the base catchup fragment </p>
 */
public class RPCatchupFragment extends RPSectionListFragment<RPCatchupFragmentVM, RPCatchupFragmentCallback, FragmentRpcatchupBinding> implements RPCatchupFragmentVM.ViewInterface {

    /**
     * The arguments are attached before the fragment is returned, so they are available when
     * onCreateView runs.
     */
    public static RPSectionListFragment newInstance(Bundle args) {
        RPCatchupFragment fragment = new RPCatchupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpcatchup, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);

        RPWrappedLinearLayoutManager linearManager = new RPWrappedLinearLayoutManager(getActivity());
        // Up to four items are prefetched when the list is first laid out, so the first rows are
        // ready before they scroll into view.
        linearManager.setItemPrefetchEnabled(true);
        linearManager.setInitialPrefetchItemCount(4);
        binding.setLayoutManager(linearManager);

        // The decoration adds the default spacing between the home items in the recycler view.
        RPHomeItemOffsetDecoration itemDecoration = new RPHomeItemOffsetDecoration(getContext(), R.dimen.default_spacing);
        binding.recyclerView.addItemDecoration(itemDecoration);

        vm = new RPCatchupFragmentVM();
        vm.setView(this);
        vm.init(rpApp, RPSectionManager.getInstance(rpApp));


        return rootView;
    }

    @Override
    public void initMediaRouter() {

        if (isDetached()) {
            return;
        }

        // Get the fragment's context
        Context context = getContext();

        if (chromecastEnabled && context != null) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(context));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }

        // The cast button is wired here first, and the base's media router handling runs
        // afterwards.
        super.initMediaRouter();
    }

    @Override
    public void bindData(RPCatchupFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        // The base gets the same layout manager that was stored in the binding in onCreateView.
        return binding.getLayoutManager();
    }

    @Override
    protected void setAdapter(RPSectionAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void resetScrollPositions() {
        super.resetScrollPositions();
        // After the base resets its own positions, the outer list scrolls smoothly back to the
        // first section.
        binding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void setHomeHeaderItems(RPSection homeHeaderSection, RPSectionManager sectionManager) {
        // do nothing
    }

    @Override
    public void loadSettingsPage() {
        if (fragmentCallback == null) {
            return;
        }
        // Settings are opened by the parent through the callback, and the request is dropped when
        // no callback is attached.
        fragmentCallback.loadSettingsPage();
    }

    @Override
    public void onDestroyView() {

        if (binding != null) {
            // Detaching the adapter stops the recycler view from keeping the section adapter after
            // the view is destroyed.
            binding.recyclerView.setAdapter(null);
        }

        super.onDestroyView();
    }

}
