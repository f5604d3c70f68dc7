/*
 * One-method interface, so a lambda can supply the serial name, as TextSerializer does.
 */
package app.serial;

public interface Descriptor {
    String getSerialName();
}
