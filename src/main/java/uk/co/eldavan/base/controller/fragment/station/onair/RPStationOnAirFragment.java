/*
 * Hosts a station's on-air page. onCreateView reads two service ids from the arguments, computes a
 * height from the screen height and a configurable ratio, and hands both to a new view model. The
 * view model calls back through the ViewInterface methods to bind itself, open a share chooser,
 * launch a URL outside the fragment, or report a station change. Station changes are passed to a
 * parent fragment that implements the callback and to fragmentCallback. onPause and onResume pause
 * and resume the view model's web view.
 */
package uk.co.eldavan.base.controller.fragment.station.onair;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renvolia.framework.model.okhttp3.ConfigFeed;
import com.renvolia.framework.utils.URIManager;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.fragment.RPFragment;
import uk.co.eldavan.base.databinding.FragmentRpstationOnairBinding;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.viewmodel.fragment.station.onair.RPStationOnAirFragmentVM;

/**
 * RP station onair fragment
 */
public class RPStationOnAirFragment extends RPFragment<RPStationOnAirFragmentVM, RPStationOnAirFragmentCallback, FragmentRpstationOnairBinding> implements RPStationOnAirFragmentVM.ViewInterface {

    /**
     * Argument keys read in onCreateView; callers put the ids under these keys in the Bundle given
     * to newInstance.
     */
    public static final String
            SERVICE_ID = "service_id",
            SERVICE_OD_ID = "service_od_id";

    /**
     * The Bundle goes through setArguments, so onCreateView can read it back with getArguments.
     */
    public static RPStationOnAirFragment newInstance(final Bundle args) {
        final RPStationOnAirFragment fragment = new RPStationOnAirFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rpstation_onair, container, false);
        rootView = binding.getRoot();
        super.onCreateView(inflater, container, savedInstanceState);

        // get the args
        final Bundle args = getArguments();
        // Both ids stay null when no arguments were set, and are passed to init unchanged.
        String serviceId = null, serviceODId = null;
        if (args != null) {
            serviceId = args.getString(SERVICE_ID);
            serviceODId = args.getString(SERVICE_OD_ID);
        }

        float height = 0f;
        vm = new RPStationOnAirFragmentVM();
        vm.setView(this);
        height = getResources().getDisplayMetrics().heightPixels;

        // The default ratio of 2 is kept when there is no config, the "misc" /
        // "station_web_view_screen_height_ratio" value is absent, or it does not parse as a float.
        float ratio = 2f;
        final ConfigFeed configFeed = RPMainApplication.getInstance().config;
        if (configFeed != null) {
            final String ratioString = configFeed.getValue("misc", "station_web_view_screen_height_ratio");
            if (ratioString != null) {
                try {
                    ratio = Float.parseFloat(ratioString);
                } catch (final NumberFormatException ex) {
                    // A parse failure only prints the stack trace, and ratio keeps its default.
                    ex.printStackTrace();
                }
            }
        }

        // Example: on a screen 1920 pixels high with a configured ratio of "1.5", init receives
        // 1920 * 1.5 = 2880; with the default ratio it receives 3840.
        vm.init(rpApp, serviceId, serviceODId, height * ratio);

        return rootView;
    }

    @Override
    public void bindData(final RPStationOnAirFragmentVM vm) {
        binding.setViewModel(vm);
    }

    @Override
    public void showShareChooser(final String title, final String url) {
        // Starting the chooser from a fragment needs an attached activity, so the call does
        // nothing without one.
        if (getActivity() == null) return;
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        // The chooser is titled with share_title; the subject carries the title and the body text
        // carries the URL.
        startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share_title)));
    }

    @Override
    public void loadUrlExternal(final String url) {
        if (rpApp == null) return;
        // Each "%20" becomes a space before URIManager builds the intent; a null intent means
        // nothing is launched.
        final Intent i = URIManager.actionURI(url.replace("%20", " "), null, null);
        if (i != null) {
            try {
                // The activity is started through rpApp rather than the fragment's activity, with
                // FLAG_ACTIVITY_NEW_TASK set. Any exception, such as no app handling the intent,
                // is swallowed.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rpApp.startActivity(i);
            } catch (final Exception ignored) {
            }
        }
    }

    @Override
    public void initMediaRouter() {

    }

    @Override
    public void stationChangedViaJsBridge(Services.Service service) {

        // Both receivers get the same service: first the parent fragment if it implements the
        // callback, then fragmentCallback if one is set.
        Fragment fragment = getParentFragment();

        if (fragment instanceof RPStationOnAirFragmentCallback) ((RPStationOnAirFragmentCallback) fragment).stationChangedViaJsBridge(service);


        if (fragmentCallback == null) return;

        fragmentCallback.stationChangedViaJsBridge(service);

    }

    @Override
    public void onPause() {
        // The web view is paused before super.onPause and resumed after super.onResume. Both steps
        // are skipped until onCreateView has created the view model.
        if (vm != null) vm.pauseWebView();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vm != null) vm.resumeWebView();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

}
