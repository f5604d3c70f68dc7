package ru.quavilio.hag_selbezo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.selbezo.ui.MainPresenter;
import contract.ActivityRef;
import ru.quavilio.hag_selbezo.R;

/** The app's single screen and the view of MainPresenter. */
public class Selbezo extends AppCompatActivity implements ActivityRef {

    public MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selbezo);
        presenter = new MainPresenter(this);
    }

    @Override
    protected void onDestroy() {
        presenter.activityRef = null;
        super.onDestroy();
    }
}
