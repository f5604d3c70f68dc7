/*
 * Has no fields or methods, so its instances differ only by identity.
 */
package app.runtime;

public class ConstructorTag {
}
