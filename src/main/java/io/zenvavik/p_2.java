package io.zenvavik;

/**
 * The one p_2, whose u() a_2.a() calls before it looks for the current activity. Nothing in the
 * project depends on what u() does, so it does nothing.
 */
final class p_2 {

    private static final p_2 INSTANCE = new p_2();

    private p_2() {
    }

    static p_2 A() {
        return INSTANCE;
    }

    void u() {
    }
}
