/*
 * Routes activity results and permission answers to the activity's presenter: kind, fixed at
 * construction, decides both how v is cast and what is done with it. Uris from kinds 3 and 4 go
 * straight to the presenter, a Boolean purchase outcome settles the pending SKU, a picked folder
 * starts a video export, a permission answer runs the step recorded in permissionRequest, and
 * ActivityResults start the screen recorder or close an update flow. Every kind except 3 and 4
 * acts only while the presenter's activityRef is non-null, and presenter fields such as shareMode
 * and permissionRequest are reset to -1 once handled.
 */
package app.gesture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.internal.ads.GH;

import app.result.ActionCallback;
import executor.ExecutorHolder;

import app.task.ResultCallback;
import app.task.BackgroundTask;
import app.selbezo.ui.MainPresenter;
import app.selbezo.ui.OverlayController;
import app.prefs.AppPreferences;
import app.dialog.DivViewBinder;
import adapter2.Adapter;
import ads.DivStateBinder;
import builders.ProductParamsBuilder;

import io.github.japskiddin.screenrecorder.ScreenRecorder$receiver$1;
import io.github.japskiddin.screenrecorder.service.ScreenRecorderService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.customview.ShareView;

/**
 * Forwards the results delivered to the activity to its presenter; {@code kind} selects the handler.
 */
public final class SelbezoResultHandler implements ResultCallback, ActionCallback {
	public final int kind;
	public final Selbezo activity;

	@Override
	public void handle(Object v) {
		switch (kind) {

			// Kinds 3 and 4 behave identically, passing the Uri on without checking activityRef or
			// null.
			case 3: {
				final Uri uri = (Uri) v;
				{
					activity.presenter.onUriPicked(uri);
				}
			}
			break;

			case 4: {
				final Uri uri = (Uri) v;
				{
					activity.presenter.onUriPicked(uri);
				}
			}
			break;

			case 5: {
				final boolean success = (Boolean) v;
				{
					MainPresenter mainPresenter = activity.presenter;
					if (mainPresenter.activityRef != null) {
						String str = mainPresenter.pendingSku;
						// Without a pending SKU the result is ignored. On failure the SKU is kept
						// and an error shown; on success it is cleared, and only presenter type 4
						// reports the grant to the activity.
						if (str != null) {
							if (!success) {
								((Selbezo) mainPresenter.activityRef).showMessage(R.string.error_purchase);
							} else {
								if (mainPresenter.type == 4) {
									((Selbezo) mainPresenter.activityRef).onPendingSkuGranted(str);
								}
								mainPresenter.pendingSku = null;
							}
						}
					}
				}
			}
			break;

			case 6: {
				final Uri uri = (Uri) v;
				{
					MainPresenter mainPresenter = activity.presenter;
					if (mainPresenter.activityRef != null) {
						// Export runs only in share mode 1; any other mode shows the export error.
						// Either way shareMode is reset to -1 afterwards, so a second result
						// without a new share request only shows the error.
						if (mainPresenter.shareMode == 1) {
							ShareView shareView = mainPresenter.activityRef.shareView;
							Context context = shareView.getContext();
							if (shareView.videoPath != null && uri != null) {
								String docId = DocumentsContract.getTreeDocumentId(uri);
								// A document Uri keeps its own document id; a bare tree Uri falls
								// back to the tree's root id, and the new file is created under
								// that parent.
								Uri parentUri = DocumentsContract.buildDocumentUriUsingTree(uri,
										DocumentsContract.isDocumentUri(context, uri) ?
												DocumentsContract.getDocumentId(uri) : docId);
								// Failure to grant or persist permission is ignored and the export
								// still goes ahead.
								try {
									context.grantUriPermission(context.getPackageName(),
											uri,
											Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
									context.getContentResolver().takePersistableUriPermission(uri,
											Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
								} catch (Exception e) {
								}
								File src = new File(shareView.videoPath);
								// The timestamp uses the device locale, so the name is selbezo_, a
								// 15-character stamp and .mp4.
								String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
										.format(new Date());
								StringBuilder _sb = new StringBuilder("selbezo_");
								_sb.append(name);
								_sb.append(".mp4");
								String fileName = _sb.toString();
								// targetUri stays null if createDocument throws or returns null.
								// Then no task starts and the export error is shown.
								Uri targetUri = null;
								try {
									targetUri = DocumentsContract.createDocument(context.getContentResolver(),
											parentUri,
											"video/mp4",
											fileName);
								} catch (Exception e) {
								}
								Adapter destination = targetUri != null ?
										new Adapter(context, targetUri, 18) : null;
								if (destination != null) {
									// Any previous share task is detached, its listener and
									// context reference cleared, so it stops reporting to this
									// view before the new task replaces it.
									DivStateBinder task = shareView.shareTask;
									if (task != null) {
										task.listener = null;
										((WeakReference) task.contextRef).clear();
									}
									GH root = App.pool;
									DivStateBinder task2 = new DivStateBinder(shareView.getContext(),
											root);
									shareView.shareTask = task2;
									ProductParamsBuilder action = new ProductParamsBuilder(shareView,
											3,
											context);
									// Source, destination and listener are all assigned before the
									// job is handed to the executor reached through App.pool.
									task2.sourceFile = src;
									task2.destination = destination;
									task2.listener = action;
									BackgroundTask job = new BackgroundTask(task2, 0);
									ExecutorService executor = (ExecutorService) ((ExecutorHolder) root.c).executor;
									executor.execute(job);
								} else {
									Toast.makeText(context.getApplicationContext(),
											R.string.error_export,
											Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(context.getApplicationContext(),
										R.string.error_export,
										Toast.LENGTH_LONG).show();
							}
						} else {
							mainPresenter.activityRef.showMessage(R.string.error_export);
						}
						mainPresenter.shareMode = -1;
					}
				}
			}
			break;

			case 2: {
				final boolean granted = (Boolean) v;
				{
					MainPresenter mainPresenter = activity.presenter;
					if (mainPresenter.activityRef != null) {
						// A denial under request 7 also turns notifications off and stores that in
						// the preferences.
						if (!granted) {
							if (mainPresenter.permissionRequest == 7) {
								mainPresenter.activityRef.showNotificationsState(false);
								AppPreferences preferences = AppPreferences.getInstance();
								preferences.showNotifications = false;
								preferences.putBoolean2("PREF_SHOW_NOTIFICATIONS", false);
							}
							mainPresenter.activityRef.showMessage(R.string.error_permission_denied);
							// The request code is reset on both paths so a later result cannot act on a stale
							// request.
							mainPresenter.permissionRequest = -1;
						} else {
							// Requests 0 to 2 only set step before the same activity call. Any request
							// outside 0 to 8 is reported like a denial.
							switch (mainPresenter.permissionRequest) {
								case 0:
									mainPresenter.step = 0;
									mainPresenter.activityRef.onStepRequestGranted();
									break;
								case 1:
									mainPresenter.step = 1;
									mainPresenter.activityRef.onStepRequestGranted();
									break;
								case 2:
									mainPresenter.step = 2;
									mainPresenter.activityRef.onStepRequestGranted();
									break;
								case 3:
									mainPresenter.openCamera();
									break;
								case 4:
									mainPresenter.onRequestFourGranted();
									break;
								case 5:
									mainPresenter.activityRef.savePaper();
									break;
								case 6:
									mainPresenter.activityRef.saveToStorage();
									break;
								// A grant under request 7 turns notifications on in both the
								// activity view and the stored preference, mirroring the denial
								// path.
								case 7: {
									mainPresenter.activityRef.showNotificationsState(true);
									AppPreferences preferences = AppPreferences.getInstance();
									preferences.showNotifications = true;
									preferences.putBoolean2("PREF_SHOW_NOTIFICATIONS", true);
								}
								break;
								case 8:
									mainPresenter.startRecording();
									break;
								default:
									mainPresenter.activityRef.showMessage(R.string.error_permission_denied);
									break;
							}
							mainPresenter.permissionRequest = -1;
						}
					}
				}
			}
			break;

			case 7: {
				final ActivityResult result = (ActivityResult) v;
				{
					MainPresenter mainPresenter = activity.presenter;
					// n is passed through unchanged as the result-code extra.
					int n = result.b;
					if (mainPresenter.activityRef != null) {
						Intent intent = result.c;
						// A result without a data intent starts nothing.
						if (intent != null) {
							DivViewBinder videoRecorder = mainPresenter.recorderBinder;
							Context context = (Context) videoRecorder.secondary;
							try {
								Intent intent2 = new Intent(context, ScreenRecorderService.class);
								intent2.putExtra("EXTRA_RESULT_CODE_KEY", n);
								intent2.putExtra("EXTRA_RESULT_DATA_KEY", intent);
								intent2.putExtra("EXTRA_BUNDLED_LISTENER",
										(ScreenRecorder$receiver$1) videoRecorder.primary);
								context.startService(intent2);
							} catch (Exception e) {
								// If the service cannot be started, the overlay is hidden when a
								// controller was supplied, and the exception is otherwise dropped.
								OverlayController controller = (OverlayController) videoRecorder.tertiary;
								if (controller != null) {
									controller.hideOverlay();
								}
							}
						}
					}
				}
			}
			break;

			default: {
				final ActivityResult result = (ActivityResult) v;
				{
					MainPresenter mainPresenter = activity.presenter;
					int n = result.b;
					if (mainPresenter.activityRef != null) {
						// Both preferences are written before the result code is checked, so the
						// update prompt is turned off even when the update was canceled.
						AppPreferences.getInstance().putBoolean2("PREF_ASK_UPDATE_APP", false);
						AppPreferences.getInstance().putInt2(157, "PREF_LAST_UPDATE_VERSION");
						// A code of -1, the value of Activity.RESULT_OK, shows the started
						// message; 0 or 1 show the canceled message; any other code shows none.
						if (n == -1) {
							Context context = mainPresenter.activityRef;
							Toast.makeText(context.getApplicationContext(),
									R.string.update_started,
									Toast.LENGTH_LONG).show();
						} else if (n == 0 || n == 1) {
							Context context = mainPresenter.activityRef;
							Toast.makeText(context.getApplicationContext(),
									R.string.update_canceled,
									Toast.LENGTH_LONG).show();
						}
					}
				}
			}
			break;
		}
	}

	public SelbezoResultHandler(Selbezo activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}
}
