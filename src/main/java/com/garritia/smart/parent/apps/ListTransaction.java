/*
 * Acts as a Realm transaction that hands one stored list and the Realm to a static method chosen
 * by classId. In the code shown, id 1 is used by StalkerAllChannelsCallback and id 2 by
 * StalkerAdultChannelCallback, and both targets write the list with insertOrUpdate.
 */
package com.garritia.smart.parent.apps;

import io.realm.Realm;

import java.util.List;

public final class ListTransaction implements Realm.Transaction {

    public final List list;
    public final int classId;

    public ListTransaction(List list, int classId) {
        this.classId = classId;
        this.list = list;
    }

    @Override
    public final void execute(Realm realm) {
        // Realm runs execute inside a write transaction, so targets can write directly. Ids 0 to 6
        // each name a target, and 7, above 7 or negative ids all take the default.
        switch (this.classId) {
            case 0:
                BaseActivity.$r8$lambda$xymwsM7oHbIe4tAs7NMACV_W5T0(this.list, realm);
                return;
            case 1:
                StalkerAllChannelsCallback.$r8$lambda$DzPsb104Xv6k6Q_nctwPlyGPN4U(this.list, realm);
                return;
            case 2:
                StalkerAdultChannelCallback.$r8$lambda$wttDXYU86Hv_KesI7UQE6CWuBBo(this.list, realm);
                return;
            case 3:
                BaseActivity$4.$r8$lambda$lWo25SgHetMBB223_oostfLLGds(this.list, realm);
                return;
            case 4:
                BaseActivity$5.$r8$lambda$vZY_17xAC_aYNXd_ZKTn_EDLNaM(this.list, realm);
                return;
            case 5:
                BaseActivity.$r8$lambda$K_QZEKqSPkkSST2KB70RtUY0ijw(this.list, realm);
                return;
            case 6:
                BaseActivity.$r8$lambda$ft_tpv9AAiC1cCzquF2QKoWwYV8(this.list, realm);
                return;
            default:
                BaseActivity.$r8$lambda$u2hseK1UFSc6W9_GFPKZLB27VVo(this.list, realm);
        }
    }
}
