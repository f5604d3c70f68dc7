/*
 * Builds a share panel for one video file. The constructor inflates share_view and requires seven
 * child views, which it keeps in a holder. It adds a grid button for each target package found
 * installed and wires the three fixed buttons to ShareClickListener codes 0 to 2. setVideoPath
 * must run before sharing: it stores the path, reads the duration with MediaPlayer and fills the
 * title, duration and size lines. shareToApp checks the package, then shareVideo gives a
 * DivStateBinder the video file and a cache target and runs it on an executor taken from App.pool,
 * with a ShareCallback holding the follow-up runnable.
 */
package ru.quavilio.hag_selbezo.customview;

import ads.DivStateBinder;

import views.ViewFinder;

import callback.ShareCallback;

import app.drawing.BitmapDrawer;

import resources.ResourceDrawables;

import app.task.BackgroundTask;
import app.task.DispatchTask;
import app.task.IntentExtras;
import app.task.ShareClickListener;
import app.task.ShareListener;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.l1_2;

import com.google.android.gms.internal.ads.GH;

import executor.ExecutorHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import strings.StringAppender;

import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.R;

import utils.BitmapUtils;
import utils.ImageUtils;

public class ShareView extends FrameLayout {

	/**
	 * Assigned only on the success path of the constructor; any other path throws, so every
	 * constructed view has a holder.
	 */
	public final l1_2 viewHolder;
	public DivStateBinder shareTask;

	public ShareListener listener;

	public String videoPath = null;
	/**
	 * -1 means the duration is unknown, either because no path is set or because MediaPlayer could
	 * not open the file.
	 */
	public int videoDuration = -1;

	public ShareView(Context context, AttributeSet attrs) {
		super(context, attrs, -1);
		// The layout is inflated without attaching and then added, so it becomes the single direct
		// child and keeps the LayoutParams from its XML.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.share_view, this, false);
		addView(rootView);
		// id always holds the last view searched for, so the exception below names the first
		// missing one; if the second image is absent, it reports share_button_instagram.
		int id = R.id.share_grid_layout;
		GridLayout grid = (GridLayout)ViewFinder.findChildViewById(rootView, id);
		if(grid != null) {
			id = R.id.share_button_youtube;
			ImageView youtube = (ImageView)ViewFinder.findChildViewById(rootView, id);
			if(youtube != null) {
				id = R.id.share_button_instagram;
				AppCompatImageView instagram = (AppCompatImageView)ViewFinder.findChildViewById(rootView, id);
				if(instagram != null) {
					id = R.id.share_button_facebook;
					AppCompatImageView facebook = (AppCompatImageView)ViewFinder.findChildViewById(rootView, id);
					if(facebook != null) {
						id = R.id.video_info_duration;
						TextView duration = (TextView)ViewFinder.findChildViewById(rootView, id);
						if(duration != null) {
							id = R.id.video_info_size;
							TextView size = (TextView)ViewFinder.findChildViewById(rootView, id);
							if(size != null) {
								id = R.id.video_info_title;
								TextView title = (TextView)ViewFinder.findChildViewById(rootView, id);
								if(title != null) {
									// The inflated root must be a LinearLayout, or this cast
									// throws ClassCastException.
									LinearLayout rootLayout = (LinearLayout)rootView;
									l1_2 holder = new l1_2();
									holder.b = grid;
									holder.c = youtube;
									holder.e = instagram;
									holder.f = facebook;
									holder.d = duration;
									holder.g = size;
									holder.h_2 = title;
									this.viewHolder = holder;
									Context ctx = getContext();
									// The grid buttons appear in the order of these package
									// checks, with types 3, 2, 0, 1, not in numeric type order.
									if(ImageUtils.isPackageInstalled(ctx, "com.zhiliaoapp.musically")) {
										addShareButton(3);
									}
									if(ImageUtils.isPackageInstalled(ctx, "com.instagram.android")) {
										addShareButton(2);
									}
									if(ImageUtils.isPackageInstalled(ctx, "com.google.android.youtube")) {
										addShareButton(0);
									}
									if(ImageUtils.isPackageInstalled(ctx, "com.facebook.katana")) {
										addShareButton(1);
									}
									((ImageView)this.viewHolder.c).setOnClickListener(new ShareClickListener(this, 0));
									((AppCompatImageView)this.viewHolder.f).setOnClickListener(new ShareClickListener(this, 1));
									((AppCompatImageView)this.viewHolder.e).setOnClickListener(new ShareClickListener(this, 2));
									// The return skips the throw, so the throw is reached only
									// when some lookup above returned null.
									return;
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	/**
	 * With removeSource false, the store address is passed to appendAndBuild along with a newline;
	 * with true, an empty string is passed in its place.
	 */
	public static String buildShareText(Context context, boolean removeSource) {
		String name = context.getString(R.string.app_name);
		String quote  = context.getString(R.string.share_text_quote);
		String hashtag = context.getString(R.string.share_text_hashtag);
		String source = removeSource ? "" : "http://play.google.com/store/apps/details?id=com.example.app";
		StringBuilder sb = new StringBuilder();
		sb.append(name);
		sb.append(" - ");
		sb.append(quote);
		sb.append(" #Minecraft ");
		sb.append(hashtag);
		return BitmapDrawer.appendAndBuild(sb, "\n", source);
	}

	/**
	 * videoPath must be set first, because new File(null) throws NullPointerException.
	 */
	public final void shareVideo(Runnable runnable) {
		Context context = getContext();
		File sourceFile = new File(this.videoPath);
		File cacheFile = getCacheVideoFile();
		// If the cache directory cannot be created, a toast is shown and no task is started.
		if(cacheFile == null) {
			Toast.makeText(context.getApplicationContext(), R.string.error_share_cant_access_app, Toast.LENGTH_LONG).show();
			return;
		}
		// The earlier task loses its listener and its context reference, so only the newest task
		// holds a callback into this view.
		if(shareTask != null) {
			shareTask.listener = null;
			((WeakReference)shareTask.contextRef).clear();
		}
		GH executorSource = App.pool;
		DivStateBinder newTask = new DivStateBinder(getContext(), executorSource);
		this.shareTask = newTask;
		newTask.listener = new ShareCallback(this, context, runnable);
		newTask.sourceFile = sourceFile;
		newTask.targetFile = cacheFile;
		((ExecutorService)((ExecutorHolder)executorSource.c).executor).execute(new BackgroundTask(newTask, 0));
	}

	/**
	 * Each button is 50dp square, with 8dp padding and 4dp margins. Types map to listener codes as
	 * 0 to 4, 1 to 3, 2 to 5 and 3 to 6. An unknown type still adds a button, but with no image
	 * and no listener.
	 */
	public final void addShareButton(int type) {
		Context context = getContext();
		int padding = ImageUtils.dpToPx(8);
		int buttonSize = ImageUtils.dpToPx(50);
		int buttonMargin = ImageUtils.dpToPx(4);
		ImageView button = new ImageView(context);
		button.setContentDescription(null);
		button.setBackground(ResourceDrawables.getDrawable(context, R.drawable.share_button_bg));
		button.setPadding(padding, padding, padding, padding);
		button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// With GridLayout.UNDEFINED the grid puts the button in the next free
		// cell. Weight 1 on both axes shares spare space evenly among the buttons.
		GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1.0F), GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1.0F));
		params.height = buttonSize;
		params.width = buttonSize;
		params.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
		button.setLayoutParams(params);
		switch(type) {
			case 1:
				// Icons are decoded at sizes close to half the screen width and height, which
				// keeps large source drawables from being loaded at full resolution.
				button.setImageBitmap(BitmapUtils.decodeSampledBitmap(this.getResources(), R.drawable.icon_share_facebook_high, ImageUtils.getScreenWidth() / 2, ImageUtils.getScreenHeight() / 2));
				button.setOnClickListener(new ShareClickListener(this, 3));
				break;
			case 2:
				button.setImageBitmap(BitmapUtils.decodeSampledBitmap(this.getResources(), R.drawable.icon_share_instagram_high, ImageUtils.getScreenWidth() / 2, ImageUtils.getScreenHeight() / 2));
				button.setOnClickListener(new ShareClickListener(this, 5));
				break;
			case 3:
				button.setImageBitmap(BitmapUtils.decodeSampledBitmap(this.getResources(), R.drawable.icon_share_tiktok_high, ImageUtils.getScreenWidth() / 2, ImageUtils.getScreenHeight() / 2));
				button.setOnClickListener(new ShareClickListener(this, 6));
				break;
			case 0:
				button.setImageBitmap(BitmapUtils.decodeSampledBitmap(this.getResources(), R.drawable.icon_share_youtube_high, ImageUtils.getScreenWidth() / 2, ImageUtils.getScreenHeight() / 2));
				button.setOnClickListener(new ShareClickListener(this, 4));
				break;
		}
		((GridLayout)this.viewHolder.b).addView(button);
	}

	/**
	 * Returns the same path, cache/videos/shared_video.mp4, on every call. It returns null only
	 * when the directory is missing and mkdirs fails.
	 */
	public final File getCacheVideoFile() {
		Context context = getContext();
		File cacheDir = new File(context.getCacheDir(), "videos");
		if(!cacheDir.exists()) {
			if(!cacheDir.mkdirs()) {
				return null;
			}
		}
		return new File(cacheDir, "shared_video.mp4");
	}

	public final void shareToApp(String packageName) {
		Context context = getContext();
		PackageManager pm = context.getPackageManager();
		try {
			// API 33 and later take the flags-object lookup, and older levels take the int-flags
			// getPackageInfo. Both throw NameNotFoundException when the package is absent.
			if(ImageUtils.isTiramisuOrLater()) {
				IntentExtras.requirePackageInfo(pm, packageName, IntentExtras.packageInfoFlags());
			}
			else {
				pm.getPackageInfo(packageName, 0);
			}
		}
		catch(PackageManager.NameNotFoundException e) {
			Toast.makeText(context.getApplicationContext(), R.string.error_share_cant_access_app, Toast.LENGTH_LONG).show();
			return;
		}
		// The DispatchTask is the runnable that shareVideo passes on to the ShareCallback.
		shareVideo(new DispatchTask(this, context, packageName, pm, 0));
	}

	public void setListener(ShareListener listener) {
		this.listener = listener;
	}

	public void setVideoPath(String path) {
		// The duration is reset first, so a path that MediaPlayer cannot open leaves it at -1.
		this.videoDuration = -1;
		this.videoPath = path;
		if(path != null) {
			// MediaPlayer.create returns null when it cannot open the file. The player is released
			// as soon as the duration has been read.
			MediaPlayer mp = MediaPlayer.create(this.getContext(), Uri.fromFile(new File(this.videoPath)));
			if(mp != null) {
				this.videoDuration = mp.getDuration();
				mp.release();
			}
		}
		else {
			// No video: the info lines are cleared.
			((TextView)viewHolder.h_2).setText("");
			((TextView)viewHolder.d).setText("");
			((TextView)viewHolder.g).setText("");
			return;
		}
		Context context = this.getContext();
		// Takes the text after the last slash; a path with no slash gives lastIndexOf -1 plus 1,
		// which is 0, so the whole path is used.
		String sname = path.substring(path.lastIndexOf("/") + 1);
		Locale locale = Locale.getDefault();
		String ssize = context.getString(R.string.format_video_size);
		File file = new File(path);
		DecimalFormat df = new DecimalFormat("#.##");
		double length = (double)file.length();
		String sv;
		// The limits are strict and values show at most two decimals: 1572864 bytes gives "1.5
		// MB", 2048 gives "2 KB", and exactly 1024 gives "1024 B".
		if(length > 1048576.0) {
			sv = StringAppender.concat(df.format(length / 1048576.0), " MB");
		}
		else if(length > 1024.0) {
			sv = StringAppender.concat(df.format(length / 1024.0), " KB");
		}
		else {
			sv = StringAppender.concat(df.format(length), " B");
		}
		ssize = String.format(locale, ssize, sv);
		int vdur = this.videoDuration;
		String sdur = "undefined";
		// Milliseconds are cut to whole seconds, then split into minutes and seconds: 125000
		// becomes 125, which shows "02:05". Past 99 minutes the minutes field simply grows wider.
		if(vdur != -1) {
			vdur /= 1000;
			sdur = String.format(Locale.getDefault(), "%02d:%02d", vdur / 60, vdur % 60);
		}
		String sduration = String.format(Locale.getDefault(), context.getString(R.string.format_video_duration), sdur);
		((TextView)viewHolder.h_2).setText(sname);
		((TextView)viewHolder.d).setText(sduration);
		((TextView)viewHolder.g).setText(ssize);
	}
}
