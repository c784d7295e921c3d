/*
 * Acts as a Realm transaction that passes a stored Retrofit response and the Realm to one of six
 * static methods on BaseActivity$22 through BaseActivity$27. Ids 0 to 4 pick the first five in
 * order, and any other value picks the last. The response is only passed along, never checked or
 * unwrapped here.
 */
package com.garritia.smart.parent.apps;

import io.realm.Realm;

import retrofit2.Response;

public final class ResponseTransaction implements Realm.Transaction {

    public final Response field;
    public final int classId;

    public ResponseTransaction(Response response, int classId) {
        this.classId = classId;
        this.field = response;
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.classId) {
            case 0:
                BaseActivity$22.$r8$lambda$r8KjhqMx_mQ1kymenqWr0p9uAMw(this.field, realm);
                return;
            case 1:
                BaseActivity$23.$r8$lambda$L4f2R2_KPj1mklq84vuQG7y5xBc(this.field, realm);
                return;
            case 2:
                BaseActivity$24.$r8$lambda$91I36l0BHh3WnCK4IV3pkV6yIj4(this.field, realm);
                return;
            case 3:
                BaseActivity$25.$r8$lambda$etGYFbrxyfaXHjkF2cUuMNPcl7E(this.field, realm);
                return;
            case 4:
                BaseActivity$26.$r8$lambda$zACoPQewPe2GnVGmxlEW7o0jkso(this.field, realm);
                return;
            default:
                BaseActivity$27.$r8$lambda$jB4onixeK3NJwV6Ri5OUYpl1aYY(this.field, realm);
                return;
        }
    }
}
