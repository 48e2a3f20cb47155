/*
 * Maps integer page numbers to Page constants through a static lookup that is filled once when the
 * enum loads. After clear() runs, valueOf(int) returns null for every number.
 */
package uk.co.eldavan.base.controller.adapter.home;

import java.util.HashMap;
import java.util.Map;

public class RPHomePage {

    public enum Page {
        HOME(0),
        CATCHUP(1),
        SEARCH(2);

        private static Map<Integer, Page> map = new HashMap<>();

        static {
            for (Page page : Page.values()) {
                map.put(page.page, page);
            }
        }

        private int page;

        Page(int page) {
            this.page = page;
        }

        /**
         * Overloads the enum's valueOf(String); an unknown number such as 3 gives null.
         */
        public static Page valueOf(int page) {
            return map.get(page);
        }

        public static void clear() {
            map.clear();
        }
    }
}
