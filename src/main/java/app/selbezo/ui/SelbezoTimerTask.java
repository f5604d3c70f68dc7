/*
 * Drives three jobs on the presenter's handler. Action 0 blinks the hint view and reposts itself
 * every 6 s. Action 1 scrolls the focused scroller a little more on each looper pass. Any other
 * action starts an in-app review request when the presenter state is 0. Actions 0 and 1 reschedule
 * the same instance, so they stop only when they are removed from presenter.handler. The review
 * path builds either an already failed task or a request queued on a ServiceConnector, and then
 * hands the result to a ReviewCompleteListener.
 */
package app.selbezo.ui;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.common.api.Status;

import e3.TaskCallback;

import java.util.HashMap;
import java.util.Locale;

import K2.ReviewCompleteListener;
import adapter2.Adapter;
import S1.ResultTask;
import S1.TaskSource;
import w2.ServiceConnector;
import x2.ReviewErrors;
import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class SelbezoTimerTask implements Runnable {
    public final int action;
    public final MainPresenter presenter;

    public SelbezoTimerTask(MainPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                if (presenter.activityRef != null) {
                    // Blink the hint once, then repeat every six seconds
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
                    alphaAnimation.setDuration(600);
                    alphaAnimation.setInterpolator(new LinearInterpolator());
                    // One repeat in REVERSE mode fades from 1.0 to 0.1 and back, for 1.2 s in
                    // total.
                    alphaAnimation.setRepeatCount(1);
                    alphaAnimation.setRepeatMode(Animation.REVERSE);
                    Selbezo selbezo = presenter.activityRef;
                    // A gone hint is not animated, but the loop keeps running.
                    if (selbezo.hintView.getVisibility() != View.GONE) {
                        selbezo.hintView.startAnimation(alphaAnimation);
                    }
                }
                // The task is rescheduled even when activityRef is null, so the loop keeps running
                // without an activity.
                presenter.handler.postDelayed(this, 6000);
                return;
            case 1:
                if (presenter.activityRef != null) {
                    // The distance is 1.5 px per millisecond since the last tick, so the speed
                    // does not depend on how often passes run. Example: a gap of 20 ms gives 30
                    // px. The first pass measures from whatever lastTickMillis holds, so that
                    // value needs setting when scrolling starts.
                    int distance = (int) (1.5f * (SystemClock.uptimeMillis() - presenter.lastTickMillis));
                    presenter.lastTickMillis = SystemClock.uptimeMillis();
                    int scrollDirection = presenter.getScrollDirection();
                    // Left and up scroll towards negative offsets
                    if (scrollDirection == View.FOCUS_LEFT || scrollDirection == View.FOCUS_UP) {
                        distance *= -1;
                    }
                    Selbezo selbezo = presenter.activityRef;
                    // The focused button decides which container scrolls. If neither button pair
                    // holds focus, nothing moves, but the task still reposts.
                    boolean inFirstScroller = presenter.focusedView == selbezo.firstScrollStartButton || presenter.focusedView == selbezo.firstScrollEndButton;
                    if (inFirstScroller) {
                        View childAt = selbezo.firstScrollContainer.getChildAt(0);
                        // In landscape the first child scrolls vertically. In other orientations
                        // it scrolls horizontally.
                        if (presenter.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            childAt.scrollBy(0, distance);
                        } else {
                            childAt.scrollBy(distance, 0);
                        }
                    } else if (presenter.focusedView == selbezo.secondScrollStartButton || presenter.focusedView == selbezo.secondScrollEndButton) {
                        View childAt2 = selbezo.secondScrollContainer.getChildAt(0);
                        if (presenter.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            childAt2.scrollBy(0, distance);
                        } else {
                            childAt2.scrollBy(distance, 0);
                        }
                    }
                }
                // Posts itself again at once, so it scrolls every loop turn until removed from
                // handler.
                presenter.handler.post(this);
                return;
            default:
                // A review is requested only when the presenter's state is 0 and the adapter holds
                // a review manager.
                if (presenter.activityRef != null && presenter.state == 0) {
                    Adapter adapter = presenter.adapter;
                    Selbezo selbezo = presenter.activityRef;
                    com.google.android.play.core.review.ReviewManager reviewClient = (com.google.android.play.core.review.ReviewManager) adapter.reviewManager;
                    if (reviewClient != null) {
                        com.google.android.play.core.review.f reviewManager = reviewClient.a;
                        androidx.emoji2.text.o_2 logger = com.google.android.play.core.review.f.c;
                        logger.a("requestInAppReview (%s)", reviewManager.b);
                        ResultTask resultTask = null;
                        // Without a ServiceConnector, the request fails at once. The ResultTask
                        // carries a ReviewException with status code -1. Its message text comes
                        // from ReviewErrors' entry for -1, or is empty after the code when there
                        // is no entry.
                        if (reviewManager.a == null) {
                            Object[] objArr = new Object[0];
                            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                                Log.e("PlayCore", androidx.emoji2.text.o_2.b(logger.b, "Play Store app is either not installed or not the official version", objArr));
                            }
                            HashMap messages = ReviewErrors.messages;
                            Integer errorCode = -1;
                            String format = String.format(Locale.getDefault(), "Review Error(%d): %s", new Object[]{-1,
                                    !messages.containsKey(errorCode) ? ""
                                    : (String) messages.get(errorCode)
                                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                    + (String) ReviewErrors.codeNames.get(errorCode) + ")"});
                            Status status = new Status(-1, format, null, null);
                            com.google.android.play.core.review.ReviewException reviewError = new com.google.android.play.core.review.ReviewException(status);
                            resultTask = new ResultTask();
                            resultTask.setException(reviewError);
                        } else {
                            // The TaskSource is registered in pendingSources and gets its
                            // completion callback inside one lock on connector.lock, so both
                            // happen together.
                            TaskSource taskSource = new TaskSource();
                            ServiceConnector connector = reviewManager.a;
                            com.google.android.play.core.review.d_2 requestTask = new com.google.android.play.core.review.d_2(reviewManager, taskSource, taskSource, 0);
                            synchronized (connector.lock) {
                                connector.pendingSources.add(taskSource);
                                taskSource.task.addOnCompleteListener(new TaskCallback(connector, 10, taskSource));
                            }
                            synchronized (connector.lock) {
                                // connectCount is incremented on every request. A previous value
                                // above zero only adds a debug log line.
                                if (connector.connectCount.getAndIncrement() > 0) {
                                    androidx.emoji2.text.o_2 connectorLogger = connector.logger;
                                    Object[] objArr2 = new Object[0];
                                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                        Log.d("PlayCore", androidx.emoji2.text.o_2.b(connectorLogger.b, "Already connected to the service.", objArr2));
                                    }
                                }
                            }
                            // The connect task wraps the request task and runs on the connector's
                            // handler. The caller gets the source's task at once, without waiting.
                            com.google.android.play.core.review.d_2 connectTask = new com.google.android.play.core.review.d_2(connector, taskSource, requestTask, 1);
                            connector.getHandler().post(connectTask);
                            resultTask = taskSource.task;
                        }
                        // Completion, whether success or failure, goes to a ReviewCompleteListener
                        // built with the adapter, kind 1 and the activity.
                        ReviewCompleteListener completeListener = new ReviewCompleteListener(adapter, 1, selbezo);
                        resultTask.addOnCompleteListener(completeListener);
                    }
                }
                return;
        }
    }
}
