/*
 * Base for playable-item presenters. It builds the inflater, data-binding component, section type
 * and item callback once from the application, and routes every unbind to the holder's cleanUp.
 * Subclasses supply onCreateViewHolder and onBindViewHolder, because the versions here create
 * nothing and bind nothing. cleanUp nulls the app and callback, so subclasses that build view
 * models afterwards pass nulls into them.
 */
package uk.co.eldavan.base.tv.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPDataBindingComponent;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public class PlayableItemPresenter extends Presenter {
    protected final LayoutInflater inflater;
    protected final RPSection.SectionType sectionType;
    protected RPMainApplication rpApp;
    /**
     * Package-private so subclasses in this package can pass it to DataBindingUtil.inflate.
     */
    final RPDataBindingComponent dbComp;
    protected RPPlayableItemVM.PlayableItemInterface callback;

    PlayableItemPresenter(RPMainApplication rpApp, RPSection.SectionType sectionType, RPPlayableItemVM.PlayableItemInterface callback) {
        this.inflater = LayoutInflater.from(rpApp);
        this.rpApp = rpApp;
        this.dbComp = RPDataBindingComponent.getInstance(rpApp);
        this.sectionType = sectionType;
        this.callback = callback;
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // Every holder from this presenter family must extend PlayableItemPresenterViewHolder or
        // this cast fails.
        PlayableItemPresenterViewHolder holder = (PlayableItemPresenterViewHolder) viewHolder;
        holder.cleanUp();
    }

    public void cleanUp() {
        rpApp = null;
        callback = null;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object o) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    protected abstract class PlayableItemPresenterViewHolder extends Presenter.ViewHolder {
        PlayableItemPresenterViewHolder(View itemView) {
            super(itemView);
            // Cards start in the selected state and can take focus even in touch mode.
            itemView.setSelected(true);
            itemView.setFocusable(true);
            itemView.setFocusableInTouchMode(true);
        }

        /**
         * Each subclass holder releases its own view model and image loads here.
         */
        public abstract void cleanUp();
    }
}
