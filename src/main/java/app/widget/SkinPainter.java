package app.widget;

import android.content.Context;
import android.widget.EditText;

/** An input field that can be switched off. */
public class SkinPainter extends EditText {
    public SkinPainter(Context context) {
        super(context);
    }

    public boolean getEnabled() {
        return isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}
