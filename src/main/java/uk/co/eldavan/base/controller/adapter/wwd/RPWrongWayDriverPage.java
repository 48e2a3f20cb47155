package uk.co.eldavan.base.controller.adapter.wwd;

import java.util.HashMap;
import java.util.Map;

/**
 * A class to hold the pages in the Wrong Way Driver that needs to be shown.
 */
public class RPWrongWayDriverPage {

    /**
     * An enum for all Wrong Way Driver pages available
     */
    enum Page {
        PAGE_ONE(0),
        PAGE_TWO(1);

        /**
         * Zero-based position of the page in the pager; the static map is keyed by this value.
         */
        private int page;
        private static Map<Integer, Page> map = new HashMap<>();

        static {
            // Enum constants are created before this block runs, so every page is in the map once
            // the class has loaded.
            for (Page page : Page.values()) {
                map.put(page.page, page);
            }
        }

        /**
         * Constructor that takes in the int value
         *
         * @param page The int respresenting the page
         */
        Page(int page) {
            this.page = page;
        }

        /**
         * Method to get the Page from the int value
         *
         * @param pageNumber the page number
         * @return the Page enum
         */
        public static Page valueOf(int pageNumber) {
            // Returns null for any number with no page, including every number after clear() has
            // run.
            return map.get(pageNumber);
        }

        /**
         * Clears the page lookup map
         */
        public static void clear() {
            // Nothing refills the map after this call, so every later valueOf lookup returns null
            // until the class is reloaded.
            map.clear();
        }
    }
}
