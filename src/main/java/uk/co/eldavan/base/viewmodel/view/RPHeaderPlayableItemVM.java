/*
 * Playable item view model for header rows that also follows a shared centre-service observable
 * and decides whether to show the R icon. The constructor registers on the observable and copies
 * its value, and each later change is copied again and announced to binding. clean() calls cleanUp
 * and unregisters. The play button is hidden when the section type or the service is missing.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import java.util.List;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;

/**
 * Playable item used as a header; the R icon is shown only for the first
 * item of the first section when it has no service.
 *
 * */
public class RPHeaderPlayableItemVM extends RPPlayableItemVM  {

    /**
     * Shared with other items, so clean() must detach this item's callback to stop updates after
     * use.
     */
    private final ObservableField<Services.Service> centerServiceObs;

    @Bindable
    public boolean shouldShowRIcon;

    @Bindable
    public Services.Service centerService;

    public RPHeaderPlayableItemVM(RPMainApplication app,
                                  Services.Service service,
                                  List<Services.Service> genericServices,
                                  RPSection.SectionType parentSectionType,
                                  RPPlayableItemVM.PlayableItemInterface playableItem,
                                  int currentSectionPosition,
                                  int currentItemPosition,
                                  ObservableField<Services.Service> centerServiceObs)
    {
        super(app, service, genericServices, parentSectionType ,playableItem);
        this.centerServiceObs = centerServiceObs;
        if(centerServiceObs != null){
            centerServiceObs.addOnPropertyChangedCallback(onCenterServiceChangedCallback);
            // The first copy follows registration, so centerService holds the current value before
            // any change arrives.
            setCenterService(centerServiceObs);
        }

        // With a null service, section 0 item 0 gives true and section 0 item 1 gives false. Any
        // non-null service gives false.
        if(service == null) {
            if(currentSectionPosition == 0 && currentItemPosition == 0){
                shouldShowRIcon = true;
            } else {
                shouldShowRIcon = false;
            }
        } else {
            shouldShowRIcon = false;
        }
    }

    private void setCenterService(ObservableField<Services.Service> centerServiceObs) {
        if(centerServiceObs == null)
            return;
        this.centerService = centerServiceObs.get();
        notifyPropertyChanged(BR.centerService);
    }

    @Override
    public boolean getPlayButtonVisibility() {
        // A missing section type or service hides the button; otherwise the parent's rule decides.
        if(sectionType == null || service == null)
            return false;
        return super.getPlayButtonVisibility();
    }

    private final Observable.OnPropertyChangedCallback onCenterServiceChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            setCenterService(centerServiceObs);
        }
    };

    /**
     * shouldShowRIcon is reset without a binding notification, so bound views keep their last
     * value until something else refreshes them.
     */
    public void clean() {
        super.cleanUp();
        shouldShowRIcon = false;
        if(centerServiceObs != null)
            centerServiceObs.removeOnPropertyChangedCallback(onCenterServiceChangedCallback);
    }
}
