/*
 * Turns a pack on or off from a PackDialogs dialog. It updates the persisted list of active packs,
 * the presenter's skin parts and the pack button row in the activity. The enabled flag gives the
 * pack's current state: true leads to removal, false to activation. Each direction does nothing
 * when activityRef is null or the pack is already in the target state.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import adapter2.Adapter;
import app.selbezo.ui.GalleryActionHandler;
import app.selbezo.ui.MainPresenter;
import app.prefs.AppPreferences;
import scroll.ScrollToViewTask;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;
import ru.quavilio.hag_selbezo.model.SkinPart;

public final class PackToggleListener implements View.OnClickListener {
    public final PackDialogs owner;
    /**
     * True means the pack is active now and the click deactivates it; false means the click
     * activates it.
     */
    public final boolean enabled;
    public final PackGalleryItem pack;

    public PackToggleListener(PackDialogs packDialogs, boolean z, PackGalleryItem packGalleryItem) {
        this.owner = packDialogs;
        this.enabled = z;
        this.pack = packGalleryItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PackDialogs packDialogs = this.owner;
        packDialogs.dismissDialog();
        boolean z = this.enabled;
        PackGalleryItem packGalleryItem = this.pack;
        GalleryActionHandler galleryActionHandler = packDialogs.controller;
        if (z) {
            MainPresenter mainPresenter = galleryActionHandler.presenter;
            if (mainPresenter.activityRef != null && AppPreferences.getInstance().activePacks.contains(packGalleryItem)) {
                AppPreferences appPreferences = AppPreferences.getInstance();
                ArrayList arrayList = appPreferences.activePacks;
                // The list is changed and re-encoded into PREF_ACTIVE_PACKS only when membership
                // differs. This relies on PackGalleryItem equality.
                if (arrayList.contains(packGalleryItem)) {
                    arrayList.remove(packGalleryItem);
                    appPreferences.putString2("PREF_ACTIVE_PACKS", new Adapter(19).encodeList(arrayList));
                }
                // The iterator's remove is used so parts can be dropped during the scan without a
                // ConcurrentModificationException. Every part whose type equals the pack id goes.
                Iterator it = mainPresenter.skinParts.iterator();
                while (it.hasNext()) {
                    if (((SkinPart) it.next()).type() == packGalleryItem.id()) {
                        it.remove();
                    }
                }
                // The pack's button is found by using the pack id as the view id, and
                // updatePackState then refreshes that pack's state.
                View view2 = ((Selbezo) mainPresenter.activityRef).packButtons.findViewById(packGalleryItem.id());
                ((Selbezo) mainPresenter.activityRef).packButtons.removeView(view2);
                ((Selbezo) mainPresenter.activityRef).updatePackState(packGalleryItem.id());
                return;
            }
            return;
        }
        MainPresenter mainPresenter2 = galleryActionHandler.presenter;
        if (mainPresenter2.activityRef != null && !AppPreferences.getInstance().activePacks.contains(packGalleryItem)) {
            AppPreferences appPreferences2 = AppPreferences.getInstance();
            ArrayList arrayList2 = appPreferences2.activePacks;
            if (!arrayList2.contains(packGalleryItem)) {
                arrayList2.add(packGalleryItem);
                appPreferences2.putString2("PREF_ACTIVE_PACKS", new Adapter(19).encodeList(arrayList2));
            }
            Selbezo selbezo = (Selbezo) mainPresenter2.activityRef;
            selbezo.getClass();
            // b_2.Y receives the pack folder, the presenter's skinParts, true and the pack id
            // before applyPack runs.
            com.google.android.play.core.appupdate.b_2.Y(selbezo, packGalleryItem.folder(), mainPresenter2.skinParts, true, packGalleryItem.id());
            mainPresenter2.applyPack(packGalleryItem, true);
            ((Selbezo) mainPresenter2.activityRef).updatePackState(packGalleryItem.id());
            ViewGroup viewGroup = ((Selbezo) mainPresenter2.activityRef).packButtons;
            int i = 0;
            // The loop searches the button row for the child whose id equals the pack id. It stops
            // at the first match; if there is none, no scroll or click happens.
            while (true) {
                if (i >= viewGroup.getChildCount()) {
                    break;
                }
                View childAt = viewGroup.getChildAt(i);
                if (childAt.getId() == packGalleryItem.id()) {
                    View childAt2 = ((Selbezo) mainPresenter2.activityRef).secondScrollContainer.getChildAt(0);
                    // The scroll to the new button is posted on the first child of
                    // secondScrollContainer. Then the button is clicked at once so it becomes the
                    // selected pack.
                    childAt2.post(new ScrollToViewTask(galleryActionHandler, childAt2, childAt, 1));
                    childAt.performClick();
                    break;
                }
                i++;
            }
        }
    }
}
