/*
 * Runs one of many unrelated small jobs chosen by an integer kind, with target cast inside each
 * branch to the type that job needs. The jobs cover skin-editor actions, undo and redo, tool and
 * color selection, and framework view callbacks. They also include a task-queue drain loop, a
 * constraint-checking delegate for background work, and a log-polling loop. Undo and redo share
 * the two history lists held by the DivViewBinder singleton. Kinds 23, 28 and the default branch
 * can schedule this same instance again, so one object may run many times.
 */
package app.task

import app.concurrent.TaskDispatcher
import app.constraints.ConstraintsMonitor
import app.dialog.DivViewBinder
import app.dialog.PackDialogs
import app.drawable.AnimatedContainerDrawable
import app.gesture.SelbezoClickDispatcher
import app.imaging.ImageUtils
import app.logging.TaskLog
import app.logs.LogStore
import app.selbezo.ui.BelbeNexController
import app.prefs.AppPreferences
import app.sheet.SettlingTracker
import app.sync.GuardedReference
import app.sync.PendingAction
import text.StringAppender
import app.work.WorkRuntime

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.DropDownListView
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.h
import androidx.customview.widget.ViewDragHelper
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.android.billingclient.api.t_2
import com.android.billingclient.api.v_2
import com.android.billingclient.api.x_2
import com.google.android.gms.internal.ads.px
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout

import io.github.japskiddin.debuglogger.ui.DebugLogger

import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import ru.quavilio.hag_selbezo.customview.BelbeNex
import ru.quavilio.hag_selbezo.model.EditorHistory

/**
 * Each instance is bound to one kind and one target for its whole life; pairing a kind with a
 * target of another type fails with ClassCastException when run() is called.
 */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0, 1 and 2 differ only in the side number passed to setSide: 1, 4 and 5.
            0 -> ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel.setSide(1)
            1 -> ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel.setSide(4)
            2 -> ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel.setSide(5)
            3 -> ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel.setBodyMode()
            4 -> {
                val m: BelbeNexController = ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel
                // Without a loaded skin bitmap or an attached view, clothes mode is not entered at
                // all.
                if (m.skinBitmap != null && m.view != null) {
                    m.clothes = true
                    val editor = m.view as BelbeNex
                    // The second action button becomes the selected one and the first is cleared,
                    // so only one shows as active.
                    editor.actionButton1.isSelected = false
                    editor.actionButton2.isSelected = true
                    m.view.setImageViewColor(Color.RED)
                    (m.view as BelbeNex).refreshImage()
                    // The preview is refreshed after the view's image, so it reflects the state
                    // just set.
                    m.refreshPreview()
                }
            }
            // Redo: move the newest redo entry back onto the history and apply the history's top.
            5 -> {
                val m: BelbeNexController = ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel
                if (m.view == null) return
                val registry = DivViewBinder.getInstance()
                val redoStack = registry.tertiary as ArrayList<EditorHistory>
                // With an empty redo list nothing moves, but the current history top is still
                // restored below.
                if (redoStack.isNotEmpty()) {
                    (registry.secondary as ArrayList<EditorHistory>).add(redoStack.removeAt(redoStack.size - 1))
                }
                val undoStack = DivViewBinder.getInstance().secondary as ArrayList<EditorHistory>
                val record = if (undoStack.isNotEmpty()) StringAppender.getFromEnd(1, undoStack) as EditorHistory else null
                if (record != null) {
                    m.restoreHistory(record)
                    // The history is marked dirty only when a record was restored; an empty
                    // history leaves isDirty unchanged.
                    m.isDirty = true
                }
            }
            // Undo: move the newest history entry onto the redo stack and apply the new top.
            6 -> {
                val m: BelbeNexController = ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel
                if (m.view == null) return
                val registry = DivViewBinder.getInstance()
                val undoStack = registry.secondary as ArrayList<EditorHistory>
                // Undo always leaves at least one history entry: with three entries one moves to
                // redo and two remain, while with one entry nothing moves.
                if (undoStack.size > 1) {
                    (registry.tertiary as ArrayList<EditorHistory>).add(undoStack.removeAt(undoStack.size - 1))
                }
                val nextTop = DivViewBinder.getInstance().secondary as ArrayList<EditorHistory>
                val record = if (nextTop.isNotEmpty()) StringAppender.getFromEnd(1, nextTop) as EditorHistory else null
                // A null record means the history list is empty, and then the editor is marked
                // clean instead of restoring anything.
                if (record == null) {
                    m.isDirty = false
                } else {
                    m.restoreHistory(record)
                }
            }
            7 -> {
                val m: BelbeNexController = ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel
                if (m.view != null) {
                    // The colorize tool works by touch, so the click listener is cleared to keep
                    // only one input path active.
                    m.view.setImageTouchListener(m.colorizeListener)
                    m.view.setImageClickListener(null)
                    (m.view as BelbeNex).setOptionsVisible(true)
                    (m.view as BelbeNex).selectTool(11)
                    // The same number passed to selectTool is stored under PREF_CURRENT_TOOL: 11
                    // for colorize, 12 for eraser and 13 for fill.
                    AppPreferences.getInstance().putInt2(11, "PREF_CURRENT_TOOL")
                }
            }
            8 -> {
                val m: BelbeNexController = ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel
                if (m.view != null) {
                    // The eraser also uses a touch listener, but unlike colorize it hides the
                    // options.
                    m.view.setImageTouchListener(m.eraserListener)
                    m.view.setImageClickListener(null)
                    (m.view as BelbeNex).setOptionsVisible(false)
                    (m.view as BelbeNex).selectTool(12)
                    AppPreferences.getInstance().putInt2(12, "PREF_CURRENT_TOOL")
                }
            }
            9 -> {
                val m: BelbeNexController = ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel
                if (m.view != null) {
                    m.view.setImageTouchListener(null)
                    // Fill is the reverse of the other tools: it installs a click listener and
                    // removes the touch listener.
                    m.view.setImageClickListener(m.fillListener)
                    (m.view as BelbeNex).selectTool(13)
                    AppPreferences.getInstance().putInt2(13, "PREF_CURRENT_TOOL")
                }
            }
            // Kinds 10 to 13 pass color indexes 0 to 3 to selectColor.
            10 -> ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel.selectColor(0)
            11 -> ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel.selectColor(1)
            12 -> ((target as SelbezoClickDispatcher).target as BelbeNex).skinModel.selectColor(2)
            // This kind takes a ClickHandler as target rather than a SelbezoClickDispatcher.
            13 -> ((target as ClickHandler).target as BelbeNex).skinModel.selectColor(3)
            14 -> {
                val t = target as PackDialogs
                // The dialog is dismissed before the controller is told, so the controller sees it
                // already closed.
                t.dismissDialog()
                t.controller.onDialogDismissed()
            }
            // Constraint tracking worker.
            15 -> delegateWork()
            16 -> {
                val transient = target as GuardedReference
                // The lock is held through the whole execute call; a null outer value means there
                // is nothing pending and the block does nothing.
                synchronized(transient.lock) {
                    val outer = transient.value as GuardedReference?
                    if (outer != null) {
                        (outer.value as PendingAction).execute()
                    }
                }
            }
            // The drag helper's state is set to 0 through setDragState.
            17 -> (target as ViewDragHelper).setDragState(0)
            18 -> {
                val tracker = target as SettlingTracker
                // The posted flag is cleared on every run, before either branch below is chosen.
                tracker.posted = false
                val helper = tracker.owner as BottomSheetBehavior<*>
                val dragHelper = helper.viewDragHelper
                // When the helper's g() returns true, settling continues toward targetState;
                // otherwise, only when the behavior's state is 2 is targetState applied directly,
                // and any other state is left as it is.
                if (dragHelper != null && dragHelper.g()) {
                    tracker.continueSettlingTo(tracker.targetState)
                } else if (helper.state == 2) {
                    helper.setStateInternal(tracker.targetState)
                }
            }
            19 -> {
                // Exceptions from the wrapped runnable are logged and swallowed; other Throwables,
                // such as Errors, are not caught here.
                try {
                    (target as Runnable).run()
                } catch (e: Exception) {
                    ImageUtils.logError("Executor", "Background execution failure.", e)
                }
            }
            20 -> {
                val t = target as DropDownListView
                // The stored hover runnable is dropped before the drawable state is recomputed.
                t.mResolveHoverRunnable = null
                t.drawableStateChanged()
            }
            21 -> {
                val t = target as SearchAutoComplete
                // The keyboard is requested only when a request is pending, and the flag is
                // cleared afterwards, so repeated runs show it once.
                if (t.mHasPendingShowSoftInputRequest) {
                    val imm = t.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(t, 0)
                    t.mHasPendingShowSoftInputRequest = false
                }
            }
            22 -> {
                // A toolbar without a menu view or presenter does nothing here.
                val menuView: ActionMenuView? = (target as Toolbar).mMenuView
                if (menuView != null) {
                    val presenter: ActionMenuPresenter? = menuView.mPresenter
                    if (presenter != null) {
                        presenter.showOverflowMenu()
                    }
                }
            }
            // One auto-scroll step: restart the scroller if requested, stop once it is finished,
            // otherwise scroll by the eased delta and schedule the next step.
            23 -> {
                val t = target as h
                if (t.p) {
                    val scroller = t.b
                    // When n is set, the start and f times are reset to the current animation time
                    // and g to -1, so the time check below passes on this step.
                    if (t.n) {
                        t.n = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.e = startTime
                        scroller.g = -1L
                        scroller.f = startTime
                        scroller.h_2 = 0.5f
                    }
                    // Stepping continues while g is not positive or the current time is within g
                    // plus i, and only while e() returns true; otherwise p is cleared and no
                    // further step is posted.
                    if ((scroller.g <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.g + scroller.i) && t.e()) {
                        // The cancel event is sent at most once, because o is cleared first; the
                        // MotionEvent is recycled after use.
                        if (t.o) {
                            t.o = false
                            val v: View = t.d
                            val uptimeMillis: Long = SystemClock.uptimeMillis()
                            val cancel = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                            v.onTouchEvent(cancel)
                            cancel.recycle()
                        }
                        if (scroller.f == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val scrollerView: View = t.d
                        val currentAnimationTimeMillis: Long = AnimationUtils.currentAnimationTimeMillis()
                        val distance = scroller.a(currentAnimationTimeMillis)
                        val timePassed = (currentAnimationTimeMillis - scroller.f).toFloat()
                        scroller.f = currentAnimationTimeMillis
                        // 4d minus 4d squared is 0 when the value from a() is 0 or 1 and peaks at
                        // 1 when it is 0.5; for example, 16 ms passed, a value of 0.5 and a
                        // multiplier of 2 give 16 × 1 × 2 = 32 to scroll.
                        val value = (timePassed * (distance * 4.0f + -4.0f * distance * distance) * scroller.d).toInt()
                        t.r.scrollListBy(value)
                        // This same runnable is posted for the next animation frame, which drives
                        // the loop until the else branch stops it.
                        scrollerView.postOnAnimation(this)
                    } else {
                        t.p = false
                    }
                }
            }
            24 -> {
                val transient = target as LiveData<Any?>
                val value: Any?
                synchronized(transient.mDataLock) {
                    value = transient.mPendingData
                    transient.mPendingData = LiveData.NOT_SET
                }
                transient.setValue(value)
            }
            25 -> {
                val t = target as t_2
                // Fields a and g on d are reset before both calls below receive the same x_2.k
                // result.
                t.d.a = 0
                t.d.g = null
                val result = x_2.k
                t.d.k(v_2.a(24, 6, result))
                t.a(result)
            }
            26 -> {
                val endIcon: View = (target as TextInputLayout).d.h
                // After the click, the end icon's drawables jump to their current state instead of
                // animating.
                endIcon.performClick()
                endIcon.jumpDrawablesToCurrentState()
            }
            27 -> {
                val t = target as AnimatedContainerDrawable
                t.animate(true)
                // The drawable invalidates itself right after animate(true), so it redraws.
                t.invalidateSelf()
            }
            28 -> {
                val runner = target as TaskDispatcher
                while (true) {
                    // The next task is awaited under the runner's monitor; a null result ends the
                    // loop and this run.
                    val task = synchronized(runner) { runner.awaitNextTask() } ?: break
                    val queue = task.queue!!
                    var startNanos = -1L
                    val fine = Level.FINE
                    val logLevel = TaskDispatcher.logger
                    // Timing is measured and logged only when FINE is loggable; otherwise
                    // startNanos stays -1 and is never read.
                    val isFine = logLevel.isLoggable(fine)
                    if (isFine) {
                        startNanos = System.nanoTime()
                        TaskLog.log(task, queue, "starting")
                    }
                    try {
                        TaskDispatcher.runTask(runner, task)
                    } catch (th: Throwable) {
                        try {
                            (runner.backend.executor as ThreadPoolExecutor).execute(this)
                            throw th
                        } finally {
                            if (isFine) {
                                TaskLog.log(task, queue, TaskLog.formatDuration(System.nanoTime() - startNanos) + "failed a run in ")
                            }
                        }
                    }
                    if (isFine) {
                        TaskLog.log(task, queue, TaskLog.formatDuration(System.nanoTime() - startNanos) + "finished run in ")
                    }
                }
            }
            else -> {
                val provider = LogStore.instance
                // The entries are copied first, so iteration below works on a snapshot rather than
                // the live list.
                val contents: List<Any?> = ArrayList(provider.get().entries)
                val enableLogs: Boolean = provider.get().enabled
                val t = target as DebugLogger
                // When logging is disabled or no entries exist, nothing is added, but the loop is
                // still rescheduled below.
                if (enableLogs && contents.isNotEmpty()) {
                    // Each entry goes to the logger's list before it is scrolled to the last one.
                    val iterator = contents.iterator()
                    while (iterator.hasNext()) {
                        val log = iterator.next() ?: throw NullPointerException("log")
                        val logAdapter = t.logAdapter ?: throw UninitializedPropertyAccessException("lateinit property logAdapter has not been initialized")
                        @Suppress("UNCHECKED_CAST")
                        (logAdapter.items as ArrayList<Any?>).add(log)
                    }
                    val binding = t.binding ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                    val adapter = t.logAdapter ?: throw UninitializedPropertyAccessException("lateinit property logAdapter has not been initialized")
                    // The index passed on is the last one in the adapter's list; for example, five
                    // items give index 4.
                    val adapterIndex = (adapter.items as ArrayList<*>).size - 1
                    (binding.logsList as RecyclerView).r0(adapterIndex)
                    val store = provider.get()
                    // The store's entries are cleared under their own lock after they have been
                    // handed to the adapter.
                    synchronized(store.entries) {
                        store.entries.clear()
                    }
                }
                // This same runnable is posted again after 2000 ms whatever happened above, so the
                // transfer repeats every two seconds.
                t.d.postDelayed(this, 2000L)
            }
        }
    }

    /**
     * Finds the delegate worker named in the input data and sets the result future. It fails when
     * the name is empty, when the factory gives no worker, or when no work spec is found. It
     * retries when constraints are unmet, and otherwise starts the delegate and waits on its
     * future.
     */
    private fun delegateWork() {
        val delegatedData = (target as ConstraintTrackingWorker).getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
        if (TextUtils.isEmpty(delegatedData)) {
            Logger.get().error(ConstraintTrackingWorker.g, "No worker to delegate to.")
            target.e.set(ListenableWorker.Result.Failure())
        } else {
            target.f = target.getWorkerFactory().createWorkerWithDefaultFallback(target.getApplicationContext(), delegatedData!!, target.b)
            if (target.f == null) {
                Logger.get().debug(ConstraintTrackingWorker.g, "No worker to delegate to.")
                target.e.set(ListenableWorker.Result.Failure())
            } else {
                val workRuntime = WorkRuntime.getInstance(target.getApplicationContext())
                // The work spec is looked up by this worker's id as a string; a missing record
                // ends in Failure.
                val workSpec = workRuntime.database.workSpecs().find(target.getId().toString())
                if (workSpec == null) {
                    target.e.set(ListenableWorker.Result.Failure())
                } else {
                    val netWorkMonitor = ConstraintsMonitor(target.getApplicationContext(), target.getTaskExecutor(), (target as ConstraintTrackingWorker))
                    // The monitor tracks only this one spec, so areAllMet checks just this
                    // worker's constraints.
                    netWorkMonitor.replace(Collections.singletonList(workSpec))
                    if (!netWorkMonitor.areAllMet(target.getId().toString())) {
                        Logger.get().debug(ConstraintTrackingWorker.g, "Constraints not met for delegate $delegatedData. Requesting retry.")
                        target.e.set(ListenableWorker.Result.Retry())
                    } else {
                        Logger.get().debug(ConstraintTrackingWorker.g, "Constraints met for delegate $delegatedData")
                        try {
                            val workerCompletionCallback = target.f.startWork()
                            // The completion listener runs on the background executor, not on the
                            // thread that called startWork.
                            workerCompletionCallback.addListener(
                                px(target, workerCompletionCallback, 10, false),
                                target.getBackgroundExecutor()
                            )
                        } catch (throwable: Throwable) {
                            val myLogger = Logger.get()
                            val myTag = ConstraintTrackingWorker.g
                            myLogger.debug(myTag, "Delegated worker $delegatedData threw exception in startWork.", throwable)
                            val monitor = target.c
                            synchronized(monitor) {
                                // When startWork throws, the d flag, read under lock c, chooses
                                // the result: Retry when it is set, Failure otherwise.
                                if (target.d) {
                                    Logger.get().debug(myTag, "Constraints were unmet, Retrying.")
                                    target.e.set(ListenableWorker.Result.Retry())
                                } else {
                                    target.e.set(ListenableWorker.Result.Failure())
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
