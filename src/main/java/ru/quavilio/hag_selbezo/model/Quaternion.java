/*
 * Mutable holder of four rotation components, taken by the constructor in w, x, y, z order.
 */
package ru.quavilio.hag_selbezo.model;

// Rotation of the skin model (w, x, y, z).
public class Quaternion {
    public float w;
    public float x;
    public float y;
    public float z;

    public Quaternion(float w, float x, float y, float z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
