package uk.co.eldavan.base.manager.tooltip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.tooltip.RPToolTip;
import uk.co.eldavan.base.model.tooltip.RPToolTipPage;
import uk.co.eldavan.base.start.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class ToolTipLaunchTest {

    @Test
    public void aTooltipShowsOnceAndNoOtherWithinTheMinimumGap() throws Exception {
        AppLauncher launcher = new AppLauncher();
        try {
            launcher.launch(null, 2000, 60000);
            RPMainApplication rpApp = RPMainApplication.getInstance();
            List<RPToolTip> shown = Collections.synchronizedList(new ArrayList<>());
            // The favourites page's tooltips, as that page registers for them.
            RPToolTip current = RPToolTipManager.getInstance(rpApp).registerForToolTips(RPToolTipPage.PageType.MORE_FAVOURITE, new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    shown.add(((ObservableField<RPToolTip>) sender).get());
                }
            }, RPToolTip.ToolTipType.FAVOURITES_MORE_PAGE, RPToolTip.ToolTipType.CATCHUP_DOT_TOOLTIP);
            if (current != null) {
                shown.add(current);
            }
            waitSeconds(12, shown);
            assertEquals(1, shown.size());
            assertEquals(RPToolTip.ToolTipType.FAVOURITES_MORE_PAGE, shown.get(0).type);

            // Dismissed: the next tips on the page wait for the config's minimumGapSeconds (300).
            rpApp.setHaveShownToolTip(RPToolTip.ToolTipType.FAVOURITES_MORE_PAGE, RPToolTipPage.PageType.MORE_FAVOURITE);
            shown.clear();
            waitSeconds(12, shown);
            assertEquals(0, shown.size());
        } finally {
            launcher.stop();
        }
    }

    private static void waitSeconds(int seconds, List<RPToolTip> until) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && until.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
