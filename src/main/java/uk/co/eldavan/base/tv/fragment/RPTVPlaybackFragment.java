/*
 * Shows one Leanback row of playable services on a TV screen, with a colour gradient background
 * taken from the current service's artwork and three rotating icons. onCreateView builds the row:
 * it merges the home and search section maps, picks the section type from the host's callback
 * (RECENT if there is none), fills a list with that section's services, puts the current service
 * first if it is missing, and hands the list to the playback manager. A global layout listener
 * then initialises the view model once and focuses the row. Selecting a different service plays it
 * if the selection stays on it for 750 ms, and a change of current service moves the selection and
 * refreshes the background. onDestroyView tears down adapters, listeners and animations, and
 * onDestroy drops the listener fields.
 */
package uk.co.eldavan.base.tv.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.databinding.FragmentRptvplaybackBinding;
import uk.co.eldavan.base.manager.playback.RPPlaybackManager;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.tv.adapter.RPTVItemAdapter;
import uk.co.eldavan.base.tv.adapter.RPTVPlayableItemAdapter;
import uk.co.eldavan.base.tv.presenter.GridItemStyleThreePresenter;
import uk.co.eldavan.base.tv.view.RPPlaybackController;
import uk.co.eldavan.base.tv.view.RPPlaybackListRowPresenter;
import uk.co.eldavan.base.tv.viewmodel.RPPlaybackFragmentVM;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.image.AimGlideImageRequest;
import uk.co.eldavan.base.utils.image.AimImageRequest;
import uk.co.eldavan.base.utils.image.AimImageTarget;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * The playback fragment that holds a RecyclerView
 * that represents a list of recent radio stations.
 * Playback of the selected station is started
 * after selecting an item from the RecyclerView
 */
public class RPTVPlaybackFragment extends Fragment implements RPPlayableItemVM.PlayableItemInterface, RPPlaybackFragmentVM.ViewInterface{
    /**
     * Set in both onCreate and onCreateView and nulled in onDestroyView; the delayed play task and
     * setBackground check it so work arriving after teardown is skipped.
     */
    protected RPMainApplication rpApp;
    private FragmentRptvplaybackBinding binding;
    private RPPlaybackFragmentVM vm;
    /**
     * Holds the single ListRow, so the focus and selection code always address row 0.
     */
    private ArrayObjectAdapter mRowsAdapter;
    /**
     * Adapter of the playable row; its indexOf gives the item position used for selection and for
     * the row presenter.
     */
    private RPTVItemAdapter playableItemsAdapter;
    /**
     * Presenter of the most recently added section; cleaned up in onDestroyView.
     */
    private GridItemStyleThreePresenter playableItemPresenter;
    private List<RPTVItemAdapter> adapters;
    private RowsSupportFragment mRowsSupportFragment;
    private int mDefaultBackgroundRes;
    private DisplayMetrics mMetrics;
    /**
     * Incremented before each header is built, so the first header id is 1.
     */
    private int headerCount;
    /**
     * Main-looper handler that runs the delayed play checks posted on selection.
     */
    private Handler itemSelectHandler;
    private RPSectionManager adapterProtocol;
    private PlaybackFragmentCallback fragmentCallback;
    private ViewGroup root;
    private Animation iconAnim1;
    private Animation iconAnim2;
    private Animation iconAnim3;
    /**
     * Kept so the same observable can have the callback removed in onDestroyView.
     */
    private ObservableField<Services.Service> currentServiceObs;
    /**
     * Looked up in the activity's layout, not this fragment's, and cleaned up when the view is
     * destroyed.
     */
    private RPPlaybackController playbackControllerVw;
    /**
     * Makes the global layout work run once per view; reset in onDestroyView so a recreated view
     * initialises again.
     */
    private boolean initialised;

    /**
     * Given to every item presenter; only share is forwarded to this fragment, and selection is
     * handled by onItemViewSelectedListener instead.
     */
    private RPPlayableItemVM.PlayableItemInterface playableItemCallback = new RPPlayableItemVM.PlayableItemInterface() {
        @Override
        public void onShare(Services.Service item) {
            RPTVPlaybackFragment.this.onShare(item);
        }

        @Override
        public void onServiceSelected(Services.Service item, RPSection.SectionType sectionType) {

        }

        @Override
        public void onGroupSelected(Services.GroupService groupService) {

        }
    };

    public RPTVPlaybackFragment(){
        adapters = new ArrayList<>();
    }

    /**
     * Records the URL of the latest background load started by setBackground.
     */
    private String currentBackgroundImageUrl="";

    /**
     * Reacts to change of the current service.
     * Updates the background and selects the service in the row.
     */
    private Observable.OnPropertyChangedCallback onServiceChangeListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Both are built in onCreateView, so a change that fires before the view exists is
            // ignored.
            if (playableItemsAdapter != null && mRowsSupportFragment != null) {

                Services.Service currentService = RPMainApplication.getInstance().getCurrentService();;


                if (currentService != null) {
                    // For example, if the current service is at index 3, item 3 of row 0 is
                    // selected; if it is absent, item 0 is selected.
                    int position = playableItemsAdapter.indexOf(currentService);
                    //Fall back to 0 when the service isn't in the list
                    if (position < 0) {
                        position = 0;
                    }
                    setBackground(currentService.getImageUrl());
                    mRowsSupportFragment.setSelectedPosition(0, true, new ListRowPresenter.SelectItemViewHolderTask(position));
                }
            }
        }
    };

    /**
     * Builds a new RPPlaybackListRowPresenter on each call, using the current service's index (0
     * when absent or before the adapter exists), the screen width and the item width. mMetrics
     * must already be filled when this runs.
     */
    private PresenterSelector presenterSelector = new PresenterSelector() {
        @Override
        public Presenter getPresenter(Object item) {
            int index=0;
            if(playableItemsAdapter!=null){
                index =playableItemsAdapter.indexOf(rpApp.getCurrentService());
            }
            return new RPPlaybackListRowPresenter(index<0?0:index,mMetrics.widthPixels,getResources().getDimension(R.dimen.playable_grid_row_item_style_three_width));
        }
    };

    /**
     * Runs on every layout pass, but only the first pass for each view does any work, because row
     * 0's view must be inflated before it can take focus.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //The following code is required to request focus on the row.
            //This must be called after the view in the row has been inflated which requires a global layout listener.
            if(!initialised){
                RPSection.SectionType sectionType = RPSection.SectionType.RECENT;

                if (fragmentCallback != null) {
                    sectionType = fragmentCallback.getSection();
                }

                // The view model is initialised only after layout, with the section type read
                // again from the host.
                vm.init(rpApp,sectionType);
                RowPresenter.ViewHolder viewHolder = mRowsSupportFragment.getRowViewHolder(0);
                if (viewHolder != null && viewHolder.view != null) {
                    viewHolder.view.requestFocus();
                }
                initialised = true;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rpApp = RPMainApplication.getInstance();
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // When the framework is not initialised, the controller view is never found, and its
        // cleanup in onDestroyView is skipped.
        if(!RPMainApplication.getInstance().frameworkInitialised){
            return;
        }

        if(getActivity()!=null){
            playbackControllerVw =getActivity().findViewById(R.id.playbackControllerVw);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read again here because onDestroyView nulls it, and a recreated view on the same
        // instance does not pass through onCreate.
        rpApp = RPMainApplication.getInstance();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rptvplayback, container, false);
        root = (ViewGroup) binding.getRoot();

        // Each icon gets its own Animation object so each can be cancelled and reset separately;
        // the second icon turns the other way.
        iconAnim1 = AnimationUtils.loadAnimation(getContext(), R.anim.clockwise_rotate);
        binding.imgVwIcon1.startAnimation(iconAnim1);

        iconAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.anti_clockwise_rotate);
        binding.imgVwIcon2.startAnimation(iconAnim2);

        iconAnim3 = AnimationUtils.loadAnimation(getContext(), R.anim.clockwise_rotate);
        binding.imgVwIcon3.startAnimation(iconAnim3);

        // Shows the background for the service already playing, before any change callback fires.
        Services.Service currentService = rpApp.getCurrentService();
        if (currentService != null) {
            setBackground(currentService.getImageUrl());
        }

        currentServiceObs = rpApp.getCurrentServiceObserver();
        currentServiceObs.addOnPropertyChangedCallback(onServiceChangeListener);
        mRowsAdapter = new ArrayObjectAdapter();
        adapterProtocol = RPSectionManager.getInstance(rpApp);

        // Runs after root is assigned, because addBranding returns early while root is null.
        addBranding();

        RPSection.SectionType sectionType = RPSection.SectionType.RECENT;

        if (fragmentCallback != null) {
            sectionType = fragmentCallback.getSection();
        }

        vm = new RPPlaybackFragmentVM();
        vm.setView(this);

        // Search sections are added after the home sections, so a type found in both maps resolves
        // to its search section.
        LinkedHashMap<RPSection.SectionType, RPSection> sectionMap = new LinkedHashMap<>();
        sectionMap.putAll(rpApp.getHomeTVSections());
        sectionMap.putAll(rpApp.getTVSearchSections());

        // The row is added before the rows fragment and the presenter selector exist; mRowsAdapter
        // is empty here, so it goes in at index 0.
        playableItemsAdapter = addPlayableSection(sectionMap.get(sectionType));

        mMetrics = new DisplayMetrics();
        // Width feeds the row presenter, and height sets the row alignment.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);

        mRowsAdapter.setPresenterSelector(presenterSelector);

        mRowsSupportFragment = new RPTVPlaybackRowFragment();
        // The commit is asynchronous, so the following settings are applied to the fragment object
        // before its view is created.
        getChildFragmentManager().beginTransaction().replace(R.id.rows_frame, mRowsSupportFragment).commit();
        mRowsSupportFragment.setExpand(true);
        // The row is aligned 15% down the screen, e.g. 1080 px high gives 162 px.
        mRowsSupportFragment.setAlignment(Math.round(mMetrics.heightPixels * 0.15f));

        mRowsSupportFragment.setAdapter(mRowsAdapter);

        itemSelectHandler = new Handler(Looper.getMainLooper());

        mRowsSupportFragment.setOnItemViewSelectedListener(onItemViewSelectedListener);

        root.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        return root;
    }

    /**
     * Loads the image, takes its palette and sets a left-to-right gradient of dark vibrant,
     * dominant and light vibrant colours as the background. The call is skipped when the activity
     * is gone or destroyed.
     */
    private void setBackground(final String imageUrl) {
        if(rpApp==null || getActivity()== null || getActivity().isDestroyed()){
            return;
        }

        currentBackgroundImageUrl = imageUrl;
        AimGlideImageRequest request = AimImageRequest.request(AimGlideImageRequest.class);
        request.setImageUrl(imageUrl).load(getActivity(), new AimImageTarget() {
            @Override
            public boolean onResourceReady(Drawable resource) {
                FragmentActivity parentActivity = getActivity();
                // The fragment may have detached by the time the image arrives; returning true
                // ends handling without drawing anything.
                if(parentActivity == null){
                    return true;
                }
                Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                Palette palette = new Palette.Builder(bitmap).generate();

                Palette.Swatch darkSwatch = palette.getDarkVibrantSwatch();
                Palette.Swatch lightSwatch = palette.getLightVibrantSwatch();
                Palette.Swatch dominantSwatch = palette.getDominantSwatch();
                // Without a dominant swatch no gradient is built and the previous background
                // stays.
                if (dominantSwatch == null) {
                    return true;
                }

                // Missing vibrant swatches fall back to the dominant one; if both are missing, the
                // gradient is one flat colour.
                if(lightSwatch == null){
                    lightSwatch = dominantSwatch;
                }

                if(darkSwatch == null){
                    darkSwatch = dominantSwatch;
                }


                final GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{darkSwatch.getRgb(), dominantSwatch.getRgb(), lightSwatch.getRgb()});
                gradient.setCornerRadius(0f);

                // The gradient is applied on the UI thread, because the image callback may arrive
                // on another thread.
                parentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null) {
                            return;
                        }

                        binding.lytBackground.setBackground(gradient);
                    }
                });

                return true;
            }

            @Override
            public boolean onException(Exception e) {
                return true;
            }
        });


    }

    /**
     * Adds a section for playable items to the recycler view
     *
     * @param section The section information retrieved from the dependency class
     * @return the adapter the services were added to
     */
    private RPTVItemAdapter addPlayableSection(RPSection section) {
        // Appends after any existing rows.
        return addPlayableSection(section, mRowsAdapter.size());
    }

    /**
     * Add a section to the view
     *
     * @param section     The section with information
     * @param insertIndex The index to add it at
     * @return the created adapter
     */
    private RPTVItemAdapter addPlayableSection(RPSection section, int insertIndex) {
        if (rpApp == null) {
            return null;
        }

        // The header id comes from the pre-incremented counter, e.g. 1 for the first section.
        HeaderItem header = new HeaderItem(++headerCount, section.title.get());
        playableItemPresenter = new GridItemStyleThreePresenter(rpApp, section.sectionType,playableItemCallback);
        ObservableArrayList<Services.Service> currentList;
        if(adapterProtocol!=null){
            // Without a section manager the list starts empty, and only the current service is
            // added below.
            currentList = adapterProtocol.getServicesForType(section.sectionType);
        }else{
            currentList = new ObservableArrayList<>();
        }
        ObservableArrayList<Services.Service> listToAdd = new ObservableArrayList<>();

        RPTVPlayableItemAdapter adapter = new RPTVPlayableItemAdapter(rpApp,playableItemPresenter,listToAdd);

        // Puts the current service first when it is absent and changes currentList itself, e.g.
        // [A, B] with current C becomes [C, A, B].
        if(!currentList.contains(rpApp.getCurrentService())){
            currentList.add(0,rpApp.getCurrentService());
        }

        // A row is added only for a non-empty list; otherwise the adapter is returned with no row,
        // and row 0 lookups find nothing.
        if (!RPUtils.isEmpty(currentList)) {
            listToAdd.addAll(currentList);
            // The playback manager receives the same list object that feeds this row.
            RPPlaybackManager.getInstance(rpApp).setCurrentTVServiceList(listToAdd);
            adapter.addAll(0, listToAdd);
            mRowsAdapter.add(insertIndex, new ListRow(header, adapter));
        }
        return adapter;
    }

    /**
     * Adds the TV logo centred at the bottom of root, lifted by the overscan margin and padded on
     * all sides.
     */
    private void addBranding() {
        if (getActivity() == null || root == null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        int bottomPadding = (int) getActivity().getResources().getDimension(R.dimen.tv_overscan_top_bottom);
        int pad = (int) getActivity().getResources().getDimension(R.dimen.extra_large_spacing);
        params.setMargins(0, 0, 0, bottomPadding);
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.tv_logo);
        imageView.setLayoutParams(params);
        imageView.setPadding(pad, pad, pad, pad);
        root.addView(imageView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Requires the host to implement PlaybackFragmentCallback; otherwise the exception is
            // rethrown with a message naming this fragment.
            fragmentCallback = (PlaybackFragmentCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement fragment callback for " + getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Listeners and callbacks are kept until onDestroy, so a new view on the same fragment
        // instance can use them again.

        if (playableItemsAdapter != null) {
            // Empties the row adapter before cleanup so it no longer holds services.
            playableItemsAdapter.setItems(new ArrayList<>(),null);
            playableItemsAdapter.cleanUp();
        }

        if (mRowsAdapter != null) {
            mRowsAdapter.clear();
        }

        if (mRowsSupportFragment != null) {
            // Detaching the selection listener stops new delayed plays from being posted; tasks
            // already queued skip because rpApp is nulled below.
            mRowsSupportFragment.setOnItemViewSelectedListener(null);

        }

        super.onDestroyView();

        if(root!=null) {
            ViewTreeObserver viewTreeObserver = root.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }


        if(currentServiceObs!=null){
            currentServiceObs.removeOnPropertyChangedCallback(onServiceChangeListener);
        }

        // Only the last presenter created is cleaned, since each addPlayableSection call replaces
        // the field.
        if (playableItemPresenter != null) {
            playableItemPresenter.cleanUp();
        }


        if (binding != null) {
            binding.lytBackground.setBackground(null);
            binding.imgVwIcon1.clearAnimation();
            binding.imgVwIcon2.clearAnimation();
            binding.imgVwIcon3.clearAnimation();
        }


        if (iconAnim1 != null) {
            iconAnim1.cancel();
            iconAnim1.reset();
        }

        if (iconAnim2 != null) {
            iconAnim2.cancel();
            iconAnim2.reset();
        }

        if (iconAnim3 != null) {
            iconAnim3.cancel();
            iconAnim3.reset();
        }

        // Lets the next view run the one-time layout work again.
        initialised = false;

        if (!RPUtils.isEmpty(adapters)) {
            for (RPTVItemAdapter adapter : adapters) {
                if (adapter != null) {
                    adapter.cleanUp();
                }
            }
        }

      if(playbackControllerVw !=null){
          playbackControllerVw.cleanUp();
      }

        if (vm != null) {
            vm.clearDown();
        }
        // Pending delayed plays and image callbacks that check rpApp now do nothing.
        rpApp = null;
    }

    /**
     * The anonymous listeners capture this fragment, so nulling the fields drops those references
     * once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterSelector = null;
        onGlobalLayoutListener = null;
        onServiceChangeListener = null;
        onItemViewSelectedListener = null;
        playableItemCallback = null;
        fragmentCallback = null;
    }

    @Override
    public void onShare(Services.Service item) {

    }

    @Override
    public void onServiceSelected(Services.Service item, RPSection.SectionType sectionType) {

    }

    @Override
    public void onGroupSelected(Services.GroupService groupService) {

    }

    /**
     * Lets the host activity choose which section type the row shows; onAttach requires it.
     */
    public interface PlaybackFragmentCallback {
        RPSection.SectionType getSection();
    }


   /**
    * Each Service selection records itself as the latest and posts a task for 750 ms later. The
    * task plays only if that item is still the latest selection and is not already current. For
    * example, moving A, B, C within 750 ms leaves the A and B tasks skipping and plays only C.
    */
   private BaseOnItemViewSelectedListener onItemViewSelectedListener = new OnItemViewSelectedListener() {
        private Services.Service lastSelectedService=null;

        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, final Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            if(item instanceof Services.Service){
                lastSelectedService = (Services.Service) item;
                itemSelectHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Services.Service service  = (Services.Service) item;
                        if(rpApp!=null&&service!=null){
                            if(service!=rpApp.getCurrentService() && lastSelectedService == service) {
                                service.play(RPPlaybackManager.getInstance(rpApp));
                            }
                        }

                    }
                },750);

            }




        }
    };

    /**
     * Called by the view model; ignored when no binding has been inflated yet.
     */
    @Override
    public void bind(RPPlaybackFragmentVM vm) {
        if(binding==null){
            return;
        }

        binding.setViewModel(vm);
    }

}
