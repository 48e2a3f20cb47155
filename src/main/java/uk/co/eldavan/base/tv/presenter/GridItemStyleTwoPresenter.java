/*
 * Presents playable services as grid cards in the style-two layout. onCreateViewHolder inflates
 * playable_grid_item_style_two using the inflater and data-binding component set up once in
 * PlayableItemPresenter. onBindViewHolder creates a new RPPlayableItemVM per Services.Service with
 * the shared app, section type and callback. PlayableItemPresenter's onUnbindViewHolder then calls
 * this holder's cleanUp to release the model and stop image loading.
 */
package uk.co.eldavan.base.tv.presenter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.databinding.PlayableGridItemStyleTwoBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

public class GridItemStyleTwoPresenter extends PlayableItemPresenter {

    public GridItemStyleTwoPresenter(RPMainApplication rpApp, RPSection.SectionType sectionType, RPPlayableItemVM.PlayableItemInterface callback) {
        super(rpApp, sectionType, callback);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        PlayableGridItemStyleTwoBinding binding = DataBindingUtil.inflate(inflater, R.layout.playable_grid_item_style_two, parent, false, dbComp);
        GridItemStyleTwoViewHolder holder = new GridItemStyleTwoViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The inherited bind is empty. A non-Services.Service item makes the cast below throw.
        super.onBindViewHolder(viewHolder, item);
        Services.Service serviceItem = (Services.Service) item;
        GridItemStyleTwoViewHolder holder = (GridItemStyleTwoViewHolder) viewHolder;
        holder.binding.setViewModel(new RPPlayableItemVM(rpApp, serviceItem, null, sectionType, callback));
    }

    private class GridItemStyleTwoViewHolder extends PlayableItemPresenterViewHolder {
        private final PlayableGridItemStyleTwoBinding binding;

        GridItemStyleTwoViewHolder(PlayableGridItemStyleTwoBinding argBinding) {
            super(argBinding.getRoot());
            binding = argBinding;
        }

        /**
         * executePendingBindings applies the model synchronously rather than on the next frame.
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
