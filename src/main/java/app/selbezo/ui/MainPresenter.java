package app.selbezo.ui;

import contract.ActivityRef;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/** The controller of the main screen; every listener reaches it through Selbezo.presenter. */
public class MainPresenter {

    public ActivityRef activityRef;

    public MainPresenter(Selbezo activity) {
        this.activityRef = activity;
    }
}
