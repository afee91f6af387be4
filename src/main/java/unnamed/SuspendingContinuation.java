/*
 * Resumes SuspendingOperation.execute: invokeSuspend stores the result, sets the sign bit of
 * resultFlags, and calls execute again with this continuation.
 */
package unnamed;

public final class SuspendingContinuation extends ft {

  public final SuspendingOperation owner;
  public Object result;
  public int resultFlags;

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    resultFlags |= Integer.MIN_VALUE;
    return owner.execute(null, this);
  }

  public SuspendingContinuation(SuspendingOperation owner, dt completion) {
    super(completion);
      this.owner = owner;
  }
}
