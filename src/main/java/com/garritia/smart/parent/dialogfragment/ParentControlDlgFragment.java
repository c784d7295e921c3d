/*
 * Lets the user replace the parental password kept in the preferences. onCreateView sets the
 * labels from the current language's words, wires OK to changePassword and wires Cancel to
 * dismiss. changePassword first checks the old password against the stored one and then checks the
 * new pair. It writes and closes only when both checks pass; a failure shows a toast and leaves
 * the fields as they are for another try.
 */
package com.garritia.smart.parent.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garritia.smart.R;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.WordModels;

// Changes the parental password: the old one must match, the new one be non-empty and typed twice alike.
public class ParentControlDlgFragment extends DialogFragment {

    public EditText et_old_password, et_new_password, et_confirm_password;
    public PreferenceHelper preferenceHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_control, container, false);
        // Created from getContext(), which is non-null while the view is being created;
        // changePassword uses this helper later.
        preferenceHelper = new PreferenceHelper(getContext());
        WordModels wordModels = GetSharedInfo.getWordModel(getContext());
        ((TextView) view.findViewById(R.id.txt_header)).setText(wordModels.getParent_control());
        et_old_password = view.findViewById(R.id.et_old_password);
        et_new_password = view.findViewById(R.id.et_new_password);
        et_confirm_password = view.findViewById(R.id.et_confirm_password);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_ok.setText(wordModels.getOk());
        btn_cancel.setText(wordModels.getCancel());
        btn_ok.setOnClickListener(v -> changePassword());
        btn_cancel.setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Comparisons are exact and case-sensitive, with no trimming, so a new "1234" with a
     * confirmation of "1234 " counts as differing. Before any password has been saved, the old one
     * must equal the helper's built-in default.
     */
    private void changePassword() {
        String new_password = et_new_password.getText().toString();
        if (!et_old_password.getText().toString().equals(preferenceHelper.getSharedPreferenceParentPassword())) {
            Toast.makeText(getContext(), "The old password is wrong", Toast.LENGTH_SHORT).show();
        } else if (new_password.isEmpty() || !new_password.equals(et_confirm_password.getText().toString())) {
            Toast.makeText(getContext(), "The new passwords are empty or differ", Toast.LENGTH_SHORT).show();
        } else {
            // Written only once both checks pass; dismiss follows, so a success closes the dialog.
            preferenceHelper.setSharedPreferenceParentPassword(new_password);
            Toast.makeText(getContext(), "Password changed", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }
}
