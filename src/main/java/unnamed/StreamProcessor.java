/*
 * Declares a Pipeline stage with two continuation-taking calls: process feeds a StreamInput to a
 * BinaryFunction, and finish completes it.
 */
package unnamed;

public interface StreamProcessor extends Pipeline {
    public Object process(StreamInput istream, BinaryFunction proc, CoroutineStep continuation);

    public Object finish(CoroutineStep continuation);
}
