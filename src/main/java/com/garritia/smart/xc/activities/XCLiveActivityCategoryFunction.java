/*
 * Implements a three-argument Kotlin function that several screens and one fragment share as an
 * item-selection callback. $r8$classId picks which handler runs. Each branch casts f$0 to that
 * handler's type and the arguments to an item model, an Integer and a Boolean, then returns
 * whatever the handler returns.
 */
package com.garritia.smart.xc.activities;

import com.garritia.smart.parent.apps.HomeMenu;
import com.garritia.smart.parent.parentmodel.AppInfoModel;
import com.garritia.smart.parent.parentmodel.CategoryModel;
import com.garritia.smart.xc.fragment.XCCatchUpDetailFragment;
import com.garritia.smart.xc.model.CatchUpEpg;
import com.garritia.smart.xc.model.EpisodeModel;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class XCLiveActivityCategoryFunction implements Function3 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ XCLiveActivityCategoryFunction(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The id and the type held in f$0 must agree. For example, an instance built with id 2
        // must hold an XCChangePlaylistActivity, or the cast throws ClassCastException. Any id
        // outside 0 to 6, not only 7, reaches the XCCatchUpDetailFragment branch.
        switch (this.$r8$classId) {
            case 0:
                // Ids 0, 1, 3 and 4 all take a CategoryModel as the item, and only the target type
                // differs. Ids 2, 5, 6 and the default take other item models.
                return XCLiveActivity.$r8$lambda$80UZW3DQssGApjqlPV_e9GnEBdA((XCLiveActivity) this.f$0, (CategoryModel) obj, (Integer) obj2, (Boolean) obj3);
            case 1:
                return XCCatchUpCategoryActivity.$r8$lambda$zJgqbEXsiuUmhsE6YyTyV5roex8((XCCatchUpCategoryActivity) this.f$0, (CategoryModel) obj, (Integer) obj2, (Boolean) obj3);
            case 2:
                return XCChangePlaylistActivity.$r8$lambda$8C9NyK9DJohtrDFplr9EQWwyCU4((XCChangePlaylistActivity) this.f$0, (AppInfoModel.UrlModel) obj, (Integer) obj2, (Boolean) obj3);
            case 3:
                return XCMovieActivity.$r8$lambda$7AiZBAGJecGGfW_BEVNDnfyoqPk((XCMovieActivity) this.f$0, (CategoryModel) obj, (Integer) obj2, (Boolean) obj3);
            case 4:
                // Ids 4 and 6 call named instance methods on the target directly. The other
                // branches call static methods that take the target as their first argument.
                return ((XCSeriesActivity) this.f$0).onCategorySelected((CategoryModel) obj, (Integer) obj2, (Boolean) obj3);
            case 5:
                return XCSeriesPlayActivity.$r8$lambda$zv7fLlUhlEJLf7Uy__HbVAEMl3E((XCSeriesPlayActivity) this.f$0, (EpisodeModel) obj, (Integer) obj2, (Boolean) obj3);
            case 6:
                return ((XCSettingActivity) this.f$0).onSettingSelected((HomeMenu) obj, (Integer) obj2, (Boolean) obj3);
            default:
                return XCCatchUpDetailFragment.$r8$lambda$aZJAtulOPB0Q0IbaP5KgJYHt3uo((XCCatchUpDetailFragment) this.f$0, (CatchUpEpg) obj, (Integer) obj2, (Boolean) obj3);
        }
    }
}
