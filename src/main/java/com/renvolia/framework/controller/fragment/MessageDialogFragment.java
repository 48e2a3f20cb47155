package com.renvolia.framework.controller.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with a positive and, optionally, a negative button. The clicks go to the activity,
 * which implements MessageDialogListener; the dialog's tag tells dialogs apart.
 */
public class MessageDialogFragment extends DialogFragment {

    public interface MessageDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);

        void onDialogNegativeClick(DialogFragment dialog);
    }

    private String title;
    private String message;
    private boolean showNegativeButton;
    private String positiveText;
    private String negativeText;

    public void init(String title, String message, boolean showNegativeButton) {
        this.title = title;
        this.message = message;
        this.showNegativeButton = showNegativeButton;
    }

    public void setButtonText(String positiveText, String negativeText) {
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("message", message);
        outState.putBoolean("showNegativeButton", showNegativeButton);
        outState.putString("positiveText", positiveText);
        outState.putString("negativeText", negativeText);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            message = savedInstanceState.getString("message");
            showNegativeButton = savedInstanceState.getBoolean("showNegativeButton");
            positiveText = savedInstanceState.getString("positiveText");
            negativeText = savedInstanceState.getString("negativeText");
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText != null ? positiveText : getString(android.R.string.ok), (dialog, which) -> {
                    if (getActivity() instanceof MessageDialogListener) {
                        ((MessageDialogListener) getActivity()).onDialogPositiveClick(this);
                    }
                });
        if (showNegativeButton) {
            builder.setNegativeButton(negativeText != null ? negativeText : getString(android.R.string.cancel), (dialog, which) -> {
                if (getActivity() instanceof MessageDialogListener) {
                    ((MessageDialogListener) getActivity()).onDialogNegativeClick(this);
                }
            });
        }
        return builder.create();
    }
}
