/*
 * Keeps the app's radio services in memory as one shared instance with two observable lists, one
 * for live services and one for on-demand (OD) services. Bearer records arrive from JSON, DAB, FM
 * and IP sources. The mapping methods merge each bearer into the Service whose id or bearer id
 * matches, or append a new Service, and then sort the live list for display. A Service keeps its
 * playable bearers in four per-source maps and derives its name, image, metadata and playback
 * route (IP or DAB) from the first bearer found there. Service, GroupService and AlarmService are
 * inner classes, so each is bound to the Services object that created it and looks up ids in that
 * object's lists.
 */
package uk.co.eldavan.base.model;

import android.text.Html;
import android.text.Spanned;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.renvolia.framework.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.utils.FuzzyDate;
import uk.co.eldavan.base.utils.OnDemandUtils;
import uk.co.eldavan.base.utils.RPUtils;

public class Services implements Serializable {

    /**
     * Set once under the lock in getInstance; volatile makes the written reference visible to
     * other threads.
     */
    private static volatile Services instance;

    /**
     * Live services, kept in display order by sortAlphabetically or sortByAlphaIndex, and
     * observers are notified as it changes. This class mutates it in place and never replaces it.
     */
    public ObservableArrayList<Service> services = new ObservableArrayList<>();
    /**
     * On-demand services, one per generated OD id; filled by addODBearerSourceToServices and never
     * sorted here.
     */
    public ObservableArrayList<Service> odServices = new ObservableArrayList<>();


    /**
     * Service is a non-static inner class, so it can only be created through an enclosing Services
     * object; these factories let outside code build one bound to this instance.
     */
    public Service newServiceInstance() {
        return new Service();
    }


    /**
     * GroupService stores the list argument as given.
     */
    public GroupService newGroupServiceInstance(String id, String groupName, String imageUrl, List<Service> services) {
        return new GroupService(id, groupName, imageUrl, services);
    }


    /**
     * The alarm service carries a fixed bundled sound stream instead of bearers from the feed.
     */
    public AlarmService newAlarmServiceInstance() {
        return new AlarmService();
    }




    /**
     * Get a singleton instance of this class
     *
     * @return The instance of this class that only ever be created once.
     */
    public static synchronized Services getInstance() {
        // Creates the instance on the first call; because the method is synchronized, two threads
        // cannot each create one.
        if (instance == null) { instance = new Services(); }
        return instance;
    }

    /**
     * Service defines no equals, so indexOf matches only the very same object; -1 also covers an
     * empty list.
     */
    public int getIndexOfOdService(Service service) {
        if(RPUtils.isEmpty(odServices)) {
            return -1;
        }
        return odServices.indexOf(service);
    }

    /**
     * Sets the live services list
     *
     * @param liveServices
     */
    public void setLiveServices(List<Service> liveServices) {
        // Replaces the contents in place so bound observers keep the same list object; the new
        // entries are then sorted by name.
        services.clear();
        services.addAll(liveServices);
        sortAlphabetically();
    }

    /**
     * Returns null for an empty list, and a new Random is made on each call.
     */
    public Service getRandomLiveService() {

        if (RPUtils.isEmpty(services))
            return null;

        Random random = new Random();

        int max = services.size();

        // max is the list size, so a list holding exactly one service still returns that service.
        if(max > 0) {
            // nextInt(max) returns 0..max-1 and max is the size, so every entry can be chosen.
            int randomIndex = random.nextInt(max);
            return services.get(randomIndex);
        }

        return null;
    }

    /**
     * Only on-demand services are searched, since live services report a null series id. Returns
     * null for a null id and an empty list when nothing matches.
     */
    public List<Service> getServicesWithSeriesId(String id) {

        if (odServices == null || id == null)
            return null;
        List<Service> returnServices = new ArrayList<>();
        for (int i = 0; i < odServices.size(); i++) {
            Service service = odServices.get(i);
            if (service != null && RPUtils.areStringsEqual(service.getSeriesId(), id)) {
                returnServices.add(service);
            }
        }
        return returnServices;
    }


    /**
     * Collects the id field of each LIVE entry and skips nulls and OD entries; an AlarmService
     * reports OD through getServiceType and is left out. A null input gives an empty list, not
     * null.
     */
    public static List<String> getLiveServiceIds(List<Service> services) {
        List<String> liveServiceIds = new ArrayList<>();
        if(services == null) {
            return liveServiceIds;
        }

        for (int i = 0; i < services.size(); i++ ) {
            Service service = services.get(i);
            if(service != null && service.getServiceType() == ServiceType.LIVE) {
                String rpId = service.id;
                liveServiceIds.add(rpId);
            }
        }

        return liveServiceIds;
    }
    /* >>  Bearer Handling / Mapping to Services >> */

    /**
     * Sort existing services alphabetically, based on service names.
     */
    public void sortAlphabetically() {

        if (RPUtils.isEmpty(services))
            return;

        // Names come from each service's first bearer and are compared ignoring case, so "abc"
        // sorts before "BBC"; a pair in which either name is null counts as equal.
        Collections.sort(services, new Comparator<Service>() {
            @Override
            public int compare(Service serviceA, Service serviceB) {
                if(serviceA.getServiceName()!=null && serviceB.getServiceName()!=null)
                {
                    return serviceA.getServiceName().compareToIgnoreCase(serviceB.getServiceName());

                }
                return 0;
            }
        });
    }


    /**
     * Sort existing services by the alphanumeric key of their IP bearer.
     */
    public void sortByAlphaIndex() {

        if (RPUtils.isEmpty(services))
            return;

        Collections.sort(services, new Comparator<Service>() {
            @Override
            public int compare(Service serviceA, Service serviceB) {
                // When either service lacks an IP bearer the pair compares as equal; a bearer with
                // no alphanumericKey is compared by its name.
                if (serviceA.getIPBearer()!=null && serviceB.getIPBearer()!=null) {
                    return new RadioPlayerItemAlphaComparator().compare(serviceA.getIPBearer(), serviceB.getIPBearer());
                }
                else {
                    return 0;
                }

            }
        });
    }



    /**
     * Merges each non-null IP bearer into the live list, then sorts by alphanumeric key, because
     * services created along the way are appended at the end.
     */
    public void mapIpBearerSourcesToServices(BearerIP[] ipBearers) {

        if (ipBearers == null)
            return;

        for (int i = 0; i < ipBearers.length; i++) {
            BearerIP ipBearer = ipBearers[i];
            if (ipBearer != null) {
                addBearerSourceToServices(ipBearer);
            }
        }

        // A failure while sorting is printed and swallowed, so the merged bearers stay in the list
        // in whatever order it is left.
        try
        {
        sortByAlphaIndex();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * OD bearers whose generated id is already present are skipped, so the first bearer seen for
     * an id wins; the OD list is not sorted.
     */
    public void mapIpODBearerSourcesToServices(BearerIP[] ipBearers) {

        if (ipBearers == null)
            return;

        for (int i = 0; i < ipBearers.length; i++) {
            BearerIP ipBearer = ipBearers[i];
            if (ipBearer != null) {
                addODBearerSourceToServices(ipBearer);
            }
        }
    }

    /**
     * Gives each live service the DAB and FM ids of the broadcast service with its id.
     */
    public void mapBroadcastIdsToServices(List<Service> broadcastServices) {

        if (broadcastServices == null)
            return;

        // Only the id lookup maps bearersDAB and bearersFM are extended, not the playable sources;
        // this lets a later addBearerSourceToServices(BearerDAB) recognise the bearer as belonging
        // to this service. Broadcast entries with no matching live id are ignored.
        for (Service broadcastService : broadcastServices) {
            Service service = getLiveServiceById(broadcastService.id);
            if (service != null) {
                service.bearersDAB.putAll(broadcastService.bearersDAB);
                service.bearersFM.putAll(broadcastService.bearersFM);
            }
        }
    }

    /**
     * Removes services which do not have an associated IP stream.
     * This removes an unplayable duplicate of the same service from the radio list.
     */
    public void removeServicesWithoutIpSource() {
        if(RPUtils.isEmpty(services)) {
            return;
        }
        // The loop re-reads the size on each pass because entries are removed while iterating.
        for(int i = 0; i< services.size(); i++) {
            Services.Service service = services.get(i);
            if(service != null && !service.hasIpSource() ) {
                // remove(Object) drops the first identical entry, and stepping i back keeps the
                // loop on the element that shifted into this slot. For [A, B] where A lacks IP, A
                // is removed, i goes to -1 and then 0, and B is checked next.
                services.remove(service);
                i--;
            }
        }
    }


    /**
     * Returns the service the bearer joined or the new one created for it, or null when the bearer
     * is skipped.
     */
    public Service addBearerSourceToServices(BearerDAB bearerDAB) {
        boolean addedBearer = false;

        Service returnService = null;

        /* Ensure DAB Channel exists and Operation Mode is ACCEPTABLE */
        if (
                bearerDAB != null &&
                        services != null &&
                        bearerDAB.lgDABChannel != null &&
                        bearerDAB.lgDABChannel.op_mode == 1
                ) {
            Log.d("BEARER: " + bearerDAB.toString());
            // Matching goes through each service's bearersDAB id map, filled by populateFromJSON
            // or mapBroadcastIdsToServices; the first match takes the bearer.
            for (int i = 0; i < services.size(); i++) {

                Service service = services.get(i);

                if (service != null && service.containsBearerForSource(bearerDAB)) {
                    service.addSource(bearerDAB);
                    // Marks the signal acceptable again without restarting playback, since reset
                    // passes no interface and false.
                    service.reset();

                    addedBearer = true;
                    returnService = service;
                    Log.d("BEARER_ADD_TO_SERVICE: " + service.id);

                    break;
                }
            }

            if (!addedBearer) {
                // An unmatched bearer gets its own service with no id; putting it in the id map as
                // well lets a repeat of the same bearer id find this service later.
                Service newService = new Service();
                newService.addSource(bearerDAB);

                newService.bearersDAB.put(bearerDAB.getBearerId(), bearerDAB);

                // Appended unsorted; callers that want display order sort afterwards.
                services.add(newService);
                returnService = newService;

            }
        }

        return returnService;
    }




    /**
     * The match compares each service's id with the bearer's id field, while a new service takes
     * its id from getLiveServiceId(). IP sources are keyed by getBearerId, so a repeat bearer id
     * on the same service replaces the earlier entry.
     */
    public void addBearerSourceToServices(BearerIP ipBearer) {
        boolean addedBearer = false;

        if (ipBearer == null) {
            return;
        }
        for (int i = 0; i < services.size(); i++) {
            Service service = services.get(i);

            if (service != null && service.containsBearerForSource(ipBearer)) {
                service.addSource(ipBearer);
                addedBearer = true;
                break;
            }
        }

        if (!addedBearer) {
            Service newService = new Service();
            newService.id = ipBearer.getLiveServiceId();
            newService.addSource(ipBearer);
            services.add(newService);
        }
    }

    public void addODBearerSourceToServices(BearerIP ipBearer) {
        if (ipBearer == null) {
            return;
        }
        // The id generated from the bearer's JSON is the key for both the OD list lookup and the
        // service's OD source map.
        String id = OnDemandUtils.generateODUniqueId(ipBearer.getJSONObject());

        if (getODServiceById(id) == null) {
            Service newService = new Service();
            newService.setServiceType(ServiceType.OD);
            newService.odId = id;
            // The live service id links the OD entry back to its station; getLiveService and
            // getImageUrl look the station up by this value.
            newService.id = ipBearer.getLiveServiceId();
            newService.addODSource(ipBearer);
            odServices.add(newService);
        }
    }


    private boolean areIdsEqual(String id, String otherId) {
        if(otherId == null || id == null) {
            return false;
        }

        return id.equalsIgnoreCase(otherId);
    }

    /**
     * Exact, case-sensitive match on id that returns the first hit, and null for a null id or an
     * empty list.
     */
    public Service getLiveServiceById(String id) {
        if(services == null || services.size() == 0) {
            return null;
        }
        for(int i = 0; i< services.size(); i++) {
            Service service = services.get(i);
            if(service == null) {
                continue;
            }
            if(service.id != null && service.id.equals(id)) {
                return service;
            }
        }

        return null;
    }

    /**
     * Same search as getLiveServiceById, but on odId over the OD list.
     */
    public Service getODServiceById(String id) {
        if(odServices == null || odServices.size() == 0) {
            return null;
        }
        for(int i = 0; i< odServices.size(); i++) {
            Service service = odServices.get(i);
            if(service == null) {
                continue;
            }
            if(service.odId != null && service.odId.equals(id)) {
                return service;
            }
        }

        return null;
    }

    public static ObservableArrayList<Service> getODServicesForBearers(BearerIP[] bearerIPs) {
        return getODServicesForBearers(Arrays.asList(bearerIPs));
    }

    /**
     * Registers each bearer in the shared OD list as a side effect; the returned list is a new one
     * holding, in input order, only the bearers that resolved.
     */
    public static ObservableArrayList<Service> getODServicesForBearers(List<BearerIP> bearerIPs) {
        ObservableArrayList<Service> odServices = new ObservableArrayList<>();
        for(BearerIP bearerIP : bearerIPs) {
            Service service = getODServiceForBearer(bearerIP);
            if(service != null) {
                odServices.add(service);
            }
        }
        return odServices;
    }


    /**
     * Looks up the OD service in the shared instance and creates and registers it on a miss. It
     * then reads the entry back, so the caller gets the object stored in the list. A null bearer
     * gives null.
     */
    public static Service getODServiceForBearer(BearerIP bearer) {

        if(bearer == null) {
            return null;
        }

        String id = OnDemandUtils.generateODUniqueId(bearer.json);

        Service service = getInstance().getODServiceById(id);
        if(service == null) {
            getInstance().addODBearerSourceToServices(bearer);
            service = getInstance().getODServiceById(id);
        }
        return service;
    }

    /**
     * Returns a list of Live Services that are available as Broadcast Services
     * @param services
     * @return
     */
    public ArrayList<Service> getBroadcastServices( ArrayList<Service> services ) {

        // list for holding return broadcast services
        ArrayList<Service> broadcastServices = new ArrayList<>();

        // check if input has services that need processing
        if (services == null || services.size() == 0)
            return broadcastServices;


        // Broadcast availability reads the playable DAB and FM source maps, so ids known only from
        // JSON do not count. Input order is kept and null entries are skipped.
        for (int i = 0; i < services.size(); i++ ) {

            Services.Service service = services.get(i);

            if (service == null)
                continue;

            // if the service is available via broadcast sources (DAB/FM) then
            // hold on to it

            if (service.isAvailableViaBroadcast())
                broadcastServices.add(service);
        }


        return broadcastServices;
    }


    /**
     * Works like getBroadcastServices but also requires an IP bearer, which for OD-typed entries
     * means their OD bearer.
     */
    public ArrayList<Service> getIPBroadcastServices(ArrayList<Service> services) {

        ArrayList<Service> broadcastServices = new ArrayList<>();

        // check if input has services that need processing
        if (services == null || services.size() == 0)
            return broadcastServices;


        for (int i = 0; i < services.size(); i++ ) {

            Services.Service service = services.get(i);

            if (service == null)
                continue;

            // if the service is available via broadcast sources (DAB/FM) then
            // hold on to it

            if (service.isAvailableViaBroadcast() && service.getIPBearer()!=null)
                broadcastServices.add(service);
        }

        return broadcastServices;
    }


    /**
     * Two services are equal when both are non-null, share the serviceType field and have equal
     * getId values (odId for OD, id for LIVE). The field is read directly, so an AlarmService,
     * whose field stays LIVE, compares as LIVE here.
     */
    public boolean areServicesEqual(Service serviceA, Service serviceB) {

        // check service objects have been instantiated
        if (serviceA == null || serviceB == null)
            return false;

        // check service types for the two service objects match
        if (serviceA.serviceType != serviceB.serviceType)
            return false;

        return RPUtils.areStringsEqual(serviceA.getId(), serviceB.getId());

    }



    /**
     * Empties both lists in place so observers see the change; any exception raised while clearing
     * is ignored.
     */
    public void cleanUp() {
        try {
            if (services != null) services.clear();
            if (odServices != null) odServices.clear();
        } catch(Exception e) {}
    }

    /*  << Bearer Handling / Mapping to Services << */

    /* >>  Inner Classes >> */

    public class Service implements Serializable {

        /* Signal Acceptable Values */
        public static final int UNACCEPTABLE = 0;
        /**
         * setSignalAcceptability accepts only these two values and ignores any other.
         */
        public static final int ACCEPTABLE = 1;

        /* JSON Attributes */
        private static final String JSON_ATTR_BEARERS = "bearers";
        /**
         * Both constants name the same key, "id", read from the service object and from each
         * bearer object.
         */
        private static final String JSON_ATTR_BEARER_ID = "id";
        private static final String JSON_ATTR_ID = "id";

        /* Bearer Source Keys */
        private static final String KEY_BEARER_OD_SOURCE_IP = "bearerIPOD";
        /**
         * Keys of bearersWithSource; the constructor creates a map under each, so lookups by these
         * keys return a map rather than null.
         */
        private static final String KEY_BEARER_SOURCE_DAB = "bearersDAB";
        private static final String KEY_BEARER_SOURCE_FM = "bearersFM";
        private static final String KEY_BEARER_SOURCE_IP = "bearersIP";

        /* Service ID */
        public String id;

        public String odId;

        public SeriesOnDemandFeed.Series series;

        /**
         * Starts as "DAB" and is refreshed by play when the service plays over broadcast.
         */
        public String lastKnownBroadcastSource;
        /* Bearer Sources */

        private HashMap<String, BearerFM> bearersFM = new HashMap<>();
        /**
         * bearersFM and bearersDAB hold only the bearer ids known for this service and are used to
         * recognise incoming bearers; the bearers that can be played or shown live in
         * bearersWithSource.
         */
        private HashMap<String, BearerDAB> bearersDAB = new HashMap<>();
        /**
         * Maps each source key to that source's bearers, keyed by bearer id (or by generated OD id
         * under the OD key). HashMap order is unspecified, so the "first bearer" reads below pick
         * an arbitrary one when a source holds several.
         */
        private HashMap<String,HashMap<String,Bearer>> bearersWithSource = new HashMap<>();


        /* Now Playing / Tags / On Air Times / Favourited */
        public ObservableField<String> nowPlayingImageUrl = new ObservableField<>();
        public ObservableField<String> nowPlayingText = new ObservableField<>();
        public ObservableField<String> nowPlayingTextTitle = new ObservableField<>();
        public ObservableField<String> nowPlayingTextSubTitle = new ObservableField<>();
        public ObservableField<Date> onAirStartTime = new ObservableField<>();
        public ObservableField<Date> onAirStopTime = new ObservableField<>();
        public ObservableField<String> tags = new ObservableField<>();

        /**
         * Defaults to LIVE, and only setServiceType changes it; several getters read this field
         * rather than getServiceType().
         */
        private ServiceType serviceType = ServiceType.LIVE;
        //Observable Properties
        public ObservableField<Boolean> isFavourite = new ObservableField<>(false);
        /**
         * Set to the creation time in milliseconds.
         */
        public ObservableField<Long> serviceInfoFreshness = new ObservableField<>(System.currentTimeMillis());

        public ObservableField<Boolean> isNewService = new ObservableField<>(false);

        public ObservableField<String> programStartTimeText = new ObservableField<>();


        /* Signal Acceptability - Default: Acceptable */
        int signalAcceptability = ACCEPTABLE;


        /* Constructor */
        public Service() {

            //Bearer Playback Structure:
            bearersWithSource.put(KEY_BEARER_SOURCE_IP, new HashMap<String, Bearer>());
            bearersWithSource.put(KEY_BEARER_SOURCE_DAB, new HashMap<String, Bearer>());
            bearersWithSource.put(KEY_BEARER_SOURCE_FM, new HashMap<String, Bearer>());
            bearersWithSource.put(KEY_BEARER_OD_SOURCE_IP, new HashMap<String, Bearer>());

            lastKnownBroadcastSource = "dab".toUpperCase();

        }


        public void setServiceType(ServiceType type) {
            this.serviceType = type;
        }

        public ServiceType getServiceType() {
            return serviceType;
        }

        public String getLiveServiceId() {
            return id;
        }

        public String getODServiceId() {
            return odId;
        }


        /**
         * Plays with no playlist, so the interface receives null from setPlayList.
         */
        public void play(ServicePlaybackInterface playbackInterface) {

            play(playbackInterface, null);
        }


        /**
         * Starts Playback of this service.
         *
         * @param playbackInterface The interface to handle the service playback.
         */
        public void play(ServicePlaybackInterface playbackInterface, List<Service> playList) {

            if (playbackInterface == null) {
                return;
            }

            // The service is IP-only when it has no DAB source or its signal is marked
            // unacceptable, and this flag is handed to the interface as the playback route.
            boolean ipOnly = isIPOnly();

            // The playlist is set before playback starts, even when it is null.
            playbackInterface.setPlayList(playList);

            if(ipOnly) {
                playbackInterface.startServicePlayback(this, true, this.getServiceType());
            } else {

                // Reached only when a DAB source is present, so this always records "DAB".
                lastKnownBroadcastSource = getPrimaryServiceSource();
                playbackInterface.startServicePlayback(this, false, this.getServiceType());
            }

        }

        /**
         * Stops the current playback
         *
         * @param playbackInterface
         */
        public void stop(ServicePlaybackInterface playbackInterface) {

            if (playbackInterface == null) {
                return;
            }

            playbackInterface.stopServicePlayback();
        }


        /**
         * DAB wins over FM, and "-" means no broadcast source; the values are upper case.
         */
        public String getPrimaryServiceSource() {

            if (bearersWithSource.get(KEY_BEARER_SOURCE_DAB).size() > 0) {
                return "dab".toUpperCase();
            } else if (bearersWithSource.get(KEY_BEARER_SOURCE_FM).size() > 0) {
                return "fm".toUpperCase();
            }

            return "-";
        }

        /**
         * Sources are tried in the order IP, DAB, FM, OD, and the first non-empty one supplies the
         * short name. A null short name or no bearers at all gives "".
         */
        public String getServiceName() {

            String serviceName = "";

            if (bearersWithSource.get(KEY_BEARER_SOURCE_IP).values().size() > 0) {
                ArrayList<Bearer> arrayList = new ArrayList<>(bearersWithSource.get(KEY_BEARER_SOURCE_IP).values());
                serviceName = arrayList.get(0).getShortName() != null ? arrayList.get(0).getShortName() : "";
            } else if (bearersWithSource.get(KEY_BEARER_SOURCE_DAB).values().size() > 0) {
                ArrayList<Bearer> arrayList = new ArrayList<>(bearersWithSource.get(KEY_BEARER_SOURCE_DAB).values());
                serviceName = arrayList.get(0).getShortName() != null ? arrayList.get(0).getShortName() : "";
            } else if (bearersWithSource.get(KEY_BEARER_SOURCE_FM).values().size() > 0) {
                ArrayList<Bearer> arrayList = new ArrayList<>(bearersWithSource.get(KEY_BEARER_SOURCE_FM).values());
                serviceName = arrayList.get(0).getShortName() != null ? arrayList.get(0).getShortName() : "";
            } else if (bearersWithSource.get(KEY_BEARER_OD_SOURCE_IP).values().size() > 0) {
                ArrayList<Bearer> arrayList = new ArrayList<>(bearersWithSource.get(KEY_BEARER_OD_SOURCE_IP).values());
                serviceName = arrayList.get(0).getShortName() != null ? arrayList.get(0).getShortName() : "";
            }

            return serviceName;
        }

        /**
         * Counts only playable bearers added through addSource, not ids parsed from JSON.
         */
        public boolean isAvailableViaBroadcast() {
            return bearersWithSource.get(KEY_BEARER_SOURCE_FM).values().size() > 0 || bearersWithSource.get(KEY_BEARER_SOURCE_DAB).values().size() > 0;
        }

        /**
         * Expects an "id" string and a "bearers" array whose entries have ids such as "dab:x" or
         * "fm:x". Only ids that split on ":" into exactly two parts with a lower-case "dab" or
         * "fm" prefix are kept, so "a:b:c" and "DAB:x" are dropped. Parsed ids go to the lookup
         * maps only. A missing key throws JSONException, which is printed, and whatever was parsed
         * before it is kept.
         */
        public void populateFromJSON(JSONObject jsonObject) {
            try {
                id = jsonObject.getString(JSON_ATTR_ID);
                JSONArray bearers = jsonObject.getJSONArray(JSON_ATTR_BEARERS);
                if (bearers != null) {
                    for (int i = 0; i < bearers.length(); i++) {
                        JSONObject bearer = bearers.getJSONObject(i);
                        if (bearer != null) {

                            String bearerId = bearer.getString(JSON_ATTR_BEARER_ID);
                            if (bearerId != null) {
                                String[] bearerParts = bearerId.split(":");
                                if (bearerParts != null && bearerParts.length == 2 && bearerParts[0] != null && bearerParts[1] != null) {
                                    if (bearerParts[0].equals("dab")) {
                                        BearerDAB DABBearer = new BearerDAB(bearerParts[1]);
                                        bearersDAB.put(DABBearer.getBearerId(), DABBearer);
                                    } else if (bearerParts[0].equals("fm")) {
                                        BearerFM FMBearer = new BearerFM(bearerParts[1]);
                                        bearersFM.put(FMBearer.getBearerId(), FMBearer);
                                    }

                                }
                            }
                        }
                    }
                }

                for(BearerDAB b : bearersDAB.values()) {
                    Log.d("BEARER_DAB: " + b.toString());
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * These checks read the id maps, not the playable sources.
         */
        public boolean containsBearerForSource(BearerFM bearer) {
            return bearersFM.containsKey(bearer.getBearerId());
        }

        public boolean containsBearerForSource(BearerDAB bearer) {
            return bearersDAB.containsKey(bearer.getBearerId());
        }

        /**
         * Compares this service's id with the bearer's id field, case-sensitively; a null service
         * id never matches.
         */
        public boolean containsBearerForSource(BearerIP bearer) {
            if ( id != null && id.equals(bearer.id)) {
                return true;
            }
            return false;
        }

        /**
         * Keyed by bearer id, so adding a bearer whose id is already present replaces the earlier
         * one; null is ignored. The DAB and IP overloads below work the same way.
         */
        public void addSource(BearerFM newBearerSourceFM) {
            if (newBearerSourceFM == null) {
                return;
            }

            bearersWithSource.get(KEY_BEARER_SOURCE_FM).put(newBearerSourceFM.getBearerId(), newBearerSourceFM);
        }

        public void addSource(BearerDAB newBearerSourceDAB) {
            if (newBearerSourceDAB == null) {
                return;
            }

            bearersWithSource.get(KEY_BEARER_SOURCE_DAB).put(newBearerSourceDAB.getBearerId(), newBearerSourceDAB);
        }

        public void addSource(BearerIP newBearerSourceIP) {
            if (newBearerSourceIP == null) {
                return;
            }
            bearersWithSource.get(KEY_BEARER_SOURCE_IP).put(newBearerSourceIP.getBearerId(), newBearerSourceIP);
        }

        /**
         * Keyed by the generated OD id of the bearer's JSON instead of getBearerId.
         */
        public void addODSource(BearerIP newBearerODSourceIP) {
            if (newBearerODSourceIP == null) {
                return;
            }

            bearersWithSource.get(KEY_BEARER_OD_SOURCE_IP).put(OnDemandUtils.generateODUniqueId(newBearerODSourceIP.getJSONObject()), newBearerODSourceIP);
        }

        /**
         * Resets the Signal Acceptable State
         */
        public void reset() {
            setSignalAcceptability(ACCEPTABLE, null, false);
        }

        /**
         * With restartPlayback set, the service replays through play with no playlist, so the
         * route is chosen again from the new state. For example, UNACCEPTABLE on a service with a
         * DAB source makes isIPOnly true, so a restart moves playback to IP.
         */
        public void setSignalAcceptability(final int newSignalAcceptability, final ServicePlaybackInterface playbackInterface, boolean restartPlayback) {


            if (newSignalAcceptability != ACCEPTABLE && newSignalAcceptability != UNACCEPTABLE) {
                return;
            }

            Log.d("SIG_ACCEPT_NEW: " + String.valueOf(newSignalAcceptability));
            Log.d("SIG_ACCEPT_OLD: " + String.valueOf(signalAcceptability));

            // Returning here also skips the restart, so repeating the current value never
            // interrupts playback.
            if (newSignalAcceptability == signalAcceptability) {
                return;
            }



            signalAcceptability = newSignalAcceptability;

            if (restartPlayback) {
                Log.d("SWITCHING");
                play(playbackInterface);
            }

        }

        /* Convenience Methods */
        public BearerIP getIPBearer() {
            // Driven by the serviceType field, so OD services answer with their OD bearer.
            if(serviceType == ServiceType.OD) {
                return getIPODBearer();
            }

            if (bearersWithSource.get(KEY_BEARER_SOURCE_IP).size() > 0) {
                ArrayList<Bearer> arrayList = new ArrayList<>();
                arrayList.addAll(bearersWithSource.get(KEY_BEARER_SOURCE_IP).values());
                // The cast holds because only addSource(BearerIP) writes under the IP key.
                return (BearerIP) arrayList.get(0);
            }

            return null;
        }

        public BearerDAB getDABBearer() {

            if (bearersWithSource.get(KEY_BEARER_SOURCE_DAB).size() > 0) {
                ArrayList<Bearer> arrayList = new ArrayList<>();
                arrayList.addAll(bearersWithSource.get(KEY_BEARER_SOURCE_DAB).values());
                return (BearerDAB) arrayList.get(0);
            }

            return null;
        }

        public BearerIP getIPODBearer() {
            if (bearersWithSource.get(KEY_BEARER_OD_SOURCE_IP).size() > 0) {
                ArrayList<Bearer> arrayList = new ArrayList<>();
                arrayList.addAll(bearersWithSource.get(KEY_BEARER_OD_SOURCE_IP).values());
                return (BearerIP) arrayList.get(0);
            }

            return null;
        }


        /**
         * Checks whether we are going to be streaming this service via Http / IP as the source.
         * This is if we have no DAB source for this service or the signal is marked unacceptable.
         *
         * @return boolean
         */
        public boolean isIPOnly() {

            // FM sources do not count here, so a service with only FM bearers is IP-only.
            return (bearersWithSource.get(KEY_BEARER_SOURCE_DAB).size() == 0 || signalAcceptability == UNACCEPTABLE) ? true : false;
        }

        public int getSignalAcceptability() {
            return signalAcceptability;
        }

        public String getBackgroundColorHint() {
            BearerIP ipBearer = getIPBearer();
            if(ipBearer == null) {
                // White is the fallback hint when there is no IP bearer; when there is one, its
                // own value, possibly null, is returned.
                return "FFFFFF";
            }

            return ipBearer.backgroundColourHint;
        }

        public String getServiceDescription() {
            BearerIP ipBearer = getIPBearer();
            if(ipBearer == null) {
                return "";
            }

            return ipBearer.description;
        }

        /**
         * Live services return the IP bearer's image. An OD service uses its OD bearer's image,
         * and when that has none it borrows the live service's image, found first by the bearer's
         * stationId and then by this service's id in the enclosing Services object's live list.
         * Null when nothing resolves.
         */
        public String getImageUrl() {
            if(serviceType == ServiceType.OD) {
                BearerIP ipBearer = getIPODBearer();
                if(ipBearer != null) {
                    if(ipBearer.imageUrl == null) {
                        Service liveService = getLiveServiceById(ipBearer.stationId);
                        if(liveService == null) {
                            liveService = getLiveServiceById(id);
                        }
                        if(liveService != null) {
                            return liveService.getImageUrl();
                        }
                    } else {
                        return ipBearer.imageUrl;
                    }
                }
            } else {
                BearerIP ipBearer = getIPBearer();
                if(ipBearer != null) {
                    return ipBearer.imageUrl;
                }
            }

            return null;
        }


        /**
         * OD only: the fuzzy date text is passed through Html.fromHtml to drop markup and return
         * plain text. Live services and OD services without a bearer get "".
         */
        public String getServicePublishDate() {

            if(serviceType == ServiceType.OD) {
                BearerIP ipBearer = getIPODBearer();
                if(ipBearer != null) {
                    Spanned spanned =
                            Html.fromHtml(FuzzyDate.getFuzzyDate(ipBearer.startTime));
                    if ( spanned == null )
                        return null;
                    else
                        return spanned.toString();
                }
            }

            return "";

        }

        public String getServicePublishDateFull() {

            if(serviceType == ServiceType.OD) {
                BearerIP ipBearer = getIPODBearer();
                if(ipBearer != null) {
                    return ipBearer.firstBroadcastDateLegacy;
                }
            }

            return "";

        }

        public void setNowPlayingTitle(String nowPlayingTitle) {

            nowPlayingTextTitle.set(nowPlayingTitle);

        }

        public void setNowPlayingSubTitle(String nowPlayingSubTitle) {

            nowPlayingTextSubTitle.set(nowPlayingSubTitle);

        }

        public String getNowPlayingSubTitle() {
            return nowPlayingTextSubTitle.get();
        }

        public String getNowPlayingTitle() {
            return nowPlayingTextTitle.get();
        }


        public void setNowPlaying(String nowPlayingText) {
            this.nowPlayingText.set(nowPlayingText);
        }


        public String getNowPlayingImageUrl() {

            return nowPlayingImageUrl.get();
        }

        public void setNowPlayingImageUrl(String imageUrl) {
            nowPlayingImageUrl.set(imageUrl);
        }

        public String getNowPlaying() {
            return nowPlayingText.get();
        }

        public void setOnAirStartTime(Date startTime) {
            onAirStartTime.set(startTime);
        }

        public Date getOnAirStartTime() {
            return onAirStartTime.get();
        }

        public void setOnAirEndTime(Date endTime) {
            onAirStopTime.set(endTime);
        }

        public Date getOnAirStopTime() {
            return onAirStopTime.get();
        }

        public void setTags(String tags) {
            this.tags.set(tags);
        }

        public String getTags() {
            return tags.get();
        }

        public boolean isFavourite() {
            return isFavourite.get();
        }

        public void setFavourite(boolean isFavourite) {
            this.isFavourite.set(isFavourite);
        }

        public void setCurrentProgramTime(String time) {
            programStartTimeText.set(time);
        }

        public String getCurrentProgramTime() {
            return programStartTimeText.get();
        }

        /**
         * -1 means the service is not OD or has no OD bearer.
         */
        public int getExpiryTimestamp() {

            if(serviceType == ServiceType.OD) {
                BearerIP ipBearer = getIPODBearer();
                if(ipBearer != null) {
                    return ipBearer.expiryTimestamp;
                }
            }
            return -1;
        }

        /**
         * Returns "" unless this is an OD service whose OD bearer holds JSON.
         */
        public String getJSON() {
            if(serviceType == ServiceType.OD) {
                BearerIP ipBearer = getIPODBearer();
                if(ipBearer != null && ipBearer.json != null) {
                    return ipBearer.json.toString();
                }
            }
            return "";
        }


        /**
         * OD services are identified by their generated OD id, live ones by their station id.
         */
        public String getId() {
            if(serviceType == ServiceType.OD) {
                return odId;
            }
            return id;
        }

        public String getAlphanumericKey() {

            BearerIP bearerIP = serviceType == ServiceType.LIVE ? getIPBearer() : getIPODBearer();

            // Returns "" rather than null when no bearer exists, though a bearer's own key may
            // still be null.
            if(bearerIP!=null)
            {
                return bearerIP.alphanumericKey;
            }

            return "";
        }

        public String getWebUrl() {
            if(serviceType == ServiceType.LIVE) {
                BearerIP ipBearer = getIPBearer();
                if(ipBearer != null) {
                    return ipBearer.websiteUrl;
                }
            }
            return null;
        }

        /**
         * For OD services the enclosing Services object's live list is searched with the station
         * id set when the OD entry was created; null when that station is not loaded.
         */
        public Service getLiveService() {
            if(serviceType == ServiceType.LIVE ) {
                return this;
            } else {
                return getLiveServiceById(this.id);
            }
        }

        public String getLiveServiceImageUrl() {
            if(serviceType == ServiceType.LIVE ) {
                return getImageUrl();
            } else {
                Service liveService = getLiveService();
                if(liveService != null) {
                    return liveService.getImageUrl();
                }
            }
            return null;
        }



        public String getSeriesId() {
            if(serviceType == ServiceType.LIVE) {
                return null;
            } else {
                BearerIP ipBearer = getIPODBearer();
                return ipBearer != null ? ipBearer.seriesId : null;
            }
        }

        public String getOdRpId() {
            if(serviceType == ServiceType.LIVE) {
                return null;
            } else {
                BearerIP ipBearer = getIPODBearer();
                // First of the bearer's ids; null for live services, a missing bearer or an empty
                // array.
                return ipBearer != null && !RPUtils.isEmpty(ipBearer.odRpIds) ? ipBearer.odRpIds[0] : null;
            }
        }

        public ObservableField<Integer> getNumberOfEpisodes() {
            if(serviceType == ServiceType.LIVE) {
                return null;
            } else {
                BearerIP ipBearer = getIPODBearer();
                return ipBearer != null ? ipBearer.noOfEpisodes : null;
            }
        }

        /**
         * 0 means the service is live or has no OD bearer.
         */
        public long getODExpiryTime() {
            if(serviceType == ServiceType.LIVE) {
                return 0;
            } else {
                BearerIP ipBearer = getIPODBearer();
                return ipBearer != null ? ipBearer.getStopTime() : 0;
            }
        }

        /**
         * Not limited to the OD type: any service without an OD bearer has no episodes.
         */
        public boolean hasEpisodes() {
            BearerIP ipBearer = getIPODBearer();
            return ipBearer != null && ipBearer.hasEpisodes();
        }

        /**
         * True when either the IP or the OD source map holds a bearer;
         * removeServicesWithoutIpSource drops services for which this is false.
         */
        public boolean hasIpSource() {
            return !(RPUtils.isEmpty(bearersWithSource.get(KEY_BEARER_SOURCE_IP)) && RPUtils.isEmpty(bearersWithSource.get(KEY_BEARER_OD_SOURCE_IP)));
        }

        public String getTwitterId() {
            if(serviceType == ServiceType.LIVE) {
                BearerIP ipBearer = getIPBearer();
                if(ipBearer != null) {
                    return ipBearer.twitterId;
                }
            }
            return null;
        }

        public String getFacebookId() {
            if(serviceType == ServiceType.LIVE) {
                BearerIP ipBearer = getIPBearer();
                if(ipBearer != null) {
                    return ipBearer.facebookId;
                }
            }
            return null;
        }

        /**
         * A missing field or an unset value counts as not new.
         */
        public boolean isNew() {
            if(isNewService == null)
                return false;
            Boolean isNewFlag = isNewService.get();
            return isNewFlag == null ? false : isNewFlag;

        }


        /**
         * Only OD services return a schedule, and getIPBearer yields their OD bearer here. The
         * schedule is looked up by the live service id first and then by the bearer's stationId.
         */
        public RadioPlayerItem.Schedule getSchedule() {

            if(serviceType == ServiceType.OD) {

                BearerIP ipBearer = getIPBearer();

                if ( ipBearer == null ) { return null; }

                RadioPlayerItem.Schedule schedule = ipBearer.getScheduleForRpId(getLiveServiceId());

                if ( schedule == null ) {
                    schedule = ipBearer.getScheduleForRpId(ipBearer.stationId);
                }

                return schedule;
            }

            return null;
        }
    }


    public enum ServiceType {
        LIVE,
        OD
    }

    /**
     * Specialised GroupService class for use when combining multiple services together.
     */
    public class GroupService extends Service implements Serializable {

        /**
         * Inside GroupService, services names this member list and hides the enclosing
         * Services.services.
         */
        public final String groupName;
        private final String imageUrl;
        public final List<Service> services;

        /**
         * id is set after super() because the Service constructor does not assign it, and the
         * member list is stored as passed. The name still comes from bearers, so a group with none
         * reports "".
         */
        public GroupService(String id, String groupName, String imageUrl, List<Service> services) {
            super();
            this.id = id;
            this.groupName = groupName;
            this.imageUrl = imageUrl;
            this.services = services;
        }

        /**
         * The fixed image passed to the constructor replaces the bearer-derived image.
         */
        @Override
        public String getImageUrl() {
            return imageUrl;
        }
    }


    /**
     * Presents a bundled sound as an on-demand service with a fixed name and description.
     */
    public class AlarmService extends Service {

        private final BearerIP bearer;

        AlarmService() {
            bearer = new BearerIP();
            // These calls dispatch to the overrides below, which return fixed text and read no
            // fields, so they give their final values even during construction.
            bearer.name = getServiceName();
            bearer.description = getServiceDescription();

            // The stream URL points at a raw resource in the app package by its generated resource
            // id.
            String url = "rawresource:///" + R.raw.radioplayer_alarm;

            AudioStreamItem stream1 = new AudioStreamItem();
            stream1.mimeType ="audio/mpeg";
            stream1.url = url;

            AudioStreamItem stream2 = new AudioStreamItem();
            stream2.mimeType ="audio/mpeg";
            stream2.url = url;

            // Both stream entries point at the same sound.
            bearer.onDemandStreams = new AudioStreamItem[] {stream1, stream2};

        }

        @Override
        public BearerIP getIPODBearer() {
            return bearer;
        }

        /**
         * Only callers of getServiceType see OD here, as play does when passing the type on.
         * Methods that read the serviceType field, such as getIPBearer, getId and getImageUrl,
         * still take the LIVE path.
         */
        @Override
        public ServiceType getServiceType() {
            return ServiceType.OD;
        }

        @Override
        public String getServiceDescription() {
            return "Radioplayer Alarm Sound";
        }

        @Override
        public String getServiceName() {
            return "Radioplayer";
        }
    }


    /**
     * Interface that handles the starting of Service Playback
     */
    public interface ServicePlaybackInterface {
        /**
         * Starts playback of a live service with a player type.
         *
         * @param service
         * @param playBackType
         */
        void startServicePlayback(Service service, boolean playBackType, Services.ServiceType type);
        /**
         * Called by Service.stop; the startServicePlayback flag above is true when the service
         * plays over IP only.
         */
        void stopServicePlayback();

        /**
         * Service.play calls this before startServicePlayback and passes null when there is no
         * playlist.
         */
        void setPlayList(List<Service> playList);
    }


}
