/*
 * Presents playable services as grid cards in the style-three layout. onCreateViewHolder inflates
 * playable_grid_item_style_three with the inflater and binding component from
 * PlayableItemPresenter. onBindViewHolder builds a new RPPlayableItemVM for each Services.Service
 * from the shared app, section type and callback. On unbind, the base class routes to the holder's
 * cleanUp, which releases the view model and, when the layout binds itemLyt, any pending image
 * load.
 */
package uk.co.eldavan.base.tv.presenter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleThreeBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public class GridItemStyleThreePresenter extends PlayableItemPresenter {

    public GridItemStyleThreePresenter(RPMainApplication rpApp, RPSection.SectionType sectionType, RPPlayableItemVM.PlayableItemInterface callback) {
        super(rpApp, sectionType, callback);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        PlayableGridItemStyleThreeBinding binding = DataBindingUtil.inflate(inflater, R.layout.playable_grid_item_style_three, parent, false, dbComp);
        GridItemStyleThreeViewHolder holder = new GridItemStyleThreeViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The base bind does nothing. Items must be Services.Service or the cast below fails.
        super.onBindViewHolder(viewHolder, item);
        Services.Service serviceItem = (Services.Service) item;
        GridItemStyleThreeViewHolder holder = (GridItemStyleThreeViewHolder) viewHolder;
        holder.binding.setViewModel(new RPPlayableItemVM(rpApp, serviceItem, null, sectionType, callback));
    }

    private class GridItemStyleThreeViewHolder extends PlayableItemPresenterViewHolder {
        private final PlayableGridItemStyleThreeBinding binding;

        GridItemStyleThreeViewHolder(PlayableGridItemStyleThreeBinding argBinding) {
            super(argBinding.getRoot());
            binding = argBinding;
        }

        /**
         * Binds and flushes immediately, so the views show the model's values before this returns.
         */
        public void setViewModel(RPPlayableItemVM viewModel) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            //clean up the model if it exists
            RPPlayableItemVM vm = binding.getViewModel();
            if (vm != null) {
                vm.cleanUp();
            }

            // Glide is cleared only when the binding's itemLyt field is non-null. Otherwise, any
            // image load is left running.
            if (binding.itemLyt != null) {
                //stop glide loading
                ImageView imageView = binding.getRoot().findViewById(R.id.imageView);
                if (imageView != null)
                    Glide.with(binding.getRoot().getContext()).clear(imageView);
            }
        }
    }
}
