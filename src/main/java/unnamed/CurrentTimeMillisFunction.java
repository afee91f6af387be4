/*
 * Wraps System.currentTimeMillis as a Kotlin zero-argument function reference, so callers can hold
 * the clock as a Function0 through the shared instance and read it with invoke.
 */
package unnamed;

public final class CurrentTimeMillisFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {

    public static final CurrentTimeMillisFunction instance = new CurrentTimeMillisFunction(0, System.class,
            "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}
