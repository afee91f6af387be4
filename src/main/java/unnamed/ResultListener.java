/*
 * Callback interface with a single method that receives a LocationResult2.
 */
package unnamed;

public interface ResultListener {
    void deliver(LocationResult2 locationResult);
}
