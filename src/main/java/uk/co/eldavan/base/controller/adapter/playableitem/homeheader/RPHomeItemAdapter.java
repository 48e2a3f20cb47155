/*
 * Drives a circular home header carousel. The item count is the base adapter's maxItems, and each
 * adapter position maps onto a service by position modulo numServices(), which is never below
 * minNumOfServices. Positions past the real list size bind a view model with a null service. The
 * base list callback is replaced by RPHomeListChangeCallback, which recentres the carousel on data
 * changes. Each snap updates centerServiceObs, a single observable shared with every bound header
 * view model, and the callback's cached position.
 */
package uk.co.eldavan.base.controller.adapter.playableitem.homeheader;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.ViewHolder;
import uk.co.eldavan.base.controller.adapter.playableitem.RPPlayableItemAdapter;
import uk.co.eldavan.base.databinding.PlayableGridItemHomeHeaderBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.crv.CircularSnapHelper;
import uk.co.eldavan.base.view.crv.OnSnapPositionChangeListener;
import uk.co.eldavan.base.viewmodel.view.RPHeaderPlayableItemVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM;
import uk.co.eldavan.base.viewmodel.view.RPPlayableItemVM;

/**
 * @see RPPlayableItemAdapter
 */
public class RPHomeItemAdapter extends RPPlayableItemAdapter
        implements OnSnapPositionChangeListener {
    public static final int MIN_NUM_SERVICES_TABLET = 10;
    public static final int MIN_NUM_SERVICES_PHONE = 6;
    /**
     * Evaluated once, when the class loads, from the application singleton, so that instance must
     * exist before this class is first touched. The field is static and non-final, so every
     * adapter and RPHomeListChangeCallback share whatever value it holds.
     */
    public static int minNumOfServices = RPMainApplication.getInstance().isLargeScreen()
            ? MIN_NUM_SERVICES_TABLET
            : MIN_NUM_SERVICES_PHONE;

    /**
     * The same instance is handed to every RPHeaderPlayableItemVM built in onBindViewHolder, so
     * one set() in setPosition reaches all bound items at once.
     */
    private ObservableField<Services.Service> centerServiceObs = new ObservableField<>();

    /**
     * Constructor
     */
    public RPHomeItemAdapter(final RPMainApplication rpApp,
                             final ObservableArrayList<Services.Service> services,
                             final LayoutType layoutType,
                             final RPSection.SectionType sectionType,
                             final RPPlayableItemVM.PlayableItemInterface listener,
                             final boolean notifyIfEmpty,
                             CircularSnapHelper snapHelper,
                             final int currentPosition,
                             final OnSnapPositionChangeListener onSnapPositionChangeListener,
                             final ObservableField<Boolean> listVisibleObs) {
        // Any base registration through the three-argument addListChangeCallback lands in the
        // empty override further down, and the next line registers the home-specific callback
        // instead.
        super(rpApp, services, layoutType, sectionType, listener, notifyIfEmpty);
        addListChangeCallback(handler, notifyIfEmpty, services, snapHelper, currentPosition, onSnapPositionChangeListener, listVisibleObs);
    }

    private void addListChangeCallback(final Handler handler, final boolean notifyIfEmpty, final ObservableArrayList<Services.Service> services, CircularSnapHelper snapHelper, final int currentPosition, final OnSnapPositionChangeListener onSnapPositionChangeListener, final ObservableField<Boolean> listVisibleObs) {
        // With a null list no callback is attached and onSnapPositionChange is not called, so
        // centerServiceObs keeps no value.
        if (services == null) return;
        this.listChangeCallback = new RPHomeListChangeCallback(handler, this, notifyIfEmpty, snapHelper, currentPosition, onSnapPositionChangeListener, listVisibleObs);
        this.services.addOnListChangedCallback(listChangeCallback);
        // Must follow the assignment above, because onSnapPositionChange returns early while
        // listChangeCallback is null. It seeds centerServiceObs and the callback's cached position
        // with the starting position.
        onSnapPositionChange(currentPosition);
    }

    @Override
    public int getItemCount() {
        // For this home header section adapter, return the max items for CRV
        return maxItems;
    }

    @Override
    public void onBindViewHolder(final ViewHolder<RPPlayableItemVM> viewHolder, final int position) {
        if (viewHolder == null) return;

        // Example on a phone with 4 services: numServices() is max(6, 4) = 6, so position 14 gives
        // index 2, while position 5 gives index 5, which is past the list and binds a null
        // service. The modulo cannot divide by zero while minNumOfServices stays positive.
        final int index = (position % numServices()); // Get the index of this item, mod length of the arraylist
        RPHeaderPlayableItemVM vm;
        Services.Service mService = null;
        if (services != null && index < services.size()) {
            Log.d("Bind item for section " + sectionType + " at position " + index);
            mService = services.get(index);
        }

        // A new view model is created on every bind. It receives the whole list, its size (0 when
        // null), the wrapped index and the shared centre observable.
        vm = new RPHeaderPlayableItemVM(rpApp, mService, services, sectionType, listener, services == null ? 0 : services.size(), index, centerServiceObs);

        viewHolder.setViewModel(vm);
    }

    /**
     * Positions without a service get ids counted down from Integer.MAX_VALUE.
     */
    @Override
    public long getItemId(final int position) {
        // The id needs to mod the actual items because the CRV can be scrolled to any position
        // Live services use their id, on-demand services their index in the on-demand list
        int index = position % numServices();
        // Placeholder positions get ids counting down from the top of the int range. For example,
        // index 5 gives 2147483642.
        if (RPUtils.isEmpty(services) || index >= services.size()) {
            return Integer.MAX_VALUE - index;
        } else {
            final Services.Service service = services.get(index);
            // A null entry in the list uses its index as its id.
            if (service == null) return index;
            if (service.getServiceType() == Services.ServiceType.LIVE) {
                // Live ids must be numeric strings, or Long.parseLong throws
                // NumberFormatException. Every position wrapping to the same index reports the
                // same id.
                return Long.parseLong(service.getId());
            } else {
                return Services.getInstance().getIndexOfOdService(service);
            }
        }
    }

    /**
     * The lower bound gives the carousel a minimum cycle length even for short or null lists.
     * RPHomeListChangeCallback.numServices applies the same rule, so both sides wrap positions
     * identically.
     */
    private int numServices() {
        return Math.max(minNumOfServices,
                services == null ? 0 : services.size());
    }

    @Override
    public ViewHolder<RPPlayableItemVM> onCreateViewHolder(final ViewGroup parent,
                                                           final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View types are compared by enum ordinal. Only GRID_STYLE_HEADER gets the header binding;
        // every other type is built by the base adapter.
        if (viewType == LayoutType.GRID_STYLE_HEADER.ordinal()) {
            return new GridItemHeaderViewHolder(
                    DataBindingUtil.inflate(inflater, R.layout.playable_grid_item_home_header,
                            parent, false, dbComp));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onSnapPositionChange(int position) {
        // This guard also protects the cast below. listChangeCallback is only set here by
        // addListChangeCallback, which always stores an RPHomeListChangeCallback.
        if (listChangeCallback == null) {
            return;
        }
        setPosition(position);
        ((RPHomeListChangeCallback) listChangeCallback).setCurrentPosition(position);
    }

    public void setPosition(int position) {
        if (centerServiceObs == null) {
            return;
        }
        // Looks up the service for the snapped carousel position and publishes it to every bound
        // header view model through the shared observable.
        this.centerServiceObs.set(RPHomeHeaderSectionVM.getRelativePositionForServiceInList(position, services));
    }

    /**
     * Overrides the listChangeCallback method to prevent adding the base callback
     *
     * @param handler     - handler
     * @param services    - base list from Services
     */
    @Override
    protected void addListChangeCallback(final Handler handler, final boolean notifyIfEmpty, final ObservableArrayList<Services.Service> services) {
    }

    /**
     * Holds the header binding. setViewModel casts to RPHeaderPlayableItemVM, which is the type
     * onBindViewHolder always builds.
     */
    private class GridItemHeaderViewHolder extends ViewHolder<RPPlayableItemVM> {
        private final PlayableGridItemHomeHeaderBinding binding;

        GridItemHeaderViewHolder(PlayableGridItemHomeHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void setViewModel(RPPlayableItemVM vm) {
            binding.setViewModel((RPHeaderPlayableItemVM) vm);
            // Applies the binding immediately rather than on the next frame, so a recycled view
            // does not briefly show its previous service.
            binding.executePendingBindings();
        }

        @Override
        public void cleanUp() {
            // Releases whichever view model the binding currently holds; a holder that was never
            // bound has none.
            RPPlayableItemVM vm = binding.getViewModel();
            if (vm != null) vm.cleanUp();
        }
    }
}
