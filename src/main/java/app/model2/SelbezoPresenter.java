package app.model2;

import serial.ModelSerializer;

/** Serializer of the model of ModelCompanion. */
public final class SelbezoPresenter implements ModelSerializer {
    public static final SelbezoPresenter INSTANCE = new SelbezoPresenter();
}
