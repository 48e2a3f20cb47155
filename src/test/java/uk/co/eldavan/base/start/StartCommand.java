package uk.co.eldavan.base.start;

import static org.junit.Assume.assumeTrue;

import android.app.Activity;

import com.renvolia.framework.player.StreamingApplication.PlayerState;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.model.Services;

/**
 * The start command (see README): runs only with -Dstart=true. It launches the program, prints the
 * resumed activity, what plays (as the app's player reports it) and the texts it shows, and writes
 * target/start/screen.png. -Dstart.uri= opens a deep link instead of the plain launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    @Test
    public void start() throws Exception {
        assumeTrue(Boolean.getBoolean("start"));
        final AppLauncher launcher = new AppLauncher();
        try {
            final Activity activity = launcher.launch(System.getProperty("start.uri"), 4000, 60000);
            System.out.println("Backend: " + launcher.getBackend().getConfigUrl());
            System.out.println("Resumed activity: " + (activity != null ? activity.getClass().getName() : "none"));
            System.out.println("Playing: " + playing(RPMainApplication.getInstance()));
            if (activity != null) {
                for (String text : AppLauncher.visibleTexts(activity)) {
                    System.out.println("  " + text);
                }
                System.out.println("Screenshot: " + AppLauncher.screenshot(activity, new File("target/start/screen.png")));
            }
        } finally {
            launcher.stop();
        }
    }

    private static String playing(RPMainApplication app) {
        final Services.Service service = app.getCurrentService();
        if (service == null) {
            return "nothing";
        }
        final boolean episode = service.getServiceType() == Services.ServiceType.OD;
        final PlayerState state = episode ? app.getOnDemandState() : app.getPlayerState();
        return (state == PlayerState.PLAYING ? "" : "nothing (" + state + ") - ")
                + (episode ? "episode " : "station ") + service.getServiceName() + ", " + service.getServiceDescription();
    }
}
