/*
 * Finds the live programme in one day's schedule and hands the list and that programme's index to
 * the view.
 */
package uk.co.eldavan.base.viewmodel.fragment.station.schedule.day;

import androidx.databinding.ObservableArrayList;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.RadioPlayerItem;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.viewmodel.fragment.playbar.RPPlaybarFragmentVM;

public class RPStationScheduleDayFragmentVM extends RPPlaybarFragmentVM<RPStationScheduleDayFragmentVM.ViewInterface> {

    public void init(RPMainApplication rpMainApplication, ObservableArrayList<Services.Service> observableDayMap) {
        super.init(rpMainApplication);
        bindData();

        // The index starts at 0, so a day with no live programme opens at the top. If several
        // entries are live, the last one wins, e.g. live entries at 2 and 5 give 5; indexOf
        // returns the first equal element, though.
        int index = 0;
        if (!RPUtils.isEmpty(observableDayMap)) {
            for (Services.Service service : observableDayMap) {
                if (service != null) {
                    RadioPlayerItem.Schedule tempSchedule = service.getSchedule();

                    if (tempSchedule != null && tempSchedule.isLive()) {
                        index = observableDayMap.indexOf(service);
                    }
                }
            }
        }

        // bindData has already run. With no view attached the items are never sent.
        if(view != null) {
            view.setItems(observableDayMap, index);
        }
    }

    @Override
    protected void doClearDown() {
        super.doClearDown();
    }

    public interface ViewInterface extends RPPlaybarFragmentVM.ViewInterface<RPStationScheduleDayFragmentVM> {
        void setItems(ObservableArrayList<Services.Service> observableDayMap, int index);
    }
}
