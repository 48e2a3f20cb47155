/*
 * Shows a vertical list of sections in a RecyclerView, built on the shared section-list fragment.
 * onCreateView inflates the layout and stores a prefetching layout manager in the binding. It also
 * adds spacing between items and starts the view model with the app's section manager. The
 * superclass reaches the list through the getLayoutManager and setAdapter overrides. The cast
 * button is set up when casting is enabled, and the adapter is detached when the view is
 * destroyed.
 */
package uk.co.eldavan.base.controller.fragment.covid19;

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
import uk.co.eldavan.base.databinding.FragmentRpcovidBinding;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.view.RPHomeItemOffsetDecoration;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.covid19.RPCovid19FragmentVM;

public class RPCovid19Fragment extends RPSectionListFragment<RPCovid19FragmentVM, RPCovid19FragmentCallback, FragmentRpcovidBinding>
        implements RPCovid19FragmentVM.ViewInterface {


    /**
     * Factory that attaches the given arguments. The return type is the base list fragment, so
     * callers can hold it without knowing the concrete class.
     */
    public static RPSectionListFragment newInstance(Bundle args) {
        RPCovid19Fragment fragment = new RPCovid19Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpcovid, container, false);
        rootView = binding.getRoot();
        // The binding and root view are assigned first, so both fields are already set when the
        // superclass method runs.
        super.onCreateView(inflater, container, savedInstanceState);

        RPWrappedLinearLayoutManager layoutManager = new RPWrappedLinearLayoutManager(getActivity());
        layoutManager.setItemPrefetchEnabled(true);
        // Lets up to four items be laid out ahead of time when the list is nested inside another
        // scrolling list.
        layoutManager.setInitialPrefetchItemCount(4);
        // The layout manager is kept in the binding rather than a field; getLayoutManager reads it
        // back from there.
        binding.setLayoutManager(layoutManager);

        RPHomeItemOffsetDecoration itemDecoration = new RPHomeItemOffsetDecoration(getContext(), R.dimen.default_spacing);
        binding.recyclerView.addItemDecoration(itemDecoration);

        vm = new RPCovid19FragmentVM();
        vm.setView(this);
        // The view is set before init so the view model can call back into this fragment.
        vm.init(rpApp, RPSectionManager.getInstance(rpApp));

        return rootView;
    }

    @Override
    public void initMediaRouter() {
        if (isDetached()) {
            return;
        }
        final Context context = getContext();
        if (chromecastEnabled && context != null) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(context));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }

        super.initMediaRouter();
    }

    @Override
    public void bindData(RPCovid19FragmentVM vm) {
        binding.setViewModel(vm);
    }

    /**
     * Hook used by the superclass to reach the list's layout manager.
     */
    @Override
    protected LinearLayoutManager getLayoutManager() {
        return binding.getLayoutManager();
    }

    /**
     * Hook through which the superclass installs its section adapter on this fragment's
     * RecyclerView.
     */
    @Override
    protected void setAdapter(RPSectionAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void resetScrollPositions() {
        super.resetScrollPositions();
        // Runs after the superclass reset so the list itself also animates back to its first item.
        binding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // Detaches the adapter so the RecyclerView no longer holds it once the view is gone.
            binding.recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }
}
