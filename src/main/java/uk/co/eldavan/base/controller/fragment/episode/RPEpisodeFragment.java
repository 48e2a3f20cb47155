/*
 * Shows the episode page of a service, with a header whose background image is blurred and which
 * can carry a cast button. onCreateView reads the service id from the arguments and creates the
 * view model. It hands the view model that id, the header mask height in pixels, a curved header
 * drawable, a colour and the episode header section type. The view model calls back to load the
 * blurred header image, to open a show page and to set up the media route button.
 */
package uk.co.eldavan.base.controller.fragment.episode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.chromecast.AimChromecast;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpepisodeBinding;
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
import uk.co.eldavan.base.viewmodel.fragment.episode.RPEpisodeFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM;

/**
 * <h1>RPEpisodeFragment</h1>
 * <p> Class that controls the episode page for a show </p>
 */
public class RPEpisodeFragment extends RPFragment<RPEpisodeFragmentVM, RPEpisodeFragmentCallback, FragmentRpepisodeBinding> implements RPEpisodeFragmentVM.ViewInterface {
    public static final String SECTION_TYPE = "section_type";
    public static final String SERVICE_ID = "service_id";

    private String serviceId;
    private int maskHeightPx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpepisode, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);

        // getArguments() is dereferenced directly, so this fragment must always be created with an
        // arguments bundle, or a NullPointerException is thrown.
        serviceId = getArguments().getString(SERVICE_ID);

        RPWrappedLinearLayoutManager linearManager = new RPWrappedLinearLayoutManager(getActivity());

        binding.setLayoutManager(linearManager);

        // getDimension returns pixels as a float, which is rounded to an int; for example, 120.6
        // px becomes a mask height of 121.
        maskHeightPx = Math.round(getResources().getDimension(R.dimen.station_header_height));

        vm = new RPEpisodeFragmentVM();
        vm.setView(this);
        vm.init(rpApp, serviceId, maskHeightPx, getResources().getDrawable(R.drawable.header_drawable_curved), getResources().getColor(R.color.rp_color), RPSection.SectionType.EPISODE_PAGE_HEADER);

        return rootView;
    }

    @Override
    public void loadShowPage(Services.Service service) {
        if (fragmentCallback != null) {
            // Opening a show is passed up to the parent through the callback with false as the
            // second argument, and is dropped when no callback is attached.
            fragmentCallback.loadShowPage(service, false);
        }
    }

    // Loads a blurred image for the header background and hands it to the callback
    @Override
    public void getHeaderImageDrawable(String imageUrl, final RPHomeHeaderSectionVM.HeaderImageCallback callback) {

        // BLUR IMAGES
        AimGlideTransform glideTransform = new AimGlideTransform();
        // The blur transformation is given the image URL and the app object, and is applied as the
        // image loads.
        glideTransform.setTransform(new BlurTransformation(imageUrl, rpApp));

        // Check fragment is attached
        if (isDetached()) {
            // A fragment that has been detached has nothing left to deliver to, so no request is
            // started.
            return;
        }

        // Get the fragment's context
        final Context context = getContext();

        if (context != null) {

            // The image is loaded at most 512 by 512 before blurring, which caps the cost of the
            // blur however large the source is.
            AimImageRequest.request(AimGlideImageRequest.class)
                    .setImageUrl(imageUrl)
                    .setMaxWidth(512)
                    .setMaxHeight(512)
                    .setTransform(glideTransform)
                    .load(context, new AimImageTarget() {

                        @Override
                        public boolean onResourceReady(Drawable resource) {
                            if (callback != null) {
                                // The blurred drawable only reaches the header through this
                                // callback.
                                callback.onHeaderImageLoaded(resource);
                            }
                            return true;
                        }

                        @Override
                        public boolean onException(Exception e) {
                            // On failure the callback is never called, so the header keeps
                            // whatever background it already had.
                            return true;
                        }
                    });
        }
    }

    @Override
    public void bindData(RPEpisodeFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initMediaRouter() {

        if (isDetached()) {
            return;
        }

        // Get the fragment's context
        Context context = getContext();

        // The cast button is only set up when chromecastEnabled is true and a context exists; it
        // is then given the themed indicator drawable and registered with the Chromecast helper.
        if (chromecastEnabled && context != null) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(RPViewUtils.getMediaRouteButtonDrawable(context));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }
    }

    @Override
    public void showCastToolTip(RPToolTip toolTip) {
        // do nothing
    }
}
