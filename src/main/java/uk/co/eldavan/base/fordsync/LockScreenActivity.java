package uk.co.eldavan.base.fordsync;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.smartdevicelink.proxy.rpc.enums.LockScreenStatus;

import java.lang.ref.WeakReference;

import uk.co.eldavan.base.R;

/**
 * Covers the app while the head unit says the driver must not use the phone. SdlService passes on
 * the head unit's lock screen status; screens opened meanwhile show this one over themselves
 * (RPActivity.onResume), and it closes itself once the status is no longer REQUIRED.
 */
public class LockScreenActivity extends Activity {

    public static LockScreenStatus LOCKSCREEN_STATUS = LockScreenStatus.OFF;

    private static WeakReference<LockScreenActivity> current = new WeakReference<>(null);
    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    /**
     * Keeps the status; REQUIRED shows the lock screen over the app's screen in front, anything
     * else closes it.
     */
    public static void updateLockScreenStatus(LockScreenStatus status) {
        LOCKSCREEN_STATUS = status;
        if (status == LockScreenStatus.REQUIRED) {
            Activity front = resumedActivity.get();
            if (front != null && !(front instanceof LockScreenActivity) && current.get() == null) {
                Intent intent = new Intent(front, LockScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                front.startActivity(intent);
            }
        } else {
            LockScreenActivity lockScreen = current.get();
            if (lockScreen != null) {
                lockScreen.finish();
            }
        }
    }

    /**
     * Follows which of the app's screens is in front, so that a status change while the app is
     * open shows the lock screen at once.
     */
    public static void registerActivityLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity.get() == activity) {
                    resumedActivity = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.sdl_lock_screen_text);
        setContentView(text);
        current = new WeakReference<>(this);
        if (LOCKSCREEN_STATUS != LockScreenStatus.REQUIRED) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The phone stays locked while driving.
    }

    @Override
    protected void onDestroy() {
        if (current.get() == this) {
            current = new WeakReference<>(null);
        }
        super.onDestroy();
    }
}
