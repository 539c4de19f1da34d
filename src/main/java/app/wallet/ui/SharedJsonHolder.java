package app.wallet.ui;

/**
 * A single shared JSON configuration, built once when the class initialises.
 */
public final class SharedJsonHolder {
    public static final eq.c0_2 json;

    static {
        eq.c0_2.a_2 builder = new eq.c0_2.a_2();
        builder.a(new gq.b_2());
        json = new eq.c0_2(builder);
    }
}
