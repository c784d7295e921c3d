/*
 * Shows a full-screen dialog with the device's account details: device ID and key, app status and
 * expiry date, and, for the "xc" portal type, the stored login's username, connection counts and
 * playlist expiry. Everything is read from preferences in onCreateView through the context given
 * to newInstance. Field labels come from the word model, while the values come from the app info
 * and login models.
 */
package com.garritia.smart.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garritia.smart.R;
import com.garritia.smart.parent.helper.GetSharedInfo;
import com.garritia.smart.parent.helper.PreferenceHelper;
import com.garritia.smart.parent.parentmodel.AppInfoModel;
import com.garritia.smart.parent.parentmodel.WordModels;
import com.garritia.smart.parent.utils.Utils;
import com.garritia.smart.xc.model.LoginModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountDlgFragment extends DialogFragment {

    public Context context;
    public WordModels wordModels = new WordModels();
    public TextView txt_username, txt_mac, txt_state, txt_expire, txt_active_con, txt_max_con, txt_playlist_expire, txt_device_key;
    public TextView str_account, str_username, str_mac, str_state, str_expire, str_playlist_expire, str_device_key;
    public PreferenceHelper sharedPreferenceHelper;
    public AppInfoModel appInfoModel;
    /**
     * Pattern used to parse the app expiry date into milliseconds for the status decision; the
     * expiry text itself is shown unparsed.
     */
    public SimpleDateFormat expire_format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Expiry as epoch milliseconds; stays 0 when the stored date cannot be parsed, which makes the
     * time-left check negative.
     */
    public long expired_mils = 0;
    public LoginModel loginModel;

    /**
     * Binds each label (str_) and value (txt_) view from the inflated layout; it must run before
     * onCreateView writes any text.
     */
    private void initView(View view){
        str_account = view.findViewById(R.id.str_account);
        str_username = view.findViewById(R.id.str_username);
        str_mac = view.findViewById(R.id.str_mac);
        str_state = view.findViewById(R.id.str_state);
        str_expire = view.findViewById(R.id.str_expire);
        TextView str_active_con = view.findViewById(R.id.str_connections);
        TextView str_max_con = view.findViewById(R.id.str_max_connections);
        str_playlist_expire = view.findViewById(R.id.str_playlist_expire);
        str_device_key = view.findViewById(R.id.str_device_key);
        txt_username = view.findViewById(R.id.txt_username);
        txt_mac = view.findViewById(R.id.txt_mac);
        txt_state = view.findViewById(R.id.txt_state);
        txt_expire = view.findViewById(R.id.txt_expire);
        txt_active_con = view.findViewById(R.id.txt_connections);
        txt_max_con = view.findViewById(R.id.txt_max_connections);
        txt_playlist_expire = view.findViewById(R.id.txt_playlist_expire);
        txt_device_key = view.findViewById(R.id.txt_device_key);
    }
    /**
     * The context stored here is the one onCreateView uses to build the preference helper and load
     * the word model.
     */
    public static AccountDlgFragment newInstance(Context applicationContext) {
        AccountDlgFragment frag = new AccountDlgFragment();
        frag.context = applicationContext;
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog and its view are
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_account, container, false);
        initView(view);
        sharedPreferenceHelper = new PreferenceHelper(context);
        appInfoModel = sharedPreferenceHelper.getSharedPreferenceAppInfo();
        loginModel = sharedPreferenceHelper.getSharedPreferenceLoginModel();
        // The comparison ignores case, so "XC" also counts; any other portal type blanks the
        // login-based fields.
        if (!sharedPreferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("xc")) {
            txt_username.setText("");
            txt_active_con.setText("");
            txt_max_con.setText("");
            txt_playlist_expire.setText("");
        } else {
            // With no saved login, the login-based fields keep their layout text.
            if (loginModel != null) {
                txt_username.setText(loginModel.getUsername());
                txt_active_con.setText(loginModel.getActive_cons());
                txt_max_con.setText(loginModel.getMax_connections());
                String date = Utils.getDate(loginModel.getExp_date());
                txt_playlist_expire.setText(date);
            }
        }
        try {
            // Any failure, whether a missing date or one not in yyyy-MM-dd form, falls back to 0.
            this.expired_mils = expire_format.parse(appInfoModel.getExpiredDate()).getTime();
        } catch (Exception e2) {
            this.expired_mils = 0;
        }
        txt_mac.setText(sharedPreferenceHelper.getSharedPreferenceDeviceID());
        txt_device_key.setText(sharedPreferenceHelper.getSharedPreferenceDeviceKey());
        // 604800000 ms is seven days
        if (appInfoModel.getIs_trial() == 2 || expired_mils - new Date().getTime() > 604800000) {
            txt_state.setText("Activate");
        } else {
            txt_state.setText("Free Trial");
        }
        try {
            // The raw stored string is shown; "unlimited" appears only if this call throws.
            txt_expire.setText(appInfoModel.getExpiredDate());
        } catch (Exception e) {
            txt_expire.setText("unlimited");
        }
        // Replaces the default word model with the one loaded through the context, so the labels
        // below use its words.
        wordModels = GetSharedInfo.getWordModel(context);
        str_account.setText(wordModels.getAccount());
        str_username.setText(wordModels.getUsername());
        str_mac.setText(wordModels.getMac_address());
        str_expire.setText(wordModels.getExpire_date());
        str_state.setText(wordModels.getApp_status());
        str_playlist_expire.setText(wordModels.getPlaylist_expire_date());
        str_device_key.setText(wordModels.getDevice_key());
        return view;
    }
}
