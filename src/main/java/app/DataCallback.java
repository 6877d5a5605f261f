/*
 * Declares a generic callback type, parameterized by D, that has no methods.
 */
package app;

public interface DataCallback<D> {
}
