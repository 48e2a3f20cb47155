/*
 * Shows a series page. Its arguments give a service id, section type, series id and episode-view
 * flag. onCreateView reads them, sets a wrapped linear layout manager, measures the header mask
 * height, and starts RPShowFragmentVM with those values plus a header drawable and colour. The
 * view model then calls back to bind itself, to supply the episode list, which becomes a new
 * RPPlayableItemAdapter set on the UI thread, to request a blurred header image, or to ask the
 * host to share the series. onDestroyView detaches the adapter and the logo background before the
 * base teardown.
 */
package uk.co.eldavan.base.controller.fragment.show;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.adapter.playableitem.RPPlayableItemAdapter;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpshowBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.utils.BlurTransformation;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.utils.image.AimGlideImageRequest;
import uk.co.eldavan.base.utils.image.AimGlideTransform;
import uk.co.eldavan.base.utils.image.AimImageRequest;
import uk.co.eldavan.base.utils.image.AimImageTarget;
import uk.co.eldavan.base.view.RPWrappedLinearLayoutManager;
import uk.co.eldavan.base.viewmodel.fragment.show.RPShowFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM;

public class RPShowFragment extends RPFragment<RPShowFragmentVM, RPShowFragmentCallback, FragmentRpshowBinding> implements RPShowFragmentVM.ViewInterface {

    /**
     * Public so callers building the argument bundle use the same keys that onCreateView reads.
     */
    public static final String SERVICE_ID = "service_id";
    public static final String SECTION_TYPE = "section_type";
    public static final String SERIES_ID = "series_id";
    public static final String EPISODE_VIEW = "episode_view";

    /**
     * Replaced on every setItems call and cleared in onDestroyView.
     */
    private RPPlayableItemAdapter adapter;
    private int maskHeightPx;
    private String serviceId;
    private RPSection.SectionType sectionType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpshow, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);

        // The arguments are used without a null check, so the fragment must be created with an
        // argument bundle.
        Bundle bundle = getArguments();

        serviceId = bundle.getString(SERVICE_ID);
        // Missing keys give 0 here, null for the ids and false for the episode flag.
        int type = bundle.getInt(SECTION_TYPE);
        String seriesId = bundle.getString(SERIES_ID);
        boolean isEpisodeView = bundle.getBoolean(EPISODE_VIEW);
        // Kept in a field; the view model itself is given SHOW_PAGE_HEADER as its section type.
        sectionType = RPSection.SectionType.getEnum(type);

        // The layout manager goes to the binding, which applies it to the list.
        RPWrappedLinearLayoutManager llm = new RPWrappedLinearLayoutManager(getActivity());
        binding.setLayoutManager(llm);

        // Set header mask size
        maskHeightPx = Math.round(getResources().getDimension(R.dimen.station_header_height));

        vm = new RPShowFragmentVM();
        vm.setView(this);

        // The mask height is in whole pixels, rounded from the dimension; the drawable and colour
        // are resolved from this fragment's resources.
        vm.init(rpApp, serviceId, seriesId, isEpisodeView, maskHeightPx,
                getResources().getDrawable(R.drawable.header_drawable_curved),
                getResources().getColor(R.color.rp_color), RPSection.SectionType.SHOW_PAGE_HEADER);

        return rootView;
    }

    @Override
    public void initMediaRouter() {
        // Nothing is set up while detached; the context is also checked for null.
        if (isDetached()) return;
        Context context = getContext();
        // The button gets its icon and is registered with AimChromecast only when casting is
        // enabled; unlike RPSettingsFragment, this override does not call super.initMediaRouter.
        if (chromecastEnabled && context != null) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(context));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }
    }

    @Override
    public void bindData(RPShowFragmentVM viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onDestroyView() {
        // The recycler view and logo stop holding the adapter and background drawable before the
        // base class tears the view down.
        if (binding != null) {
            binding.imgVwLogo.setBackground(null);
            binding.recyclerView.setAdapter(null);
        }

        // Setting adapter to null drops the field's reference along with the recycler view's.
        adapter = null;
        super.onDestroyView();
    }

    // ----------
    // region ViewInterface
    // ----------

    @Override
    public void setItems(final ObservableArrayList<Services.Service> services) {
        // setItems may be called from any thread, so the adapter work is posted to the UI thread;
        // the activity is checked again inside because the fragment can detach before the task
        // runs.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                // A null list is logged as a count of 0.
                Log.d("Series : list count : " + (services == null ? 0 : services.size()));
                // Each call builds a fresh adapter in the show list layout, with section type
                // SHOW_EPISODES.
                adapter = new RPPlayableItemAdapter(rpApp, services, RPPlayableItemAdapter.LayoutType.LIST_SHOW,
                        RPSection.SectionType.SHOW_EPISODES, RPShowFragment.this, true);
                binding.recyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void getHeaderImageDrawable(String imageUrl, final RPHomeHeaderSectionVM.HeaderImageCallback callback) {
        // The blur transform is built before the detach check, so it is created even when no
        // request follows.
        AimGlideTransform transform = new AimGlideTransform();
        transform.setTransform(new BlurTransformation(imageUrl, rpApp));

        if (isDetached()) return;
        Context context = getContext();
        if (context != null) {
            // The image is requested at no more than 512 by 512 and blurred before delivery.
            AimImageRequest.request(AimGlideImageRequest.class).setImageUrl(imageUrl).setMaxWidth(512).setMaxHeight(512)
                    .setTransform(transform).load(context, new AimImageTarget() {
                @Override
                public boolean onResourceReady(Drawable resource) {
                    // The callback runs only on success; on failure nothing is reported, so the
                    // header keeps what it had.
                    if (callback != null) callback.onHeaderImageLoaded(resource);
                    return true;
                }

                @Override
                public boolean onException(Exception e) {
                    return true;
                }
            });
        }
    }

    @Override
    public void shareSeries(Services.Service service) {
        // Without an attached host the share request is dropped.
        if (fragmentCallback == null) return;
        fragmentCallback.onShareSeries(service);
    }

    @Override
    public void showCastToolTip(RPToolTip viewModel) {
        // No Op.
    }

    // endregion ViewInterface

}
