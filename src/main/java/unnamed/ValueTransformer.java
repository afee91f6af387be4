/*
 * Single-method interface mapping a TransformTarget and TransformContext to a TransformTarget.
 */
package unnamed;

public interface ValueTransformer {
    TransformTarget encodeDefaults(TransformTarget codeBuilder, TransformContext descriptor);
}
