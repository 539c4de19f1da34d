package app.wallet.ui;

/**
 * Built the same way as SharedJsonHolder, but kept as a separate instance.
 */
public final class ApiJsonHolder {
    public static final eq.c0_2 apiJson;

    static {
        eq.c0_2.a_2 builder = new eq.c0_2.a_2();
        builder.a(new gq.b_2());
        apiJson = new eq.c0_2(builder);
    }
}
