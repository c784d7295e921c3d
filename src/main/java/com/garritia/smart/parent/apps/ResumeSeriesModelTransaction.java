/*
 * Acts as a Realm transaction that passes a stored ResumeSeriesModel and the Realm to a static
 * method chosen by classId. Id 0 goes to BaseActivity, 1 to BaseActivity$26, and any other value
 * to BaseActivity$27. The target receives the same object reference that was stored.
 */
package com.garritia.smart.parent.apps;

import com.garritia.smart.xc.model.ResumeSeriesModel;

import io.realm.Realm;

public final class ResumeSeriesModelTransaction implements Realm.Transaction {

    public final ResumeSeriesModel seriesModel;
    public final int classId;

    public ResumeSeriesModelTransaction(ResumeSeriesModel resumeSeriesModel, int classId) {
        this.classId = classId;
        this.seriesModel = resumeSeriesModel;
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.classId) {
            case 0:
                BaseActivity.$r8$lambda$foYfv_G_vu2G1qkb7xo02nj8Apw(this.seriesModel, realm);
                return;
            case 1:
                BaseActivity$26.$r8$lambda$Rg1b9gF_bqIl5kOZH_ugbab1PmU(this.seriesModel, realm);
                return;
            default:
                BaseActivity$27.$r8$lambda$hC8n4QsoOTUJ82XEJvRD2obTaZY(this.seriesModel, realm);
                return;
        }
    }
}
