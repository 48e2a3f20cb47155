/*
 * Keeps, per category name, the on-demand services and the A–Z index letters built from a category
 * feed. startCategoryOnDemandFeed builds and starts a feed for a category and subscribes this
 * manager to it; update then fills both maps and passes the feed, or any exception, on to this
 * manager's own observers. Services are deduplicated by odId through odServices, so categories
 * holding the same odId share one Service object and setFavourited reaches all of them.
 */
package uk.co.eldavan.base.manager.odcategories;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.api.APIManager;
import uk.co.eldavan.base.model.CategoryOnDemandFeed;
import uk.co.eldavan.base.model.SeriesOnDemandFeed;
import uk.co.eldavan.base.model.SeriesOnDemandFeed.Series;
import uk.co.eldavan.base.model.Services.Service;

@SuppressWarnings("unused")
public class RPODCategoriesManager
        extends Observable
        implements Observer {

    /**
     * Passed with offset 0, so a category feed asks for its first 500 items in one request.
     */
    private static final int CATCHUP_PAGE_SIZE = 500;

    private RPMainApplication rpApp;

    /**
     * Created on the first getInstance call; the app passed to later calls is ignored.
     */
    private static RPODCategoriesManager instance;

    private Handler handler;

    public HashMap<String, ObservableArrayList<Service>> categoryODMap = new HashMap<>();
    public HashMap<String, ObservableArrayList<String>> categoryAZMap = new HashMap<>();

    private ArrayList<Service> odServices = new ArrayList<>();

    protected RPODCategoriesManager(RPMainApplication rpApp) {
        this.rpApp = rpApp;
        if (rpApp != null) {
            // The handler stays null when rpApp is null.
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static RPODCategoriesManager getInstance(RPMainApplication app) {
        if (instance == null) {
            instance = new RPODCategoriesManager(app);
        }
        return instance;
    }

    /***
     * start a category state ready for init
     *
     * @param category the name to use for the category
     */
    public void startCategoryOnDemandFeed(String category) {
        // rpApp is dereferenced directly here, so this needs a manager created with a non-null
        // app.
        CategoryOnDemandFeed categoryOnDemandFeed = CategoryOnDemandFeed.newInstance(rpApp);
        categoryOnDemandFeed.setUrl(APIManager.getCatchupCategoryUrl(
                rpApp.getCategoryHref(rpApp.getCategoryIdx(category)),
                0,
                CATCHUP_PAGE_SIZE
        ));
        categoryOnDemandFeed.setCategory(category);
        categoryOnDemandFeed.addObserver(this);
        categoryOnDemandFeed.startFeed();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CategoryOnDemandFeed) {
            // On an exception both maps keep their previous contents and only the exception is
            // forwarded.
            if (!(arg instanceof Exception)) {
                CategoryOnDemandFeed catFeed = (CategoryOnDemandFeed) o;
                applyCategoryItems(catFeed.getCategory(), catFeed.getSeries());
                applyCategoryAZ(catFeed.getCategory(), catFeed.getSeries());
                // java.util.Observable sends nothing unless setChanged is called first.
                setChanged();
                notifyObservers(o);
            } else {
                setChanged();
                notifyObservers(arg);
            }
        }
    }

    /***
     * apply A-Z values to a category map
     *
     * @param category the name of the category
     * @param v        the series list holding the categories
     */
    private synchronized void applyCategoryAZ(String category, List<Series> v) {
        if (category == null || v == null) return;

        try {
            ObservableArrayList<String> azArray = new ObservableArrayList<>();
            String dv;

            // Walking backwards keeps only the last series for each letter, and the reverse
            // restores forward order; names apple, Beta, alpha, 9x give #, A, B (apple is
            // skipped), reversed to B, A, #.
            for (int i = v.size() - 1; i >= 0; i--) {
                // Null series are skipped, while empty or null names and names not starting with a
                // letter all go under #.
                dv = "#";
                if (v.get(i) != null) {
                    if (v.get(i).name != null && !v.get(i).name.isEmpty()) dv = v.get(i).name.substring(0, 1).toUpperCase();
                    if (!Character.isLetter(dv.charAt(0))) dv = "#";
                    if (azArray.contains(dv)) continue;
                    azArray.add(dv);
                }
            }
            Collections.reverse(azArray);
            categoryAZMap.put(category, azArray);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /***
     * apply series list to current category
     *
     * @param category the name of the category
     * @param v    the series list holding the categories
     */
    private synchronized void applyCategoryItems(String category, List<Series> v) {
        // update catchups
        List<Service> serviceList = SeriesOnDemandFeed.seriesToServiceList(v);

        ObservableArrayList<Service> items = new ObservableArrayList<>();

        Service ods;
        // A service whose odId is already known is replaced by the stored instance; a new one is
        // remembered, so both lists end up holding the same objects.
        for (Service service : serviceList) {
            if (service == null) continue;
            ods = getODServiceById(service.odId);
            if (ods == null) {
                if (odServices != null) {
                    odServices.add(service);
                }
            } else {
                service = ods;
            }
            items.add(service);
        }
        categoryODMap.put(category, items);
    }

    /**
     * Adds a service only when no stored service has the same odId.
     */
    private void addODService(Service os) {
        if (odServices != null && os != null) {
            if (getODServiceById(os.odId) == null) {
                odServices.add(os);
            }
        }
    }

    /**
     * Linear scan that returns the first stored service with an equal odId; a null id never
     * matches, since equals(null) is false.
     */
    public Service getODServiceById(String id) {
        if (odServices == null || odServices.size() == 0) return null;

        Service os;
        for (int i = 0; i < odServices.size(); i++) {
            os = odServices.get(i);
            if (os == null) continue;
            if (os.odId == null) continue;
            if (!os.odId.equals(id)) continue;
            return os;
        }
        return null;
    }

    /***
     * get the services for a category
     *
     * @param category the category to get
     * @return a list of services
     */
    public synchronized ObservableArrayList<Service> getServicesForCategory(String category) {
        return categoryODMap.get(category);
    }

    /***
     * get a list of A-Z letters for a category
     *
     * @param category the category
     * @return the array list of A-Z
     */
    public synchronized ObservableArrayList<String> getAZListForCategory(String category) {
        return categoryAZMap.get(category);
    }

    /**
     * Lookup is by odId, so the stored shared instance is updated even when os is a different
     * object; nothing happens if no service has that odId.
     */
    public void setFavourited(Service os, boolean fav) {
        if (os == null) return;
        Service fos = getODServiceById(os.odId);
        if (fos != null) {
            fos.setFavourite(fav);
        }
    }

    public void cleanUp() {
    }
}
