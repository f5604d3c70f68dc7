package app.contract;

import app.base.ActivityProvider;

/** The paper view as its presenter's host. */
public interface ContextProvider extends ActivityProvider {
}
