/*
 * Presents playable services as grid cards in the style-one layout. onCreateViewHolder inflates
 * playable_grid_item_style_one with the inflater and data-binding component inherited from
 * PlayableItemPresenter. onBindViewHolder wraps each Services.Service in a new RPPlayableItemVM
 * built from the shared app, section type and callback. On unbind, the base class calls the
 * holder's cleanUp, which releases that view model and any pending image load.
 */
package uk.co.eldavan.base.tv.presenter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleOneBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public class GridItemStyleOnePresenter extends PlayableItemPresenter {

    public GridItemStyleOnePresenter(RPMainApplication rpApp, RPSection.SectionType sectionType, RPPlayableItemVM.PlayableItemInterface callback) {
        super(rpApp, sectionType, callback);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        PlayableGridItemStyleOneBinding binding = DataBindingUtil.inflate(inflater, R.layout.playable_grid_item_style_one, parent, false, dbComp);
        GridItemStyleOneViewHolder holder = new GridItemStyleOneViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The base implementation is empty. Items must be Services.Service or the cast below
        // throws.
        super.onBindViewHolder(viewHolder, item);
        Services.Service serviceItem = (Services.Service) item;
        GridItemStyleOneViewHolder holder = (GridItemStyleOneViewHolder) viewHolder;
        holder.binding.setViewModel(new RPPlayableItemVM(rpApp, serviceItem, null, sectionType, callback));
    }

    private class GridItemStyleOneViewHolder extends PlayableItemPresenterViewHolder {
        private final PlayableGridItemStyleOneBinding binding;

        GridItemStyleOneViewHolder(PlayableGridItemStyleOneBinding argBinding) {
            super(argBinding.getRoot());
            binding = argBinding;
        }

        /**
         * executePendingBindings pushes the new model to the views at once instead of waiting for
         * the next frame.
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

            //stop glide loading
            ImageView imageView = binding.getRoot().findViewById(R.id.imageView);
            if (imageView != null)
                Glide.with(binding.getRoot().getContext()).clear(imageView);
        }
    }
}
