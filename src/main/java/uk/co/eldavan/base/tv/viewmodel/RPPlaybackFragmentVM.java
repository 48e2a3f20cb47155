/*
 * Holds the favouriting flag for the playback fragment: init works it out from the root section
 * type and then pushes this model to an attached view through bind.
 */
package uk.co.eldavan.base.tv.viewmodel;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.ViewModel;

/**
 * Represents the ViewModel for the Playback Fragment
 */
public class RPPlaybackFragmentVM extends ViewModel<RPPlaybackFragmentVM.ViewInterface> {

    @Bindable
    public boolean favouritingEnabled;

    public void init(RPMainApplication app, RPSection.SectionType rootSectionType) {
        // Favouriting is switched off only for the two favourites sections; any other section
        // type, including null, turns it on.
        this.favouritingEnabled = rootSectionType != RPSection.SectionType.FAVOURITE_STATIONS && rootSectionType != RPSection.SectionType.FAVOURITE_SHOWS;

        // With no view attached, the flag is still set but nothing is bound here.
        if (view != null)
            view.bind(this);
    }

    public interface ViewInterface extends ViewModel.ViewInterface<RPPlaybackFragmentVM> {
        void bind(RPPlaybackFragmentVM vm);
    }

    @Override
    protected void doClearDown() {
    }
}
