package uk.co.eldavan.base.controller.fragment.sleeptimer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;

/**
 * Fragment that displays a list of sleep timer times.
 */
public class SleepTimerDialogFragment extends DialogFragment {

    /**
     * Handle the tap on a radio button
     */
    private View.OnClickListener onSleepRadioButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag on each radio button holds its duration in minutes as a string; a
            // non-numeric tag throws NumberFormatException here.
            String sTag = (String)v.getTag();
            int minutes = Integer.valueOf(sTag);
            // Zero (the Off button) or any negative value cancels both the app timer and the
            // countdown display.
            if(minutes > 0) {
                setSleepTimer(minutes);
            } else
            {
                app.cancelSleepTimer();
                cancelSleepTimer();
            }
        }
    };

    /**
     * Taken in the constructor so the click listener and update task can reach the shared handler.
     */
    private RPMainApplication app;

    public SleepTimerDialogFragment() {
        super();
        app = RPMainApplication.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated straight into the container, unlike the binding fragments that pass false.
        View root = inflater.inflate(R.layout.activity_rpsleep_timer, container);
        getDialog().setTitle("Sleep timer");

        // Work out our width and height
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_height);
        // The window size is forced from dimension resources so the dialog does not wrap its
        // content.
        getDialog().getWindow().setLayout(width, height);

        // Grab radio buttons and listen for selections on it
        root.findViewById(R.id.radOff).setOnClickListener(onSleepRadioButtonClickListener);
        root.findViewById(R.id.rad15Mins).setOnClickListener(onSleepRadioButtonClickListener);
        root.findViewById(R.id.rad30Mins).setOnClickListener(onSleepRadioButtonClickListener);
        root.findViewById(R.id.rad45Mins).setOnClickListener(onSleepRadioButtonClickListener);
        root.findViewById(R.id.rad1Hour).setOnClickListener(onSleepRadioButtonClickListener);
        root.findViewById(R.id.rad2Hours).setOnClickListener((onSleepRadioButtonClickListener));

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stop our sleep timer UI update
        cancelSleepTimer();
    }

    /**
     * Start a sleep timer
     * @param minutes   Minutes to sleep for
     */
    protected void setSleepTimer(int minutes) {
        // Reset this and run our update runnable
        app.setSleepTimer(minutes * 60);
        // Removing first keeps a second tap from queueing two update loops that would each
        // reschedule themselves.
        app.handler.removeCallbacks(startSleepUpdateTask);
        app.handler.postDelayed(startSleepUpdateTask, 1000);
    }

    /**
     * Cancel a sleep timer
     */
    protected void cancelSleepTimer() {
        // Stops our display of the amount of time remaining. Cancels the RadioButton list so it's
        // obvious it's not running
        app.handler.removeCallbacks(startSleepUpdateTask);
        // The view is already gone once onDestroy runs
        View root = getView();
        // Null once the view is destroyed, so the radio reset is skipped and only the callbacks
        // are removed.
        if (root != null) {
            ((RadioButton) root.findViewById(R.id.radOff)).setChecked(true);
        }
    }

    /**
     * Update the UI to display the amount of time remaining on our sleep timer. Raise a new timer
     * in one second.
     */
    protected Runnable startSleepUpdateTask = new Runnable() {
        @Override
        public void run() {
            // Posted back to the UI thread because the views below are touched; getView() is not
            // null-checked, so the task must be removed before the view goes away.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout lytSleeping = (LinearLayout) getView().findViewById(R.id.lytSleepTime);
                    TextView txtTimeRemaining = (TextView) getView().findViewById(R.id.txtSleepTime);
                    // The loop stops rescheduling once the remaining seconds reach zero, hiding
                    // the countdown; for example 125 seconds shows "02:05".
                    if (app.getSleepTimerSecondsRemaining().get() > 0) {
                        String time = String.format("%02d:%02d", app.getSleepTimerSecondsRemaining().get() / 60,
                                app.getSleepTimerSecondsRemaining().get() % 60);
                        txtTimeRemaining.setText(time);
                        lytSleeping.setVisibility(View.VISIBLE);

                        app.handler.postDelayed(startSleepUpdateTask, 1000);
                    } else
                        lytSleeping.setVisibility(View.INVISIBLE);
                }
            });
        }
    };
}
