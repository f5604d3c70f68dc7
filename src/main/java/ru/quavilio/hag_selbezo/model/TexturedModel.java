/*
 * Plain holder of a target rotation and a second-layer flag.
 */
package ru.quavilio.hag_selbezo.model;

// One textured part of the 3D skin model.
public class TexturedModel {
    public Quaternion toRotation;
    public boolean secondLayerEnabled;
}
