/*
 * A single function object whose behavior is picked by an integer kind, adapting many unrelated
 * callbacks to one shape that takes an Any? and returns an Any?. The constructor stores a kind and
 * a target, and each invoke call casts the target and the argument to the types that kind expects
 * and then runs that kind's branch. The branches cover several jobs: invalidating cached
 * expressions, notifying listeners, building serializer descriptors, setting view properties,
 * querying stored JSON and rebuilding an error overlay. Nothing is shared between calls except the
 * target object, which some branches change.
 */
package app.model

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.SharedUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.CollectorConnection
import androidx.recyclerview.widget.RecyclerView
import app.api.VariableProvider
import app.api.VariableRegistry
import app.callbacks.ErrorObserver
import app.core.CompositeLogId
import app.core.ErrorCollectors
import app.core.ErrorSource
import app.core.ObserverRegistration
import app.core.TokenRequest
import app.db.ReadStateScope
import app.errors.DetailsView
import app.errors.ErrorBinder
import app.errors.ErrorViewAction
import app.errors.ErrorViewController
import app.errors.ErrorViewModel
import app.expressions.ExpressionCache
import app.gesture.ActionClickListener
import app.image.LoadingDrawable
import app.imageview.ScalableImageView
import app.log.LogTarget
import app.observer.ObserverIterator
import observers.ObserverList
import app.polymorphism.BaseTypeSerializer
import app.ranges.ValueRange
import app.runtime.ConstructorTag
import app.schema.ImageScale
import app.schema.Orientation
import app.serial.ClassDescriptor
import app.serial.Descriptor
import app.serial.DescriptorBuilder
import app.serial.DescriptorKind
import app.serial.EmptyBuilder
import app.serializers.GeneratedDescriptor
import app.serializers.TextSerializer
import app.serializers.ThreeValueSerializer
import app.state.StatePath
import app.storage.FailedState
import app.storage.FileStore
import app.values.ValueItem
import app.variables.Variable
import app.views.EllipsizedTextView
import app.views.FrameContainer
import app.model2.ViewHost
import app.widget.ClippingView
import app.widget.CollectionContainer
import app.widget.DivView
import app.widget.Holder
import app.widget.InterceptAllListener
import app.widget.SkinPainter
import app.widget.StatefulView
import app.widget.TouchInterceptLayout
import com.google.android.gms.internal.play_billing.KeyboardUtils
import ru.quavilio.hag_selbezo.R

/**
 * Passing a kind with a target of the wrong type fails with a ClassCastException on the first
 * invoke, not at construction.
 */
class DispatchLambda(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {

    /**
     * Always picks kind 13 for the group, which is the clipping branch, and ignores the tag.
     */
    constructor(tag: ConstructorTag?, group: ViewGroup) : this(13, group)

    /**
     * Keeps the host as the target under the given kind and ignores the tag.
     */
    constructor(host: ViewHost, tag: ConstructorTag?, kind: Int) : this(kind, host)

    /**
     * Returns Unit for branches that only cause effects, and a Boolean, String or the callee's
     * return value for the rest.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
    0 -> {
        (p1 as MutableList<Any?>).add(target)
        return Unit
    }
    1 -> {
        val cache = target as ExpressionCache
        // Looks up the names of the cached entries that depend on the changed variable and copies
        // them into a list, so the loop walks a snapshot of that set.
        val keys = (cache.dependencies[(p1 as Variable).getName()] as Set<String>?)?.toList()
        if (keys != null) {
            for (key in keys) {
                // Drops the cached value before notifying, so an observer that reads the key again
                // gets a fresh result rather than the old one.
                cache.values.remove(key)
                val observers = cache.observers[key] as ObserverList<*>?
                if (observers != null) {
                    val iterator = ObserverIterator(observers)
                    while (iterator.hasNext()) {
                        (iterator.next() as () -> Any?).invoke()
                    }
                }
            }
        }
        return Unit
    }
    2 -> {
        val value = (p1 as ValueItem).value
        // Negated, so the result is true when the value lies outside the range and false when it
        // lies inside.
        return !(target as ValueRange).contains(value)
    }
    3 -> {
        val f1 = target
        // Passes the string argument to each listener of the provider in list order.
        for (l in (f1 as VariableProvider).listeners) l(p1 as String)
        return Unit
    }
    4 -> {
        val f1 = target
        // Same as kind 3, but for the registry's listeners.
        for (l in (f1 as VariableRegistry).listeners) l(p1 as String)
        return Unit
    }
    5 -> {
        val error = p1 as Throwable?
        val store = target as FileStore
        // A null error means the work finished normally, so only a failure records a FailedState.
        if (error != null) {
            store.state.update(null, FailedState(error))
        }
        // The path is removed from the active set whether or not an error occurred, under the lock
        // the FileStore class shares.
        synchronized(FileStore.lock) {
            FileStore.activeFiles.remove(store.getFile().absolutePath)
        }
        return Unit
    }
    6 -> {
        val scope = p1 as ReadStateScope
        // quotes inside ids are doubled so each id stays inside its SQL string literal
        val query = "\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n "
            .plus((target as Set<*>).joinToString("', '", "('", "')") { it.toString().replace("'", "''") })
        // No bind arguments are needed because the ids are written into the query text, and the
        // result of rawQuery goes straight back to the caller.
        val args = arrayOf<String>()
        return scope.db.rawQuery(query, args)
    }
    7 -> {
        val f1 = target
        // Acts as a predicate that is true when the log id carries the same data tag as the
        // target.
        return (p1 as CompositeLogId).dataTag == (f1 as LogTarget).dataTag
    }
    8 -> {
        // Removes the handler's pending callbacks and messages whose token is the given map.
        return ((target as TokenRequest).handler as Handler).removeCallbacksAndMessages(p1 as Map<*, *>)
    }
    9 -> {
        (target as PendingTask).release()
        return Unit
    }
    10 -> {
        val builder = p1 as DescriptorBuilder
        // Describes the value as two elements: a "type" string, then a "value" whose contextual
        // descriptor is named after the base class, such as Polymorphic<Shape> for a base class
        // named Shape.
        DescriptorBuilder.addElement(builder, "type", TextSerializer.descriptor)
        DescriptorBuilder.addElement(
            builder,
            "value",
            SharedUtils.buildDescriptor(
                "kotlinx.serialization.Polymorphic<" + (target as BaseTypeSerializer).baseClass.getSimpleName() + ">",
                DescriptorKind.contextual,
                arrayOf<Descriptor>(),
                EmptyBuilder.instance,
            ),
        )
        return Unit
    }
    11 -> {
        val view = p1 as View
        // Views that are not stateful give true, and stateful ones give false after being
        // recorded.
        if (view !is StatefulView) {
            return true
        }
        val path = view.getPath()
        if (path != null) {
            (target as LinkedHashMap<StatePath, View>).put(path, view)
        }
        return false
    }
    12 -> {
        val drawable = target as LoadingDrawable
        // The loaded bitmap replaces the placeholder, and the drawable is marked dirty so the next
        // draw uses it.
        drawable.bitmap = p1 as Bitmap
        drawable.placeholder = null
        drawable.dirty = true
        drawable.invalidateSelf()
        return Unit
    }
    13 -> {
        val needClipping = p1 as Boolean
        val view = target as ViewGroup
        (view as ClippingView).setNeedClipping(needClipping)
        val parent = view.parent
        // Only turning clipping off reaches the parent, and turning it back on leaves the parent's
        // clipChildren as it is.
        if (!needClipping && parent is ViewGroup) {
            parent.clipChildren = false
        }
        return Unit
    }
    14 -> {
        // HORIZONTAL maps to 0, and every other orientation maps to 1.
        return (target as DivView).setOrientation(if ((p1 as Orientation) == Orientation.HORIZONTAL) 0 else 1)
    }
    15 -> {
        return (target as CollectionContainer).setWrapDirection(if ((p1 as Orientation) == Orientation.HORIZONTAL) 0 else 1)
    }
    16 -> {
        val f1 = target
        val v = (p1 as Number).toLong()
        // values outside the Int range are clamped to its bounds
        return (f1 as Holder).setColumnCount(if (v > Int.MAX_VALUE.toLong() || v < Int.MIN_VALUE) { if (v > 0) Int.MAX_VALUE else Int.MIN_VALUE } else v.toInt())
    }
    17 -> {
        val f1 = target
        val enabled = p1 as Boolean
        val view = f1 as SkinPainter
        // A focused view first has its keyboard hidden, so no input stays open on a field that is
        // being disabled.
        if (!enabled && view.isFocused) {
            KeyboardUtils.hideKeyboard(view)
        }
        view.enabled = enabled
        return Unit
    }
    18 -> {
        val f1 = target
        return (f1 as EllipsizedTextView).setEllipsis(p1 as CharSequence)
    }
    19 -> {
        return (target as android.widget.TextView).setText(p1 as CharSequence, android.widget.TextView.BufferType.NORMAL)
    }
    20 -> {
        return (target as ScalableImageView).setScale(p1 as ImageScale)
    }
    21 -> {
        val f1 = target
        val index = (p1 as Number).toInt()
        val descriptor = f1 as ClassDescriptor
        // Formats one element as "name: serialName", and an index outside the element count fails
        // at the lookup.
        return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].getSerialName()
    }
    22 -> {
        val f1 = target
        // True installs a listener that intercepts every touch, and false clears it.
        return (f1 as TouchInterceptLayout).setOnInterceptTouchEventListener(if (p1 as Boolean) InterceptAllListener else null)
    }
    23 -> {
        // Ignores its argument and does nothing.
        return Unit
    }
    24 -> {
        val f1 = target
        val index = (p1 as Number).toInt()
        val descriptor = f1 as GeneratedDescriptor
        return descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).getSerialName()
    }
    25 -> {
        val builder = p1 as DescriptorBuilder
        val serializer = target as ThreeValueSerializer
        // The elements are added in the order first, second, third, and that order gives their
        // indices in the descriptor.
        DescriptorBuilder.addElement(builder, "first", serializer.first.descriptor)
        DescriptorBuilder.addElement(builder, "second", serializer.second.descriptor)
        DescriptorBuilder.addElement(builder, "third", serializer.third.descriptor)
        return Unit
    }
    26 -> {
        val model = p1 as ErrorViewModel
        val controller = target as ErrorViewController
        val previous = controller.model
        var counter: AppCompatTextView? = null
        val showDetails = model.showDetails
        val root = controller.root
        // On the first model, or when the details mode flips, both the badge and the details panel
        // are torn down, so the branch below rebuilds whichever one it needs.
        if (previous == null || previous.showDetails != showDetails) {
            val container = controller.counterView
            if (container != null) {
                root.removeView(container)
            }
            controller.counterView = null
            val details = controller.detailsView
            if (details != null) {
                root.removeView(details)
            }
            controller.detailsView = null
        }
        val warningCount = model.warningCount
        val errorCount = model.errorCount
        if (showDetails) {
            if (controller.detailsView == null) {
                val context = root.context
                val details = DetailsView(context, ErrorViewAction(controller, 0), ErrorViewAction(controller, 1))
                root.addView(details, ViewGroup.LayoutParams(-1, -1))
                controller.detailsView = details
            }
            val details = controller.detailsView
            if (details != null) {
                var text = model.warningDetails
                val errors = model.errorDetails
                // With 2 errors and 3 warnings the panel shows the errors, a blank line, then the
                // warnings. With 0 warnings it shows only the errors, and with warnings but no
                // errors only the warnings.
                if (errorCount > 0 && warningCount > 0) {
                    text = errors + "\n\n" + text
                } else if (warningCount <= 0) {
                    text = errors
                }
                details.detailsText.setText(text)
            }
        } else {
            // drawable resource ids of the counter badge backgrounds
            var background = R.drawable.error_counter_background
            // Empty counter text removes the badge, and non-empty text creates it only once and
            // reuses it on later models.
            if (model.counterText().length > 0) {
                if (controller.counterView == null) {
                    val context = root.context
                    val badge = AppCompatTextView(context, null)
                    badge.setBackgroundResource(R.drawable.error_counter_background)
                    badge.textSize = 12.0f
                    badge.setTextColor(-16777216)
                    badge.gravity = 17
                    badge.elevation = badge.resources.getDimension(R.dimen.div_shadow_elevation)
                    badge.setOnClickListener(ActionClickListener(15, controller))
                    val metrics = root.context.resources.displayMetrics
                    val size = SharedUtils.dpToPx(24, metrics)
                    val params = ViewGroup.MarginLayoutParams(size, size)
                    val margin = SharedUtils.dpToPx(8, metrics)
                    params.topMargin = margin
                    params.leftMargin = margin
                    params.rightMargin = margin
                    params.bottomMargin = margin
                    val container = FrameContainer(root.context, null, 0)
                    container.addView(badge, params)
                    // The badge is wrapped in its own container, so the controller tracks that
                    // container and the text view is later read back as its first child.
                    root.addView(container, -1, -1)
                    controller.counterView = container
                }
            } else {
                val container = controller.counterView
                if (container != null) {
                    root.removeView(container)
                }
                controller.counterView = null
            }
            val container: ViewGroup? = controller.counterView
            val childAt = container?.getChildAt(0)
            if (childAt is AppCompatTextView) {
                counter = childAt
            }
            if (counter != null) {
                counter.text = model.counterText()
                // Mixed warnings and errors choose the combined background, warnings alone choose
                // the warning one, and everything else keeps the error background.
                if (warningCount > 0 && errorCount > 0) {
                    background = R.drawable.warning_error_counter_background
                } else if (warningCount > 0) {
                    background = R.drawable.warning_counter_background
                }
                counter.setBackgroundResource(background)
            }
        }
        // Stored last, so the next call can compare its showDetails flag against this model.
        controller.model = model
        return Unit
    }
    27 -> {
        val source = p1 as ErrorSource
        val connection = (target as ErrorBinder).connection as CollectorConnection
        val registration = connection.registration as ObserverRegistration?
        registration?.close()
        val collector = (connection.collectors as ErrorCollectors).getOrCreate(source.tag, source.data)
        val observer = connection.observer as ErrorObserver
        collector.observers.add(observer)
        collector.refresh()
        // Pushes the collector's current errors and warnings right away instead of waiting for the
        // next change.
        observer.invoke(collector.errors, collector.warnings)
        connection.registration = ObserverRegistration(collector, 1, observer)
        return Unit
    }
    28 -> {
        // Gives the passed RecyclerView the pool held as the target, so views can be recycled from
        // that pool.
        return (p1 as RecyclerView).setRecycledViewPool(target as RecyclerView.RecycledViewPool)
    }
    else -> return if (p1 === target) "(this Collection)" else p1.toString()
}
    }
}
