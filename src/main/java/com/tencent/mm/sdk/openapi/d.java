/*
 * Each call to a builds and returns a new e from the given context and id, typed as b.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class d {
    private static d a;

    static {
        a = null;
    }

    private d() {
    }

    public static b a(Context context, String id) {
        if(d.a == null) {
            d.a = new d();
        }

        return new e(context, id);
    }
}
