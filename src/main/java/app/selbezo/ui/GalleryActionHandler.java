/*
 * Handles the PackListener gallery actions by working on the shared MainPresenter and its
 * activity. It builds the pack unlock-or-delete dialog and starts an editor image load on the app
 * executor. It also switches to the pack editor and shows a rewarded ad, or retries one. Every
 * entry point first returns when the presenter holds no activity. The pack dialog arranges a row
 * of preview slots around the tapped pack. loadEditorImage detaches any earlier load before it
 * starts a new one.
 */
package app.selbezo.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.ads.GH;
import com.google.android.gms.internal.ads.Kd;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import executor.ExecutorHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import alert.AlertDialogBuilder;
import ads.AdManager;
import ads.HostHolder;
import ads.RewardType;
import app.dialog.DivViewBinder;
import app.dialog.ImageLoadCallback;
import app.dialog.PackDialogs;
import app.dialog.PackToggleListener;
import app.dialog.ActionClickListener;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.customview.SkinRenderSurfaceView;
import d6.BitmapCallback;
import listeners.PackListener;
import utils.ImageUtils;
import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.model.ImageEditorGalleryItem;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;

public final class GalleryActionHandler implements PackListener {
  public final MainPresenter presenter;
  
  public GalleryActionHandler(MainPresenter presenter) {
    super();
    this.presenter = presenter; }
  
  public void showPackDialog(PackGalleryItem packItem) {
    MainPresenter p = this.presenter;
    if (p.activityRef == null)
      return; 
    ArrayList<Integer> previewList = new ArrayList<>();
    previewList.add(Integer.valueOf(6));
    previewList.add(Integer.valueOf(0));
    previewList.add(Integer.valueOf(2));
    previewList.add(Integer.valueOf(1));
    previewList.add(Integer.valueOf(3));
    previewList.add(Integer.valueOf(4));
    previewList.add(Integer.valueOf(5));
    ViewGroup buyPacks = this.presenter.activityRef.packsLayout;
    // The preview order starts with seven fixed ids. When packsLayout has more than eight
    // children, the ids of child 7 up to the next-to-last child are appended. Example: with 10
    // children, the ids of children 7 and 8 are added and child 9 is skipped. With exactly 8
    // children nothing is added.
    int firstRow = 7;
    if (buyPacks.getChildCount() > 8)
      while (firstRow < buyPacks.getChildCount() - 1) {
        previewList.add(Integer.valueOf(buyPacks.getChildAt(firstRow).getId()));
        firstRow++;
      }  
    // This flag picks delete mode or unlock mode for the icon, the title, the message, the slot
    // layout and the left button's listener.
    boolean purchased = (AppPreferences.getInstance()).activePacks.contains(packItem);


    PackDialogs packDialogs = this.presenter.dialogs;
    // Any dialog already shown through PackDialogs is dismissed before the new builder is made.
    packDialogs.dismissDialog();
    Selbezo activity = packDialogs.activity;
    AlertDialogBuilder builder = new AlertDialogBuilder(activity);

    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_pack_view, null, false);

    builder.params.mView = dialogView;


    AppCompatTextView titleView = (AppCompatTextView)dialogView.findViewById(R.id.tvTitle);

    AppCompatTextView messageView = (AppCompatTextView)dialogView.findViewById(R.id.tvMessage);

    LinearLayout leftButton = (LinearLayout)dialogView.findViewById(R.id.btnLeft);

    LinearLayout rightButton = (LinearLayout)dialogView.findViewById(R.id.btnRight);

    ImageView iconView = (ImageView)dialogView.findViewById(R.id.imageView);

    ImageView closeButton = (ImageView)dialogView.findViewById(R.id.btnClose);

    LinearLayout previewRow = (LinearLayout)dialogView.findViewById(R.id.previewRow);

    iconView.setImageResource(purchased ? R.drawable.img_menu_delete : R.drawable.feather);

    titleView.setText(purchased ? R.string.pack_dialog_delete_title : R.string.unlock_pack_title);

    messageView.setText(purchased ? R.string.pack_dialog_delete_message : R.string.dialog_pack_message);

    // Emptied so the row holds only the previews added by this call.
    previewRow.removeAllViews();

    // Previews that follow the pack go to its right, the ones before it to its left
    ArrayList<Integer> rightSlots = new ArrayList<>();

    ArrayList<Integer> leftSlots = new ArrayList<>();
    int slotsAdded = 0;
    int selectedIndex = 0;
    // Scans for the pack's id. After the match, up to three of the following ids go to rightSlots,
    // and the break fires once slotsAdded passes 2. Example: with 6,0,2,1,3,4,5 and pack id 2,
    // selectedIndex is 2 and rightSlots is 1,3,4. If the id is never found, rightSlots stays empty
    // and selectedIndex stays 0.
    if (purchased) {
      boolean isCurrent = false;
      for (int i = 0; i < previewList.size(); i++) {
        Integer presetId = previewList.get(i);
        int pid = presetId.intValue();
        if (isCurrent && rightSlots.add(presetId) && ++slotsAdded > 2)
          break; 
        if (pid == packItem.id()) {
          isCurrent = true;
          selectedIndex = i;
        } 
      } 
      // The left side takes at most 4 minus the right count of the ids before the pack, and they
      // keep their list order. In the example one slot is left, so leftSlots is just 0. When the
      // pack is first in the list, the loop does not run.
      int availableRightSlots = 4 - rightSlots.size();
      int i = selectedIndex - 1;
      for (; i >= 0; i--) {
        Integer presetId = previewList.get(i);
        // Both branches prepend with add(0, ...) to keep list order (addFirst is not in the Java 17
        // API this builds against).
        if (ImageUtils.isVanillaIceCreamOrLater())
          leftSlots.add(0, presetId);
        else
          leftSlots.add(0, presetId);
        if (--availableRightSlots == 0)
          break;
      }


    } else {
      // Not purchased: the last four ids of the list go to the left in order, and nothing goes to
      // the right. With only the seven fixed ids, that is 1,3,4,5.
      int i = previewList.size() - 1;
      for (; i >= 0; i--) {
        if (ImageUtils.isVanillaIceCreamOrLater())
          leftSlots.add(0, previewList.get(i));
        else
          leftSlots.add(0, previewList.get(i));
        if (++slotsAdded > 3)
          break;
      }


    } 
    for (Integer previewId : leftSlots)
      packDialogs.addPackPreview(activity, previewId, previewRow);

    // The pack itself takes the centre slot, between the left and right previews. It is a new view
    // marked selected, 44 dp square, with 2 dp side margins.
    DivViewBinder binder = DivViewBinder.inflate(LayoutInflater.from(activity));
    int centerSlotId = View.generateViewId();
    ((View) binder.primary).setId(centerSlotId);
    ((View) binder.primary).setSelected(true);
    (new Kd(App.pool)).p(activity, packItem, new ImageLoadCallback(packDialogs, binder, 0));

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ImageUtils.dpToPx(44), ImageUtils.dpToPx(44));

    layoutParams.setMargins(ImageUtils.dpToPx(2), 0, ImageUtils.dpToPx(2), 0);
    ((View) binder.primary).setLayoutParams(layoutParams);
    previewRow.addView((View) binder.primary);

    for (Integer previewId : rightSlots)
      packDialogs.addPackPreview(activity, previewId, previewRow);

    // The left button's listener gets the purchased flag and the pack. The right and close buttons
    // share ActionClickListener and differ only by action code 1 or 2.
    leftButton.setOnClickListener(new PackToggleListener(packDialogs, purchased, packItem));

    rightButton.setOnClickListener(new ActionClickListener(packDialogs, 1));

    closeButton.setOnClickListener(new ActionClickListener(packDialogs, 2));
    packDialogs.showDialog(builder);
  }
  
  public void loadEditorImage(ImageEditorGalleryItem item) {
    MainPresenter p = this.presenter;
    if (p.activityRef == null)
      return; 
    // The previous load's activity reference and callback are cleared before the wrapper is
    // replaced, so that older load is left with neither.
    if (p.loadResult != null) {
      ((WeakReference) p.loadResult.ref).clear();
      p.loadResult.callback = null;
    }
    Selbezo activity = p.activityRef;
    GH gh = App.pool;
    ResultWrapper wrapper = new ResultWrapper();
    wrapper.ad = gh;
    wrapper.ref = new WeakReference<>(activity);
    p.loadResult = wrapper;

    // The result goes to a ResultHolder of kind 23 that points back at this handler. The item and
    // the callback are set on the wrapper before the task is submitted.
    ResultHolder holder = new ResultHolder(23, this);
    wrapper.item = item;
    wrapper.callback = holder;

    // The activity is held only through a WeakReference, so the pending load does not keep it
    // reachable. The task runs on the ExecutorService kept in the pool's ExecutorHolder.
    BitmapCallback task = new BitmapCallback(wrapper, 0);
    Object executorHolder = gh.c;
    ((ExecutorService)((ExecutorHolder)executorHolder).executor).execute(task);
  }

  // Called by app.task.TaskRunnable kind 14 after the pack dialogs close; nothing else to do.
  public void onDialogDismissed() {
  }

  public void selectPack(PackGalleryItem packItem) {
    MainPresenter p = this.presenter;
    if (p.activityRef == null)
      return; 
    Selbezo activity = p.activityRef;
    if (activity != null) {
      // Rendering on the presenter's render view is paused before the switch to screen 11 and
      // before the pack is handed to the pack editor.
      SkinRenderSurfaceView callback = p.renderView;
      activity.pauseRendering(callback);
      p.showScreen(11, false);
      p.activityRef.packEditor.setPack(packItem);
    } 
  }
  
  public void showRewardedAd() {
    MainPresenter p = this.presenter;
    if (p.activityRef == null)
      return; 
    HostHolder binder = p.featureGate;
    // Without a loaded rewarded ad, this retries through TaskRunnable kind 0 after 200 ms rather than
    // failing.
    if (((AdManager) binder.adManager).rewardedAd != null) {
      // With an ad loaded, the reward type is set to DIAMONDS before the ad is shown.
      RewardType type = RewardType.DIAMONDS;
      binder.rewardType = type;
      AdManager adManager = (AdManager) binder.adManager;
      // The ad manager's activity comes from a reference that can return null. Then nothing is
      // shown and no retry is scheduled.
      Activity activity = (Activity) adManager.activityRef.get();
      if (activity != null) {
        RewardedAd rewardedAd = adManager.rewardedAd;
        if (rewardedAd != null)
          rewardedAd.show(activity); 
      } 
    } else {
      // The retry ends once the rewarded ad asked for here has loaded.
      ((AdManager) binder.adManager).loadRewarded();
      Handler handler = new Handler(Looper.getMainLooper());
      TaskRunnable task = new TaskRunnable(this, 0);
      handler.postDelayed(task, 200L);
    } 
  }
}
