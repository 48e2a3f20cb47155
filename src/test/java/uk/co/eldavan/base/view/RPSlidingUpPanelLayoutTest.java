package uk.co.eldavan.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 15: the playbar panel slides open and closed through its binding adapters. */
@RunWith(RobolectricTestRunner.class)
public class RPSlidingUpPanelLayoutTest {

    @Test
    public void panelSlidesOpenAndClosed() {
        RPSlidingUpPanelLayout panel = new RPSlidingUpPanelLayout(RuntimeEnvironment.getApplication());
        View content = new View(panel.getContext());
        View playbar = new View(panel.getContext());
        panel.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panel.addView(playbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        List<PanelState> states = new ArrayList<>();
        RPSlidingUpPanelLayout.setPanelListeners(panel, null, (previous, next) -> states.add(next));
        RPSlidingUpPanelLayout.setShowPlayer(panel, true);
        layout(panel);
        assertEquals(PanelState.COLLAPSED, panel.getPanelState());
        assertEquals(1000 - panel.slidingMenuHeight, playbar.getTop());

        RPSlidingUpPanelLayout.setPanelExpanded(panel, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PanelState.EXPANDED, panel.getPanelState());
        assertEquals(0, playbar.getTop());
        assertTrue(panel.isRPTouchEnabled());

        RPSlidingUpPanelLayout.setPanelExpanded(panel, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PanelState.COLLAPSED, panel.getPanelState());
        assertEquals(1000 - panel.slidingMenuHeight, playbar.getTop());
        assertEquals(PanelState.COLLAPSED, states.get(states.size() - 1));
        assertTrue(states.contains(PanelState.EXPANDED));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 1000);
    }
}
