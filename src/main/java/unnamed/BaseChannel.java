/*
 * Abstract base joining the read and write channel contracts, adding no members.
 */
package unnamed;

public abstract class BaseChannel implements ReadChannel, WriteChannel {
}
