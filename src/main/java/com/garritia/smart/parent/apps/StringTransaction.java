/*
 * Acts as a Realm transaction that hands one stored String and the Realm to a static method chosen
 * by classId. Ids 0, 7 and the default go to BaseActivity itself. Ids 1 to 6 go in order to
 * BaseActivity$22 through BaseActivity$27, the same classes ResponseTransaction uses.
 */
package com.garritia.smart.parent.apps;

import io.realm.Realm;

public final class StringTransaction implements Realm.Transaction {

    public final String field;
    public final int classId;

    public StringTransaction(String field, int classId) {
        this.classId = classId;
        this.field = field;
    }

    @Override
    public final void execute(Realm realm) {
        // Any id below 0 or above 7 takes the default branch instead of failing, so an unexpected
        // id still calls the last BaseActivity target.
        switch (this.classId) {
            case 0:
                BaseActivity.$r8$lambda$ClHzVJJyP5EgiZJIuOo9DH9_l6o(this.field, realm);
                return;
            case 1:
                BaseActivity$22.$r8$lambda$2ITY2kObCXXIq2bgAR0vb0JOJdY(this.field, realm);
                return;
            case 2:
                BaseActivity$23.$r8$lambda$cpayMwZnhm4T9Gwrh0puwOd1CXE(this.field, realm);
                return;
            case 3:
                BaseActivity$24.$r8$lambda$Ysf_EoaQZwqPLXiScDugJ4mLTgw(this.field, realm);
                return;
            case 4:
                BaseActivity$25.$r8$lambda$qg3gR3eyoNx5Uvc2e4R3pzNWBvk(this.field, realm);
                return;
            case 5:
                BaseActivity$26.$r8$lambda$Hqc6pgeKjSQyNvQK8JMb4MfD_XQ(this.field, realm);
                return;
            case 6:
                BaseActivity$27.$r8$lambda$__mqhEV0DKKElAhITL4g3hsjwog(this.field, realm);
                return;
            case 7:
                BaseActivity.$r8$lambda$O6OdvcNQNWdivdeJ_EskCPPUwQg(this.field, realm);
                return;
            default:
                BaseActivity.$r8$lambda$ty_ocWP8TWy3iHayvqVsQ6tLw38(this.field, realm);
                return;
        }
    }
}
