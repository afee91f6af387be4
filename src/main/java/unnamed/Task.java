/*
 * Declares a ScopeHandle that runs its work directly or with a continuation.
 */
package unnamed;

public interface Task extends ScopeHandle {

    Object execute();

    Object executeSuspend(dt continuation);
}
