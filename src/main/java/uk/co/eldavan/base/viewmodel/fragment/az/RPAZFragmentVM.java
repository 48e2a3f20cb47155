package uk.co.eldavan.base.viewmodel.fragment.az;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.playableitem.RPSectionedPlayableItemDataProvider;
import uk.co.eldavan.base.manager.odcategories.RPODCategoriesManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.section.RPSection.SectionType;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.fragment.RPFragmentVM;

import static uk.co.eldavan.base.utils.RPUtils.areStringsEqual;
import static uk.co.eldavan.base.utils.RPUtils.areStringsEqualIgnoreCase;
import static uk.co.eldavan.base.utils.RPUtils.isEmpty;

/**
 * A-Z list view model: groups services into section headers and rows, and can start the list at a
 * chosen, nearest or random letter. For an on-demand category with no services yet, it waits for
 * the category manager before filling the list.
 */
public class RPAZFragmentVM
        extends RPFragmentVM<RPAZFragmentVM.ViewInterface>
        implements RPSectionedPlayableItemDataProvider, Observer {
    // ----- Constants.
    public static final String JUMP_TO_LETTER_RANDOM = "random";

    // ----- Variables.
    private ObservableArrayList<Services.Service> services = null;
    private List<SectionOrRow> items = new ArrayList<>();
    @Bindable
    public String toolbarTitle;
    @Bindable
    public boolean showLoading;
    @Bindable
    public boolean showNoContent;

    private AZConfig config;

    public void init(RPMainApplication rpApp, String toolbarTitle, AZConfig config) {
        super.init(rpApp);
        // super.init runs first, but a null app or config leaves config, items and the view
        // untouched.
        if (rpApp == null|| config == null) {
            return;
        }

        this.config = config;
        this.toolbarTitle = toolbarTitle;

        // get the alpha list
        ObservableArrayList<String> alphabet = rpApp.getAlphabet();
        // get the alpha index list
        ObservableArrayList<String> alphaIndexer = getAlphaIndexer(config.sectionType);

        services = getServicesForSection(config.sectionType);
        bindData();

        // Category AZ, but no content - subscribe to manager and show spinner.
        if (isEmpty(services) && config.sectionType == RPSection.SectionType.OD_CATEGORY) {
            // The observer is removed in update or doClearDown; without that, the manager would
            // keep this view model alive.
            RPODCategoriesManager.getInstance(rpApp).addObserver(this);
            // Trigger download of category list.
            rpApp.startCategoryOnDemandFeed(config.title);

            setShowLoading(true);
        }

        generateAndSetItems(services, alphaIndexer, alphabet, config);

    }

    /**
     * Gets the list of services for this section
     * @param sectionType the type of the current section
     */
    @Nullable
    protected ObservableArrayList<Services.Service> getServicesForSection(SectionType sectionType) {
        if (sectionType == SectionType.A_Z_STATIONS) {
            return rpApp.getLiveServices();
        } else if (sectionType == SectionType.OD_CATEGORY) {
            return rpApp.getServicesForCategory(config.title);
        }
        return null;
    }

    /**
     * Gets the list used to populate the right hand index
     * @param sectionType the type of the current section
     */
    @Nullable
    protected ObservableArrayList<String> getAlphaIndexer(SectionType sectionType) {
        if (sectionType == SectionType.A_Z_STATIONS) {
            return rpApp.getAZListForStations();
        } else if (sectionType == SectionType.OD_CATEGORY) {
            return rpApp.getAZListForCategory(config.title);
        }
        return null;
    }

    private void generateAndSetItems(ObservableArrayList<Services.Service> services, ObservableArrayList<String> alphaIndexer, ObservableArrayList<String> alphabet, AZConfig config) {
        if (config == null) {
            return;
        }

        generateSectionsAndRows(services, alphaIndexer);

        // The jump position is worked out only after the sections are built, because it is an
        // index into items.
        int indexToMoveTo = getFirstItemPositionAtLetter(config.jumpToLetter, items, alphaIndexer, alphabet);

        setItems(indexToMoveTo);
    }

    private void generateSectionsAndRows(ObservableArrayList<Services.Service> services, ObservableArrayList<String> alphaIndexer) {
        if (services == null || alphaIndexer == null) {
            return;
        }

        String prevSection = null;

        for (Services.Service service : services) {
            if (service == null) {
                continue;
            }
            String title = service.getAlphanumericKey();
            // A new section header is added only when the key changes from the previous service,
            // so services must already be sorted by key. A null key adds no header, and the row
            // goes under the previous section.
            if (title != null && !areStringsEqual(title, prevSection)) {
                // We've got a unique section name
                items.add(SectionOrRow.createSection(title));
                prevSection = title;
            }
            items.add(SectionOrRow.createRow(service, prevSection));
        }
    }

    private void setItems(int index) {
        if (view == null) {
            return;
        }
        view.setItems(index, this);
    }

    /**
     * Gets the position of the first item in the list at the nominated letter.
     * <p>
     * The Letter may either be: <ol> <li>The first letter in the sequence under consideration, A or
     * 0, get the first item in the list.</li> <li>The Special value for "Random", get a random item
     * in the list.</li> <li>The chosen letter, get the first item in the list starting at that
     * letter.</li> <li>Any other letter not present in the sequence under consideration, get the
     * closest suitable letter.</li> </ol>
     *
     * @param letter letter to jump to
     * @return the position of the first item at the letter
     */
    @SuppressWarnings("SameParameterValue")
    private int getFirstItemPositionAtLetter(String letter,
                                             List<SectionOrRow> items,
                                             ObservableArrayList<String> alphaIndexer,
                                             ObservableArrayList<String> alphabet) {
        // Check pre-reqs are populated.
        if (letter == null || items == null || isEmpty(alphaIndexer)) {
            return 0;
        }

        // Handle special case of random.
        if (areStringsEqual(JUMP_TO_LETTER_RANDOM, letter)) {
            int indexEnd = alphaIndexer.size() - 1;

            // A size of 1 also returns 0, so the single letter is never chosen at random.
            // nextInt(indexEnd + 1) picks from 0 to size-1, so every letter can be picked.
            if (indexEnd <= 0) {
                return 0;
            }

            // Get a random letter.
            letter = alphaIndexer.get(new Random().nextInt(indexEnd + 1));
        } else {
            int position = alphaIndexer.indexOf(letter);
            if (position == -1) {
                // The letter is not present in the index and we cannot move to it,
                // so find the nearest letter to that required.
                letter = RPUtils.findClosestLetterTo(letter, alphaIndexer, alphabet, null, null);
            }

            if (letter == null) {
                return 0;
            }
        }

        // letter & ObservableArrayList both populated, and letter is present.
        for (SectionOrRow item : items) {
            if (item == null) {
                continue;
            }
            if (areStringsEqualIgnoreCase(item.getSection(), letter)) {
                // indexOf finds the first equal element, which can differ from the loop element
                // only if items holds equal duplicates.
                return items.indexOf(item);
            }
        }

        return 0;
    }

    @Override
    public void doClearDown() {
        // Unsubscribes before dropping rpApp, because getInstance needs it.
        RPODCategoriesManager.getInstance(rpApp).deleteObserver(this);
        rpApp = null;
        super.doClearDown();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Nullable
    @Override
    public SectionOrRow getItemAtPosition(int position) {
        // Out-of-range positions return null rather than throwing, so the adapter can ask for any
        // index.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Nullable
    @Override
    public String getSectionTitle(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        SectionOrRow model = items.get(position);
        return model == null ? null : model.getSection();
    }

    @Override
    public List<Services.Service> getServices() {
        return services;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (rpApp == null) {
            return;
        }

        if (o instanceof RPODCategoriesManager) {
            // Unsubscribe from the category manager and hide the spinner.
            RPODCategoriesManager.getInstance(rpApp).deleteObserver(this);
            setShowLoading(false);

            // Scan categories for content.
            if (config != null) {
                // The lists are fetched again because the ones captured in init were empty. New
                // rows are appended to items without clearing it first.
                generateAndSetItems(rpApp.getServicesForCategory(config.title),
                        rpApp.getAZListForCategory(config.title),
                        rpApp.getAlphabet(),
                        config);
                // The empty-state flag is only set after a download; on the first build in init it
                // is never set.
                checkForNoItems();
            }
        }
    }

    private void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        notifyPropertyChanged(BR.showLoading);
    }

    private void checkForNoItems() {
        showNoContent = isEmpty(items);
        notifyPropertyChanged(BR.showNoContent);
    }

    /**
     * View interface definition.
     */
    public interface ViewInterface extends RPFragmentVM.ViewInterface<RPAZFragmentVM> {
        /**
         * Commands a view to update the A-Z list to the given configuration
         *
         * @param index The position the list should initially be placed at
         */
        void setItems(int index, RPSectionedPlayableItemDataProvider dataProvider);
    }

    /**
     * Plain holder. The title picks the category; jumpToLetter may be a letter,
     * JUMP_TO_LETTER_RANDOM or null for the top.
     */
    public static class AZConfig {
        public String title;
        public SectionType sectionType;
        public String jumpToLetter;
    }
}
