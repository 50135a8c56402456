/*
 * A generic one-argument function from P1 to R.
 */
package unnamed;

public interface Function1<P1, R> {
    R invoke(P1 p1);
}
