/*
 * A single-argument function whose behaviour is chosen by the mode byte. Mode 0 turns a Map.Entry
 * into a "key : value" string, and any other mode returns the simple class name of a NamedElement.
 * The two shared instances cover the two modes.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class DescribeFunction extends ArityLambda implements UnaryFunction {
    public final byte mode;

    public DescribeFunction(int arity, byte mode) {
        super(arity);
        this.mode = mode;
    }

    public static final DescribeFunction ENTRY_FORMATTER = new DescribeFunction(1, (byte) 0);
    public static final DescribeFunction CLASS_NAME_FORMATTER = new DescribeFunction(1, (byte) 1);

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                Map.Entry it = (Map.Entry) o;
                String key = (String) it.getKey();
                Object value = it.getValue();
                // Object arrays go through Arrays.toString, so the entry ("ids", {1, 2}) yields
                // "ids : [1, 2]" and not an array identity string. Other values use their own
                // string form, and null becomes "null".
                return key + " : " + (!(value instanceof Object[]) ?
                        value :
                        Arrays.toString((Object[]) value));
            // Every mode other than 0 lands here. The argument must be a NamedElement, or the cast
            // throws ClassCastException.
            default:
                NamedElement element = (NamedElement) o;
                Class cls = element.getClass();
                return cls.getSimpleName();
        }
    }
}
