/*
 * Runs the TV search screen on top of the leanback SearchFragment, acting as its own result
 * provider, query listener, row selection listener and observer of the search manager. Typed text
 * goes to the application object, which clears results and either requests suggestions or runs a
 * full search on submit. When the search manager notifies, the fragment rebuilds its rows on the
 * UI thread from the available TV search sections: one row per section that has services, each row
 * backed by its own item adapter. Selecting a service item loads its image as a blurred window
 * background through an image request and a background bitmap task. On Fire TV it also uses
 * reflection to switch off automatic speech recognition and shrinks the speech orb out of sight.
 */
package uk.co.eldavan.base.tv.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.leanback.R;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.SearchFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SpeechOrbView;
import androidx.leanback.widget.SpeechRecognitionCallback;

import com.renvolia.framework.utils.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.search.RPSearchManager;
import uk.co.eldavan.base.manager.section.RPSectionManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.tv.activity.RPTVPlaybackActivity;
import uk.co.eldavan.base.tv.adapter.RPTVItemAdapter;
import uk.co.eldavan.base.tv.adapter.RPTVPlayableItemAdapter;
import uk.co.eldavan.base.tv.presenter.GridItemStyleOnePresenter;
import uk.co.eldavan.base.tv.util.BackgroundBitmapTask;
import uk.co.eldavan.base.tv.util.RPTVUtils;
import uk.co.eldavan.base.utils.BlurTransformation;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.utils.image.AimGlideImageRequest;
import uk.co.eldavan.base.utils.image.AimGlideTransform;
import uk.co.eldavan.base.utils.image.AimImageRequest;
import uk.co.eldavan.base.utils.image.AimImageTarget;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * The three roles meet in mRowsAdapter: the provider hands it to SearchFragment, the observer
 * refills it, and the selection listener reacts to items shown in it.
 */
public class RPTVSearchFragment extends SearchFragment implements SearchFragment.SearchResultProvider,
        Observer, OnItemViewSelectedListener {

    private static final boolean FINISH_ON_RECOGNIZER_CANCELED = true;
    /**
     * Request code for the external speech recognizer, matched in onActivityResult so that only
     * that result sets the query.
     */
    private static final int REQUEST_SPEECH = 0x00000010;

    /**
     * Holds one ListRow per section that has services; getResultsAdapter returns this same
     * instance for the fragment's whole life, and updateRows clears and refills it.
     */
    private ArrayObjectAdapter mRowsAdapter;
    private BackgroundManager mBackgroundManager;
    private DisplayMetrics mMetrics;
    private int mDefaultBackgroundRes;
    private RPMainApplication rpApp;
    /**
     * Background url kept from onPause and reloaded in onResume.
     */
    private String savedBackground;
    private RPSectionManager adapterProtocol;
    /**
     * Pre-incremented for every header and never reset, so header ids start at 1 and keep rising
     * across rebuilds.
     */
    private int headerCount;
    /**
     * Last query text seen; onQueryTextChange compares against it to skip repeats, and update
     * ignores notifications while it is empty.
     */
    private ObservableField<String> searchQueryObservable = new ObservableField<>();

    /**
     * Every item adapter created, including those whose section got no row; all are cleaned up in
     * onDestroy, and the list grows with each rebuild.
     */
    private List<RPTVItemAdapter> adapters = new ArrayList<>();

    /**
     * Shared by every presenter built in addPlayableSection, so item actions from any row arrive
     * here.
     */
    private RPPlayableItemVM.PlayableItemInterface playableItemCallback = new RPPlayableItemVM.PlayableItemInterface() {
        @Override
        public void onShare(Services.Service service) {
            RPTVSearchFragment.this.onShare(service);
        }

        @Override
        public void onServiceSelected(Services.Service service, RPSection.SectionType sectionType) {
            // The intent carries only the section type's ordinal under section_type; nothing is
            // started unless both service and type are present.
            if (service != null && sectionType != null) {
                Intent playbackIntent = new Intent(getActivity(), RPTVPlaybackActivity.class);
                playbackIntent.putExtra("section_type", sectionType.ordinal());
                // With CLEAR_TOP, if the playback activity is already in the task, the activities
                // above it are finished instead of a new instance being stacked.
                playbackIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(playbackIntent);
            }
        }

        @Override
        public void onGroupSelected(Services.GroupService groupService) {

        }
    };

    public RPTVSearchFragment() {
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // A null selection leaves the current background as it is.
        if (item == null) {
            return;
        }

        // Only service items show their own image; any other item type clears the background.
        if (item instanceof Services.Service) {
            loadBackground(((Services.Service) item).getImageUrl());
        } else {
            clearBackground();
        }
    }

    protected void clearBackground() {
        // Null stands for no image and goes through the same repeat check as a url.
        loadBackground(null);
    }

    private void loadBackground(String url) {
        // When RPTVUtils.canHaveNiceThings is false every url becomes null, so backgrounds are
        // cleared instead of loaded.
        updateBackground(!RPTVUtils.canHaveNiceThings() ? null : url);
    }

    /**
     * Url of the last background requested; onPause resets it so the reload in onResume is not
     * mistaken for a repeat.
     */
    private String currentBackgroundImageUrl = "";

    private void updateBackground(final String imageUrl) {
        // Skips work when detached, when both old and new are null, or when the url matches the
        // current one, so moving between two items with the same image url starts no second load.
        if (getActivity() != null && (imageUrl != null || currentBackgroundImageUrl != null) && !RPUtils.areStringsEqual(imageUrl, currentBackgroundImageUrl)) {
            setBackground(imageUrl);
        }
    }

    private void setBackground(final String imageUrl) {
        // Without the application instance nothing is loaded and the current url is left
        // unchanged.
        if (rpApp == null) {
            return;
        }
        // Recorded when the request starts, not when it finishes, so quick successive selections
        // are compared with the latest request.
        currentBackgroundImageUrl = imageUrl;
        AimGlideTransform blurTransform = new AimGlideTransform();
        blurTransform.setTransform(new BlurTransformation(imageUrl, rpApp));

        AimGlideTransform errorBlurTransform = new AimGlideTransform();
        // The error transform is built from the default background resource id turned into a
        // string, pairing with setErrorImageRes below.
        errorBlurTransform.setTransform(new BlurTransformation(String.valueOf(mDefaultBackgroundRes), rpApp));

        // The image is requested at no more than 256 by 256 pixels, with the blur applied to it.
        AimImageRequest.request(AimGlideImageRequest.class)
                .setImageUrl(imageUrl)
                .setMaxWidth(256)
                .setMaxHeight(256)
                .setTransform(blurTransform)
                .setErrorTransform(errorBlurTransform)
                .setErrorImageRes(mDefaultBackgroundRes)
                .load(getActivity(), new AimImageTarget() {
                    @Override
                    public boolean onResourceReady(Drawable drawable) {
                        // The load can finish after the fragment has left its activity; the result
                        // is then dropped.
                        if (getActivity() == null) {
                            return true;
                        }
                        // Turning the drawable into the window background runs on the shared
                        // thread pool rather than in this callback.
                        BackgroundBitmapTask backgroundBitmapTask = new BackgroundBitmapTask(getActivity(), mBackgroundManager, drawable);
                        backgroundBitmapTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        return true;
                    }

                    @Override
                    public boolean onException(Exception e) {
                        // Failures are reported as handled and nothing more is done here.
                        return true;
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setSearchResultProvider, since the provider's getResultsAdapter returns
        // this adapter.
        mRowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        rpApp = RPMainApplication.getInstance();
        setSearchResultProvider(this);
        // Needs an attached activity, because prepareBackgroundManager dereferences getActivity
        // directly.
        prepareBackgroundManager();

        Log.d("User is initiating a search. Do we have RECORD_AUDIO permission? "
                + hasPermission(Manifest.permission.RECORD_AUDIO));

        // Without RECORD_AUDIO, voice input goes through an external recognizer activity whose
        // result returns in onActivityResult; on Fire TV the callback does nothing.
        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            Log.d("Does not have RECORD_AUDIO, using SpeechRecognitionCallback");
            setSpeechRecognitionCallback(new SpeechRecognitionCallback() {
                @Override
                public void recognizeSpeech() {
                    if (rpApp != null && getActivity() != null && !RPTVUtils.isFireTv()) {
                        try {
                            startActivityForResult(getRecognizerIntent(), REQUEST_SPEECH);
                        } catch (ActivityNotFoundException error) {
                            Log.e("Cannot find activity for speech recognizer", error);
                        }
                    }
                }
            });
        }
        adapterProtocol = RPSectionManager.getInstance(rpApp);
        // Registered here and removed in onDestroy, so update only fires between those two calls.
        RPSearchManager.getInstance(rpApp).addObserver(this);
        // Called for each of the four leanback search bar hint names, each time with the app's
        // search_hint string.
        RPUtils.setRString(R.class, "lb_search_bar_hint", uk.co.eldavan.base.R.string.search_hint);
        RPUtils.setRString(R.class, "lb_search_bar_hint_with_title_speech", uk.co.eldavan.base.R.string.search_hint);
        RPUtils.setRString(R.class, "lb_search_bar_hint_with_title", uk.co.eldavan.base.R.string.search_hint);
        RPUtils.setRString(R.class, "lb_search_bar_hint_speech", uk.co.eldavan.base.R.string.search_hint);

        // Fire TV: turn off automatic speech recognition
        if (RPTVUtils.isFireTv()) {
            try {
                // Reaches a private leanback field by name; if it is missing or inaccessible the
                // exception is only printed and auto start stays unchanged.
                Field fieldAutoStart = SearchFragment.class.getDeclaredField("mAutoStartRecognition");
                fieldAutoStart.setAccessible(true);
                fieldAutoStart.set(this, false);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Registered last; onItemSelected drives the background changes.
        setOnItemViewSelectedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the url saved in onPause; because onPause also reset
        // currentBackgroundImageUrl, updateBackground does not skip this as unchanged.
        loadBackground(savedBackground);
    }

    private LinkedHashMap<RPSection.SectionType, RPSection> getSections() {
        // With no application instance there are no sections, so updateRows adds no rows.
        if (rpApp == null) {
            return new LinkedHashMap<>();
        }
        return rpApp.getTVSearchSections();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitle(getString(uk.co.eldavan.base.R.string.search_hint));

        // Only Fire TV gets these layout changes; elsewhere the leanback layout is left as built.
        if (view != null && rpApp != null && RPTVUtils.isFireTv()) {
            SearchBar searchBar = view.findViewById(uk.co.eldavan.base.R.id.lb_search_bar);
            if (searchBar != null) {
                final FrameLayout.LayoutParams searchBarItemsLayoutParams = (FrameLayout.LayoutParams)
                        searchBar.getLayoutParams();
                // The search bar is centred horizontally and pushed down by the
                // extra_large_spacing dimension.
                searchBarItemsLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                searchBarItemsLayoutParams
                        .setMargins(0, (int) getResources().getDimension(uk.co.eldavan.base.R.dimen.extra_large_spacing), 0, 0);
                view.findViewById(uk.co.eldavan.base.R.id.lb_search_bar).setLayoutParams(searchBarItemsLayoutParams);
                EditText searchTextEditor = searchBar.findViewById(uk.co.eldavan.base.R.id.lb_search_text_editor);
                // The keyboard action button shows the tv_search text, bound to IME_ACTION_NEXT.
                searchTextEditor.setImeActionLabel(getString(uk.co.eldavan.base.R.string.tv_search), EditorInfo.IME_ACTION_NEXT);
            }
            // The orb stays in the hierarchy but is shrunk to 1 by 1 pixel, with background, icon
            // and animation removed and every child shrunk the same way, so it takes no visible
            // space.
            SpeechOrbView searchOrb = view.findViewById(uk.co.eldavan.base.R.id.lb_search_bar_speech_orb);
            if (searchOrb != null) {
                RelativeLayout.LayoutParams searchOrbParams =
                        (RelativeLayout.LayoutParams) searchOrb.getLayoutParams();
                searchOrbParams.setMargins(0, 0, 0, 0);
                searchOrbParams.height = 1;
                searchOrbParams.width = 1;
                searchOrb.setLayoutParams(searchOrbParams);
                searchOrb.setBackground(null);
                searchOrb.setOrbIcon(null);
                searchOrb.setAnimation(null);
                searchOrb.findViewById(uk.co.eldavan.base.R.id.search_orb).setVisibility(View.GONE);
                searchOrb.findViewById(uk.co.eldavan.base.R.id.icon).setVisibility(View.GONE);
                for (int i = 0; i < searchOrb.getChildCount(); i++) {
                    View child = searchOrb.getChildAt(i);
                    if (child != null) {
                        child.setBackground(null);
                        child.setAnimation(null);
                        ViewGroup.LayoutParams params = child.getLayoutParams();
                        params.height = 1;
                        params.width = 1;
                        child.setLayoutParams(params);
                    }
                }
            }
            RelativeLayout searchBarItems = view.findViewById(uk.co.eldavan.base.R.id.lb_search_bar_items);
            if (searchBarItems != null) {
                RelativeLayout.LayoutParams searchBarItemsParams =
                        (RelativeLayout.LayoutParams) searchBarItems.getLayoutParams();
                searchBarItemsParams.setMargins(0, 0, 0, 0);
                searchBarItems.setLayoutParams(searchBarItemsParams);
            }

            // Posted so it runs after the current layout pass; it stops any recognition already
            // started and puts focus in the text editor.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (searchBar != null) {
                        searchBar.stopRecognition();
                        searchBar.findViewById(uk.co.eldavan.base.R.id.lb_search_text_editor).requestFocus();
                    }
                }
            });
        }
        return view;
    }

    private void prepareBackgroundManager() {
        mBackgroundManager = BackgroundManager.getInstance(getActivity());
        // Attaching to the activity window lets the manager draw the backgrounds set by
        // BackgroundBitmapTask.
        mBackgroundManager.attach(getActivity().getWindow());
        mDefaultBackgroundRes = uk.co.eldavan.base.R.drawable.rp_tv_default_backgroud;
        mMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
    }

    @Override
    public void onPause() {
        // Fire TV: drop the speech recognizer
        if (RPTVUtils.isFireTv()) {
            try {
                // Clears leanback's private recognizer reference by name on every pause; lookup
                // failures are only printed.
                Field fieldSpeechRecognizer = SearchFragment.class.getDeclaredField("mSpeechRecognizer");
                fieldSpeechRecognizer.setAccessible(true);
                fieldSpeechRecognizer.set(this, null);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // The url is saved for onResume and the current one reset before super.onPause runs.
        savedBackground = currentBackgroundImageUrl;
        currentBackgroundImageUrl = "";
        super.onPause();
    }

    // region Voice search methods
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_SPEECH) {
            if (resultCode == Activity.RESULT_OK) {
                // If we received RESULT_OK, just set the query so the results will load. The
                // speech activity will disappear and we will see the results.
                setSearchQuery(data, true);

            } else if (!hasResults()) {
                // Otherwise the user cancelled the speech; with no results, focus goes back
                // to the speech orb.
                Log.v("Voice search canceled");
                // Focus returns to the speech orb only when the recognizer was cancelled and no
                // rows are showing.
                View view = getView();
                if (view != null) {
                    view.findViewById(uk.co.eldavan.base.R.id.lb_search_bar_speech_orb).requestFocus();
                }
            }
        }
    }

    private boolean hasPermission(final String permission) {
        // Must only run while attached, because the activity is dereferenced without a null check.
        final Context context = getActivity();
        final PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
    // endregion

    @Override
    public ObjectAdapter getResultsAdapter() {
        // Always the adapter built in onCreate; its contents change, the instance does not.
        return mRowsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String newQueryText) {
        Log.i(String.format("Search text changed: %s", newQueryText));

        // Acts only when the text differs from the last seen: results are cleared, then non-empty
        // text asks for suggestions with 1000L and empty text clears them. Typing ab twice does
        // nothing the second time; ab followed by empty clears both results and suggestions.
        if (rpApp != null && !RPUtils.areStringsEqual(searchQueryObservable.get(), newQueryText)) {
            rpApp.clearSearchResults();
            if (!RPUtils.isEmpty(newQueryText)) {
                rpApp.setSuggestionQuery(newQueryText, 1000L);
            } else {
                rpApp.clearSearchSuggestions();
            }
        }
        // Stored even when the application is missing, so update still sees the latest text.
        searchQueryObservable.set(newQueryText);

        // True tells SearchFragment the change was handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.i(String.format("Search text submitted: %s", query));

        if (rpApp != null) {
            // Suggestions are cleared and any pending suggestion query stopped before the full
            // search starts.
            rpApp.clearSearchSuggestions();
            rpApp.stopRunningSuggestionQuery();
            rpApp.searchForQuery(query);
        }
        return true;
    }

    public boolean hasResults() {
        // No rows counts as no results, which onActivityResult uses after a cancelled voice
        // search.
        return mRowsAdapter.size() > 0;
    }

    public void focusOnSearch() {
        View view = getView();
        if (view != null) {
            view.findViewById(uk.co.eldavan.base.R.id.lb_search_bar).requestFocus();
        }
    }

    @Override
    public void update(Observable o, final Object arg) {
        // Notifications are moved onto the UI thread before the rows adapter is touched; a
        // detached fragment ignores them.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While the query is empty, results from the search manager are not shown.
                if (searchQueryObservable != null && !RPUtils.isEmpty(searchQueryObservable.get())) {
                    updateRows();
                }
            }
        });

    }

    private void updateRows() {
        if (rpApp == null || mRowsAdapter == null) {
            return;
        }
        // Every update rebuilds all rows, so each rebuild also creates fresh adapters and header
        // ids.
        mRowsAdapter.clear();
        // Section order comes from the LinkedHashMap returned by the section manager, which fixes
        // row order.
        LinkedHashMap<RPSection.SectionType, RPSection> availableSections = adapterProtocol.getAvailableSections(getSections());
        loadSections(new ArrayList<RPSection>(availableSections.values()));
    }

    private void loadSections(ArrayList<RPSection> sections) {
        if (RPUtils.isEmpty(sections)) {
            return;
        }
        // Null sections are skipped; every other section's adapter is recorded, even one that got
        // no row.
        for (RPSection s : sections) {
            if (s != null) {
                adapters.add(addPlayableSection(s));
            }
        }
    }

    private RPTVItemAdapter addPlayableSection(RPSection section) {
        // Appends the new row after those already added.
        return addPlayableSection(section, mRowsAdapter.size());
    }

    private RPTVItemAdapter addPlayableSection(RPSection section, int index) {
        if (section == null) {
            return null;
        }
        // Header ids come from headerCount: the first section gets 1 and the second 2, and after a
        // rebuild they continue at 3 and 4.
        HeaderItem headerItem = new HeaderItem(++headerCount, section.title.get());
        GridItemStyleOnePresenter itemAdapterPresenter = new GridItemStyleOnePresenter(rpApp, section.sectionType, playableItemCallback);
        // Without a section manager the section gets an empty list and therefore no row.
        ObservableArrayList<Services.Service> mServices = adapterProtocol != null ? adapterProtocol.getServicesForType(section.sectionType) : new ObservableArrayList<Services.Service>();
        RPTVPlayableItemAdapter itemAdapter = new RPTVPlayableItemAdapter(rpApp, itemAdapterPresenter, mServices);
        // A row is added only when the section has services, yet the adapter is still returned;
        // with three sections where the middle one is empty, two rows appear.
        if (!RPUtils.isEmpty(mServices)) {
            itemAdapter.addAll(0, mServices);
            mRowsAdapter.add(index, new ListRow(headerItem, itemAdapter));
        }
        return itemAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The application is used here without a null check, unlike elsewhere in this class.
        rpApp.stopRunningSuggestionQuery();
        rpApp.clearSearchSuggestions();
        // Unregisters the observer added in onCreate.
        RPSearchManager.getInstance(rpApp).deleteObserver(this);
        if (!RPUtils.isEmpty(adapters)) {
            // Every adapter ever created is cleaned up, including those that never got a row.
            for (RPTVItemAdapter adapter : adapters) {
                if (adapter != null) {
                    adapter.cleanUp();
                }
            }
        }
        // Both item listeners are cleared after super.onDestroy has run.
        setOnItemViewClickedListener(null);
        setOnItemViewSelectedListener(null);
    }

    private void onShare(Services.Service service) {
    }
}
