/*
 * Drives the main screen of the skin app. The constructor restores state from AppPreferences (pack
 * catalog, active packs, saved skin), attaches the 3D render view and wires recording, billing,
 * the ads gate and the update check. Navigation goes through showScreen, which shows one screen
 * view of the activity and pauses rendering off the main screen. previousScreen and currentPanel
 * tell goBack where to return. Skin edits end in commit, which redraws the parts, saves the skin
 * and pushes an undo snapshot. Nearly every method first checks activityRef or live(), so calls
 * after the activity is gone do nothing.
 */
package app.selbezo.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ListPopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import adapter.GalleryAdapter;
import adapter2.Adapter;
import adapter2.TaggedHolder;
import ads.AdManager;
import ads.HostHolder;
import ads.PanelAction;
import app.billing.BillingManager;
import app.dialog.DivViewBinder;
import app.dialog.PackDialogs;
import app.imaging.ImageSaver;
import app.prefs.AppPreferences;
import app.prefs.ImageEditorPrefs;
import app.utils.AssetBitmaps;
import io.github.japskiddin.screenrecorder.ScreenRecorder$receiver$1;
import palette.ColorPalettes;
import render.SkinRenderer;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.customview.SkinRenderSurfaceView;
import ru.quavilio.hag_selbezo.model.BgGalleryItem;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;
import ru.quavilio.hag_selbezo.model.SkinModel;
import ru.quavilio.hag_selbezo.model.SkinParameters;
import ru.quavilio.hag_selbezo.model.SkinPart;
import tasks.AdTimeoutTask;

/** The controller of the main screen; every listener reaches it through Selbezo.presenter. */
public class MainPresenter {

    // Screens shown by showScreen; 0 is the main (3D skin) screen.
    public static final int SCREEN_MAIN = 0;
    // 1: the skins panel (SkinGallery) over the parts of the active packs, or of one pack.
    public static final int SCREEN_SKINS = 1;
    // 5: the pack catalog, opened from a pack row of the Packs tab (app.gesture.ActionClickListener 2).
    public static final int SCREEN_PACKS = 5;
    /**
     * 16, the share overlay. showScreen keeps the main view visible underneath it and hides the
     * main content.
     */
    public static final int SCREEN_SHARE = 16;
    public static final int SCREEN_PAPER = 6;
    /**
     * 7, the pixel editor. Leaving it through goBack writes its map into the skin.
     */
    public static final int SCREEN_SKIN_EDITOR = 7;
    public static final int SCREEN_PACK_EDITOR = 11;
    public static final int SCREEN_IMAGE_EDITOR = 12;
    // 13: the image editor's saved images, opened after a save (app.dialog.ActionClickListener 23).
    public static final int SCREEN_EDITOR_GALLERY = 13;
    // 14: the image editor's sticker shop, a panel of the image editor (Stickers button, an unowned sticker).
    public static final int SCREEN_STICKER_SHOP = 14;
    /**
     * Ids that screenView does not list, SCREEN_MAIN included, fall through to the main view.
     */
    public static final int SCREEN_BACKGROUNDS = 4;
    public static final int SCREEN_SETTINGS = 15;

    /** The activity; null once it is destroyed. */
    public Selbezo activityRef;

    // Screen state
    public int state;
    public int mode;
    /**
     * Only one level of history is kept. goBack returns to previousScreen and then resets it to
     * SCREEN_MAIN, so a second Back from a nested screen lands on the main screen.
     */
    public int currentScreen = SCREEN_MAIN;
    public int previousScreen = SCREEN_MAIN;
    /**
     * Nonzero while a panel is open over currentScreen. goBack then only closes the panel and
     * leaves the screen unchanged.
     */
    public int currentPanel;
    public int tabIndex;
    public Object selectedContent;
    public int defaultState;
    public int pendingState;
    public boolean loading;

    // Auto-scroll arrows of the two scroll strips
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View focusedView;
    public final Runnable longPressRunnable = new SelbezoTimerTask(this, 1);
    public long lastTickMillis;
    /**
     * Read once in the constructor. getScrollDirection uses it to choose vertical or horizontal
     * focus directions.
     */
    public int orientation;

    // Helpers
    public final SkinActionHandler skinActions = new SkinActionHandler(this);
    public final GalleryActionHandler galleryActions = new GalleryActionHandler(this);
    public final OverlayController overlay = new OverlayController(this);
    public final PackDialogs dialogs;
    public final GalleryAdapter galleryAdapter = new GalleryAdapter(new PresenterHolder(this));
    public final SoundEvents results = new SoundEvents();
    public final DailyBonus dailyBonus = new DailyBonus(this);
    public ListPopupWindow popupWindow;
    public int versionClickCount;
    public ResultWrapper loadResult;

    // Skin model, undo/redo, selection
    public SkinModel skin;
    /**
     * The bottom entry is the skin as loaded or as last replaced by setSkin. commit pushes one
     * snapshot per change and clears redoStack.
     */
    public final ArrayList<SkinParameters> undoStack = new ArrayList<>();
    public final ArrayList<SkinParameters> redoStack = new ArrayList<>();
    /**
     * 6 is the skin category (see selectTool), so colours and parts go to the skin until another
     * tool is chosen.
     */
    public int selectedPart = 6;
    public boolean symmetric;
    public int selectedValue = -1;
    public int primaryValue = -1;
    public int secondaryValue = -1;
    public int backgroundType = 1;
    public Bitmap background;
    public final ArrayList<SkinPart> skinParts = new ArrayList<>();
    /**
     * showScreen hands this same cache instance to every SkinAdapter it builds for the skins
     * screen.
     */
    public final skin.SkinBitmapCache partCache = new skin.SkinBitmapCache();

    // 3D view
    public final SkinRenderSurfaceView renderView;
    public final SkinRenderer renderer = new SkinRenderer();
    public boolean fullscreen;

    // Permissions and pickers: the pending request code (0..8), -1 when none
    public int permissionRequest = -1;
    /**
     * 1 makes onUriPicked treat the picked image as a background. onImportClick sets 2, and any
     * value other than 1 loads the image as a skin.
     */
    public int pickRequest;
    public int step;
    public int shareMode = -1;
    public final DivViewBinder recorderBinder = new DivViewBinder();

    // Packs, unlocking, ads gate
    public int pendingPack = -1;
    public boolean awaitingStoreReturn;
    public final HostHolder featureGate = new HostHolder();
    public final AdManager adManager;
    public boolean fullscreenUnlocked;
    public boolean belbeNexUnlocked;
    public boolean paperUnlocked;
    /**
     * Once set, onExportClick opens the share screen directly and skips the gate.
     */
    public boolean adShownForExport;
    public boolean adShownForPage;
    public boolean panelHidden;

    // Billing
    public final BillingManager billingManager;
    public final Adapter adapter;
    public String pendingSku;
    public int type;
    public int period = 1;
    public boolean usePao;
    public boolean isSubscriptionActive;
    public final update.ResultWrapper updateHelper = new update.ResultWrapper();

    public MainPresenter(Selbezo activity) {
        this.activityRef = activity;
        // The subscription flag is copied from the preferences so the presenter can read it
        // without them. update and onNoUnlimitedPurchase keep both copies equal.
        AppPreferences prefs = AppPreferences.getInstance();
        isSubscriptionActive = prefs.subscriptionActive;
        orientation = activity.getResources().getConfiguration().orientation;
        dialogs = new PackDialogs(activity, galleryActions);
        // The catalog is filled before the active packs are restored below.
        loadPackCatalog(activity);
        // The active packs come back: their parts and their buttons in the pack strip.
        for (Object item : prefs.activePacks) {
            PackGalleryItem pack = (PackGalleryItem) item;
            com.google.android.play.core.appupdate.b_2.Y(activity, pack.folder(), skinParts, true, pack.id());
            // With active set to true, applyPack removes no parts and adds the pack's button to
            // the strip.
            applyPack(pack, true);
        }

        // The first undo entry is the loaded skin, so undo can step back to the state at start but
        // not past it.
        skin = loadSkin(prefs);
        undoStack.add(skin.getParameters());
        renderView = new SkinRenderSurfaceView(activity);
        renderView.setRenderer(renderer);
        // The texture comes from the saved map before the view is attached, so the first frame
        // shows the stored skin.
        renderer.setTexture(skin.getMap(SkinModel.MAP_TYPE_TEMP));
        // Without a skin container the view and renderer still exist but are never shown.
        if (activity.skinContainer != null) {
            activity.skinContainer.addView(renderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        recorderBinder.primary = new ScreenRecorder$receiver$1(this);
        recorderBinder.secondary = activity;
        recorderBinder.tertiary = overlay;
        updateHelper.overlay = overlay;

        billingManager = new BillingManager(activity);
        billingManager.owner = overlay;
        adapter = new Adapter(0, billingManager);

        // The ads gate: HostHolder in its ad role (see HostHolder.requestAccess/reload).
        adManager = new AdManager(activity, new TaggedHolder(0, featureGate));
        featureGate.primary = skinActions;
        featureGate.secondary = handler;
        featureGate.tertiary = adManager;
        featureGate.extra = new AdTimeoutTask(featureGate);
        featureGate.instance = PanelAction.NONE;
        featureGate.adManager = adManager;
        // The SDK starts once; the banner waits for it (InitListener runs the pending load).
        adManager.initialize();
        adManager.loadBanner();

        adapter.reviewManager = new com.google.android.play.core.review.ReviewManager(activity);
        // Runs last, after billing and ads have been set up.
        checkForUpdate(activity);
    }

    /** Asks Play for an update; AppUpdateSuccessListener(0) shows the update banner when one is available. */
    private void checkForUpdate(Selbezo activity) {
        com.google.android.play.core.appupdate.AppUpdateManager manager = new com.google.android.play.core.appupdate.AppUpdateManager(activity);
        updateHelper.updateManager = manager;
        tasks.TaskImpl task = manager.getAppUpdateInfo();
        task.listenerQueue.add(new tasks.SuccessListenerEntry(tasks.TaskDefaults.executor,
                new app.dialog.AppUpdateSuccessListener(updateHelper, 0)));
        task.notifyListeners();
    }

    /**
     * Fills the shared pack catalog (DivViewBinder.getInstance().primary) once: one pack per asset
     * folder parts/p/<folder> (read by PackViewer and b_2.Y), ids from 7 on (0..6 are the bundled
     * packs of PackDialogs.addPackPreview), named after the folder, its first image as preview.
     * The catalog packs are locked until unlocked (isSub).
     */
    private static void loadPackCatalog(android.content.Context context) {
        // The catalog lives in a shared singleton and outlives this presenter. A non-empty list
        // means an earlier call already filled it, so the assets are not listed again.
        ArrayList<PackGalleryItem> packs = (ArrayList<PackGalleryItem>) DivViewBinder.getInstance().primary;
        if (!packs.isEmpty()) {
            return;
        }
        try {
            String[] entries = context.getAssets().list("parts/p");
            if (entries == null) {
                return;
            }
            // Some asset managers list nested paths ("folder/file"); the folder is the first segment.
            java.util.TreeSet<String> folders = new java.util.TreeSet<>();
            for (String entry : entries) {
                folders.add(entry.split("/")[0]);
            }
            for (String folder : folders) {
                String path = "parts/p/" + folder;
                String[] files = context.getAssets().list(path);
                // A folder without files gets no pack and uses no id. For example, folders a, b
                // (empty) and c give ids 7 and 8 to a and c.
                if (files != null && files.length > 0) {
                    // Sorting makes files[0] the alphabetically first file, so the preview is the
                    // same on every start.
                    java.util.Arrays.sort(files);
                    packs.add(new PackGalleryItem(7 + packs.size(), folder, folder, path, files[0], true));
                }
            }
        } catch (java.io.IOException e) {
            // no catalog without the assets
        }
    }

    /**
     * The skin is stored as an encoded string under PREF_SAVED_SKIN. A missing entry, or one that
     * fails to decode or cast, yields a fresh skin from ColorPalettes.NEW_SKIN.
     */
    private static SkinModel loadSkin(AppPreferences prefs) {
        String saved = prefs.prefs.getString("PREF_SAVED_SKIN", null);
        if (saved != null) {
            try {
                return (SkinModel) Adapter.decodeObject(saved);
            } catch (Exception e) {
                // an unreadable saved skin falls back to the default one
            }
        }
        return new SkinModel(ColorPalettes.NEW_SKIN);
    }

    /**
     * Returns null both after destruction (activityRef cleared) and while the activity is
     * finishing. The callers that start activities or show dialogs use it.
     */
    private Selbezo live() {
        Selbezo a = activityRef;
        return a == null || a.isFinishing() ? null : a;
    }

    // ---- Screens and navigation ----

    public void showScreen(int screen, boolean animate) {
        // Here the skins screen lists every loaded part. showPackParts passes a filtered list
        // instead.
        showScreen(screen, skinParts);
    }

    /** The skins screen lists the given parts. */
    private void showScreen(int screen, ArrayList<SkinPart> parts) {
        Selbezo a = activityRef;
        if (screen == SCREEN_STICKER_SHOP) {
            // Shown over the image editor; back closes it first.
            currentPanel = screen;
            screen = SCREEN_IMAGE_EDITOR;
            if (a != null) {
                a.showStickerShop(true);
            }
        }
        // currentScreen is updated even without an activity, so the state still matches what the
        // next showScreen call assumes.
        currentScreen = screen;
        if (a == null) {
            return;
        }
        View target = screenView(a, screen);
        View[] all = {a.mainView, a.shareOverlay, a.paperView, a.belbeNex, a.packEditor, a.imageEditorPanel, a.backgroundGallery,
                a.settingsPanel, a.packsPanel, a.editorGalleryPanel, a.skinPanel};
        // The share overlay covers the main content, so the main view stays under it.
        for (View v : all) {
            if (v != null) {
                // Exactly one listed view stays visible, except on the share screen. For screen 16
                // both shareOverlay and mainView are visible and mainContent is hidden.
                v.setVisibility(v == target || (screen == SCREEN_SHARE && v == a.mainView) ? View.VISIBLE : View.GONE);
            }
        }
        a.mainContent.setVisibility(screen == SCREEN_SHARE ? View.GONE : View.VISIBLE);
        // The GL view renders only on the main screen and is paused everywhere else.
        if (screen == SCREEN_MAIN) {
            a.resumeRendering(renderView);
        } else {
            a.pauseRendering(renderView);
        }
        // A new adapter is built on each visit so the list reflects the parts argument of this
        // call.
        if (screen == SCREEN_SKINS) {
            // A loaded thumbnail's click puts the part on the skin.
            a.skinPanel.adapter = new adapter.SkinAdapter(parts, new PresenterHolder(this), partCache);
            a.skinPanel.skinList.setAdapter(a.skinPanel.adapter);
        }
    }

    /** A pack button of the pack strip: the skins panel shows that pack's parts. */
    public void showPackParts(int packId) {
        if (live() == null) {
            return;
        }
        ArrayList<SkinPart> parts = new ArrayList<>();
        // Keeps the parts whose type equals the pack id. With packId 9, only parts loaded for pack
        // 9 are listed.
        for (SkinPart part : skinParts) {
            if (part.type() == packId) {
                parts.add(part);
            }
        }
        // Saved before switching, so Back returns to the screen whose pack strip was tapped.
        previousScreen = currentScreen;
        showScreen(SCREEN_SKINS, parts);
    }

    private static View screenView(Selbezo a, int screen) {
        switch (screen) {
            case SCREEN_SHARE:
                return a.shareOverlay;
            case SCREEN_PAPER:
                return a.paperView;
            case SCREEN_SKIN_EDITOR:
                return a.belbeNex;
            case SCREEN_PACK_EDITOR:
                return a.packEditor;
            case SCREEN_IMAGE_EDITOR:
                return a.imageEditorPanel;
            case SCREEN_SETTINGS:
                return a.settingsPanel;
            case SCREEN_BACKGROUNDS:
                return a.backgroundGallery;
            case SCREEN_PACKS:
                return a.packsPanel;
            case SCREEN_EDITOR_GALLERY:
                return a.editorGalleryPanel;
            case SCREEN_SKINS:
                return a.skinPanel;
            default:
                return a.mainView;
        }
    }

    /** Closes an open panel, else returns to the previous screen, else to the main screen. */
    public void goBack() {
        if (activityRef == null) {
            return;
        }
        if (currentPanel != 0) {
            currentPanel = 0;
            if (currentScreen == SCREEN_IMAGE_EDITOR) {
                activityRef.showStickerShop(false);
            } else {
                // A panel outside the image editor sits over the main screen, whose rendering is
                // resumed when the panel closes.
                activityRef.resumeRendering(renderView);
            }
            return;
        }
        if (currentScreen == SCREEN_SKIN_EDITOR) {
            applyEditedMap();
        }
        if (fullscreen && currentScreen == SCREEN_MAIN) {
            fullscreen = false;
            activityRef.topBar.setVisibility(View.VISIBLE);
            activityRef.bottomBar.setVisibility(View.VISIBLE);
            activityRef.sideBar.setVisibility(View.VISIBLE);
            activityRef.fullscreenControls.setVisibility(View.GONE);
            return;
        }
        // After the jump, previousScreen becomes SCREEN_MAIN, and refreshPreview redraws the 3D
        // view with any map the editor just saved.
        int back = previousScreen != currentScreen ? previousScreen : SCREEN_MAIN;
        previousScreen = SCREEN_MAIN;
        showScreen(back, false);
        refreshPreview();
    }

    /**
     * Always switches to the main screen before selecting the tab, because the tabs belong to it.
     */
    public void selectPage(int page, boolean smooth) {
        if (activityRef == null) {
            return;
        }
        tabIndex = page;
        showScreen(SCREEN_MAIN, false);
        activityRef.selectTab(page, smooth);
    }

    public void showDefaultPage() {
        selectPage(0, false);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (activityRef != null) {
            // The activity receives the inverse flag: content is ready while nothing is loading.
            activityRef.setContentReady(!loading);
        }
    }

    public void refreshContent() {
        if (live() != null) {
            activityRef.refreshContent();
            activityRef.refreshControls();
        }
    }

    /** A verified unlimited purchase (TaskRunnable 12) switches the subscription on; onNoUnlimitedPurchase switches it off. */
    public void update() {
        isSubscriptionActive = true;
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.subscriptionActive = true;
        prefs.putBoolean2("PREF_SUBSCRIPTION_ACTIVE", true);
        refreshContent();
    }

    /** After the image editor's backgrounds were paid with diamonds (byBilling false). */
    public static void updateState(MainPresenter p, boolean byBilling) {
        Selbezo a = p.activityRef;
        if (a != null) {
            // byBilling goes to ImageEditorPrefs to tell a diamond purchase from a billing
            // purchase.
            ImageEditorPrefs.getInstance(a).setBoughtBackgrounds(true, byBilling);
            a.refreshEditor();
        }
        p.refreshContent();
    }

    public void updateView() {
        if (activityRef != null) {
            activityRef.refreshViews();
        }
    }

    /** Fullscreen after the gate's ad (HostHolder ordinal 5). */
    public void showFullscreen() {
        Selbezo a = activityRef;
        if (a == null) {
            return;
        }
        fullscreen = true;
        a.enterFullscreen(renderView);
        a.topBar.setVisibility(View.GONE);
        a.bottomBar.setVisibility(View.GONE);
        a.sideBar.setVisibility(View.GONE);
        a.fullscreenControls.setVisibility(View.VISIBLE);
    }

    // ---- Auto-scroll ----

    /** View.FOCUS_LEFT/UP for the start arrows, FOCUS_RIGHT/DOWN for the end arrows. */
    public int getScrollDirection() {
        Selbezo a = activityRef;
        boolean start = a != null && (focusedView == a.firstScrollStartButton || focusedView == a.secondScrollStartButton);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return start ? View.FOCUS_UP : View.FOCUS_DOWN;
        }
        return start ? View.FOCUS_LEFT : View.FOCUS_RIGHT;
    }

    // ---- Skin model, 3D view, tools ----

    /** Composes the skin parts and hands them to the 3D view, or returns null when that fails. */
    public Bitmap createBitmap() {
        try {
            Bitmap bitmap = skin.drawParts();
            renderer.setTexture(bitmap);
            return bitmap;
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    public void refreshPreview() {
        // Without a temp map the renderer keeps its last texture and no frame is requested. The
        // controls are refreshed either way.
        Bitmap map = skin.getMap(SkinModel.MAP_TYPE_TEMP);
        if (map != null) {
            renderer.setTexture(map);
            renderView.requestRender();
        }
        if (activityRef != null) {
            activityRef.refreshControls();
        }
    }

    public void updateControls() {
        if (activityRef != null) {
            activityRef.refreshControls();
        }
    }

    public void resetView() {
        // Restores a perspective of 0.7 and clears all three rotations of the renderer.
        renderView.setPerspective(0.7f);
        renderer.rotX = 0f;
        renderer.rotY = 0f;
        renderer.rotZ = 0f;
    }

    /** Shows or hides the outer layer, which the part setters target when symmetric is set. */
    public void applySymmetry() {
        renderView.outerVisible = symmetric;
        renderer.outerVisible = symmetric;
        // selectedValue is read again from the layer now targeted, so the controls show that
        // layer's colour.
        selectedValue = skin.getColorStr(selectedPart, symmetric);
        refreshPreview();
    }

    /** Selects the part category (2 hair .. 6 skin) the galleries and colours act on. */
    public void selectTool(int part) {
        selectedPart = part;
        selectedValue = skin.getColorStr(part, symmetric);
        if (activityRef != null) {
            activityRef.refreshControls();
        }
    }

    /** Applies the current part setup to the map, saves it and records an undo step. */
    private void commit() {
        Bitmap bitmap = createBitmap();
        if (bitmap == null) {
            return;
        }
        skin.setMap(toPng(bitmap), SkinModel.MAP_TYPE_TEMP);
        AppPreferences.getInstance().saveSkin(skin);
        undoStack.add(skin.getParameters());
        redoStack.clear();
        refreshPreview();
    }

    private static byte[] toPng(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A colour picked on the main screen tints the selected part (its outer layer when symmetric is set). */
    public void applyColor(int color) {
        skin.setColor(selectedPart, color, symmetric);
        // selectedValue changes before commit, so it keeps the new colour even when commit fails.
        selectedValue = color;
        commit();
    }

    /** Back from the pixel editor: its map becomes the skin's map 1 and is saved. */
    private void applyEditedMap() {
        // A null array leaves the skin as it was. Unlike commit, this path records no undo step.
        byte[] map = activityRef.belbeNex.getSkinArray();
        if (map != null) {
            skin.setMap(map, SkinModel.MAP_TYPE_TEMP);
            AppPreferences.getInstance().saveSkin(skin);
        }
    }

    /** A part image chosen in a gallery (index = its gallery position) goes into the selected part. */
    public void onSkinPartLoaded(int index, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // Goes into the selected part, or its outer layer when symmetric is set. commit makes the
        // change one undo step.
        skin.setPart(selectedPart, bytes, symmetric);
        commit();
    }

    /** Replaces the whole skin (index -1 = a new skin from a pack or the gallery). */
    public void setSkin(int index, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // Replacing the skin resets history to a single entry, the new skin, so undo cannot return
        // to the old one.
        skin = new SkinModel(bytes);
        undoStack.clear();
        redoStack.clear();
        undoStack.add(skin.getParameters());
        AppPreferences.getInstance().saveSkin(skin);
        refreshPreview();
    }

    /** Saves the current skin before it is replaced. */
    public void saveState() {
        AppPreferences.getInstance().saveSkin(skin);
    }

    public void clearSkin() {
        renderer.setTexture(null);
    }

    /** The editor opens on map 1 as it is, with the edits Back saved into it. */
    public void prepareBelbeNex() {
        // Only remembers the screen that Back returns to after the editor.
        previousScreen = currentScreen;
    }

    /** Shows the paper (unfolded skin) screen. */
    public void openPaper() {
        Selbezo a = activityRef;
        if (a == null) {
            return;
        }
        previousScreen = currentScreen;
        showScreen(SCREEN_PAPER, false);
        if (a.paperView != null) {
            // The paper view receives the current temp map after it has become visible.
            a.paperView.presenter.setSkin(skin.getMap(SkinModel.MAP_TYPE_TEMP));
        }
    }

    public void savePaper() {
        Selbezo a = activityRef;
        PaperPresenter paper = a == null || a.paperView == null ? null : a.paperView.presenter;
        // Without a paper view or a drawn bitmap nothing is saved and no message is shown.
        if (paper == null || paper.bitmap == null) {
            return;
        }
        showSaved(a, ImageSaver.saveBitmap(a, paper.bitmap));
    }

    /** Tells the user the name of the PNG saved to the pictures, or that it could not be saved. */
    private static void showSaved(Selbezo a, String name) {
        // A null name from ImageSaver means failure and selects the error message.
        a.showMessage(name != null ? a.getString(ru.quavilio.hag_selbezo.R.string.image_saved, name)
                : a.getString(ru.quavilio.hag_selbezo.R.string.error_save_image));
    }

    public void onSaveClick() {
        Selbezo a = live();
        if (a == null) {
            return;
        }
        // The skin is saved to the preferences first, then its map is saved as a picture whose
        // name starts with "skin_".
        AppPreferences.getInstance().saveSkin(skin);
        showSaved(a, ImageSaver.saveBitmap(a, skin.getMap(SkinModel.MAP_TYPE_TEMP), "skin_"));
    }

    public void onImportClick() {
        if (live() != null) {
            // 2 marks the pick as a skin, so onUriPicked validates the size instead of adding a
            // background.
            pickRequest = 2;
            activityRef.openGallery();
        }
    }

    /** Export opens the share panel once the gate's ad was shown (HostHolder ordinal 2), else asks the gate. */
    public void onExportClick() {
        if (adShownForExport) {
            openShareScreen();
        } else {
            featureGate.requestAccess(PanelAction.OPEN_EXPORT, true);
        }
    }

    /** A picked image: for a background (pickRequest 1) a new tile of the backgrounds, else a skin map (64 wide) that replaces the skin. */
    public void onUriPicked(Uri uri) {
        Selbezo a = activityRef;
        if (a == null || uri == null) {
            return;
        }
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Backgrounds accept any size. Only skins are checked below.
            if (pickRequest == 1 && bitmap != null) {
                addBackground(a, bitmap);
                return;
            }
            // The width must be 64 and the height 64 or 32. For example, 128x128 or 64x48 shows
            // the loading error.
            if (bitmap == null || bitmap.getWidth() != 64 || (bitmap.getHeight() != 64 && bitmap.getHeight() != 32)) {
                a.showMessage(ru.quavilio.hag_selbezo.R.string.error_loading_message);
                return;
            }
            // A legacy 64x32 skin gets the 64x64 layout the skin model and renderer use.
            setSkin(-1, toPng(bitmap.getHeight() == 32 ? AssetBitmaps.convertLegacySkin(bitmap) : bitmap));
        } catch (Exception e) {
            // Also catches failures from opening the stream and from addBackground's file write.
            a.showMessage(ru.quavilio.hag_selbezo.R.string.error_loading_message);
        }
    }

    // ---- Galleries, backgrounds ----

    /** Stores the picture in Pictures/Background gallery and shows it as the newest tile, after the add tile. */
    private static void addBackground(Selbezo a, Bitmap bitmap) throws java.io.IOException {
        // Files are named with the current millis, so each pick makes a new file. Inserting at
        // index 1 keeps the add tile at position 0.
        java.io.File dir = new java.io.File(a.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "Background gallery");
        dir.mkdirs();
        String name = "bg_" + System.currentTimeMillis() + ".png";
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.backgroundGallery.adapter.items.add(1, new BgGalleryItem(name, false));
        a.backgroundGallery.adapter.notifyItemInserted(1);
    }

    /** Shows the skins gallery with the files of Pictures/Skin gallery, the names its entries are loaded by. */
    public void openGallery(boolean packs) {
        Selbezo a = live();
        if (a == null) {
            return;
        }
        // Without a gallery dialog nothing happens. Otherwise both adapters get the same name list
        // before the dialog opens.
        if (a.galleryDialog != null) {
            ArrayList<String> names = utils.ImageUtils.listGallery(a, "Skin gallery");
            a.galleryViewer.reset();
            a.galleryViewer.galleryAdapter.setItems(names);
            a.galleryViewer.skinAdapter.setItems(names);
            a.galleryViewer.updateViews();
            a.galleryDialog.show();
        }
    }

    public void setBackground(Bitmap bitmap) {
        background = bitmap;
        updateView();
    }

    /** Shows the stored background behind the skin view: at start, and after "No bg" stored type 0. */
    public void resetBackground() {
        AppPreferences prefs = AppPreferences.getInstance();
        // Type 2 loads the stored background bitmap. Any other type, including the default 0,
        // clears it.
        int type = prefs.prefs.getInt("PREF_BACKGROUND_TYPE", 0);
        if (activityRef != null) {
            background = type == 2 ? utils.BitmapUtils.loadBackground(prefs.getCurrentBackground(), activityRef) : null;
            activityRef.setBackgroundType(type);
        }
    }

    /** The image editor's backgrounds bought through billing (or the debug switch), as BillingManager records them. */
    public static void applyBackgroundsPurchase(MainPresenter p, boolean bought) {
        if (p.activityRef != null) {
            // Recorded as a billing purchase (second argument true). The editor and views are
            // refreshed so the backgrounds appear unlocked.
            ImageEditorPrefs.getInstance(p.activityRef).setBoughtBackgrounds(bought, true);
            p.activityRef.refreshEditor();
            p.activityRef.refreshViews();
        }
    }

    /** Shows the gallery of the user's backgrounds. */
    public void openBackgrounds() {
        if (live() != null) {
            // Saved first so Back returns to the calling screen.
            previousScreen = currentScreen;
            showScreen(SCREEN_BACKGROUNDS, false);
        }
    }

    /** Shows the image editor's saved images. */
    public void openEditorGallery() {
        if (live() != null) {
            previousScreen = currentScreen;
            showScreen(SCREEN_EDITOR_GALLERY, false);
        }
    }

    // ---- Share, recording ----

    /** Hands the skin picture, as a PNG in the provider's images/ cache folder, to the app the user picks. */
    public void share() {
        Selbezo a = live();
        Bitmap picture = skin.getMap(SkinModel.MAP_TYPE_TEMP);
        if (a == null || picture == null) {
            return;
        }
        // The same cache file, images/skin.png, is overwritten on every share. The FileProvider
        // authority has to name a provider the app declares for that folder.
        java.io.File file = new java.io.File(new java.io.File(a.getCacheDir(), "images"), "skin.png");
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(a,
                            "ru.quavilio.hag_selbezo.fileprovider", file))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            a.startActivity(Intent.createChooser(intent, a.getString(ru.quavilio.hag_selbezo.R.string.share_via)));
        } catch (java.io.IOException | ActivityNotFoundException e) {
            // An I/O error or a device without any handler shows one shared error message.
            a.showMessage(ru.quavilio.hag_selbezo.R.string.error_share);
        }
    }

    /** The share panel of the recorded video: share it to an app or export it to a picked folder. */
    public void openShareScreen() {
        Selbezo a = live();
        if (a == null) {
            return;
        }
        // The panel's close button hides the share view itself as well as its overlay.
        a.shareView.setVisibility(View.VISIBLE);
        previousScreen = currentScreen;
        showScreen(SCREEN_SHARE, false);
    }

    /** Asks for the screen-capture consent; the result (kind 7) starts the recorder service. */
    public void startRecording() {
        Selbezo a = live();
        if (a == null) {
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) a.getSystemService("media_projection");
        // The user's consent arrives through captureLauncher's result, not through this method.
        a.captureLauncher.launch(manager.createScreenCaptureIntent());
    }

    // ---- Permissions ----

    public void onRequestFourGranted() {
        if (activityRef != null) {
            activityRef.openGallery();
        }
    }

    public void openCamera() {
        Selbezo a = live();
        if (a == null) {
            return;
        }
        try {
            // Fires the capture intent without any result handling here.
            a.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        } catch (ActivityNotFoundException e) {
            a.showMessage(ru.quavilio.hag_selbezo.R.string.error_no_activity);
        }
    }

    public void setNotifications(boolean enabled) {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.showNotifications = enabled;
        // Kept in memory and in PREF_SHOW_NOTIFICATIONS, then mirrored on the activity's control.
        prefs.putBoolean2("PREF_SHOW_NOTIFICATIONS", enabled);
        if (activityRef != null) {
            activityRef.showNotificationsState(enabled);
        }
    }

    // ---- Dialogs ----

    /** false: the locked pack dialog's subscribe, which starts the subscription offer for the current period. */
    public void onDialogConfirmed(boolean confirmed) {
        if (confirmed) {
            proceed();
        } else if (live() != null) {
            // The debounced click listener is run directly with a null view.
            new app.gesture.SelbezoDebouncedClickListener(activityRef).onClick(null);
        }
    }

    public void proceed() {
        if (live() != null) {
            activityRef.refreshContent();
        }
    }

    // ---- Diamonds ----

    /** The caller has checked that enough diamonds are left. */
    public void spendDiamonds(int count) {
        AppPreferences prefs = AppPreferences.getInstance();
        // No floor check here: 15 diamonds minus 10 stores 5, but a caller that skips the check
        // can store a negative count.
        prefs.diamonds -= count;
        prefs.putInt2(prefs.diamonds, "PREF_DIAMONDS_VALUE");
        if (activityRef != null) {
            activityRef.updateDiamonds(prefs.diamonds);
        }
    }

    /**
     * Spends count diamonds if there are enough, else shows the not-enough dialog 100 ms later (as
     * UnlockClickListener does), once the dismissal of the calling dialog has been delivered; shown
     * at once, that dismissal would close it.
     */
    public static boolean trySpendDiamonds(MainPresenter p, int count) {
        // Equal amounts pass (10 - 10 = 0). With 5 diamonds and count 10, nothing is spent, the
        // dialog task is posted and false is returned.
        if (AppPreferences.getInstance().diamonds - count >= 0) {
            p.spendDiamonds(count);
            return true;
        }
        p.handler.postDelayed(new TaskRunnable(p.galleryActions, 2), 100L);
        return false;
    }

    /** Pulses a diamond icon of the got-diamonds screen, starting after delay ms. */
    public static void animateIcon(AppCompatImageView icon, long delay) {
        // Alpha runs from 1 to 0.3 in 600 ms and back, forever, so one full pulse takes 1.2 s.
        ObjectAnimator animator = ObjectAnimator.ofFloat(icon, "alpha", 1f, 0.3f);
        animator.setDuration(600L);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    // ---- Packs, stickers, unlocking ----

    public void applyPack(PackGalleryItem pack, boolean active) {
        // A deactivated pack loses every part whose type is its id. An active pack keeps them,
        // since the predicate is false for every part.
        skinParts.removeIf(part -> part.type() == pack.id() && !active);
        if (activityRef != null) {
            if (active) {
                activityRef.addPackButton(pack);
            }
            // The pack's state view is updated whether the pack was turned on or off.
            activityRef.updatePackState(pack.id());
        }
    }

    /** A sticker bought by name: with diamonds (byBilling false), or billing / the debug switch (true). */
    public static void applyPack(MainPresenter p, String name, boolean byBilling) {
        if (p.activityRef != null) {
            ImageEditorPrefs prefs = ImageEditorPrefs.getInstance(p.activityRef);
            // Diamond and billing purchases are kept in separate lists. A name already listed is
            // not added or saved again, but the views are refreshed anyway.
            ArrayList bought = byBilling ? prefs.boughtStickersBilling : prefs.boughtStickersDiamonds;
            if (!bought.contains(name)) {
                bought.add(name);
                prefs.saveBoughtStickers(byBilling);
            }
            p.activityRef.editorSettings.refreshStickers();
            if (p.activityRef.boughtItems != null) {
                p.activityRef.boughtItems.markBought(name);
                p.activityRef.boughtItems.notifyDataSetChanged();
            }
            p.activityRef.refreshEditor();
        }
    }

    public void openPack(int packId) {
        Selbezo a = live();
        if (a == null) {
            return;
        }
        // Linear search in the shared catalog. An unknown id does nothing.
        for (Object item : (ArrayList) DivViewBinder.getInstance().primary) {
            if (((PackGalleryItem) item).id() == packId) {
                galleryActions.selectPack((PackGalleryItem) item);
                return;
            }
        }
    }

    /**
     * Back on screen (and at start): purchases are queried again, the daily bonus is offered when due; back from the
     * store page, the pack promised for the visit is unlocked.
     */
    public void onResume() {
        dailyBonus.refresh();
        // Purchases are queried only once billing is connected.
        if (billingManager.connected) {
            billingManager.queryPurchases();
        }
        // The flag is cleared before unlocking, so one store visit unlocks the pack once. The
        // follow-up task runs one second later on the UI thread.
        if (awaitingStoreReturn && pendingPack != -1 && activityRef != null) {
            awaitingStoreReturn = false;
            AppPreferences.getInstance().unlockPack(pendingPack);
            handler.postDelayed(new SelbezoTask(this, 13), 1000L);
        }
    }

    // ---- Billing ----

    public void onSubscribed() {
        update();
    }

    /** Debug purchase or granted sku: unlock it locally. */
    public void applyUnlock() {
        onSubscribed();
    }

    public void applyUnlock(String sku) {
        // The sku is recorded first. Then any id containing "unlimited" turns on the subscription,
        // the exact backgrounds id unlocks backgrounds, and every other sku is treated as a
        // sticker name.
        AppPreferences.getInstance().addBoughtSku(sku);
        if (sku.contains("unlimited")) {
            onSubscribed();
        } else if (sku.equals("image_editor_backgrounds")) {
            applyBackgroundsPurchase(this, true);
        } else {
            applyPack(this, sku, true);
        }
    }

    public void refreshPurchases() {
        billingManager.applyPurchases();
        refreshContent();
    }

    public static void onNoUnlimitedPurchase(MainPresenter p) {
        AppPreferences prefs = AppPreferences.getInstance();
        // With debug purchases on, the subscription is never switched off here.
        if (prefs.debugPurchases) {
            return;
        }
        p.isSubscriptionActive = false;
        prefs.subscriptionActive = false;
        prefs.putBoolean2("PREF_SUBSCRIPTION_ACTIVE", false);
        p.refreshContent();
    }

    public static void resetDebugPurchases(MainPresenter p) {
        AppPreferences prefs = AppPreferences.getInstance();
        // Clears the stored skus, revokes the subscription, then reapplies whatever billing still
        // reports.
        prefs.boughtSkus.clear();
        prefs.saveBoughtSkus();
        onNoUnlimitedPurchase(p);
        p.refreshPurchases();
    }

    public void countDonation(String prefKey) {
        AppPreferences prefs = AppPreferences.getInstance();
        // A key not yet stored starts at 0, so the first donation stores 1.
        prefs.putInt2(prefs.prefs.getInt(prefKey, 0) + 1, prefKey);
        refreshContent();
    }

    /** Shows the loaded interstitial, or starts loading one. */
    public void showAds() {
        // When the gate reports nothing shown, a new interstitial is requested for next time.
        if (!featureGate.showInterstitial()) {
            adManager.loadInterstitial();
        }
    }

    // ---- Settings, store, debug ----

    public void stopDebug() {
        // Resets the tap counter on the version label and leaves the debug screen like Back.
        versionClickCount = 0;
        goBack();
    }

    public void openDebugA() {
        if (live() != null) {
            // Shows the catalog size next to the number of unlocked packs.
            dialogs.showCountDialog(((ArrayList) DivViewBinder.getInstance().primary).size(),
                    AppPreferences.getInstance().unlockedPacks.size());
        }
    }

    public void openDebugB() {
        dailyBonus.refresh();
    }

    public void openSettings() {
        previousScreen = currentScreen;
        showScreen(SCREEN_SETTINGS, false);
    }

    public void openHelp() {
        // The web store page of the app. openStore opens the same listing through the market
        // scheme.
        openUrl("https://play.google.com/store/apps/details?id=ru.quavilio.hag_selbezo");
    }

    public void openStore() {
        openUrl("market://details?id=ru.quavilio.hag_selbezo");
    }

    /** Asks Play for the in-app review (SelbezoTimerTask's review branch). */
    public void rate() {
        if (live() != null) {
            new SelbezoTimerTask(this, 2).run();
        }
    }

    /**
     * Any URL without a handling app ends in an error message instead of an exception.
     */
    private void openUrl(String url) {
        Selbezo a = live();
        if (a == null) {
            return;
        }
        try {
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            a.showMessage(ru.quavilio.hag_selbezo.R.string.error_no_activity);
        }
    }
}
