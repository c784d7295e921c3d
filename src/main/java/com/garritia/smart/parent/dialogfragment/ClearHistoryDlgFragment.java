/*
 * A full-screen confirm dialog whose message and button texts come from the shared word model. OK
 * writes empty lists, or null, over the stored history and then closes. type 1 clears the resume
 * points, the recent movies and the last watched movie. Any other value clears the recent series
 * names and the series resume points. Cancel only closes.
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
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.WordModels;

import java.util.ArrayList;

// Asks before clearing the history: type 1 movies (resume points, recent and last movie), 2 series.
public class ClearHistoryDlgFragment extends DialogFragment {

    /**
     * Set by newInstance. Used to read the words and to build the PreferenceHelper when OK is
     * pressed.
     */
    public Context context;
    /**
     * 1 means movies. Every other value is handled as series.
     */
    public int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    public static ClearHistoryDlgFragment newInstance(Context context, int type) {
        ClearHistoryDlgFragment fragment = new ClearHistoryDlgFragment();
        fragment.context = context;
        fragment.type = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm, container, false);
        WordModels wordModels = GetSharedInfo.getWordModel(context);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        ((TextView) view.findViewById(R.id.txt_message)).setText(type == 1 ? wordModels.getClear_history_movies() : wordModels.getClear_history_series());
        btn_ok.setText(wordModels.getOk());
        btn_cancel.setText(wordModels.getCancel());
        btn_ok.setOnClickListener(v -> {
            PreferenceHelper preferenceHelper = new PreferenceHelper(context);
            // Movies: the resume list and the recent movies become empty, and the last watched
            // movie is cleared to null.
            if (type == 1) {
                preferenceHelper.setSharedPreferenceResumeModel(new ArrayList<>());
                preferenceHelper.setSharedPreferenceLastMovies(new ArrayList<>());
                preferenceHelper.setSharedPreferenceLastWatchMovie(null);
            } else {
                preferenceHelper.setSharedPreferenceRecentSeriesNames(new ArrayList<>());
                preferenceHelper.setSharedPreferenceResumeSeriesModel(new ArrayList<>());
            }
            // Closes only after every write above has run.
            dismiss();
        });
        btn_cancel.setOnClickListener(v -> dismiss());
        // OK starts with the focus, so a single confirm key press clears the history.
        btn_ok.requestFocus();
        return view;
    }
}
