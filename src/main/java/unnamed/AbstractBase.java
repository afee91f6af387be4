/*
 * Abstract class that declares no members beyond those inherited from CoreBase.
 */
package unnamed;

public abstract class AbstractBase extends CoreBase {
}
