package uk.co.eldavan.base.tv.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.leanback.R;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import java.util.Random;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.tv.activity.RPTVPlaybackActivity;
import uk.co.eldavan.base.tv.presenter.GridItemStyleTwoPresenter;
import uk.co.eldavan.base.tv.util.BackgroundBitmapTask;
import uk.co.eldavan.base.tv.util.RPTVUtils;
import uk.co.eldavan.base.tv.view.RPTitleBarView;
import uk.co.eldavan.base.utils.BlurTransformation;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.image.AimGlideImageRequest;
import uk.co.eldavan.base.utils.image.AimGlideTransform;
import uk.co.eldavan.base.utils.image.AimImageRequest;
import uk.co.eldavan.base.utils.image.AimImageTarget;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/*
 * Shows the A-Z list of stations in a grid.
 */
public class RPTVAZFragment extends VerticalGridSupportFragment {
    /**
     * Where the item list is being shown.
     */
    private VerticalGridPresenter gridPresenter;

    /**
     * Used to set the background image.
     */
    private BackgroundManager mBackgroundManager;

    /**
     * The default resource to show if needed.
     */
    private int mDefaultBackgroundRes;

    /**
     * The root of this view.
     */
    private View root;

    protected RPMainApplication rpApp;
    private String jumpToLetter;

    /**
     * The letter to jump to has the following intent bundle extra key.
     */
    public static final String JUMP_TO_LETTER = "jump_to_letter";

    /**
     * A key to indicate that a letter should not be jumped to but rather a random one.
     */
    public static final String JUMP_TO_LETTER_RANDOM = "random";

    /**
     * The maximum width the image can have.
     */
    private static final int MAX_PROGRAM_LOGO_WIDTH = 256;

    /**
     * The maximum height the image can have.
     */
    private static final int MAX_PROGRAM_LOGO_HEIGHT = 256;

    /**
     * The default number of columns for this grid.
     */
    private static final int NUM_COLUMNS = 5;

    /**
     * The current background image for the background.
     */
    private String currentBackgroundImageUrl = "";

    /**
     * Used to set up the UI and add callbacks to the view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create the objects needed by this fragment.
        setupInitVariables(savedInstanceState);
        ObservableArrayList<Services.Service> services =
                RPSectionManager.getInstance(rpApp).getServicesForType(RPSection.SectionType.A_Z_STATIONS);
        loadGrid(services);
        // Must run after loadGrid, since the selected position indexes into the adapter that
        // loadGrid sets.
        setSelectedPosition(getFirstItemPositionAtLetter(jumpToLetter, rpApp.getAlphabet(),
                rpApp.getAZListForStations(), services));
        setListeners();

        // Start the transition to display the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startEntranceTransition();
            }
        }, 500);
    }

    @Override
    public void installTitleView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.installTitleView(inflater, parent, savedInstanceState);
        // Leanback's own title group id is used here, as the import of R is the leanback R rather
        // than the app one.
        parent.findViewById(R.id.browse_title_group).setPadding(0, 0, 0, 0);
        int color = ContextCompat.getColor(parent.getContext(), uk.co.eldavan.base.R.color.transparent_black_dark);
        parent.findViewById(R.id.browse_title_group).setBackgroundColor(color);
    }

    /**
     * Returns the index in allServices of the first service whose key matches the chosen letter,
     * or 0 when nothing matches or no letter was passed.
     */
    private int getFirstItemPositionAtLetter(String intentLetter, ObservableArrayList<String> alphabet, ObservableArrayList<String> existingLetters, ObservableArrayList<Services.Service> allServices) {
        String key = null;
        if (intentLetter != null && !RPUtils.isEmpty(existingLetters)) {
            if (RPUtils.areStringsEqual(JUMP_TO_LETTER_RANDOM, intentLetter)) {
                int lastIndex = existingLetters.size() - 1;
                // With a single letter the bound would be 0, which Random.nextInt rejects, so the
                // first item is used.
                if (lastIndex <= 0) {
                    return 0;
                }
                Random random = new Random();
                // nextInt excludes its bound, so lastIndex + 1 lets the last letter come up too.
                int index = random.nextInt(lastIndex + 1);
                key = existingLetters.get(index);
            } else {
                if (existingLetters.indexOf(intentLetter) != -1) {
                    key = intentLetter;
                } else {
                    // For a letter with no stations, a nearby letter that does have stations is
                    // looked up instead.
                    key = RPUtils.findClosestLetterTo(intentLetter, existingLetters, alphabet, null, null);
                }
                if (key == null) {
                    return 0;
                }

            }
            for (Services.Service service : allServices) {
                if (service != null &&
                        RPUtils.areStringsEqualIgnoreCase(service.getAlphanumericKey(), key)) {
                    // indexOf finds the first element equal to this service, which matches the
                    // loop position unless an earlier element is equal to it.
                    return allServices.indexOf(service);
                }
            }
        }
        return  0;
    }


    /**
     * This will be called after {@link #onCreate(Bundle)} and is used to tell the activity that
     * the UI elements have been created that can be worked with.
     *
     * @param savedInstanceState : the previous saved state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupUIElements();
    }

    /**
     * This is used to get the view of this object to be displayed.
     *
     * @param inflater : used to inflate the views.
     * @param container : the container view.
     * @param savedInstanceState : the previous saved state.
     *
     * @return the View created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        root = super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }

    /**
     * Will assign the listeners required by the view.
     */
    protected void setListeners() {
        setOnItemViewSelectedListener(onItemViewSelectedListener);
    }

    /**
     * The rpApp context will be needed in order to access the data.
     * This method will set that up and also set up the initial variables.
     * @param savedInstanceState : The previous saved state.
     */
    private void setupInitVariables(Bundle savedInstanceState) {
        rpApp = RPMainApplication.getInstance();
        // Assumes the fragment is attached; getActivity() is not null-checked here although later
        // methods check it.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            jumpToLetter = bundle.getString(JUMP_TO_LETTER);
        }
        gridPresenter = new VerticalGridPresenter();
        gridPresenter.setNumberOfColumns(NUM_COLUMNS);
        setGridPresenter(gridPresenter);

        if (savedInstanceState == null) {
            // Only on a fresh start; a restored fragment skips the entrance transition setup.
            prepareEntranceTransition();
        }

        prepareBackgroundManager();
    }

    /**
     * This is called when the user leaves the Activity and there is a need to store some variables
     * such as the background image being displayed.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Get the background image and clear the current background.
        savedBackground = currentBackgroundImageUrl;
        // Clearing the current url means the resume call sees a change and reloads the saved
        // image.
        currentBackgroundImageUrl = "";
    }

    /**
     * Prepares the background manager to be used. Done by the class.
     */
    private void prepareBackgroundManager() {
        if (getActivity() == null) {
            return;
        }
        mBackgroundManager = BackgroundManager.getInstance(getActivity());
        mBackgroundManager.attach(getActivity().getWindow());
        mDefaultBackgroundRes = uk.co.eldavan.base.R.drawable.rp_tv_default_backgroud;
        DisplayMetrics metrics = new DisplayMetrics();
        // The measured metrics are not used afterwards.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    private RPPlayableItemVM.PlayableItemInterface playableItemCallback = new RPPlayableItemVM.PlayableItemInterface() {

        @Override
        public void onShare(Services.Service service) {
            RPTVAZFragment.this.onShare(service);
        }

        @Override
        public void onServiceSelected(Services.Service service, RPSection.SectionType sectionType) {
            if (service != null && sectionType != null) {
                Intent intent = new Intent(getActivity(), RPTVPlaybackActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Only the section ordinal is passed; the chosen service itself is not added to
                // the intent.
                intent.putExtra("section_type", sectionType.ordinal());
                startActivity(intent);
            }
        }

        @Override
        public void onGroupSelected(Services.GroupService group) {
            // Not implemented
        }
    };

    /**
     * This method is called to populate the grid view with the supplied data set.
     * @param services : the data set to populate the grid view with.
     */
    private void loadGrid(ObservableArrayList<Services.Service> services) {
        if (rpApp == null) {
            return;
        }
        GridItemStyleTwoPresenter presenter = new GridItemStyleTwoPresenter(rpApp, RPSection.SectionType.A_Z_STATIONS, playableItemCallback) ;
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
        // With no services the adapter is never set, so the grid stays empty.
        if (RPUtils.isEmpty(services)) {
            return;
        }
        // The services are copied in once; later changes to the observable list do not reach this
        // adapter.
        adapter.addAll(0, services);
        setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBackground(savedBackground);
    }

    protected void clearBackground() {
        loadBackground(null);
    }

    /**
     * Will set up and destroy any data that is in the Grid View.
     */
    protected void clearDown() {
        RPTitleBarView titleView = (RPTitleBarView) getTitleView();
        // Assumes the title view is an RPTitleBarView and is still present when the view is
        // destroyed.
        titleView.cleanUp();
        // Nulling the field does not unregister the listener already passed to
        // setOnItemViewSelectedListener.
        onItemViewSelectedListener = null;
        setOnItemViewClickedListener(null);
        setAdapter(null);
    }

    /**
     * This is a helper method to get the view layout.
     * @return : The view Layout.
     */
    public BrowseFrameLayout getBrowseFragmentLayout() {
        return (BrowseFrameLayout) root;
    }

    /**
     * Finds the grid frame inside the root view.
     * @return : The grid frame, or null if the view has not been created.
     */
    private BrowseFrameLayout getBrowseFrameLayout() {
        if (root == null) {
            return null;
        }
        return (BrowseFrameLayout) root.findViewById(R.id.grid_frame);
    }

    /**
     * This is a helper method that can be used to set up the view if it is needed before the adapter
     * is set up. For now it is just updating the badge that is being used.
     */
    private void setupUIElements() {

        if (getActivity() == null) {
            return;
        }

        Drawable badge = ContextCompat.getDrawable(getActivity(), uk.co.eldavan.base.R.drawable.launcher);
        setBadgeDrawable(badge);
        RPTitleBarView titleView = (RPTitleBarView) getTitleView();
        titleView.setBrowseFrameLayout(getBrowseFrameLayout());

        // The solid colour is shown until a background image is loaded over it.
        mBackgroundManager.setColor(ContextCompat.getColor(getActivity(), uk.co.eldavan.base.R.color.grey_b2));
    }

    ////BACKGROUND STUFF
    /**
     * The background url saved on pause, restored on resume.
     */
    private String savedBackground;

    /**
     * Used to load the background image.
     *
     * @param imageUrl : the image url to load.
     */
    private void loadBackground(String imageUrl) {
        if (!RPTVUtils.canHaveNiceThings()) {
            // When canHaveNiceThings is false every request becomes null, so only a change away
            // from the current url triggers a reload.
            imageUrl = null;
        }
        updateBackground(imageUrl);
    }

    private void updateBackground(String imageUrl) {
        if (getActivity() == null) {
            return;
        }
        // Check if the background image is already being displayed.
        if ((imageUrl != null || currentBackgroundImageUrl != null) &&
                !RPUtils.areStringsEqual(imageUrl, currentBackgroundImageUrl)) {
            setBackground(imageUrl);
        }
    }

    /**
     * This method will start the process of loading the image from the URL provided.
     *
     * @param imageUrl : the URL of the image to load.
     */
    private void setBackground(String imageUrl) {
        if (rpApp == null) {
            return;
        }
        // Set before the load finishes, so a repeated request for the same url is dropped even
        // when the earlier load fails.
        currentBackgroundImageUrl = imageUrl;
        AimGlideTransform transform = new AimGlideTransform();
        transform.setTransform(new BlurTransformation(imageUrl, rpApp));

        AimGlideTransform errorTransform = new AimGlideTransform();
        // The error blur is keyed by the resource id as a string, so it is handled apart from the
        // url blur.
        errorTransform.setTransform(new BlurTransformation(mDefaultBackgroundRes + "", rpApp));

        AimGlideImageRequest stationBackgroundImageRequest = (AimGlideImageRequest)
                AimImageRequest.request(AimGlideImageRequest.class)
                        .setImageUrl(imageUrl)
                        .setMaxWidth(MAX_PROGRAM_LOGO_WIDTH)
                        .setMaxHeight(MAX_PROGRAM_LOGO_HEIGHT)
                        .setTransform(transform)
                        .setErrorTransform(errorTransform)
                        .setErrorImageRes(mDefaultBackgroundRes);
        stationBackgroundImageRequest.load(getActivity(), new AimImageTarget() {
            @Override
            public boolean onResourceReady(Drawable drawable) {
                if (getActivity() == null) {
                    // Returning true marks the result as handled even when the fragment has left
                    // its activity and nothing is drawn.
                    return true;
                }
                BackgroundBitmapTask mBackgroundBitmapTask = new BackgroundBitmapTask(getActivity(), mBackgroundManager, drawable);
                // The bitmap work runs on the shared thread pool rather than the serial AsyncTask
                // executor.
                mBackgroundBitmapTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return true;
            }

            @Override
            public boolean onException(Exception e) {
                return true;
            }
        });
    }

    /**
     * Updates the background when an item in the grid is selected.
     */
    protected OnItemViewSelectedListener onItemViewSelectedListener = new OnItemViewSelectedListener() {

        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                                   RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item == null) {
                return;
            }
            if (item instanceof Services.Service) {
                Services.Service service = (Services.Service)item;
                loadBackground(service.getImageUrl());
            } else {
                clearBackground();
            }

        }
    };

    /**
     * Share action for the selected item; does nothing here.
     * @param service : The item selected.
     */
    private void onShare(Services.Service service) {
    }

    @Override
    public void onDestroyView() {
        // The listeners and adapter are cleared before the base class destroys the view, while the
        // title view still exists.
        clearDown();
        super.onDestroyView();
    }
}
