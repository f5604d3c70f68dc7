/*
 * Interface with two methods: create returns an Object, matches tests a given input.
 */
package app.core;

public interface Selector {

    Object create();

    boolean matches(Object input);
}
