/*
 * Declares the typed binding for the ob_favourite_station_item layout. It holds the layout's image
 * view and the favourite-station view model, and offers factory methods that either inflate that
 * layout or bind an already inflated view. Each factory without a component argument forwards to
 * its deprecated twin with DataBindingUtil.getDefaultComponent(), and the twin casts the
 * ViewDataBinding result to this type.
 */
package uk.co.eldavan.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.eldavan.android.viewmodel.view.OnBoardingFavouriteStationVM;

import uk.co.eldavan.base.R;

public abstract class ObFavouriteStationItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    /**
     * Assigned through the abstract setViewModel, which the concrete subclass pairs with change
     * registration and a rebind request; getViewModel returns null until then.
     */
    @Bindable
    protected OnBoardingFavouriteStationVM mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; imageView is
     * captured once here and stays final.
     */
    protected ObFavouriteStationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setViewModel(@Nullable fr.eldavan.android.viewmodel.view.OnBoardingFavouriteStationVM viewModel);

    @Nullable
    public fr.eldavan.android.viewmodel.view.OnBoardingFavouriteStationVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ObFavouriteStationItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ObFavouriteStationItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated tile to root; false uses root only to build layout
        // params.
        return (ObFavouriteStationItemBinding)inflateInternal(inflater, R.layout.ob_favourite_station_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ObFavouriteStationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ObFavouriteStationItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflating with a null parent returns a detached root view, which the caller must add to
        // a parent itself.
        return (ObFavouriteStationItemBinding)inflateInternal(inflater, R.layout.ob_favourite_station_item, null, false, bindingComponent);
    }
    @NonNull
    public static ObFavouriteStationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ObFavouriteStationItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for the already inflated
        // view; the result is cast to this type.
        return (ObFavouriteStationItemBinding)bind(bindingComponent, view, R.layout.ob_favourite_station_item);
    }
}
