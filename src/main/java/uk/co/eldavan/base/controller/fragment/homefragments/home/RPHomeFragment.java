/*
 * Home screen fragment that shows a vertical list of sections under a horizontal, snapping
 * carousel of header services, all through one data-bound layout. The view model is created on the
 * first onStart after each view creation. It then calls back through the ViewInterface methods;
 * setHomeHeaderItems builds the carousel's layout manager, snap helper, decorations, scroll
 * listener and adapter, then moves to a start position. An observable flag shared with the
 * carousel adapter is true only between onResume and onPause. onDestroyView detaches the adapters
 * and the view model's snap listener and clears onStartCalled, so a recreated view gets a fresh
 * view model.
 */
package uk.co.eldavan.base.controller.fragment.homefragments.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvolia.framework.chromecast.AimChromecast;

import java.util.LinkedHashMap;
import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.RPListChangeCallback;
import uk.co.eldavan.base.controller.adapter.playableitem.RPPlayableItemAdapter;
import uk.co.eldavan.base.controller.adapter.playableitem.homeheader.RPHomeItemAdapter;
import uk.co.eldavan.base.controller.adapter.playableitem.homeheader.RPHomeListChangeCallback;
import uk.co.eldavan.base.controller.adapter.section.RPSectionAdapter;
import uk.co.eldavan.base.controller.adapter.section.RPSectionAdapterConfig;
import uk.co.eldavan.base.controller.fragment.RPSectionListFragment;
import uk.co.eldavan.base.databinding.FragmentRphomeBinding;
import uk.co.eldavan.base.manager.insets.WindowInsetsManager;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.utils.BlurTransformation;
import uk.co.eldavan.base.utils.RPCarouselItemDecoration;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.utils.image.AimGlideImageRequest;
import uk.co.eldavan.base.utils.image.AimGlideTransform;
import uk.co.eldavan.base.utils.image.AimImageRequest;
import uk.co.eldavan.base.utils.image.AimImageTarget;
import uk.co.eldavan.base.view.RPHeaderLayoutManager;
import uk.co.eldavan.base.view.RPHomeItemOffsetDecoration;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.view.crv.CircularHorizontalMode;
import uk.co.eldavan.base.view.crv.CircularSnapHelper;
import uk.co.eldavan.base.view.crv.SnapOnScrollListener;
import uk.co.eldavan.base.viewmodel.fragment.homefragments.home.RPHomeFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM;

public class RPHomeFragment extends RPSectionListFragment<RPHomeFragmentVM, RPHomeFragmentCallback, FragmentRphomeBinding> implements RPHomeFragmentVM.ViewInterface {

    /**
     * Argument key for an explicit carousel start position; when it is missing or negative,
     * setHomeHeaderItems computes the position from the service count.
     */
    public static final String EXTRA_HEADER_START_POSITION = "header_start_position";

    private RPHomeItemAdapter homeHeaderAdpater;
    private DisplayMetrics mMetrics;
    private int maskHeightPx;

    private CircularSnapHelper snapHelper;
    private SnapOnScrollListener snapOnScrollListener;

    /**
     * Handed to the header adapter; it starts false, is set true in onResume and false in onPause.
     */
    private ObservableField<Boolean> listVisibleObs = new ObservableField<>(false);

    /**
     * Guards initVM so that only one view model is built per view lifetime; onDestroyView resets
     * it.
     */
    private boolean onStartCalled;

    /**
     * Stays -1 when no start position was passed in the arguments.
     */
    private int carouselStartPosition = -1;

    public RPHomeFragment() {
    }

    public static RPHomeFragment newInstance(Bundle args) {
        RPHomeFragment fragment = new RPHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The binding and root view are stored before super.onCreateView is called, so the
        // inherited code runs with these fields already set.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rphome, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);
        final Bundle args = getArguments();
        if (args != null)
            carouselStartPosition = args.getInt(EXTRA_HEADER_START_POSITION, -1);

        mMetrics = new DisplayMetrics();
        // mMetrics is passed to applyDisplayMetrics here; its widthPixels is read later when the
        // carousel item decoration is built.
        applyDisplayMetrics(mMetrics);

        final RPWrappedLinearLayoutManager linearLayoutManager = new RPWrappedLinearLayoutManager(getActivity());
        linearLayoutManager.setItemPrefetchEnabled(true);
        // Asks the layout manager to prefetch up to four nested items when they first scroll into
        // view.
        linearLayoutManager.setInitialPrefetchItemCount(4);
        binding.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = new RPHomeItemOffsetDecoration(getContext(), R.dimen.default_spacing);
        binding.recyclerView.addItemDecoration(itemDecoration);

        return rootView;
    }

    @Override
    public void onStart() {
        // onStart can run many times while the same view exists, but only the first call builds
        // and initialises the view model.
        if (!onStartCalled) {
            onStartCalled = true;
            initVM();
        }
        super.onStart();
    }

    /**
     * Returns 0 when there is no header adapter or it has no list callback; otherwise the callback
     * is cast to RPHomeListChangeCallback, which fails at runtime for any other callback type.
     */
    public int getCurrentHeaderPosition() {
        if (homeHeaderAdpater == null)
            return 0;

        RPListChangeCallback callback = homeHeaderAdpater.getListChangeCallback();

        if (callback == null)
            return 0;

        return ((RPHomeListChangeCallback) callback).getCurrentPosition();
    }

    @Override
    public void initMediaRouter() {
        if (isDetached()) return;

        final Context ctx = getContext();

        // The cast button is configured only when chromecast is enabled and a context is
        // available; super.initMediaRouter runs in every case.
        if (chromecastEnabled && ctx != null) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(ctx));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }

        super.initMediaRouter();
    }

    protected void initVM() {
        vm = new RPHomeFragmentVM();
        vm.setView(this);
        Integer topInset = WindowInsetsManager.getInstance().topInset.get();
        // The mask height is the rounded header height plus the top inset, or plus 0 when no inset
        // is known yet. For example, a 200.4px header with a 48px inset gives 200 + 48 = 248.
        maskHeightPx = Math.round(getResources().getDimension(R.dimen.home_header_height)) +
                (topInset != null ? topInset : 0);
        vm.init(rpApp, RPSectionManager.getInstance(rpApp), maskHeightPx,
                getResources().getDrawable(R.drawable.header_drawable_curved),
                getResources().getColor(R.color.rp_color));
    }

    @Override
    public void bindData(final RPHomeFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    protected void setAdapter(final RPSectionAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        return binding.getLayoutManager();
    }

    @Override
    protected RPSectionAdapterConfig getSectionAdapterConfig(LinkedHashMap<RPSection.SectionType, RPSection> mSections,
                                                             RPSectionManager protocol,
                                                             RecyclerView.SmoothScroller smoothScroller,
                                                             Services.Service currentService) {
        return new RPSectionAdapterConfig.Builder(rpApp)
                .setSections(mSections)
                .setProtocol(protocol)
                .setSectionListener(this)
                .setSmoothScroller(smoothScroller)
                .setLayoutManager(getLayoutManager())
                .setToolTipPage(RPToolTipPage.PageType.HOME)
                .setToolTipContainer(binding.tooltipContainer)
                .build();
    }

    @Override
    public void resetScrollPositions() {
        super.resetScrollPositions();
        // After the inherited reset, the main list scrolls smoothly back to its first item.
        binding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void loadSettingsPage() {
        // Does nothing when no host callback is attached.
        if (fragmentCallback == null)
            return;

        fragmentCallback.loadSettingsPage();
    }

    @Override
    public void setHomeHeaderItems(RPSection homeHeaderSection, RPSectionManager manager) {
        // If the section, manager or context is missing, nothing is built, no header adapter
        // exists, and getCurrentHeaderPosition returns 0.
        if (homeHeaderSection == null || manager == null)
            return;

        ObservableArrayList<Services.Service> headerServices = manager.getServicesForType(homeHeaderSection.sectionType);

        final Context context = getContext();

        if (context == null)
            return;

        CircularHorizontalMode viewMode = new CircularHorizontalMode(context, context.getResources().getDimension(R.dimen.home_header_item_corner_radius));
        RPHeaderLayoutManager headerLayoutManager = new RPHeaderLayoutManager(context, RecyclerView.HORIZONTAL, false);

        binding.homeHeaderPlayableItemsRow.recyclerView.setLayoutManager(headerLayoutManager);
        binding.homeHeaderPlayableItemsRow.recyclerView.setViewMode(viewMode);
        // Looping is turned off on the view. Instead, the start position computed below sits near
        // the middle of a large index range.
        binding.homeHeaderPlayableItemsRow.recyclerView.setNeedLoop(false);

        // This one snap helper is shared by the item decoration, the scroll listener, the adapter
        // and setCurrentCarouselPosition.
        snapHelper = new CircularSnapHelper(headerLayoutManager, binding.homeHeaderPlayableItemsRow.recyclerView);

        // The carousel decoration needs the screen width, so it is added only when mMetrics
        // exists.
        if (mMetrics != null) {
            final RecyclerView.ItemDecoration itemDecoration = new RPCarouselItemDecoration(mMetrics.widthPixels, getResources().getDimension(R.dimen.playable_grid_row_item_home_header_width), getResources().getDimension(R.dimen.playable_grid_row_item_home_header_height), snapHelper);
            binding.homeHeaderPlayableItemsRow.recyclerView.addItemDecoration(itemDecoration);
        }

        // Snap position changes are reported once scrolling settles to idle. The header view model
        // is registered here, and the adapter is registered once it exists.
        snapOnScrollListener = new SnapOnScrollListener(snapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE);
        snapOnScrollListener.addOnSnapPositionChangeListener(vm.headerSectionVM);
        binding.homeHeaderPlayableItemsRow.recyclerView.addOnScrollListener(snapOnScrollListener);

        // get the start position of the adapter
        final int serviceCount = numServices(headerServices);
        if (serviceCount > 0) {
            // Without a supplied position, the start is (MAX_VALUE / n / 2) * n. This is a
            // multiple of n near the middle of the int range. For n = 5: 2147483647 / 5 =
            // 429496729, half of that is 214748364, and times 5 it gives 1073741820.
            int claculatedStartPos = (Integer.MAX_VALUE / serviceCount);
            int startPos = carouselStartPosition < 0 ? (claculatedStartPos / 2) * serviceCount : carouselStartPosition;

            homeHeaderAdpater = new RPHomeItemAdapter(rpApp,
                    headerServices,
                    RPPlayableItemAdapter.LayoutType.GRID_STYLE_HEADER,
                    homeHeaderSection.sectionType,
                    this,
                    true,
                    snapHelper,
                    startPos,
                    vm.headerSectionVM,
                    listVisibleObs);

            // Stable ids let the recycler keep each item's identity across data changes.
            homeHeaderAdpater.setHasStableIds(true);

            // The adapter also listens for snap changes, after the view model that was registered
            // earlier.
            snapOnScrollListener.addOnSnapPositionChangeListener(homeHeaderAdpater);

            binding.homeHeaderPlayableItemsRow.recyclerView.setAdapter(homeHeaderAdpater);

            // Sets the view model's selected item to the start position and scrolls the carousel
            // to it.
            setCurrentCarouselPosition(startPos, headerServices, snapHelper);

        }
    }

    private void setCurrentCarouselPosition(final int selectedPosition, final ObservableArrayList<Services.Service> headerServices, final CircularSnapHelper snapHelper) {
        // Negative positions, or a missing list or snap helper, leave the selection and scroll
        // unchanged.
        if (headerServices != null && selectedPosition >= 0 && snapHelper != null) {
            vm.headerSectionVM.setSelectedHeaderItem(selectedPosition, headerServices);
            // The scroll is posted to the view's queue, so it runs after this call returns and
            // after the adapter and layout manager set above are in place.
            binding.homeHeaderPlayableItemsRow.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    snapHelper.scrollToPosition(selectedPosition);
                }
            });
        }
    }

    @Override
    public void getHeaderImageDrawable(String logoImageUrl, final RPHomeHeaderSectionVM.HeaderImageCallback callback) {
        // The header image is blurred and capped at 512 by 512 pixels before it reaches the
        // callback.
        final AimGlideTransform imageTransform = new AimGlideTransform();
        imageTransform.setTransform(new BlurTransformation(logoImageUrl, rpApp));

        AimImageRequest.request(AimGlideImageRequest.class)
                .setImageUrl(logoImageUrl)
                .setMaxWidth(512)
                .setMaxHeight(512)
                .setTransform(imageTransform)
                .load(getActivity(), new AimImageTarget() {
                    @Override
                    public boolean onResourceReady(Drawable resource) {
                        // A null callback is allowed; the drawable is then dropped.
                        if (callback != null)
                            callback.onHeaderImageLoaded(resource);

                        return true;
                    }

                    @Override
                    public boolean onException(Exception e) {

                        // Load errors are swallowed. The callback is not invoked, and true is
                        // returned just as on success.
                        return true;
                    }
                });

    }

    /**
     * Clamps the count to at least minNumOfServices; a null list counts as that minimum.
     */
    private int numServices(final List<Services.Service> services) {
        final int numItems = services == null ? 0 : services.size();
        return Math.max(RPHomeItemAdapter.minNumOfServices, numItems);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the carousel as visible to the header adapter.
        listVisibleObs.set(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the carousel as hidden while the fragment is paused.
        listVisibleObs.set(false);
    }

    @Override
    public void onDestroyView() {
        // Reset so that the next onStart builds a new view model for the recreated view.
        onStartCalled = false;

        if (binding != null) {
            // Adapters are detached from both recyclers before the header adapter is cleaned up
            // and released.
            binding.homeHeaderPlayableItemsRow.recyclerView.setAdapter(null);
            binding.recyclerView.setAdapter(null);
            binding.imgVwLogo.setBackground(null);
        }

        if (homeHeaderAdpater != null) {
            homeHeaderAdpater.cleanUp();
            homeHeaderAdpater = null;
        }

        // Unregisters only the view model from the snap listener; each check guards against a view
        // that never got that far.
        if (vm != null && vm.headerSectionVM != null && snapOnScrollListener != null)
            snapOnScrollListener.removeOnSnapPositionChangeListener(vm.headerSectionVM);


        super.onDestroyView();
    }
}
