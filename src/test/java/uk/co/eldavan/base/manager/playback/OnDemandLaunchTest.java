package uk.co.eldavan.base.manager.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.eldavan.base.start.AppLauncher.find;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.renvolia.framework.player.StreamingApplication.PlayerState;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.activity.HomePagesLaunchTest;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.start.AppLauncher;

/**
 * Job 13: from the launch, an episode of the Shows tab's latest episodes plays its on-demand
 * stream from the backend stand-in, seeks from the player's seek bar and, started again, resumes
 * where it was left; its start is logged (log/od).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OnDemandLaunchTest {

    private final AppLauncher launcher = new AppLauncher();

    @After
    public void tearDown() {
        launcher.stop();
    }

    /** Taps the play button of the list item showing the title. */
    public static void tapPlay(Activity activity, String title) {
        View view = withText(activity.getWindow().getDecorView(), title);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        View play = view.findViewById(R.id.btnPlayerPlay);
        ViewGroup frame = (ViewGroup) play.getParent();
        frame.getChildAt(frame.indexOfChild(play) - 1).performClick();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static View withText(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    @Test
    public void anEpisodePlaysSeeksAndResumesWhereItWasLeft() throws Exception {
        Activity home = launcher.launch(null, 3000, 60000);
        RPMainApplication app = (RPMainApplication) home.getApplication();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        HomePagesLaunchTest.settle(home);

        tapPlay(home, "Le Journal, Wednesday");
        waitFor(() -> app.getOnDemandState() == PlayerState.PLAYING);
        Services.Service episode = app.getCurrentService();
        assertEquals(Services.ServiceType.OD, episode.getServiceType());
        assertTrue(episode.getIPODBearer().getOnDemandStream(true).url.startsWith(launcher.getBackend().getConfigUrl().replace("/config", "/audio/")));

        HomePagesLaunchTest.settle(home);
        SeekBar seekBar = home.findViewById(R.id.playerSeekBar);
        assertTrue(seekBar.isEnabled());
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(50);
        listener.onStopTrackingTouch(seekBar);
        waitFor(() -> app.getOnDemandPosition() >= 900000);
        HomePagesLaunchTest.settle(home);

        tapPlay(home, "Le Journal, Tuesday");
        waitFor(() -> app.getOnDemandState() == PlayerState.PLAYING && app.getOnDemandPosition() < 900000);
        tapPlay(home, "Le Journal, Wednesday");
        waitFor(() -> app.getOnDemandState() == PlayerState.PLAYING);
        waitFor(() -> app.getOnDemandPosition() >= 900000);

        waitFor(() -> launcher.getBackend().getLog().toString().contains("log/od"));
        assertTrue(launcher.getBackend().getLog().toString(), launcher.getBackend().getLog().toString().contains("id=e1013"));
    }
}
