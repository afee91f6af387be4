/*
 * Abstract BaseCallback subclass that declares no members of its own.
 */
package unnamed;

public abstract class BaseJobHandler extends BaseCallback {}
