/*
 * Supplies a sectioned list as a flat sequence of positions, each of which is either a section
 * header or a service row. It also gives the service list and the fast-scroll title for each
 * position.
 */
package uk.co.eldavan.base.controller.adapter.playableitem;

import java.util.List;

import uk.co.eldavan.base.model.Services.Service;

public interface RPSectionedPlayableItemDataProvider {
    int getItemCount();

    List<Service> getServices();

    String getSectionTitle(int position);

    SectionOrRow getItemAtPosition(int position);

    /**
     * A row entry keeps its section title as well as its service. A section entry keeps only the
     * title, and its row is null.
     */
    class SectionOrRow {
        private Service row;
        private String section;
        private boolean isRow;

        public Service getRow() {
            return row;
        }

        public String getSection() {
            return section;
        }

        public boolean isRow() {
            return isRow;
        }

        public static SectionOrRow createRow(Service row, String sectionTitle) {
            SectionOrRow rS = new SectionOrRow();
            rS.row = row;
            rS.isRow = true;
            rS.section = sectionTitle;
            return rS;
        }

        public static SectionOrRow createSection(String section) {
            SectionOrRow rS = new SectionOrRow();
            rS.section = section;
            rS.isRow = false;
            return rS;
        }
    }
}
