/*
 * Edits the three subtitle settings kept in the preferences through three spinners. Each spinner
 * is filled from an array of display names and preselected by finding the stored value in a
 * parallel array of values at the same index. OK maps each selected position back through the
 * value arrays and writes all three settings before closing. Cancel closes without writing
 * anything, so the stored values stay as they were.
 */
package com.garritia.smart.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garritia.smart.R;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.WordModels;

import java.util.Arrays;

// Subtitle text colour, background colour and size (points), stored for the players on OK.
public class SubtitleSettingDlgFragment extends DialogFragment {

    /**
     * COLORS and COLOR_NAMES are parallel: spinner position i shows COLOR_NAMES[i] and saves
     * COLORS[i], so both arrays must keep the same length and order.
     */
    public static final String[] COLORS = {"#FFFFFF", "#FFFF00", "#00FF00", "#00FFFF", "#FF0000", "#000000"};
    public static final String[] COLOR_NAMES = {"White", "Yellow", "Green", "Cyan", "Red", "Black"};
    /**
     * Parallel to BG_NAMES in the same way as the text colours.
     */
    public static final String[] BG_COLORS = {"#000000", "#00000000", "#80000000", "#FFFFFF"};
    public static final String[] BG_NAMES = {"Black", "Transparent", "Half transparent", "White"};
    /**
     * Serves as both the names and the values; each entry must parse as a float when it is saved.
     */
    public static final String[] SIZES = {"10", "12", "14", "16", "18", "20"};

    public Context context;
    public PreferenceHelper preferenceHelper;
    public Spinner spinner_color, spinner_bg, spinner_size;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    public static SubtitleSettingDlgFragment newInstance(Context context) {
        SubtitleSettingDlgFragment fragment = new SubtitleSettingDlgFragment();
        fragment.context = context;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subtitle_setting, container, false);
        preferenceHelper = new PreferenceHelper(context);
        WordModels wordModels = GetSharedInfo.getWordModel(context);
        ((TextView) view.findViewById(R.id.txt_header)).setText(wordModels.getSubtitle_settings());
        spinner_color = view.findViewById(R.id.spinner_color);
        spinner_bg = view.findViewById(R.id.spinner_bg);
        spinner_size = view.findViewById(R.id.spinner_size);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_ok.setText(wordModels.getOk());
        btn_cancel.setText(wordModels.getCancel());

        // Each call pairs one spinner with its name and value arrays and the currently stored
        // value.
        setSpinner(spinner_color, COLOR_NAMES, COLORS, preferenceHelper.getSharedPreferenceSubtitleColor());
        setSpinner(spinner_bg, BG_NAMES, BG_COLORS, preferenceHelper.getSharedPreferenceSubtitleBgColor());
        // The stored float is truncated to an int string to match SIZES. The default 12f gives
        // "12", which is position 1; 15.5f gives "15", which is not listed, so the first entry is
        // chosen.
        setSpinner(spinner_size, SIZES, SIZES, String.valueOf((int) preferenceHelper.getSharedPreferenceSubtitleSize()));

        btn_ok.setOnClickListener(v -> {
            preferenceHelper.setSharedPreferenceSubtitleColor(COLORS[spinner_color.getSelectedItemPosition()]);
            preferenceHelper.setSharedPreferenceSubtitleBgColor(BG_COLORS[spinner_bg.getSelectedItemPosition()]);
            // Converts the chosen entry back to a float; position 3, for example, saves 16f.
            preferenceHelper.setSharedPreferenceSubtitleSize(Float.parseFloat(SIZES[spinner_size.getSelectedItemPosition()]));
            dismiss();
        });
        btn_cancel.setOnClickListener(v -> dismiss());
        return view;
    }

    // Preselects the stored value's position (the first one when it is not in the list).
    private void setSpinner(Spinner spinner, String[] names, String[] values, String stored) {
        // The names array fills the list, so spinner positions line up with the values array.
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        // Upper-casing lets a stored lowercase hex such as "#ffff00" match "#FFFF00". indexOf
        // returns -1 for a miss, which Math.max raises to 0.
        spinner.setSelection(Math.max(0, Arrays.asList(values).indexOf(stored.toUpperCase())));
    }
}
