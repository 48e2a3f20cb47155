/*
 * Maps ViewPager positions to the station screen's pages through a lookup table filled once from
 * the enum constants.
 */
package uk.co.eldavan.base.controller.adapter.station;

import java.util.HashMap;
import java.util.Map;

public class RPStationPage {
    enum Page {
        ON_AIR(0),
        WHATS_ON(1);

        private int page;
        private static Map<Integer, RPStationPage.Page> map = new HashMap<>();

        static {
            for (RPStationPage.Page page : RPStationPage.Page.values()) {
                map.put(page.page, page);
            }
        }

        Page(int page) {
            this.page = page;
        }

        /**
         * Looks up by number rather than by name; a number with no page, such as 2, returns null.
         */
        public static RPStationPage.Page valueOf(int page) {
            return map.get(page);
        }
    }
}
