/*
 * Holds one on-air item for data binding in the now-playing track view; it registers nothing, so
 * clear-down has nothing to release.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.model.OnAirItem;
import uk.co.eldavan.base.viewmodel.ViewModel;

public class RPNowPlayingTrackVM extends ViewModel<RPNowPlayingTrackVM.ViewInterface> {

    public @Bindable OnAirItem onAirItem;

    public RPNowPlayingTrackVM(OnAirItem onAirItem) {
        this.onAirItem = onAirItem;
    }

    @Override
    protected void doClearDown() {
    }

    public interface ViewInterface extends ViewModel.ViewInterface<RPNowPlayingTrackVM> {

    }

}
