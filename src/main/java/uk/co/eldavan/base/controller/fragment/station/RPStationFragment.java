/*
 * Shows a station page for the service id and on-demand id taken from its arguments, and switches
 * between an on-air child fragment and a what's-on child fragment. onCreateView reads the ids and
 * writes them into any child fragment the fragment manager restored. onStart creates and
 * initialises the view model once per view, passing a mask height made of the header height plus
 * the top window inset. The view model then drives the fragment through ViewInterface: blurred
 * header images, child switching, the description popup and navigation forwarded to the fragment
 * callback.
 */
package uk.co.eldavan.base.controller.fragment.station;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.utils.AIMFragmentTransaction;
import com.renvolia.framework.utils.Utils;
import com.renvolia.framework.view.AimTextView;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.controller.fragment.station.onair.RPStationOnAirFragment;
import uk.co.eldavan.base.controller.fragment.station.onair.RPStationOnAirFragmentCallback;
import uk.co.eldavan.base.controller.fragment.station.whatson.RPStationWhatsOnFragment;
import uk.co.eldavan.base.databinding.FragmentRpstationBinding;
import uk.co.eldavan.base.manager.insets.WindowInsetsManager;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.section.RPSection;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.utils.BlurTransformation;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.utils.image.AimGlideImageRequest;
import uk.co.eldavan.base.utils.image.AimGlideTransform;
import uk.co.eldavan.base.utils.image.AimImageRequest;
import uk.co.eldavan.base.utils.image.AimImageTarget;
import uk.co.eldavan.base.viewmodel.fragment.station.RPStationFragmentVM;
import uk.co.eldavan.base.viewmodel.view.RPHomeHeaderSectionVM;

public class RPStationFragment extends RPFragment<RPStationFragmentVM,
        RPStationFragmentCallback, FragmentRpstationBinding>
        implements RPStationFragmentVM.ViewInterface, RPStationOnAirFragmentCallback {

    public static final String SERVICE_ID = "service_id";
    public static final String SERVICE_OD_ID = "service_od_id";

    private String serviceId;
    private String serviceOdId;

    private int maskHeightPx;
    private boolean onStartCalled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpstation,
                container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle b = getArguments();
        // The ids are cleared first, so a view created without arguments does not reuse ids from
        // an earlier view.
        serviceId = null;
        serviceOdId = null;
        if (b != null) {
            serviceId = b.getString(SERVICE_ID);
            serviceOdId = b.getString(SERVICE_OD_ID);
        }
        // This must run after the ids are read, because restored children would otherwise keep the
        // arguments they were saved with.
        updateRestoredFragments();
        return rootView;
    }

    /**
     * Passes the current service ids to a child fragment restored by the fragment manager.
     */
    private void updateRestoredFragments() {

        FragmentManager fm = getChildFragmentManager();
        if (fm == null) {
            return;
        }
        // The tag is the class's toString() text, so this lookup only finds a child added under
        // that same tag.
        Fragment f = fm.findFragmentByTag(RPStationOnAirFragment.class.toString());
        if (f != null) {
            Bundle b = new Bundle();
            b.putString(SERVICE_ID, serviceId);
            b.putString(SERVICE_OD_ID, serviceOdId);
            f.setArguments(b);
            // The method returns here, so at most one child gets new arguments. The what's-on
            // child is given only the service id, which matches loadWhatsOnFragment.
            return;
        }
        f = fm.findFragmentByTag(RPStationWhatsOnFragment.class.toString());
        if (f != null) {
            Bundle b = new Bundle();
            b.putString(SERVICE_ID, serviceId);
            f.setArguments(b);
        }
    }

    @Override
    public void onStart() {
        // onStart runs on every return to the foreground. The flag stops the view model from being
        // rebuilt each time, and onDestroyView resets it.
        if (!onStartCalled) {
            onStartCalled = true;

            // Worked example: a 200px header with a 48px inset gives a maskHeightPx of 248. A null
            // inset counts as 0.
            Integer topInset = WindowInsetsManager.getInstance().topInset.get();
            maskHeightPx = Math.round(getResources().getDimension(R.dimen.station_header_height))
                    + (topInset != null ? topInset : 0);

            vm = new RPStationFragmentVM();
            vm.setView(this);
            vm.init(rpApp, serviceId, serviceOdId, maskHeightPx, getResources().getColor(R.color.rp_color));
        }
        super.onStart();
    }

    @Override
    public void getHeaderImageDrawable(String imageUrl,
                                       final RPHomeHeaderSectionVM.HeaderImageCallback callback) {
        // Apply the blur transform to the image

        AimGlideTransform aimGlideTransform = new AimGlideTransform();
        aimGlideTransform.setTransform(new BlurTransformation(imageUrl, rpApp));

        // When the fragment is detached or has no context, no request is made and the callback is
        // never invoked.
        if(isDetached()) return;
        Context context = getContext();
        if(context == null) return;

        // The source is capped at 512 by 512 before the blur runs. Both target methods return
        // true, and on failure the header callback is not called.
        AimImageRequest.request(AimGlideImageRequest.class)
                .setImageUrl(imageUrl)
                .setMaxWidth(512)
                .setMaxHeight(512)
                .setTransform(aimGlideTransform)
                .load(context, new AimImageTarget() {

                    @Override
                    public boolean onResourceReady(Drawable resource) {
                        if (callback != null)
                            callback.onHeaderImageLoaded(resource);
                        return true;
                    }

                    @Override
                    public boolean onException(Exception e) {
                        return true;
                    }
                });
    }

    @Override
    public void loadWhatsOnFragment() {
        Bundle b = new Bundle();
        b.putString(SERVICE_ID, serviceId);
        // Both loaders fill the bundle with the same keys that updateRestoredFragments writes, so
        // new and restored children see identical ids.
        new AIMFragmentTransaction.Builder(RPStationWhatsOnFragment.class, this)
                .setDetachExisting(true).setArgs(b).build().execute();
    }

    @Override
    public void loadOnAirFragment() {
        Bundle b = new Bundle();
        b.putString(SERVICE_ID, serviceId);
        b.putString(SERVICE_OD_ID, serviceOdId);
        new AIMFragmentTransaction.Builder(RPStationOnAirFragment.class, this)
                .setDetachExisting(true).setArgs(b).build().execute();
    }

    @Override
    public void backgroundColorSet(int color) {
        // Only the what's-on child has a share button, so the colour is ignored while the on-air
        // child is showing.
        if (mCurrentFragment instanceof RPStationWhatsOnFragment) {
            ((RPStationWhatsOnFragment)mCurrentFragment).setShareButtonColor(color);
        }
    }

    @Override
    public void showMore(Services.Service service, RPSection.SectionType sectionType) {
        // Both forwarders do nothing when no host callback is attached.
        if (fragmentCallback == null) return;
        fragmentCallback.showMore(service, sectionType);
    }

    @Override
    public void showStationSchedule(Services.Service service) {
        if (fragmentCallback == null) return;
        fragmentCallback.showStationSchedule(service);
    }

    /**
     * Show a programme description in a popup anchored to the station title
     * @param content The text of the programme
     * @param title The name of the programme
     * @param time The time period of the programme
     */
    @Override
    public void showDescriptionPopUpWindow(String content, String title, String time) {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup is inflated without a parent because it is hosted by a PopupWindow rather than
        // the fragment's hierarchy.
        View layout = inflater.inflate(R.layout.station_description_popup_window, null, false);

        AimTextView txtVwDescription = (AimTextView) layout.findViewById(R.id.txtVwDescription);
        txtVwDescription.setText(content);

        AimTextView txtVwTitle = (AimTextView) layout.findViewById(R.id.txtVwTitle);
        txtVwTitle.setText(title);
        // An empty title or time is hidden with GONE, so it takes no space in the measured size.
        txtVwTitle.setVisibility(Utils.isEmpty(title) ? View.GONE : View.VISIBLE);

        AimTextView txtVwTime = (AimTextView) layout.findViewById(R.id.txtVwTime);
        txtVwTime.setText(time);
        txtVwTime.setVisibility(Utils.isEmpty(time) ? View.GONE : View.VISIBLE);

        // Creating the PopupWindow
        PopupWindow popup = new PopupWindow(layout);
        // Measuring without constraints gives the content's natural size, and that size becomes
        // the popup size.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.setWidth(layout.getMeasuredWidth());
        popup.setHeight(layout.getMeasuredHeight());

        popup.setElevation(getContext().getResources().getDimension(R.dimen.large_elevation));
        // A focusable, outside-touchable popup with a background lets a tap outside dismiss it.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Worked example: with a title 300 wide and a popup 200 wide, offsetX is 50, which centres
        // the popup. With a title 40 high and a popup 100 high, offsetY is -(40+50) = -90, which
        // lifts the popup so it overlaps the title.
        int offsetX = (binding.itemLyt.txtVwTitleTwo.getWidth() -
                layout.getMeasuredWidth()) / 2;
        int offsetY = -(binding.itemLyt.txtVwTitleTwo.getHeight() +
                (layout.getMeasuredHeight() / 2));

        popup.showAsDropDown(binding.itemLyt.txtVwTitleTwo, offsetX,
                offsetY, Gravity.CENTER_HORIZONTAL);
    }

    public int getWidth(Activity activity) {
        // Returns 0 for a null activity, and otherwise the full display width in pixels.
        if (activity == null) return 0;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Call back for the JS bridge station change.
     * Fires VM specific start up call
     * @param service the newly selected service
     */
    @Override
    public void stationChangedViaJsBridge(Services.Service service) {
        // Ignored until onStart has created the view model.
        if(vm == null) return;
        vm.onServiceSelected(service, RPSection.SectionType.STATION_PAGE_HEADER);
    }

    
    
    @Override
    public void bindData(RPStationFragmentVM vm) {
        if (binding == null) return;
        binding.setViewModel(vm);
    }

    @Override
    public void initMediaRouter() {
        // The media route button is set up only when the fragment is attached, has a context and
        // chromecastEnabled is true. The base initMediaRouter runs in every attached case.
        if (isDetached()) return;
        Context context = getContext();
        if (chromecastEnabled && context != null) {
            binding.mediaRouterButton.setRemoteIndicatorDrawable(
                    RPViewUtils.getMediaRouteButtonDrawable(context));
            AimChromecast.getInstance().addMediaRouterButton(binding.mediaRouterButton);
        }
        super.initMediaRouter();
    }

    @Override
    public void showCastToolTip(RPToolTip toolTip) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes the next onStart after a new view build a fresh view model with
        // the current ids and mask height.
        onStartCalled = false;
    }
}
