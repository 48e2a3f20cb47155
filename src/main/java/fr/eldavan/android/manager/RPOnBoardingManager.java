package fr.eldavan.android.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.controller.activity.AimFragmentActivity;
import com.renvolia.framework.utils.AIMFragmentTransaction;
import com.renvolia.framework.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

import fr.eldavan.android.model.OnBoardingLocationResponse;
import fr.eldavan.android.model.StationCategory;
import fr.eldavan.android.view.fragment.RPCategoriesOnBoardingFragment;
import fr.eldavan.android.view.fragment.RPLocationOnBoardingFragment;
import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.onboarding.OnBoardingManagerType;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPFeedUtils;

/**
 * The French build's onboarding: the stations offered as first favourites, the categories the
 * listener picks (kept in preferences), the place search of the location page, and whether
 * onboarding has been completed.
 */
public class RPOnBoardingManager implements OnBoardingManagerType {

    private static final String PREFS = "fr_onboarding";
    private static final String KEY_COMPLETE = "onboarding_complete";
    private static final String KEY_CATEGORIES = "selected_categories";
    private static final int MAX_LOCATION_SUGGESTIONS = 10;

    private static RPOnBoardingManager instance;

    public final MutableLiveData<List<StationCategory>> stationCategoriesOnBoarding = new MutableLiveData<>();
    public final MutableLiveData<List<Services.Service>> favouriteStations = new MutableLiveData<>();

    private final ObservableArrayList<String> selectedCategoryIds = new ObservableArrayList<>();
    private final List<FilterLocationsTaskListener> filterLocationsTaskListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int filterGeneration;

    public static synchronized RPOnBoardingManager getInstance() {
        if (instance == null) {
            instance = new RPOnBoardingManager();
        }
        return instance;
    }

    private RPMainApplication getApp() {
        return RPMainApplication.getInstance();
    }

    private SharedPreferences getPreferences() {
        return getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void init() {
        String saved = getPreferences().getString(KEY_CATEGORIES, "");
        selectedCategoryIds.clear();
        if (!saved.isEmpty()) {
            selectedCategoryIds.addAll(new HashSet<>(Arrays.asList(saved.split(","))));
        }
        updateStationCategories();
    }

    /**
     * The onboarding's data comes from the startup feeds every build loads (stations and
     * categories); it adds none of its own.
     */
    @Override
    public List<RPFeedUtils.RPFeedType> getFeeds() {
        return Collections.emptyList();
    }

    @Override
    public void update(Observable observable, Object data) {
        updateStationCategories();
    }

    /**
     * Offers every live station as a first favourite, in the order of the station list.
     */
    @Override
    public void mapFavouriteStations() {
        favouriteStations.postValue(new ArrayList<>(Services.getInstance().services));
        updateStationCategories();
    }

    private void updateStationCategories() {
        RPMainApplication rpApp = getApp();
        List<StationCategory> categories = new ArrayList<>();
        List<String> names = rpApp != null ? rpApp.getDiscoverCategories() : null;
        if (names != null) {
            for (String name : names) {
                categories.add(new StationCategory(rpApp.getCategoryHref(rpApp.getCategoryIdx(name)), name));
            }
        }
        stationCategoriesOnBoarding.postValue(categories);
    }

    public ObservableArrayList<String> getSelectedCategoryIds() {
        return selectedCategoryIds;
    }

    public void setSelectedCategories(List<String> categoryIds) {
        List<String> ids = new ArrayList<>(categoryIds != null ? categoryIds : Collections.<String>emptyList());
        selectedCategoryIds.clear();
        selectedCategoryIds.addAll(ids);
        getPreferences().edit().putString(KEY_CATEGORIES, android.text.TextUtils.join(",", ids)).apply();
    }

    /**
     * The names of the selected categories, in the order of the categories feed.
     */
    public List<String> getSelectedCategoryNames() {
        List<String> names = new ArrayList<>();
        List<StationCategory> categories = stationCategoriesOnBoarding.getValue();
        if (categories != null) {
            for (StationCategory category : categories) {
                if (selectedCategoryIds.contains(category.id)) {
                    names.add(category.name);
                }
            }
        }
        return names;
    }

    public void setOnBoardingComplete() {
        getPreferences().edit().putBoolean(KEY_COMPLETE, true).apply();
    }

    public boolean isOnBoardingComplete() {
        return getPreferences().getBoolean(KEY_COMPLETE, false);
    }

    public ObservableArrayList<Services.Service> getServicesForCategoryWithName(String name) {
        RPMainApplication rpApp = getApp();
        ObservableArrayList<Services.Service> services = rpApp != null ? rpApp.getServicesForCategory(name) : null;
        return services != null ? services : new ObservableArrayList<Services.Service>();
    }

    @Override
    public void launchLocationPreferences(AimFragmentActivity fragmentActivity) {
        launchFromSettings(fragmentActivity, RPLocationOnBoardingFragment.class, RPLocationOnBoardingFragment.EXTRA_COMING_FROM_SETTINGS_PAGE);
    }

    @Override
    public void launchCategoryPreferences(AimFragmentActivity fragmentActivity) {
        launchFromSettings(fragmentActivity, RPCategoriesOnBoardingFragment.class, RPCategoriesOnBoardingFragment.EXTRA_COMING_FROM_SETTINGS_PAGE);
    }

    private void launchFromSettings(AimFragmentActivity fragmentActivity, Class<? extends Fragment> fragmentClass, String extra) {
        if (fragmentActivity == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(extra, true);
        new AIMFragmentTransaction.Builder(fragmentClass, fragmentActivity)
                .setArgs(args)
                .setAnim(new int[]{R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out})
                .setAddToBackStack(true)
                .build()
                .execute();
    }

    public void addFilterLocationsTaskListener(FilterLocationsTaskListener listener) {
        if (listener != null && !filterLocationsTaskListeners.contains(listener)) {
            filterLocationsTaskListeners.add(listener);
        }
    }

    public void removeFilterLocationsTaskListener(FilterLocationsTaskListener listener) {
        filterLocationsTaskListeners.remove(listener);
    }

    /**
     * Looks the places named like the text up with the platform geocoder, off the main thread.
     * Listeners get the places found, and the place whose name is the text when there is one; a
     * newer search makes an older one's results be dropped.
     */
    public void getFilteredLocations(final String text) {
        final int generation = ++filterGeneration;
        final Context context = getApp();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final OnBoardingLocationResponse response = new OnBoardingLocationResponse();
                if (text != null && !text.trim().isEmpty() && Geocoder.isPresent()) {
                    try {
                        List<Address> addresses = new Geocoder(context, Locale.FRANCE)
                                .getFromLocationName(text.trim(), MAX_LOCATION_SUGGESTIONS);
                        for (Address address : addresses) {
                            String name = address.getLocality() != null ? address.getLocality() : address.getFeatureName();
                            if (name != null && address.hasLatitude() && address.hasLongitude()) {
                                response.locations.add(new OnBoardingLocationResponse.LocationSuggestion(
                                        name, address.getLatitude(), address.getLongitude()));
                            }
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        Log.w("Location search failed: " + e.getMessage());
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != filterGeneration) {
                            return;
                        }
                        for (FilterLocationsTaskListener listener : new ArrayList<>(filterLocationsTaskListeners)) {
                            for (OnBoardingLocationResponse.LocationSuggestion location : response.locations) {
                                if (location.name.equalsIgnoreCase(text.trim())) {
                                    listener.onExactMatchFound(location);
                                    break;
                                }
                            }
                            listener.onComplete(response.locations);
                        }
                    }
                });
            }
        }).start();
    }

    public interface FilterLocationsTaskListener {
        void onExactMatchFound(OnBoardingLocationResponse.LocationSuggestion location);

        void onComplete(List<OnBoardingLocationResponse.LocationSuggestion> locations);
    }
}
