/*
 * Empty interface, used as the request type of PlayerSession's listener.
 */
package unnamed;

public interface Request2 {
}
