package fr.eldavan.android.manager;

import androidx.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import uk.co.eldavan.base.manager.featuredservices.FeaturedServicesManagerType;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPFeedUtils;

/**
 * The French build's featured services: groups of stations shown together under the group's name
 * (the station list's group entries).
 */
public class RPFeaturedServicesManager implements FeaturedServicesManagerType {

    private static RPFeaturedServicesManager instance;

    public static synchronized RPFeaturedServicesManager getInstance() {
        if (instance == null) {
            instance = new RPFeaturedServicesManager();
        }
        return instance;
    }

    @Override
    public void init() {
    }

    @Override
    public List<RPFeedUtils.RPFeedType> getFeeds() {
        return Collections.emptyList();
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    /**
     * The stations of the group with this name; empty when there is no such group.
     */
    public ObservableArrayList<Services.Service> getServicesForGroup(String groupName) {
        ObservableArrayList<Services.Service> services = new ObservableArrayList<>();
        for (Services.Service service : new ArrayList<>(Services.getInstance().services)) {
            if (service instanceof Services.GroupService
                    && ((Services.GroupService) service).groupName.equals(groupName)) {
                services.addAll(((Services.GroupService) service).services);
            }
        }
        return services;
    }
}
