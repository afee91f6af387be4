package unnamed;

/**
 * Final subclass of Assertions that adds no members of its own.
 */
public final class WindowViewHelper extends Assertions {
}
