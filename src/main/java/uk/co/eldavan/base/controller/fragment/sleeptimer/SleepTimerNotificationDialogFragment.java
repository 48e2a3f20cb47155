package uk.co.eldavan.base.controller.fragment.sleeptimer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import uk.co.eldavan.base.R;

/**
 * The short confirmation shown once a sleep timer is set; the sleep timer screen dismisses it after
 * two seconds.
 */
public class SleepTimerNotificationDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.sleep_timer_set)
                .create();
    }
}
