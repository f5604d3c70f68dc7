/*
 * Builds the single activity. onCreate inflates the layout, stores every view in a public field,
 * and makes the main-thread handler and the MainPresenter. It then registers the result launchers
 * and wires listeners, pager and panels, in that order, because each step reads what earlier ones
 * set. Most other methods are called by the presenter and listeners to show, hide or refresh
 * views, and many skip null fields. onDestroy drops the handler's pending work and the presenter's
 * link back to the activity.
 */
package ru.quavilio.hag_selbezo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.yandex.mobile.ads.banner.BannerAdView;

import io.github.japskiddin.colorpickerview.ColorPickerView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import adapter.GalleryAdapter;
import adapter.SkinAdapter;
import adapter.StickerAdapter;
import adapter2.EditorCallbacks;
import ads.PanelAction;
import app.dialog.DivViewBinder;
import app.gesture.ButtonClickListener;
import app.gesture.DebouncedClickListener;
import app.gesture.PageGestureListener;
import app.gesture.SelbezoClickListener;
import app.gesture.SelbezoActionClickListener;
import app.gesture.SelbezoDebouncedClickListener;
import app.gesture.SelbezoHolder;
import app.gesture.SelbezoLoadCallback;
import app.gesture.SelbezoPageChangeListener;
import app.gesture.SelbezoViewClickListener;
import app.gesture.TaskRunnable2;
import app.gesture.TextPanelSelector;
import app.gesture.TouchHandler;
import app.gesture.TouchListener;
import app.gesture.VolumeSeekListener;
import app.prefs.AppPreferences;
import app.gesture.SelbezoResultHandler;
import app.selbezo.ui.BelbeNexController;
import app.selbezo.ui.MainPresenter;
import app.selbezo.ui.PresenterHolder;
import contract.ActivityRef;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.customview.BackgroundGallery;
import ru.quavilio.hag_selbezo.customview.BelbeNex;
import ru.quavilio.hag_selbezo.customview.CustomSnackbar;
import ru.quavilio.hag_selbezo.customview.PackGallery;
import ru.quavilio.hag_selbezo.customview.PaperView;
import ru.quavilio.hag_selbezo.customview.ShareView;
import ru.quavilio.hag_selbezo.customview.SkinGallery;
import ru.quavilio.hag_selbezo.customview.SkinRenderSurfaceView;
import ru.quavilio.hag_selbezo.gallery_viewer.widget.GalleryViewer;
import ru.quavilio.hag_selbezo.gallery_viewer.widget.PackViewer;
import ru.quavilio.hag_selbezo.model.EditorHistory;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;
import ru.quavilio.hag_selbezo.image_editor.widget.ImageEditorSettings;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;

/** The app's single screen and the view of MainPresenter. */
public class Selbezo extends AppCompatActivity implements ActivityRef {

    public MainPresenter presenter;
    /**
     * A main-looper handler; onDestroy removes everything posted to it, including the delayed task
     * from wireListeners.
     */
    public Handler handler;
    public GestureDetector gestureDetector;
    public ColorMatrix colorMatrix;

    public ViewPager2 viewPager;
    public int lastDragValue;
    public View tab1Button;
    public View tab2Button;
    public View tab3Button;
    public View tab4Button;
    public View tab5Button;
    public View tab6Button;
    public TextView tabTitle;
    public Runnable pendingRunnable;

    public View firstScrollStartButton;
    public View firstScrollEndButton;
    public View secondScrollStartButton;
    public View secondScrollEndButton;
    public ViewGroup firstScrollContainer;
    public ViewGroup secondScrollContainer;
    public View hintView;

    public View mainLayout;
    public View colorPickerLayout;
    public View toolsLayout;
    public View topBar;
    public View bottomBar;
    public View sideBar;
    public View fullscreenControls;
    public View introView;
    public View loadingView;
    public View mainView;
    public View mainContent;
    public View shareOverlay;
    public View progressOverlay;
    public TextView progressText;
    public ViewGroup dialogContainer;
    public ViewGroup bottomPanel;
    public ViewGroup skinContainer;
    /** The skin view's default background (type 1), from the layout. */
    public android.graphics.drawable.Drawable defaultBackground;
    public View imageEditorPanel;
    public View editorGalleryPanel;
    public View settingsPanel;

    public PaperView paperView;
    public BelbeNex belbeNex;
    public BackgroundGallery backgroundGallery;
    public ImageEditor imageEditor;
    public ImageEditorSettings editorSettings;
    public ViewGroup packsLayout;
    public ViewGroup packButtons;
    public PackViewer packEditor;
    public Dialog galleryDialog;
    public GalleryViewer galleryViewer;
    public SkinGallery skinPanel;
    public PackGallery packsPanel;
    public StickerAdapter boughtItems;
    public ShareView shareView;

    public ActivityResultLauncher<String> permissionLauncher;
    public ActivityResultLauncher<String> imagePicker;
    public ActivityResultLauncher<String> galleryPicker;
    public ActivityResultLauncher<Uri> exportLauncher;
    public ActivityResultLauncher<IntentSenderRequest> updateFlowLauncher;
    public ActivityResultLauncher<Intent> captureLauncher;

    public View adOfferButton;
    public View adOfferLabel;
    public View adOfferIcon;
    public View unlockedPanel;
    public View rewardIconView;
    public View rewardContainer;
    public View rewardBadgeView;
    public View rewardPulseView;
    public View fadeOverlay;
    public CustomSnackbar updateSnackbar;
    public View updateBanner;
    public TextView diamondsLabel;
    public TextView volumeLabel;
    public View debugLogView;
    public View notificationsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selbezo);
        findViews();
        handler = new Handler(Looper.getMainLooper());
        colorMatrix = new ColorMatrix();
        gestureDetector = new GestureDetector(this, new PageGestureListener(this));
        // The presenter must exist before the listeners are wired, because several of them read
        // presenter.dialogs, featureGate and its adapters.
        presenter = new MainPresenter(this);
        // registerForActivityResult must run before the activity is started, so the launchers are
        // made here in onCreate.
        registerLaunchers();
        wireListeners();
        presenter.resetBackground();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the presenter while a panel is open, fullscreen is on or another screen is
        // showing. Only on the main screen with no panel does the default back run, which closes
        // the activity.
        if (presenter.currentPanel != 0 || presenter.fullscreen || presenter.currentScreen != MainPresenter.SCREEN_MAIN) {
            presenter.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so the 3-second task can't run
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        presenter.activityRef = null;
        super.onDestroy();
    }

    private void findViews() {
        mainView = findViewById(R.id.mainView);
        introView = findViewById(R.id.introView);
        loadingView = findViewById(R.id.loadingView);
        topBar = findViewById(R.id.topBar);
        bottomBar = findViewById(R.id.bottomBar);
        sideBar = findViewById(R.id.sideBar);
        fullscreenControls = findViewById(R.id.fullscreenControls);
        mainContent = findViewById(R.id.mainContent);
        mainLayout = findViewById(R.id.mainLayout);
        colorPickerLayout = findViewById(R.id.colorPickerLayout);
        toolsLayout = findViewById(R.id.toolsLayout);
        skinContainer = findViewById(R.id.skinContainer);
        // Saved now, before setBackgroundType can replace it, so that type 1 can bring it back.
        defaultBackground = skinContainer.getBackground();
        hintView = findViewById(R.id.hintView);
        viewPager = findViewById(R.id.viewPager);
        tabTitle = findViewById(R.id.tabTitle);
        tab1Button = findViewById(R.id.tab1Button);
        tab2Button = findViewById(R.id.tab2Button);
        tab3Button = findViewById(R.id.tab3Button);
        tab4Button = findViewById(R.id.tab4Button);
        tab5Button = findViewById(R.id.tab5Button);
        tab6Button = findViewById(R.id.tab6Button);
        firstScrollStartButton = findViewById(R.id.firstScrollStartButton);
        firstScrollEndButton = findViewById(R.id.firstScrollEndButton);
        secondScrollStartButton = findViewById(R.id.secondScrollStartButton);
        secondScrollEndButton = findViewById(R.id.secondScrollEndButton);
        firstScrollContainer = findViewById(R.id.firstScrollContainer);
        secondScrollContainer = findViewById(R.id.secondScrollContainer);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the strips scroll vertically (PageGestureListener, SelbezoTimerTask).
            verticalStrip(firstScrollContainer);
            verticalStrip(secondScrollContainer);
        }
        packsLayout = findViewById(R.id.packsLayout);
        packButtons = findViewById(R.id.packButtons);
        bottomPanel = findViewById(R.id.bottomPanel);
        dialogContainer = findViewById(R.id.dialogContainer);
        shareOverlay = findViewById(R.id.shareOverlay);
        shareView = findViewById(R.id.shareView);
        progressOverlay = findViewById(R.id.progressOverlay);
        progressText = findViewById(R.id.progressText);
        paperView = findViewById(R.id.paperView);
        belbeNex = findViewById(R.id.belbeNex);
        skinPanel = findViewById(R.id.skinGallery);
        packsPanel = findViewById(R.id.packGallery);
        backgroundGallery = findViewById(R.id.backgroundGallery);
        imageEditorPanel = findViewById(R.id.imageEditorPanel);
        editorGalleryPanel = findViewById(R.id.editorGalleryPanel);
        imageEditor = findViewById(R.id.imageEditor);
        editorSettings = findViewById(R.id.editorSettings);
        settingsPanel = findViewById(R.id.settingsPanel);
        diamondsLabel = findViewById(R.id.diamondsLabel);
        volumeLabel = findViewById(R.id.volumeLabel);
        notificationsSwitch = findViewById(R.id.notificationsSwitch);
        adOfferButton = findViewById(R.id.adOfferButton);
        adOfferLabel = findViewById(R.id.adOfferLabel);
        adOfferIcon = findViewById(R.id.adOfferIcon);
        unlockedPanel = findViewById(R.id.unlockedPanel);
        rewardContainer = findViewById(R.id.rewardContainer);
        rewardIconView = findViewById(R.id.rewardIconView);
        rewardPulseView = findViewById(R.id.rewardPulseView);
        rewardBadgeView = findViewById(R.id.rewardBadgeView);
        fadeOverlay = findViewById(R.id.fadeOverlay);
        updateSnackbar = findViewById(R.id.updateSnackbar);
        updateBanner = findViewById(R.id.updateBanner);
        debugLogView = findViewById(R.id.debugLogView);
        packEditor = findViewById(R.id.packEditor);
    }

    /** Puts the strip's content in a ScrollView, the child the scroll code expects in landscape. */
    private static void verticalStrip(ViewGroup container) {
        // Expects the container's first child to be a ViewGroup whose first child is the content
        // LinearLayout; any other layout throws ClassCastException.
        ViewGroup horizontal = (ViewGroup) container.getChildAt(0);
        LinearLayout content = (LinearLayout) horizontal.getChildAt(0);
        // The content is detached first, because a view that still has a parent can't be added to
        // the new ScrollView.
        horizontal.removeView(content);
        content.setOrientation(LinearLayout.VERTICAL);
        ScrollView vertical = new ScrollView(container.getContext());
        vertical.addView(content);
        container.removeView(horizontal);
        // The ScrollView takes the old strip's place and fills the container.
        container.addView(vertical, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void registerLaunchers() {
        // Each launcher gets its own SelbezoResultHandler with a distinct number: 2, 3, 4, 6, 7
        // and 0. Number 1 is used elsewhere, for the adapters and the snackbar.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new SelbezoResultHandler(this, 2)::handle);
        // Two GetContent launchers, so that the results of pickImage and openGallery reach
        // different handlers, 3 and 4.
        imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new SelbezoResultHandler(this, 3)::handle);
        galleryPicker = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new SelbezoResultHandler(this, 4)::handle);
        exportLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(),
                new SelbezoResultHandler(this, 6)::handle);
        captureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SelbezoResultHandler(this, 7)::handle);
        updateFlowLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                new SelbezoResultHandler(this, 0)::handle);
    }

    private void wireListeners() {
        // Each array index becomes the action number given to SelbezoActionClickListener, so order
        // matters. The 0 entries fill places 25 to 27 with no button, which keeps saveButton2 at
        // 28 and cancelLoadingButton at 29.
        int[] clicks2 = {R.id.tool2Button, R.id.tool3Button, R.id.tool4Button, R.id.tool5Button, R.id.tool6Button,
                R.id.panel5Button, R.id.resetPartButton, R.id.undoButton, R.id.redoButton, R.id.symmetryOffButton,
                R.id.symmetryOnButton, R.id.primaryPanelButton, R.id.photoButton, R.id.secondaryPanelButton,
                R.id.panel5Button2, R.id.saveButton, R.id.loadButton, R.id.recordButton, R.id.importButton,
                R.id.exportButton, R.id.fullscreenButton, R.id.resetViewButton, R.id.panel1Button,
                R.id.skinEditorButton, R.id.paperButton, 0, 0, 0, R.id.saveButton2, R.id.cancelLoadingButton};
        for (int i = 0; i < clicks2.length; i++) {
            onClick(clicks2[i], new SelbezoActionClickListener(this, i));
        }
        onClick(R.id.colorButton, new SelbezoViewClickListener(this, findViewById(R.id.colorPicker)));
        ColorPickerView colorPicker = findViewById(R.id.colorPicker);
        // Apply passes the picker's current colour to the presenter and then closes the picker;
        // cancel only closes it.
        onClick(R.id.colorApplyButton, v -> {
            presenter.applyColor(colorPicker.getColor());
            closeColorPicker();
        });
        onClick(R.id.colorCancelButton, v -> closeColorPicker());
        // The three menu buttons share the SelbezoViewClickListener class; each gets its own view
        // and a number from 1 to 3.
        onClick(R.id.saveMenuButton, new SelbezoViewClickListener(this, findViewById(R.id.saveMenuButton), 1));
        onClick(R.id.backgroundMenuButton, new SelbezoViewClickListener(this, findViewById(R.id.backgroundMenuButton), 2));
        onClick(R.id.openMenuButton, new SelbezoViewClickListener(this, findViewById(R.id.openMenuButton), 3));
        // Each index becomes the DebouncedClickListener number: subscribe is 0 and the four donate
        // buttons are 1 to 4.
        int[] debounced = {R.id.subscribeButton, R.id.donate1Button, R.id.donate5Button, R.id.donate10Button, R.id.donate20Button};
        for (int i = 0; i < debounced.length; i++) {
            onClick(debounced[i], new DebouncedClickListener(this, i));
        }
        onClick(R.id.buyButton, new SelbezoDebouncedClickListener(this));
        // As above, position is the ButtonClickListener number; the 0 entries leave places such as
        // 0, 9, 13 and 21 without a button.
        int[] buttons = {0, R.id.debugAButton, R.id.debugBButton, R.id.tab1Button, R.id.tab2Button, R.id.tab3Button,
                R.id.tab4Button, R.id.tab5Button, R.id.tab6Button, 0, R.id.startButton, R.id.storeButton,
                R.id.rateStoreButton, 0, R.id.settingsButton, R.id.updateButton, R.id.notificationsSwitch, R.id.helpButton,
                0, 0, R.id.versionText, 0, R.id.moreApp1Button, R.id.moreApp2Button, R.id.moreApp3Button, R.id.storeButton2,
                R.id.rateButton, R.id.shareAppButton, R.id.settingsButton2, R.id.noBackgroundButton};
        for (int i = 0; i < buttons.length; i++) {
            onClick(buttons[i], new ButtonClickListener(this, i));
        }
        // The same scheme for SelbezoClickListener: defaultBackgroundButton is 0, feedbackButton
        // 2, backButton4 4, galleryButton 12 and introContinueButton 16.
        int[] clicks = {R.id.defaultBackgroundButton, 0, R.id.feedbackButton, 0, R.id.backButton4, 0, 0, 0, 0, 0, 0, 0,
                R.id.galleryButton, 0, 0, 0, R.id.introContinueButton};
        for (int i = 0; i < clicks.length; i++) {
            onClick(clicks[i], new SelbezoClickListener(this, i));
        }
        onClick(R.id.exitFullscreenButton, v -> presenter.goBack());
        // One TouchHandler instance serves all four arrow buttons.
        TouchHandler arrows = new TouchHandler(0, this);
        firstScrollStartButton.setOnTouchListener(arrows);
        firstScrollEndButton.setOnTouchListener(arrows);
        secondScrollStartButton.setOnTouchListener(arrows);
        secondScrollEndButton.setOnTouchListener(arrows);
        // Touches on the packs list go to a separate TouchListener, not the arrows' handler.
        packsPanel.recyclerView.setOnTouchListener(new TouchListener(0, this));
        SeekBar volume = findViewById(R.id.volumeSeekBar);
        // The stored volume times ten, rounded, sets the bar; for example, 0.65 gives 7.
        volume.setProgress(Math.round(AppPreferences.getInstance().soundVolume * 10));
        VolumeSeekListener volumeListener = new VolumeSeekListener(this);
        volume.setOnSeekBarChangeListener(volumeListener);
        // The label starts in step with the stored volume (not from the user, so nothing is stored).
        volumeListener.onProgressChanged(volume, volume.getProgress(), false);
        // The diamonds balance and the reward button (shown once a rewarded ad is loaded): watch an ad for diamonds.
        diamondsLabel.setOnClickListener(new app.dialog.ActionClickListener(presenter.dialogs, 0));
        rewardContainer.setOnClickListener(new app.dialog.ActionClickListener(presenter.dialogs, 0));
        showNotificationsState(AppPreferences.getInstance().showNotifications);
        show(debugLogView, AppPreferences.getInstance().debugLogs);
        // The top bar's offer: the gate's ad, after which the offer gives way to the unlocked panel (HostHolder ordinal 1).
        adOfferButton.setOnClickListener(v -> presenter.featureGate.requestAccess(PanelAction.UNLOCK_FULLSCREEN, true));
        viewPager.registerOnPageChangeCallback(new SelbezoPageChangeListener(this));
        // Rebinds the newly selected page. TabPagesAdapter binds pages 3 and 4 only while they are
        // current, so this is what fills them when they are reached.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                viewPager.getAdapter().notifyItemChanged(position);
            }
        });
        // Runs the page-0 handling once by hand, on a fresh listener, because registering the
        // callbacks doesn't report a page.
        new SelbezoPageChangeListener(this).onPageSelected(0);

        // One SelbezoHolder is shared by the paper view, the packs panel and the background
        // gallery, and one SelbezoLoadCallback by the skin view and the share view.
        SelbezoHolder holder = new SelbezoHolder(this);
        paperView.holder = holder;
        packsPanel.listener = holder;
        backgroundGallery.listener = holder;
        SelbezoLoadCallback loadCallback = new SelbezoLoadCallback(this);
        belbeNex.controller = loadCallback;
        shareView.setListener(loadCallback);
        imageEditor.settingsRef = new TextPanelSelector(this);
        // The sticker adapter is kept in boughtItems so that showItems can mark entries as bought;
        // the sticker shop list shows it.
        boughtItems = new StickerAdapter(new SelbezoResultHandler(this, 1));
        updateSnackbar.setOnClickListener(new SelbezoResultHandler(this, 1));
        // backgroundGallery.adapter is kept on the panel, where TabPagesAdapter reuses it for page
        // 3.
        backgroundGallery.adapter = new GalleryAdapter(this, presenter.skinActions);
        backgroundGallery.recyclerView.setAdapter(backgroundGallery.adapter);
        packsPanel.adapter = new GalleryAdapter(presenter.galleryActions);
        // The packs panel's adapter is built on presenter.galleryActions, the same actions the
        // pack editor gets below.
        packsPanel.recyclerView.setAdapter(packsPanel.adapter);
        RecyclerView editorGallery = findViewById(R.id.editorGalleryList);
        // The editor gallery list shows presenter.galleryAdapter, the same adapter that tab page 4
        // uses.
        editorGallery.setAdapter(presenter.galleryAdapter);
        onClick(R.id.editorGalleryBackButton, v -> presenter.goBack());
        editorSettings.stickerShop.setAdapter(boughtItems);
        // The gallery button shows only while the presenter's gallery has items.
        setGalleryVisible(!presenter.galleryAdapter.items.isEmpty());
        EditorCallbacks editorCallbacks = new EditorCallbacks();
        editorCallbacks.editor = imageEditor;
        editorSettings.editorListener = editorCallbacks;
        packEditor.setListener(presenter.galleryActions);
        galleryViewer = new GalleryViewer(this, null);
        // The viewer and the background gallery share presenter.skinActions.
        galleryViewer.setListener(presenter.skinActions);
        // A full-screen dialog without an action bar hosts the gallery viewer.
        galleryDialog = new Dialog(this, android.R.style.Theme_Material_NoActionBar_Fullscreen);
        galleryDialog.setContentView(galleryViewer);
        // The pager's adapter is set last, after every button that buttonRow copies has its
        // listener.
        viewPager.setAdapter(new TabPagesAdapter());
        // TaskRunnable2 with number 9 runs 3000 ms later on the main thread, unless onDestroy
        // removes it first.
        handler.postDelayed(new TaskRunnable2(9, this), 3000);
    }

    private void onClick(int id, View.OnClickListener listener) {
        // 0 marks an empty place in the id arrays and is skipped. Any other id must exist in the
        // layout, or findViewById returns null and this line throws.
        if (id != 0) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    private static void show(View view, boolean visible) {
        // Null views are ignored; a hidden view is set to GONE, so it also gives up its layout
        // space.
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Closes the colour picker that action 9 opened and brings back the skin and the tools. */
    public void closeColorPicker() {
        show(colorPickerLayout, false);
        show(mainLayout, true);
        show(toolsLayout, true);
    }

    /** Refreshes the main screen's content and controls from the presenter. */
    public void refresh() {
        refreshContent();
        refreshControls();
    }

    // Pager, tabs and modes

    public void selectTab(int index, boolean smooth) {
        // Ignores an index at or beyond the item count, and any call made before the adapter is
        // set.
        if (viewPager != null && viewPager.getAdapter() != null && index < viewPager.getAdapter().getItemCount()) {
            viewPager.setCurrentItem(index, smooth);
        }
    }

    public void selectPage(int page) {
        // Always animates the change.
        selectTab(page, true);
    }

    public void onModeChanged(int mode) {
        refreshControls();
    }

    public void setSelectedContent(Object content) {
        presenter.selectedContent = content;
    }

    public void setContentReady(boolean ready) {
        show(loadingView, !ready);
    }

    public void showItems(ArrayList items) {
        if (boughtItems != null) {
            for (Object item : items) {
                // Each item is passed as its String.valueOf text, whatever its type; nothing
                // happens while boughtItems is still null.
                boughtItems.markBought(String.valueOf(item));
            }
        }
    }

    public void refreshContent() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Rebinds all six tab pages: page 0 gets a new SkinAdapter, and pages 3 and 4 are
            // checked again against the current page.
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void refreshControls() {
        if (diamondsLabel != null) {
            // Shows the stored diamond count, not a passed value as updateDiamonds does.
            diamondsLabel.setText(String.valueOf(AppPreferences.getInstance().diamonds));
        }
    }

    public void setControlsEnabled(boolean enabled) {
        // Switches only the tools layout and the side bar, with all their children.
        setEnabled(toolsLayout, enabled);
        setEnabled(sideBar, enabled);
    }

    /**
     * Recurses into every descendant, because disabling a ViewGroup leaves its children enabled.
     */
    private static void setEnabled(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public void updateCategory(boolean hasCategory) {
        refreshControls();
    }

    // Loading, progress and messages

    public void hideLoading() {
        show(loadingView, false);
        show(mainView, true);
    }

    public void finishLoading() {
        if (loadingView != null) {
            // Stops any running loading animation before the view is hidden.
            loadingView.clearAnimation();
        }
        hideLoading();
    }

    public void showProgress(String text) {
        show(progressOverlay, true);
        // The overlay shows even without progressText; only setting the text is skipped.
        if (progressText != null) {
            progressText.setText(text);
        }
    }

    public void hideProgress() {
        show(progressOverlay, false);
    }

    public void showMessage(int stringId) {
        showMessage(getString(stringId));
    }

    public void showMessage(String text) {
        // Uses the application context, so the toast holds no reference to this activity.
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    // The GL skin view draws on top of the window, so it is hidden while a panel, dialog or screen
    // covers it and shown again afterwards.

    public void pauseRendering(SkinRenderSurfaceView view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void enterFullscreen(SkinRenderSurfaceView view) {
        // Hides the status and navigation bars; sticky immersive mode lets a swipe show them
        // briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        resumeRendering(view);
    }

    public void resumeRendering(SkinRenderSurfaceView view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    // Skin editor, backgrounds, image editor

    /** Opens the pixel editor on a copy of the map, with a fresh history whose first entry is the map. */
    public void openBelbeNex(byte[] map, boolean clothes) {
        // Switches to the skin editor screen before loading the map into it.
        presenter.showScreen(MainPresenter.SCREEN_SKIN_EDITOR, false);
        BelbeNexController editor = belbeNex.skinModel;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoded as mutable so the editor can draw on it; bytes that aren't an image give a null
        // bitmap.
        options.inMutable = true;
        editor.skinBitmap = BitmapFactory.decodeByteArray(map, 0, map.length, options);
        DivViewBinder history = DivViewBinder.getInstance();
        ((ArrayList) history.secondary).clear();
        ((ArrayList) history.tertiary).clear();
        // Both history lists are emptied first, so get(0) below reads the entry this saveHistory
        // call is expected to add. If it adds none to secondary, get(0) throws.
        editor.saveHistory();
        editor.restoreHistory((EditorHistory) ((ArrayList) history.secondary).get(0));
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        presenter.setBackground(bitmap);
    }

    /** Shows behind the skin view (its window is transparent) type 2 the picked picture, 1 the default background, 0 none. */
    public void setBackgroundType(int type) {
        presenter.backgroundType = type;
        // Any type other than 1 or 2 clears the background, as 0 does; type 2 wraps the
        // presenter's background bitmap as it is at call time.
        skinContainer.setBackground(type == 2 ? new android.graphics.drawable.BitmapDrawable(getResources(), presenter.background)
                : type == 1 ? defaultBackground : null);
    }

    public void showImageEditor() {
        presenter.showScreen(MainPresenter.SCREEN_IMAGE_EDITOR, false);
    }

    public void setGalleryVisible(boolean visible) {
        // editorSettings must already be found; show ignores a null button.
        show(editorSettings.galleryButton, visible);
    }

    // Packs

    public void updatePackState(int packId) {
        // Pack buttons carry the pack's id as their view id, so that id finds them.
        View button = packButtons == null ? null : packButtons.findViewById(packId);
        if (button != null) {
            boolean active = false;
            // A pack counts as active if any entry in activePacks has its id; the loop checks
            // every entry.
            for (Object pack : AppPreferences.getInstance().activePacks) {
                active |= ((PackGalleryItem) pack).id() == packId;
            }
            button.setSelected(active);
        }
        // Runs even when no button exists for the pack.
        refreshContent();
    }

    /** The button of an active pack in the pack strip (its id is the pack's); it shows the pack's parts. */
    public void addPackButton(PackGalleryItem pack) {
        // A second call for the same pack id adds nothing.
        if (packButtons.findViewById(pack.id()) != null) {
            return;
        }
        Button button = new Button(this);
        button.setId(pack.id());
        button.setText(pack.name());
        button.setAllCaps(false);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.tab_bg);
        // The click shows the parts of the pack this button was made for.
        button.setOnClickListener(v -> presenter.showPackParts(pack.id()));
        packButtons.addView(button);
    }

    public void unlockPack(int packId) {
        updatePackState(packId);
        // Also redraws every row of the packs panel, once it has an adapter.
        if (packsPanel != null && packsPanel.adapter != null) {
            packsPanel.adapter.notifyDataSetChanged();
        }
    }

    // Shop, diamonds

    public void updateDiamonds(int diamonds) {
        if (diamondsLabel != null) {
            diamondsLabel.setText(String.valueOf(diamonds));
        }
    }

    public void onPendingSkuGranted(String sku) {
        presenter.applyUnlock(sku);
    }

    public void refreshEditor() {
        if (imageEditor != null) {
            // Redraws the editor canvas and reloads the settings' background list; skipped while
            // imageEditor is null.
            imageEditor.invalidate();
            editorSettings.refreshBackgrounds();
        }
    }

    /** The image editor's sticker shop (stickers to buy), over the sticker picker. */
    public void showStickerShop(boolean visible) {
        show(editorSettings.stickerShop, visible);
    }

    public void refreshViews() {
        refreshControls();
    }

    // Permissions, pickers, results

    public void requestPermission(String permission) {
        // The result reaches SelbezoResultHandler 2, registered in onCreate.
        permissionLauncher.launch(permission);
    }

    public void showPermissionDenied() {
        showMessage(R.string.permission_denied);
    }

    public void onStepRequestGranted() {
        // The picked image goes where the request asked: 1 a background, 2 a skin.
        presenter.pickRequest = presenter.step;
        // Any step other than 1 or 2 launches nothing, though pickRequest is still set.
        if (presenter.step == 1) {
            pickImage();
        } else if (presenter.step == 2) {
            openGallery();
        }
    }

    public void savePaper() {
        presenter.savePaper();
    }

    public void pickImage() {
        imagePicker.launch("image/*");
    }

    public void openGallery() {
        galleryPicker.launch("image/*");
    }

    public void showNotificationsState(boolean enabled) {
        // A CompoundButton is checked; any other view is marked as selected instead.
        if (notificationsSwitch instanceof android.widget.CompoundButton) {
            ((android.widget.CompoundButton) notificationsSwitch).setChecked(enabled);
        } else if (notificationsSwitch != null) {
            notificationsSwitch.setSelected(enabled);
        }
    }

    /** Copies the shared video to the device's Movies folder. */
    public void saveToStorage() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // The name uses the current time in milliseconds, so repeated saves get distinct names.
        File target = new File(dir, "selbezo_" + System.currentTimeMillis() + ".mp4");
        try {
            // An existing folder is fine; if the folder can't be made, the copy below fails and
            // lands in the catch.
            dir.mkdirs();
            // Files.copy throws if the target already exists, and a null videoPath makes new File
            // throw; both end in the export-error message.
            Files.copy(new File(shareView.videoPath).toPath(), target.toPath());
            showMessage(R.string.video_saved);
        } catch (IOException | RuntimeException e) {
            showMessage(R.string.error_export);
        }
    }

    // Ads and rewards

    public void resetRewardAnimations() {
        // Clears animations and puts scale and alpha back to 1, so an interrupted animation can't
        // leave a reward view shrunk or faded.
        for (View view : new View[]{rewardIconView, rewardContainer, rewardBadgeView, rewardPulseView}) {
            if (view != null) {
                view.clearAnimation();
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setAlpha(1f);
            }
        }
    }

    /**
     * The six pages of the main pager, one per tab, each showing what its title names: the skins (the parts of the
     * active packs), the editors' buttons, the packs two per row, the backgrounds, the saved images, the skins gallery's
     * button. The lists are the ones the panels show.
     */
    private final class TabPagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so onCreateViewHolder receives the page number
            // and holders are never shared between pages.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int page) {
            View view;
            // Pages 1 and 5 are button rows; every other page is a RecyclerView that gets its list
            // when bound.
            if (page == 1) {
                view = buttonRow(R.id.skinEditorButton, R.id.paperButton, R.id.photoButton);
            } else if (page == 5) {
                view = buttonRow(R.id.galleryButton);
            } else {
                view = new RecyclerView(parent.getContext());
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The backgrounds and the saved images load their pictures, so they are bound once their page is shown.
            if (!(holder.itemView instanceof RecyclerView) || (position == 3 || position == 4) && position != viewPager.getCurrentItem()) {
                return;
            }
            RecyclerView page = (RecyclerView) holder.itemView;
            // The skins list copies the parts, so it is made anew; the packs page keeps its rows.
            RecyclerView.Adapter<?> list = position == 0
                    ? new SkinAdapter(presenter.skinParts, new PresenterHolder(presenter), presenter.partCache)
                    : position == 3 ? backgroundGallery.adapter : position == 4 ? presenter.galleryAdapter
                    : page.getAdapter() != null ? page.getAdapter() : new GalleryAdapter(new SelbezoResultHandler(Selbezo.this, 1));
            // An adapter is set only if it differs, so rebinding a page whose list already has it
            // leaves the list as it is.
            if (page.getAdapter() != list) {
                page.setAdapter(list);
            }
        }

        @Override
        public int getItemCount() {
            // Six pages, one per tab; selectTab ignores index 6 and above.
            return 6;
        }
    }

    /** A row of buttons that carry the captions and clicks of the given buttons of the screen. */
    private LinearLayout buttonRow(int... ids) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER);
        for (int id : ids) {
            // Each id must be a TextView in the layout, which buttons are. Its text is copied
            // once, so later caption changes aren't mirrored.
            TextView source = findViewById(id);
            Button button = new Button(this);
            button.setText(source.getText());
            button.setAllCaps(false);
            // A click forwards to the original button through performClick, so whatever listener
            // it has at that moment runs.
            button.setOnClickListener(v -> source.performClick());
            row.addView(button);
        }
        return row;
    }

    @Override
    public void addGotDiamondsScreen(View view) {
        // Adds the view after dialogContainer's other children.
        dialogContainer.addView(view);
    }

    @Override
    public void addBanner(BannerAdView banner) {
        // The banner goes after the bottom panel's other children.
        bottomPanel.addView(banner);
    }
}
