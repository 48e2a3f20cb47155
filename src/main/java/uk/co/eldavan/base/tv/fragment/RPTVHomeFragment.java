/*
 * Builds a Leanback TV browse screen from the application's home TV sections, filtered by the
 * section manager: an A–Z letter row for A_Z_STATIONS and a playable card row for every other
 * section. It listens to each home section's observable service list and, on a change, recomputes
 * the available sections on the UI thread. It then inserts rows for newly available sections and
 * removes rows for sections that dropped out, unless they keep an empty state. Selecting a service
 * blurs its image into the window background; the shown URL is saved on pause and reloaded on
 * resume. onDestroy detaches the list callbacks and cleans up the adapters and the title bar.
 */
package uk.co.eldavan.base.tv.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.leanback.R;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.tv.activity.RPTVAZActivity;
import uk.co.eldavan.base.tv.activity.RPTVPlaybackActivity;
import uk.co.eldavan.base.tv.adapter.RPTVItemAdapter;
import uk.co.eldavan.base.tv.adapter.RPTVPlayableItemAdapter;
import uk.co.eldavan.base.tv.presenter.AZCardPresenter;
import uk.co.eldavan.base.tv.presenter.GridItemStyleOnePresenter;
import uk.co.eldavan.base.tv.presenter.GridItemStyleTwoPresenter;
import uk.co.eldavan.base.tv.presenter.PlayableItemPresenter;
import uk.co.eldavan.base.tv.util.BackgroundBitmapTask;
import uk.co.eldavan.base.tv.util.RPTVUtils;
import uk.co.eldavan.base.tv.view.RPTitleBarView;
import uk.co.eldavan.base.tv.view.TitleBarInterface;
import uk.co.eldavan.base.utils.BlurTransformation;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.SimpleOnListChangedCallback;
import uk.co.eldavan.base.utils.image.AimGlideImageRequest;
import uk.co.eldavan.base.utils.image.AimGlideTransform;
import uk.co.eldavan.base.utils.image.AimImageRequest;
import uk.co.eldavan.base.utils.image.AimImageTarget;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;
import uk.co.eldavan.base.viewmodel.view.RPSimpleGridItemVM;

public class RPTVHomeFragment extends BrowseSupportFragment implements Observer, TitleBarInterface {
    protected RPMainApplication rpApp;

    /**
     * Image URL restored by onResume; seeded in onCreate from the app's current service image when
     * canHaveNiceThings, then replaced on each pause by the URL last displayed.
     */
    private String savedBackground;

    private ArrayObjectAdapter mRowsAdapter;

    private BackgroundManager mBackgroundManager;
    private int mDefaultBackgroundRes;
    private DisplayMetrics mMetrics;
    /**
     * Section manager singleton: decides which sections are available and supplies each section
     * type's observable service list; when null, getAvailableSectionsList returns an empty list
     * and addPlayableSection uses an empty service list.
     */
    private RPSectionManager adapterProtocol;

    private RelativeLayout navMenuWrapper;
    private View root;

    /**
     * Only Services.Service items drive the background; any other selected item, such as an A–Z
     * letter card, clears it, and a null selection leaves it unchanged.
     */
    private OnItemViewSelectedListener onItemViewSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(
                Presenter.ViewHolder itemViewHolder, Object item,
                RowPresenter.ViewHolder rowViewHolder, Row row) {
            if (item == null) {
                return;
            }

            if (item instanceof Services.Service) {
                Services.Service service = (Services.Service) item;
                loadBackground(service.getImageUrl());
            } else {
                clearBackground();
            }
        }
    };

    private RPPlayableItemVM.PlayableItemInterface playableItemCallback = new RPPlayableItemVM.PlayableItemInterface() {
        @Override
        public void onGroupSelected(Services.GroupService groupService) {
            // do nothing
        }

        @Override
        public void onShare(Services.Service service) {
            RPTVHomeFragment.this.onShare(service);
        }

        @Override
        public void onServiceSelected(Services.Service service, RPSection.SectionType type) {
            // Both the service and the type must be non-null; only the type travels, as its enum
            // ordinal under "section_type", so the receiver must decode it with the same enum
            // order.
            if (service != null && type != null) {
                Intent intent = new Intent(getActivity(), RPTVPlaybackActivity.class);
                intent.putExtra("section_type", type.ordinal());
                // With CLEAR_TOP, if the playback activity is already in the task, the activities
                // above it are closed instead of another copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    };

    private RPSimpleGridItemVM.OnItemSelectedListener allStationsSelectCallback = new RPSimpleGridItemVM.OnItemSelectedListener() {
        @Override
        public void onItemSelected(String item, RPSection.SectionType sectionType) {
            // The chosen letter string is passed unchanged under the "jump_to_letter" extra.
            Intent allActivity = new Intent(getActivity(), RPTVAZActivity.class);
            allActivity.putExtra("jump_to_letter", item);
            startActivity(allActivity);
        }
    };

    /**
     * URL last handed to setBackground. onPause resets it to "", so a non-empty URL restored in
     * onResume no longer matches it and is loaded again.
     */
    private String currentBackgroundImageUrl = "";
    /**
     * Section type to section for the rows on screen. A type mapped to null has had its row
     * removed but keeps its slot in insertion order, so notifySectionsChanged can re-add it in the
     * same place.
     */
    private LinkedHashMap<RPSection.SectionType, RPSection> sections = new LinkedHashMap<>();
    /**
     * Non-null values of sections, in map order; notifySectionsChanged uses an index in this list
     * as the row position in mRowsAdapter, so the two must stay aligned.
     */
    private List<RPSection> sectionsArr = new ArrayList<>();
    private List<RPTVItemAdapter> adapters = new ArrayList<>();
    /**
     * A single listener shared by every observed service list. Any change or insertion recomputes
     * the available sections from scratch. A removal does so only when the list has become empty.
     */
    private ObservableList.OnListChangedCallback sectionChangeListener = new SimpleOnListChangedCallback() {
        @Override
        public void onChanged(ObservableList observableList) {
            notifySectionsChangedOnUI(getAvailableSectionsList(adapterProtocol, getSections()));
        }

        @Override
        public void onItemRangeInserted(ObservableList observableList, int i, int i1) {
            notifySectionsChangedOnUI(getAvailableSectionsList(adapterProtocol, getSections()));
        }

        @Override
        public void onItemRangeRemoved(ObservableList observableList, int i, int i1) {
            if (RPUtils.isEmpty(observableList)) {
                notifySectionsChangedOnUI(getAvailableSectionsList(adapterProtocol, getSections()));
            }
        }
    };
    /**
     * Parallel lists filled together in addSectionObservers: each observed service list and its
     * section type; onDestroy walks servicesObsList to detach the listener.
     */
    private List<ObservableList<Services.Service>> servicesObsList = new ArrayList<>();
    private List<RPSection.SectionType> sectionTypeList = new ArrayList<>();
    /**
     * Id source for HeaderItems; pre-incremented, so the first row gets id 1, and re-added rows
     * get fresh ids rather than reused ones.
     */
    private int headerCount;

    private ListRowPresenter listRowPresenter;

    public RPTVHomeFragment() {
        // Focus zoom factor 2 is FocusHighlight.ZOOM_FACTOR_MEDIUM; false turns off dimming of
        // unfocused rows. Kept in a field so onTitleBarSelected can change the select level.
        this.listRowPresenter = new ListRowPresenter(2, false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rpApp = RPMainApplication.getInstance();
        // prepareBackgroundManager needs getActivity(), which is available once onCreate runs.
        prepareBackgroundManager();

        savedBackground = RPTVUtils.canHaveNiceThings() ?  rpApp.getCurrentServiceImage() : null;

        adapterProtocol = RPSectionManager.getInstance(rpApp);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remember the shown background for onResume, and clear the current one so the same URL
        // counts as new after resuming.
        savedBackground = currentBackgroundImageUrl;
        currentBackgroundImageUrl = "";
    }

    @Override
    public void installTitleView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.installTitleView(inflater, parent, savedInstanceState);

        // Removes Leanback's padding around the title group and gives it a translucent dark
        // backing colour.
        parent.findViewById(R.id.browse_title_group).setPadding(0, 0, 0, 0);

        int color = ContextCompat.getColor(parent.getContext(), uk.co.eldavan.base.R.color.transparent_black_dark);
        parent.findViewById(R.id.browse_title_group).setBackgroundColor(color);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Before the framework is initialised, neither the UI setup nor the rows are built,
        // leaving the fragment without an adapter or section observers.
        if (!RPMainApplication.getInstance().frameworkInitialised) {
            return;
        }

        setupUIElements();

        initDrawer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored because addBranding and getBrowseFragmentLayout find their views inside it.
        root = super.onCreateView(inflater, container, savedInstanceState);

        addBranding();

        return root;
    }

    private void addBranding() {

        if (root == null) {
            return;
        }

        // Posted so the lookup runs after the current layout pass, when the headers container can
        // be found through the activity; if it is still missing, no logo is added.
        root.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    navMenuWrapper  = (RelativeLayout) getActivity().findViewById(uk.co.eldavan.base.R.id.browse_headers_root);

                    if (navMenuWrapper == null) {
                        return;
                    }

                    // Logo spans the headers panel's width at its bottom-start, with the overscan
                    // dimensions as side and bottom margins and vertical padding twice the default
                    // spacing.
                    RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    logoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    logoParams.addRule(RelativeLayout.ALIGN_PARENT_START);

                    int side = (int) getActivity().getResources().getDimension(uk.co.eldavan.base.R.dimen.tv_overscan_start_end);
                    int bottom = (int) getActivity().getResources().getDimension(uk.co.eldavan.base.R.dimen.tv_overscan_top_bottom);
                    int spacing = (int) getActivity().getResources().getDimension(uk.co.eldavan.base.R.dimen.default_spacing);

                    logoParams.setMargins(side, 0, side, bottom);

                    ImageView logoImage = new ImageView(getActivity());
                    logoImage.setImageResource(uk.co.eldavan.base.R.drawable.tv_logo);
                    logoImage.setLayoutParams(logoParams);
                    logoImage.setPadding(spacing, spacing * 2, spacing, spacing * 2);

                    navMenuWrapper.addView(logoImage);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume this is the app's current service image, or null; afterwards it is
        // whatever was shown at the last pause.
        loadBackground(savedBackground);
    }

    protected void clearBackground() {
        loadBackground(null);
    }

    private LinkedHashMap<RPSection.SectionType, RPSection> getSections() {
        // Without the application instance an empty map is returned, so callers see no sections
        // rather than null.
        return rpApp == null ? new LinkedHashMap<RPSection.SectionType, RPSection>() : rpApp.getHomeTVSections();
    }

    /**
     * Returns a fresh list of the manager's available sections in map order, or an empty list when
     * there is no manager.
     */
    protected List<RPSection> getAvailableSectionsList(RPSectionManager adapter, final LinkedHashMap<RPSection.SectionType, RPSection> sections) {
        if (adapter == null) {
            return new ArrayList<>();
        }

        LinkedHashMap<RPSection.SectionType, RPSection> availableSections = adapter.getAvailableSections(sections);
        return new ArrayList<>(availableSections.values());
    }

    private void initDrawer(){
        // initDrawer runs once from onActivityCreated; the rows adapter is created here, before
        // any row is added to it.
        mRowsAdapter = new ArrayObjectAdapter(listRowPresenter);

        final LinkedHashMap<RPSection.SectionType, RPSection> sections = getSections();
        // The sections field takes the filtered map for later diffs, while observers are attached
        // below to every home section, so a section unavailable now can still appear when its
        // services change.
        LinkedHashMap<RPSection.SectionType, RPSection> availableSections = adapterProtocol.getAvailableSections(sections);

        this.sections = availableSections;
        if (availableSections != null) {
            setSectionsArr(availableSections);
        }

        loadSections(new ArrayList<>(availableSections.values()));

        setAdapter(mRowsAdapter);
        setOnItemViewSelectedListener(onItemViewSelectedListener);

        addSectionObservers(sections);
    }

    private void loadSections(final ArrayList<RPSection> availableSections) {
        if (RPUtils.isEmpty(availableSections)) {
            return;
        }

        // Rows are appended in map order, so row positions match sectionsArr; A–Z rows are not
        // kept in adapters, playable ones are, for cleanup in onDestroy.
        for (RPSection rpSection : availableSections) {

            if (rpSection == null) {
                continue;
            }

            switch (rpSection.sectionType) {
                case A_Z_STATIONS:
                    addAZRow(rpSection);
                    break;
                default:
                    RPTVItemAdapter adapter = addPlayableSection(rpSection);
                    adapters.add(adapter);
                    break;
            }
        }
    }

    private void notifySectionsChangedOnUI(final List<RPSection> newSections) {
        // With no attached activity the change is dropped; it is applied on the UI thread because
        // it edits the rows adapter.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifySectionsChanged(newSections);
            }
        });
    }

    /**
     * Diffs the new available list against the shown one in two passes. First pass: for a section
     * whose type is absent or mapped to null, put it, rebuild sectionsArr and insert a playable
     * row at its index. For example, with [A,B,D] shown and C's slot nulled between B and D, C's
     * return yields [A,B,C,D] and a row at 2. Second pass: remove each shown section missing from
     * the new list unless hasEmptyState is set.
     */
    private void notifySectionsChanged(List<RPSection> newSectionsList) {
        if (sections == null || newSectionsList == null || sectionsArr == null) {
            return;
        }

        for(int i = 0; i < newSectionsList.size(); i++) {
            RPSection rpSection = newSectionsList.get(i);
            if (rpSection == null) {
                continue;
            }

            // get returns null both for a type never seen and for one whose row was removed, so
            // both are re-added.
            if (sections.get(rpSection.sectionType) == null) {
                sections.put(rpSection.sectionType, rpSection);
                setSectionsArr(sections);

                int position = sectionsArr.indexOf(rpSection);
                if (position >= 0) {
                    RPTVItemAdapter adapter = addPlayableSection(rpSection, position);
                    adapters.add(adapter);
                }
            }
        }

        for (int i = 0; i < sectionsArr.size(); i++) {
            RPSection rpSection = sectionsArr.get(i);
            if (newSectionsList.contains(rpSection)) {
                continue;
            }

            if (rpSection.hasEmptyState) {
                continue;
            }

            int index  = sectionsArr.indexOf(rpSection);
            // Mapped to null rather than removed, so the key keeps its LinkedHashMap position for
            // a later re-add.
            sections.put(rpSection.sectionType, null);
            sectionsArr.remove(rpSection);
            // Step back because remove shifted the next section into slot i; for [A,B,C] with B
            // dropped, i returns to 1 and C is checked next. Row removal uses the same index,
            // keeping rows aligned.
            i--;

            if (index >= 0) {
                removePlayableSection(index);
            }
        }
    }

    private RPTVItemAdapter addPlayableSection(final RPSection rpSection) {
        // Appends the row after all existing rows.
        return addPlayableSection(rpSection, mRowsAdapter.size());
    }

    private RPTVItemAdapter addPlayableSection(final RPSection rpSection, int position){
        if (rpSection == null) {
            return null;
        }

        // The title is read from the section's observable title once, when the row is built.
        HeaderItem recentsHeader = new HeaderItem(++headerCount, rpSection.title.get());

        PlayableItemPresenter presenter;
        // PLAYABLE_ITEM_GRID_STYLE_ONE selects the style-one presenter; every other layout type
        // falls through to style two.
        if (rpSection.layoutType == RPSection.LayoutType.PLAYABLE_ITEM_GRID_STYLE_ONE) {
            presenter = new GridItemStyleOnePresenter(rpApp, rpSection.sectionType, playableItemCallback);
        } else {
            presenter = new GridItemStyleTwoPresenter(rpApp, rpSection.sectionType, playableItemCallback);
        }

        // The manager's observable list is handed to the adapter, and its current items are also
        // copied in at index 0.
        ObservableArrayList<Services.Service> services = adapterProtocol != null ?
                adapterProtocol.getServicesForType(rpSection.sectionType) : new ObservableArrayList<Services.Service>();
        RPTVPlayableItemAdapter adapter = new RPTVPlayableItemAdapter(rpApp, presenter, services);
        if (!RPUtils.isEmpty(services)) {
            adapter.addAll(0, services);
        }

        // Inserting at position shifts the later rows down by one.
        mRowsAdapter.add(position, new ListRow(recentsHeader, adapter));
        return adapter;
    }

    private void removePlayableSection(int index) {
        // Removes exactly one row; callers pass the section's former index in sectionsArr.
        mRowsAdapter.removeItems(index, 1);
    }

    private void setSectionsArr(LinkedHashMap<RPSection.SectionType, RPSection> sections) {
        if(sections == null) {
            return;
        }

        List<RPSection> list = new ArrayList<>(sections.values());
        // removeAll with a singleton null drops every null value, that is, every removed section,
        // so indices line up with the rows.
        list.removeAll(Collections.singleton(null));
        this.sectionsArr = list;
    }

    private void addSectionObservers(Map<RPSection.SectionType, RPSection> sections) {
        // Nothing is observed without a manager or with no sections; the callbacks added here are
        // undone in onDestroy.
        if (adapterProtocol == null || RPUtils.isEmpty(sections)) {
            return;
        }

        for (Map.Entry<RPSection.SectionType, RPSection> entry : sections.entrySet()) {
            ObservableArrayList<Services.Service> services = adapterProtocol.getServicesForType(entry.getValue().sectionType);
            if (services != null) {
                // The same listener goes on every list, so any one list's change triggers a full
                // recompute.
                services.addOnListChangedCallback(sectionChangeListener);
                servicesObsList.add(services);
                sectionTypeList.add(entry.getValue().sectionType);
            }
        }
    }

    private void addAZRow(final RPSection rpSection) {
        if (rpSection == null) {
            return;
        }

        // A–Z rows hold the app's alphabet as cards, and are always appended at the end, never
        // inserted at a position.
        HeaderItem gridHeader = new HeaderItem(++headerCount, rpSection.title.get());

        AZCardPresenter azCardPresenter = new AZCardPresenter(rpApp, rpSection.sectionType, allStationsSelectCallback);
        ArrayObjectAdapter gridRowAdapter = new ArrayObjectAdapter(azCardPresenter);
        gridRowAdapter.addAll(0, rpApp.getAlphabet());
        mRowsAdapter.add(new ListRow(gridHeader, gridRowAdapter));
    }

    /**
     * Runs only with an attached activity: sets the badge, headers and brand colour, then gives
     * the RPTitleBarView the browse frame and this fragment as its TitleBarInterface, so title-bar
     * focus reaches onTitleBarSelected.
     */
    private void setupUIElements() {
        if (getActivity() == null) {
            return;
        }

        setBadgeDrawable(ContextCompat.getDrawable(rpApp, uk.co.eldavan.base.R.drawable.launcher));

        // Headers are shown, and with the back transition enabled, Back from the rows returns
        // focus to the headers.
        setHeadersState(HEADERS_ENABLED);

        setHeadersTransitionOnBackEnabled(true);

        setBrandColor(ContextCompat.getColor(getActivity(), uk.co.eldavan.base.R.color.rp_color));

        ((RPTitleBarView)getTitleView()).setBrowseFrameLayout(getBrowseFragmentLayout());
        ((RPTitleBarView)getTitleView()).setTitleBarInterface(this);


        // Grey base colour shown until a background image is set.
        mBackgroundManager.setColor(ContextCompat.getColor(getActivity(), uk.co.eldavan.base.R.color.grey_b2));
    }

    public BrowseFrameLayout getBrowseFragmentLayout() {
        // Valid only after onCreateView has stored root.
        return ((BrowseFrameLayout)root.findViewById(R.id.browse_frame));
    }

    /**
     * An update on the Observable
     */
    @Override
    public void update(Observable observable, Object o) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rpApp == null) {
                    return;
                }
            }
        });
    }

    /**
     * Prepares a background manager for the TV.
     */
    private void prepareBackgroundManager() {
        // One BackgroundManager per activity, attached to its window; called from onCreate, where
        // getActivity() is already set.
        mBackgroundManager = BackgroundManager.getInstance(getActivity());
        mBackgroundManager.attach(getActivity().getWindow());

        mDefaultBackgroundRes = uk.co.eldavan.base.R.drawable.rp_tv_default_backgroud;
        mMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    /**
     * Loads the relevant background image.
     */
    private void loadBackground(String backgroundImageUrl) {
        // When canHaveNiceThings is false every request becomes null, so the background is cleared
        // rather than loaded.
        if (!RPTVUtils.canHaveNiceThings()) {
            backgroundImageUrl = null;
        }

        updateBackground(backgroundImageUrl);
    }

    private void updateBackground(String background){
        if (getActivity() == null) {
            return;
        }

        // Two nulls are skipped; otherwise only a differing value loads. For example, current
        // "a.jpg" and request "a.jpg" does nothing, while current "" after a pause and request
        // "a.jpg" loads.
        if (background != null || currentBackgroundImageUrl != null) {
            if (!RPUtils.areStringsEqual(background, currentBackgroundImageUrl)) {
                setBackground(background);
            }
        }
    }

    private void setBackground(String background) {
        if (rpApp == null || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // Set before the asynchronous load, so repeated selections of the same URL during loading
        // are ignored.
        currentBackgroundImageUrl = background;

        AimGlideTransform aimGlideTransform = new AimGlideTransform();
        aimGlideTransform.setTransform(new BlurTransformation(background, rpApp));

        AimGlideTransform errorGlideTransform = new AimGlideTransform();
        // The error path blurs the default background drawable, whose resource id is passed as a
        // string.
        errorGlideTransform.setTransform(new BlurTransformation("" + mDefaultBackgroundRes, rpApp));


        AimImageRequest.request(AimGlideImageRequest.class)
                .setImageUrl(background)
                .setMaxWidth(256)
                .setMaxHeight(256)
                .setTransform(aimGlideTransform)
                .setErrorTransform(errorGlideTransform)
                .setErrorImageRes(mDefaultBackgroundRes)
                .load(getActivity(), new AimImageTarget() {
                    @Override
                    public boolean onResourceReady(Drawable gDrawable) {
                        // If the fragment has lost its activity by the time the image arrives, the
                        // drawable is dropped.
                        if (getActivity() == null) {
                            return true;
                        }

                        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks
                        // instead of queueing on the default serial executor.
                        new BackgroundBitmapTask(getActivity(), mBackgroundManager, gDrawable).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        return true;
                    }

                    @Override
                    public boolean onException(Exception e) {
                        // The exception is swallowed here; the error image and error transform set
                        // on the request above cover failures.
                        return true;
                    }
                });
    }

    @Override
    public void onTitleBarSelected(boolean isTitleBarRepresented) {
        if (listRowPresenter == null) {
            return;
        }

        // Level 0 gives the selected row an unselected look while the title bar has focus; level 1
        // restores the full selected look.
        listRowPresenter.setSelectLevel(getSelectedRowViewHolder(), isTitleBarRepresented ? 0 : 1);
    }


    @Override
    public void onDestroy() {
        // Each observed list is owned by the manager and outlives this fragment, so the shared
        // listener, which references this fragment, must be detached.
        super.onDestroy();
        ((RPTitleBarView)getTitleView()).setTitleBarInterface(null);
        ((RPTitleBarView)getTitleView()).setBrowseFrameLayout(null);
        ((RPTitleBarView)getTitleView()).cleanUp();

        for(ObservableList<Services.Service> availableServices : servicesObsList) {
            if (availableServices != null) {
                availableServices.removeOnListChangedCallback(sectionChangeListener);
            }
        }

        if (!RPUtils.isEmpty(adapters)) {
            for (RPTVItemAdapter arrayObjectAdapter : adapters) {
                if (arrayObjectAdapter != null) {
                    arrayObjectAdapter.cleanUp();
                }
            }
        }

        // Listener references are cleared on teardown.
        onItemViewSelectedListener = null;
        setOnItemViewClickedListener(null);
        setOnItemViewSelectedListener(null);
    }

    private void onShare(Services.Service service) {
    }
}
