/*
 * Abstract subclass of CallState that declares no members of its own.
 */
package unnamed;

public abstract class AbstractCallState extends CallState {
}
