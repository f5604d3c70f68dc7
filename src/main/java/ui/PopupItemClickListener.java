/*
 * Handles a tap in one of the presenter's popups. It dismisses the popup first, then dispatches on
 * the tapped item's id to a presenter action or a save.
 */
package ui;

import android.view.View;
import android.widget.AdapterView;

import app.selbezo.ui.MainPresenter;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.model.PopupListItem;
import ru.quavilio.hag_selbezo.model.SkinModel;
import utils.ImageUtils;

// A click in one of the presenter's popup lists: kind 0 open (2 from device, 3 skin gallery),
// kind 1 save (4 to device, 5 to the skin gallery, 6 share), kind 2 background (0 from the device gallery, 1 default).
public class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final MainPresenter presenter;
    public final int kind;

    public PopupItemClickListener(MainPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PopupListItem item = (PopupListItem) parent.getItemAtPosition(position);
        // Dismissed before the activity and item checks, so the popup closes even when nothing
        // else happens.
        if (presenter.popupWindow != null) presenter.popupWindow.dismiss();
        Selbezo activity = (Selbezo) presenter.activityRef;
        if (activity == null || item == null) return;
        // Dispatches on the item's own id, not on the click position.
        switch (item.id()) {
            case 0:
                presenter.openBackgrounds();
                break;
            case 1:
                new app.gesture.SelbezoClickListener(activity, 0).onClick(view);
                break;
            case 2:
                presenter.onImportClick();
                break;
            case 3:
                presenter.openGallery(false);
                break;
            case 4:
                presenter.onSaveClick();
                break;
            case 5:
                byte[] map = presenter.skin.getMapArray(SkinModel.MAP_TYPE_TEMP);
                // Prefers the temporary map and falls back to the default one; if neither exists,
                // nothing is written.
                if (map == null) map = presenter.skin.getMapArray(SkinModel.MAP_TYPE_DEFAULT);
                // The name includes the current time in milliseconds, for example skin_12345.png,
                // so saves made in different milliseconds do not overwrite each other.
                if (map != null) ImageUtils.saveSkinFile(activity, new SkinModel(map), "skin_" + System.currentTimeMillis() + ".png");
                break;
            default:
                // Every id not matched above, including 6, shares.
                presenter.share();
        }
    }
}
