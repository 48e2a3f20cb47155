/*
 * Base activity for screens that carry the play bar. It collapses an expanded bar on back press
 * and, half a second after any navigation, refreshes the view model's current service on resume,
 * and opens the easy mode, devices, alarm and sleep timer screens. It also places tooltip balloons
 * against the share button, the bar's bottom anchor and the cast button. Subclasses supply the
 * layout, binding and view model, and must repeat the hasAppBeenDestroyed check after calling
 * onCreate, because an early return here cannot stop the subclass body from running.
 */
package uk.co.eldavan.base.controller.activity.playbar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.ryanharter.android.tooltips.ToolTip;
import com.renvolia.framework.utils.Log;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.activity.RPActivity;
import uk.co.eldavan.base.controller.activity.alarm.AlarmActivity;
import uk.co.eldavan.base.controller.activity.devices.RPDevicesActivity;
import uk.co.eldavan.base.controller.activity.easymode.RPEasyModeActivity;
import uk.co.eldavan.base.controller.activity.sleeptimer.RPSleepTimerActivity;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.utils.RPUtils;
import uk.co.eldavan.base.view.RPGalleryRecyclerView;
import uk.co.eldavan.base.view.RPToolTipLayout;
import uk.co.eldavan.base.view.RPToolTipView;
import uk.co.eldavan.base.view.mediarouter.ThemeableMediaRouteButton;
import uk.co.eldavan.base.viewmodel.activity.playbar.RPPlaybarActivityVM;

/**
 * <h1>RPPlaybarActivity</h1>
 * <p>
 * Base class for all activity's that contain the play bar
 * </p>
 */

public abstract class RPPlaybarActivity<T extends RPPlaybarActivityVM, B extends ViewDataBinding> extends RPActivity<T, B> {

    /**
     * Filled with the default display's metrics in onCreate, so it stays null when onCreate
     * returns early.
     */
    private DisplayMetrics displayMetrics;
    private RPGalleryRecyclerView recyclerViewGallery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the app was torn down, skip measuring the display; callers see only this return and
        // must check again themselves.
        if (hasAppBeenDestroyed()) return;
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasAppBeenDestroyed()) return;
        // vm, its playBar and rpApp may each be absent, for example after an early return in
        // onCreate, so the current service observer is pushed into the view model only when all
        // three exist.
        if (vm != null && vm.playBar != null && rpApp != null) {
            vm.setCurrentService(rpApp.getCurrentServiceObserver());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vm != null && vm.playBar != null && rpApp != null) {
        }
    }

    @Override
    protected boolean handleBackPress() {
        // Without a view model there is no expanded state to inspect, so the press is reported as
        // not handled here.
        if (vm == null) return false;
        // An expanded bar consumes the first back press by collapsing; only a collapsed bar lets
        // back reach the base activity.
        if(vm.playbarExpanded) {
            vm.toggleExpandCollapse();
            return true;
        }
        return super.handleBackPress();
    }

    public void loadEasyModePage() {
        // check for loaded app
        if (rpApp == null) return;
        // Going through the overridden startActivity below means an expanded play bar is collapsed
        // 500 ms after the new screen is launched; the three page loaders that follow share this.
        Intent easyModeIntent = new Intent(this, RPEasyModeActivity.class);
        startActivity(easyModeIntent);
    }

    public void loadDevicesPage() {
        // check for loaded app
        if (rpApp == null) return;
        Intent devicesIntent = new Intent(this, RPDevicesActivity.class);
        startActivity(devicesIntent);
    }

    public void loadAlarmPage() {
        // check for loaded app
        if (rpApp == null) return;
        Intent alarmIntent = new Intent(this, AlarmActivity.class);
        startActivity(alarmIntent);
    }

    public void loadSleepTimerPage() {
        // check for loaded app
        if (rpApp == null) return;
        Intent sleepTimerIntent = new Intent(this, RPSleepTimerActivity.class);
        startActivity(sleepTimerIntent);
    }

    /**
     * <h1>showPlayBarShareToolTip</h1>
     * <p>
     * Shows the playbar share tool tip balloon if screen view loaded
     * </p>
     *
     * @param toolTip {@link RPToolTip}
     */
    public void showPlayBarShareToolTip(final RPToolTip toolTip) {
        // A null tooltip shows nothing; the title, subtitle and button text are copied onto a
        // fresh view before any anchor lookup.
        if (toolTip == null) return;
        final RPToolTipView toolTipView = new RPToolTipView(this);
        toolTipView.setTitle(toolTip.title);
        toolTipView.setSubTitle(toolTip.subTitle);
        toolTipView.setButtonTitle(toolTip.buttonText);
        final View imgBtnShare = findViewById(R.id.imgBtnShare);
        final RPToolTipLayout lytTooltipContainerPlaybar = findViewById(R.id.lytTooltipContainerPlaybar);
        // If either the share button or the play bar tooltip container is missing from the current
        // layout, the tooltip is silently dropped.
        if (imgBtnShare != null && lytTooltipContainerPlaybar != null) {
            // Posting to the anchor defers building the tip until the UI thread finishes its
            // current work, giving the share button a chance to be laid out before it is used as
            // an anchor.
            imgBtnShare.post(new Runnable() {
                @Override
                public void run() {
                    ToolTip tip = new ToolTip.Builder(RPPlaybarActivity.this)
                            .anchor(imgBtnShare)
                            .gravity(Gravity.BOTTOM)
                            .color(ContextCompat.getColor(RPPlaybarActivity.this, R.color.rp_color))
                            .pointerSize(35)
                            .contentView(toolTipView)
                            .build();

                    // The built tip and its source RPToolTip are handed together to the play bar
                    // container, which shows it.
                    lytTooltipContainerPlaybar.addTooltip(tip, toolTip, true);
                }
            });
        }
    }

    /**
     * <h1>showPayBarBottomToolTip</h1>
     * <p>
     * Shows a playbar tool tip balloon if screen view loaded
     * </p>
     *
     * @param toolTip {@link RPToolTip}
     */
    public void showPayBarBottomToolTip(final RPToolTip toolTip) {
        if (toolTip == null) return;
        final RPToolTipView toolTipView = new RPToolTipView(this);
        toolTipView.setTitle(toolTip.title);
        toolTipView.setSubTitle(toolTip.subTitle);
        toolTipView.setButtonTitle(toolTip.buttonText);
        final ViewGroup lytToolTipAnchorPlaybar = findViewById(R.id.lytToolTipAnchorPlaybar);
        final RPToolTipLayout lytTooltipContainerPlaybar = findViewById(R.id.lytTooltipContainerPlaybar);
        if (lytToolTipAnchorPlaybar != null && lytTooltipContainerPlaybar != null) {
            // Same deferral as the share tip, but anchored on the bar's anchor layout with TOP
            // gravity, so the balloon points at the bar from above.
            lytToolTipAnchorPlaybar.post(new Runnable() {
                @Override
                public void run() {
                    ToolTip tip = new ToolTip.Builder(RPPlaybarActivity.this)
                            .anchor(lytToolTipAnchorPlaybar)
                            .gravity(Gravity.TOP)
                            .color(ContextCompat.getColor(RPPlaybarActivity.this, R.color.rp_color))
                            .pointerSize(35)
                            .contentView(toolTipView)
                            .build();

                    lytTooltipContainerPlaybar.addTooltip(tip, toolTip, true);
                }
            });
        }
    }

    /**
     * <h1>showCastToolTip</h1>
     * <p>
     * Shows a cast button tool tip balloon if screen view loaded
     * </p>
     *
     * @param toolTip {@link RPToolTip}
     */
    public void showCastToolTip(final RPToolTip toolTip) {
        if (toolTip == null) return;
        final RPToolTipView toolTipView = new RPToolTipView(this);
        toolTipView.setTitle(toolTip.title);
        toolTipView.setSubTitle(toolTip.subTitle);
        toolTipView.setButtonTitle(toolTip.buttonText);
        final ThemeableMediaRouteButton lytToolTipAnchorCastButton = findViewById(R.id.mediaRouterButton);
        // Unlike the two play bar tips, this one goes into the activity-level container, anchored
        // on the media route (cast) button with BOTTOM gravity.
        final RPToolTipLayout lytTooltipContainer = findViewById(R.id.tooltipContainerActivityLevel);
        if (lytToolTipAnchorCastButton != null && lytTooltipContainer != null) {
            lytToolTipAnchorCastButton.post(new Runnable() {
                @Override
                public void run() {
                    ToolTip tip = new ToolTip.Builder(RPPlaybarActivity.this)
                            .anchor(lytToolTipAnchorCastButton)
                            .gravity(Gravity.BOTTOM)
                            .color(ContextCompat.getColor(RPPlaybarActivity.this, R.color.rp_color))
                            .pointerSize(35)
                            .contentView(toolTipView)
                            .build();

                    lytTooltipContainer.addTooltip(tip, toolTip, true);
                }
            });
        }
    }

    /**
     * <h1>setGalleryItems</h1>
     * <p>
     * Gallery items have been updated; logs whether the list is empty
     * </p>
     *
     * @param items
     */
    public void setGalleryItems(ObservableArrayList<Services.Service> items) {
        // Only the emptiness of the list is used, and only for the debug log; the items themselves
        // are not stored.
        boolean isEmpty = RPUtils.isEmpty(items);
        Log.d("MSP setGalleryItems: empty " + isEmpty);
    }

    /**
     * <h1>setGalleryPosition</h1>
     * <p>
     * Current position has been updated; logs the new position
     * </p>
     */
    public void setGalleryPosition(int position, boolean isPlaying, int numberOfItems) {
        // Only the position is logged; isPlaying and numberOfItems do not affect the result.
        Log.d("MSP setGalleryPosition: " + position);
    }

    @Override
    public void startActivity(Intent intent) {
        // A handler on the main looper is used so the collapse runs on the UI thread even if
        // startActivity is called from elsewhere.
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The state is read again when the runnable fires, 500 ms later, so a bar
                // collapsed in the meantime is not toggled back open.
                if (vm != null && vm.playbarExpanded) {
                    vm.toggleExpandCollapse();
                }
            }
        }, 500);
        // The new activity is launched at once; only the collapse is delayed.
        super.startActivity(intent);
    }
}
