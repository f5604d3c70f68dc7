/*
 * Interface with one method, deliver, taking a FailureException, plus two shared GenericListener
 * constants built with 4 and 5.
 */
package app.core;

import app.gesture.GenericListener;

import app.errors.FailureException;

public interface Callback {
  GenericListener PRESET_FOUR = new GenericListener(4);
  GenericListener PRESET_FIVE = new GenericListener(5);

  void deliver(FailureException paramAdaptedFunctionReference);
}
