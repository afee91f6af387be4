/*
 * Named declaration that reports five function modifier flags.
 */
package unnamed;

public interface FunctionDescriptor extends Declaration, Named {
    boolean isSuspend();

    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();
}
