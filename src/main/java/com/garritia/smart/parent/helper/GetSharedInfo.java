/*
 * Static helpers that build a new PreferenceHelper on each call, so they read whatever is stored
 * at that moment. getWordModel and getLanguagePosition both match the stored language code,
 * ignoring case, against the languages in the stored app info: the first returns that language's
 * words and the second its index. The remaining helpers build the sort labels, pick a time pattern
 * from the stored format and check for television mode.
 */
package com.garritia.smart.parent.helper;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.garritia.smart.parent.parentmodel.AppInfoModel;
import com.garritia.smart.parent.parentmodel.LanguageModel;
import com.garritia.smart.parent.parentmodel.WordModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the shared settings the screens need.
 */
public class GetSharedInfo {

    // The words of the chosen language from the stored app info, else the English defaults.
    public static WordModels getWordModel(Context context) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        AppInfoModel appInfoModel = preferenceHelper.getSharedPreferenceAppInfo();
        String code = preferenceHelper.getSharedPreferenceLanguageCode();
        if (appInfoModel.getLanguageModels() != null) {
            for (LanguageModel languageModel : appInfoModel.getLanguageModels()) {
                // A language whose words are null is skipped and the search goes on, so a later
                // entry with the same code can still supply the words.
                if (code.equalsIgnoreCase(languageModel.getCode()) && languageModel.getWords() != null) {
                    return languageModel.getWords();
                }
            }
        }
        return new WordModels();
    }

    /**
     * Returns the index of the stored language code in the app info's list; "FR" matches "fr" at
     * index 2, for example. The result is 0 when there is no list or no match.
     */
    public static int getLanguagePosition(Context context) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        List<LanguageModel> languageModels = preferenceHelper.getSharedPreferenceAppInfo().getLanguageModels();
        String code = preferenceHelper.getSharedPreferenceLanguageCode();
        if (languageModels != null) {
            for (int i = 0; i < languageModels.size(); i++) {
                if (code.equalsIgnoreCase(languageModels.get(i).getCode())) {
                    return i;
                }
            }
        }
        return 0;
    }

    // By position: 0 as stored, 1 name A-Z, 2 name Z-A, 3 newest added first.
    public static List<String> getVodSortLists(WordModels wordModels) {
        List<String> sortLists = new ArrayList<>();
        sortLists.add(wordModels.getSort_default());
        sortLists.add(wordModels.getSort_a_z());
        sortLists.add(wordModels.getSort_z_a());
        sortLists.add(wordModels.getSort_added());
        return sortLists;
    }

    public static String getCurrentTimeFormat(Context context) {
        // A stored 1 gives the 24-hour "HH:mm", such as 14:05; any other value gives "hh:mm a",
        // such as 02:05 PM.
        return new PreferenceHelper(context).getSharedPreferenceTimeFormat() == 1 ? "HH:mm" : "hh:mm a";
    }

    public static boolean isTVDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not a television.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
