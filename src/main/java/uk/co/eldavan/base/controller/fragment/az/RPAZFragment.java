/*
 * Shows a scrollable list of playable items for one section type. onCreateView reads a jump
 * letter, section type and title from the fragment arguments and hands them to a new view model
 * inside a config object. The view model later calls setItems with a data provider and a start
 * position. setItems builds the adapter on the UI thread, attaches the fast scroller and scrolls
 * to that position. The adapter is detached again in onDestroyView, and initMediaRouter wires up
 * the cast button when casting is enabled.
 */
package uk.co.eldavan.base.controller.fragment.az;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.chromecast.AimChromecast;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.playableitem.RPSectionedPlayableItemAdapter;
import uk.co.eldavan.base.controller.adapter.playableitem.RPSectionedPlayableItemDataProvider;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpazBinding;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.az.RPAZFragmentVM;

/**
 * Fragment that passes its arguments to the view model and, as that model's view, receives the
 * items to display.
 */
public class RPAZFragment extends RPFragment<RPAZFragmentVM, RPAZFragmentCallback, FragmentRpazBinding>
        implements RPAZFragmentVM.ViewInterface {

    // =========================================================================
    // CONSTANTS
    // =========================================================================

    public static final String JUMP_TO_LETTER = "jump_to_letter";
    public static final String SECTION_TYPE = "section_type";
    public static final String TITLE = "title";

    // =========================================================================
    // VARIABLES
    // =========================================================================

    private RPSectionedPlayableItemAdapter adapter;
    /**
     * Kept as a field because setItems, which runs later, passes it to each new adapter.
     */
    private RPSection.SectionType sectionType;
    /**
     * Created in onCreateView; setItems uses it to scroll, so onCreateView must run before any
     * setItems call.
     */
    private RPWrappedLinearLayoutManager lm;

    // =========================================================================
    // LIFECYCLE
    // =========================================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and root view are assigned before super.onCreateView, so both fields are
        // already set when the superclass method runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpaz, container, false);
        rootView = binding.getRoot();

        super.onCreateView(inflater, container, savedInstanceState);

        lm = new RPWrappedLinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(lm);

        String jumpToLetter = null;
        String title = null;
        // Reset on every view creation so a recreated view never keeps the section type of an
        // earlier set of arguments.
        sectionType = null;

        Bundle args = getArguments();
        if (args != null) {
            jumpToLetter = args.getString(JUMP_TO_LETTER);
            // A missing key makes getInt return 0, and that 0 is passed to getEnum like any other
            // value.
            sectionType = RPSection.SectionType.getEnum(args.getInt(SECTION_TYPE));
            title = args.getString(TITLE);
        }

        initVM(jumpToLetter, title, sectionType);

        return rootView;
    }

    /**
     * Builds a fresh view model each time the view is created and registers this fragment as its
     * view before init, so the model can call back into the fragment during or after init. The
     * title is passed both directly and inside the config.
     */
    protected void initVM(String jumpToLetter, String title, RPSection.SectionType type) {
        vm = new RPAZFragmentVM();
        vm.setView(this);
        RPAZFragmentVM.AZConfig config = new RPAZFragmentVM.AZConfig();
        config.sectionType = type;
        config.jumpToLetter = jumpToLetter;
        config.title = title;
        vm.init(rpApp, title, config);
    }

    // =========================================================================
    // IMPLEMENTATIONS
    // =========================================================================

    @Override
    public void setItems(final int skipToPosition, final RPSectionedPlayableItemDataProvider dataProvider) {
        // Returns early when the fragment has no activity, since there is then no UI thread to
        // post to.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because the fragment can lose its activity between posting this
                // Runnable and running it.
                if (getActivity() == null) {
                    return;
                }
                adapter = new RPSectionedPlayableItemAdapter(rpApp, sectionType, dataProvider, RPAZFragment.this);
                // Setting null before the new adapter makes the RecyclerView fully drop the
                // previous adapter, even if the list was already populated.
                binding.recyclerView.setAdapter(null);
                binding.recyclerView.setAdapter(adapter);
                // Re-links the fast scroller each time, because it follows the RecyclerView and
                // its current adapter.
                binding.fastscroll.setRecyclerView(binding.recyclerView);

                // Posted so the scroll runs after the RecyclerView has handled the new adapter.
                // For example, with skipToPosition 12, item 12 ends up at the top with a zero
                // offset.
                binding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        lm.scrollToPositionWithOffset(skipToPosition, 0);
                    }
                });
            }
        });
    }

    @Override
    public void bindData(RPAZFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void onDestroyView() {
        // The binding may be null if the view was never inflated.
        if (binding != null) {
            // Detaching the adapter lets the RecyclerView drop it, and the adapter holds a
            // reference to this fragment.
            binding.recyclerView.setAdapter(null);
        }
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void initMediaRouter() {
        // Skips all setup once the fragment is detached, including the superclass step.
        if (isDetached()) {
            return;
        }
        Context context = getContext();
        // The button is configured only when casting is enabled and a context exists; the
        // superclass call below runs in both cases.
        if (chromecastEnabled && context!=null) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(context));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }
        super.initMediaRouter();
    }
}
