/*
 * Acts as a Realm transaction that passes a stored ResumeModel and the Realm to a static method
 * chosen by classId. Id 0 goes to BaseActivity, 1 to BaseActivity$24, and any other value to
 * BaseActivity$25.
 */
package com.garritia.smart.parent.apps;

import com.garritia.smart.xc.model.ResumeModel;

import io.realm.Realm;

public final class ResumeModelTransaction implements Realm.Transaction {

    public final ResumeModel model;
    public final int classId;

    public ResumeModelTransaction(ResumeModel resumeModel, int classId) {
        this.classId = classId;
        this.model = resumeModel;
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.classId) {
            case 0:
                BaseActivity.$r8$lambda$ULLZOarBgb6_uHVeLxs_vvAU2b0(this.model, realm);
                return;
            case 1:
                BaseActivity$24.$r8$lambda$0YCcPJGeUm_iQbL8erKvwGhQxdU(this.model, realm);
                return;
            default:
                BaseActivity$25.$r8$lambda$RXGr4Plf8WZwMmOKspi7Hon6GBE(this.model, realm);
        }
    }
}
