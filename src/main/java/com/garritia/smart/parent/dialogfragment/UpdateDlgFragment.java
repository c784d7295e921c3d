/*
 * Shows a message with two buttons; the message and both button texts come from newInstance. The
 * OK button closes the dialog and calls the listener only when updateAvailable is true, so with no
 * update it acts just like the cancel button. When an update is available, the listener must be
 * set through setOnUpdateAvailableListener before OK is pressed, since it is called without a null
 * check.
 */
package com.garritia.smart.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garritia.smart.R;

// Tells whether an update exists; with one, the first button runs the listener. Either button closes it.
public class UpdateDlgFragment extends DialogFragment {

    public String description, update, skip;
    /**
     * Decides whether OK triggers the listener or only closes the dialog.
     */
    public boolean updateAvailable;
    public OnUpdateAvailableListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    public static UpdateDlgFragment newInstance(Context context, String description, String update, String skip, boolean updateAvailable) {
        UpdateDlgFragment fragment = new UpdateDlgFragment();
        fragment.description = description;
        fragment.update = update;
        fragment.skip = skip;
        fragment.updateAvailable = updateAvailable;
        return fragment;
    }

    public void setOnUpdateAvailableListener(OnUpdateAvailableListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm, container, false);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        ((TextView) view.findViewById(R.id.txt_message)).setText(description);
        btn_ok.setText(update);
        btn_cancel.setText(skip);
        btn_ok.setOnClickListener(v -> {
            // Dismisses before the callback, so the listener runs while the dialog is already
            // closing.
            dismiss();
            if (updateAvailable) {
                listener.onUpdateAvailable();
            }
        });
        btn_cancel.setOnClickListener(v -> dismiss());
        // Gives the update button initial focus, so key navigation starts there.
        btn_ok.requestFocus();
        return view;
    }

    public interface OnUpdateAvailableListener {
        void onUpdateAvailable();
    }
}
