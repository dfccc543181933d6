// Stand-in for R8's enum-unboxing helper (a build artifact, not served): unboxed enum value -> ordinal.
package pool;

public final class UnboxedEnums {
    public static int ordinal(int value) {
        if (value == 0) throw new NullPointerException();
        return value - 1;
    }
}
