/*
 * Tracks which home tab is selected and whether the catch-up tab shows a dot. The constructor
 * subscribes to the app's new-episodes flag. Each change notification from that flag, and each
 * call to setTabSelected, re-runs updateShouldShowDots, which writes one dot field per tab type.
 * Only the catch-up tab can show a dot, and only while new episodes exist and that tab is not
 * selected. Selecting the catch-up tab while the flag is true resets the flag, and doClearDown
 * drops the subscription. Per-position ids and content descriptions are read from the lists the
 * caller passes in.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.utils.RPUtils;

public class RPHomeTabLayoutVM extends RPTabLayoutVM {

    private final List<Integer> ids;
    private final List<String> tabContentDescriptions;
    private ObservableField<Boolean> newEpisodes;

    public RPHomeTabLayoutVM(RPMainApplication rpApp, int index, List<Integer> ids, List<String> tabContentDescriptions){
        super(rpApp, index);
        // With a null rpApp, newEpisodes stays null and updateShouldShowDots returns at once, so
        // no dot fields are ever created and showDot returns null for every tab.
        if (rpApp != null) {
            this.newEpisodes = rpApp.newEpisodesAvailableFoFavouriteShows();
            if (this.newEpisodes != null) {
                // onNewEpisodesChanged is already set here because field initializers run right
                // after super() and before the rest of the constructor body.
                this.newEpisodes.addOnPropertyChangedCallback(onNewEpisodesChanged);
            }
        }

        this.ids = ids;
        this.tabContentDescriptions  =tabContentDescriptions;
      init();
    }


    /**
     * Each constant carries a position number, and valueOf(int) looks it up in the static map,
     * returning null for any number without a constant, such as 3.
     */
    public enum TabType {
        HOME(0), CATHCUP(1), SEARCH(2);
        private int type;

        private static Map<Integer, TabType> map = new HashMap<Integer, TabType>();

        TabType(int type) {
            this.type = type;
        }

        static {
            for (TabType tabType : TabType.values()) {
                map.put(tabType.type, tabType);
            }
        }

        public static TabType valueOf(int type) {
            return map.get(type);
        }
    }

    /**
     * Filled lazily by updateShouldShowDots with one field per tab type; the same field object is
     * kept afterwards.
     */
    private HashMap<TabType, ObservableField<Boolean>> shouldShowDots = new HashMap<TabType, ObservableField<Boolean>>();
    private HashMap<TabType, Boolean> tabIsSelected = new HashMap<TabType, Boolean>();
    /**
     * One selection flag per tab type, indexed by tab position.
     */
    public ArrayList<ObservableField<Boolean>> tabIdxIsSelected = new ArrayList<>();

    private void init(){
        for(int i = 0; i< TabType.values().length;i++){
            tabIdxIsSelected.add(new ObservableField<>(false));
        }
        // On this first pass no tab is selected yet, so the catch-up dot simply mirrors the
        // new-episodes flag.
        updateShouldShowDots();
    }

    @Override
    protected void doClearDown() {
        super.doClearDown();
        if(newEpisodes != null){
            newEpisodes.removeOnPropertyChangedCallback(onNewEpisodesChanged);
        }
        // Once this is null, later dot updates become no-ops.
        newEpisodes = null;
    }


    private void updateShouldShowDots() {
        if (newEpisodes == null) return;

        for (int i = 0; i < TabType.values().length; i++) {
            // Relies on the type numbers 0 to 2 matching the loop indices.
            TabType tabType = TabType.valueOf(i);

            boolean isSelected = isTabSelected(i);
            boolean hasNewEpisodes = hasNewEpisodes();
            boolean shouldShowDot = (tabType == TabType.CATHCUP) && hasNewEpisodes && !isSelected;

            // The field is created once and then only set, so callbacks added through
            // addDotObserver stay attached across updates.
            if (shouldShowDots.get(tabType) == null) {
                shouldShowDots.put(tabType, new ObservableField<>(shouldShowDot));
            } else {
                shouldShowDots.get(tabType)
                        .set(shouldShowDot);
            }

            // Setting the flag false notifies onNewEpisodesChanged, which re-enters this method;
            // on that pass hasNewEpisodes is false, so every dot is false. For example, selecting
            // catch-up with the flag true hides the dot and clears the flag.
            if(tabType == TabType.CATHCUP && isSelected && hasNewEpisodes){
                newEpisodes.set(false);
            }
        }
    }

    public ObservableField<Boolean> showDot(int tabId){
        return shouldShowDots.get(TabType.valueOf(tabId));
    }

    public ObservableField<Boolean> tabIdxIsSelected(int tabIdx){
        return tabIdxIsSelected.get(tabIdx);
    }

    /**
     * Does nothing when the dot fields were never created, which happens when no new-episodes flag
     * exists.
     */
    public void addDotObserver(TabType tabType, Observable.OnPropertyChangedCallback callback){
        if(callback == null) return;
        ObservableField<Boolean> observableField = shouldShowDots.get(tabType);
        if (observableField != null) {
            observableField.addOnPropertyChangedCallback(callback);
        }
    }

    public void removeDotObserver(TabType tabType, Observable.OnPropertyChangedCallback callback){
        if(callback == null) return;
        ObservableField<Boolean> observableField = shouldShowDots.get(tabType);
        if (observableField != null) {
            observableField.removeOnPropertyChangedCallback(callback);
        }
    }

    private final Observable.OnPropertyChangedCallback onNewEpisodesChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateShouldShowDots();
        }
    };


    public int getId(int pos){
        // Returns -1 when the list is null or empty or pos is at or past its end.
        return (RPUtils.isEmpty(ids) || pos >= ids.size()) ? -1 : ids.get(pos);
    }

    public String getContentDescription(int pos){
        return (RPUtils.isEmpty(tabContentDescriptions) || pos >= tabContentDescriptions.size()) ? null : tabContentDescriptions.get(pos);
    }

    private boolean hasNewEpisodes() {
        return newEpisodes != null
                && newEpisodes.get() != null
                && newEpisodes.get();
    }

    /**
     * Only one tab is ever marked selected, because the map is cleared first. An index with no tab
     * type stores a null key, so every tab then counts as unselected. For example,
     * setTabSelected(1) sets the flags to false, true, false and hides the catch-up dot.
     */
    public void setTabSelected(int tabIdx){

        tabIsSelected.clear();
        tabIsSelected.put(TabType.valueOf(tabIdx), true);

        for(int i = 0; i< tabIdxIsSelected.size();i++){
            ObservableField<Boolean> selectedObs = tabIdxIsSelected.get(i);
            if(selectedObs != null) selectedObs.set(i==tabIdx);
        }


        updateShouldShowDots();
    }

    private boolean isTabSelected(int idx){
        Boolean selected = tabIsSelected.get(TabType.valueOf(idx));
        return selected != null && selected;
    }

}
