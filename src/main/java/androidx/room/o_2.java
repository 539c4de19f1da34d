/*
 * Captures a database, a query string and its bind arguments so that run() can later hand all
 * three to QueryInterceptorDatabase.q.
 */
package androidx.room;

import collection.BindArgList;

import java.util.List;

public final class o_2 implements Runnable {
    public final QueryInterceptorDatabase a;
    public final String b;
    public final List c;

    public o_2(QueryInterceptorDatabase database, String query, BindArgList bindArgs) {
        this.a = database;
        this.b = query;
        this.c = bindArgs;
    }

    @Override
    public final void run() {
        QueryInterceptorDatabase.q(this.a, this.b, this.c);
    }
}
