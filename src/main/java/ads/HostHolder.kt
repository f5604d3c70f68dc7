/*
 * Holds six untyped slots whose meaning depends on how the holder was built, and runs several
 * separate jobs over them. Built in mode 6, the slots hold drawable id groups that bindings maps
 * to tint lists. Built in any other mode, they form a variable registry: declared variables come
 * first, attached sources are the fallback, and global and per-name observers are notified. Filled
 * field by field, the holder gates a PanelAction behind an interstitial ad: requestAccess stores
 * the action, network, subscription and ad checks decide whether an ad comes first, and reload
 * runs the action and consumes it. The same holder also builds a TransportEvent and binds or
 * reorders container children, and static helpers cover separators, child alignment, tints and
 * rating drawables. Methods that read a slot cast it to the type their role expects, so using a
 * holder built for one role in another fails at the cast.
 */
package ads

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.a_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.M0_2
import androidx.appcompat.widget.U0_2
import androidx.appcompat.widget.u_2
import androidx.core.view.children
import binding.BindingContext
import binding.ChildBinder
import binding.DivView
import binding.ViewCreator
import children.ChildViewSync
import colors.ColorBlend
import com.google.android.gms.internal.ads.GH
import com.google.android.gms.internal.play_billing.C_2
import com.google.android.play.core.appupdate.b_2
import comparison.DivTypes
import declarations.DeclarationObserver
import errors.ErrorCollector
import expressions.ExpressionResolver
import items.DivItem
import items.TextConcat
import model.ContainerDiv
import model.CustomDiv
import model.DivProperties
import model.EdgeInsets
import model.HorizontalAlignment
import model.MatchParentParams
import model.MatchParentSize
import model.Orientation
import model.Separator
import model.SizeSpec
import model.VerticalAlignment
import model.WrapContentSize
import observers.ObserverList
import parsing.ParsingException
import parsing.ParsingExceptionReason
import paths.StatePath
import app.prefs.AppPreferences
import app.selbezo.ui.SkinActionHandler
import provider.VariableObserver
import provider.VariableProvider
import provider.VariableSource
import providers.ValueProvider
import ru.quavilio.hag_selbezo.R
import ru.quavilio.hag_selbezo.App
import ru.quavilio.hag_selbezo.activity.Selbezo
import ru.quavilio.hag_selbezo.model.SkinModel
import signin.SignInConfig
import subscriptions.Subscribers
import tasks.AdTimeoutTask
import text.StringAppender
import threads.MainThread
import tracking.IdTracker
import transport.EncodedPayload
import transport.TransportEvent
import variables.Variable
import variables.VariableDeclarationException
import widgets.CollectionHolder
import widgets.DivHolderView
import widgets.WrapLayout
import java.lang.ref.WeakReference
import java.util.Collections

class HostHolder : VariableProvider {
    /**
     * First slot: a ViewGroup, an unmodifiable id set, a drawable id group, the declared-variable
     * map, a GH, the ad SkinActionHandler or the transport name, depending on role.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot: a view, an unmodifiable copy of the id set, a tint id group, the list of
     * VariableSource fallbacks, a weak context, the ad Handler, the ViewCreator provider or the
     * optional transport Int.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third slot: the per-name observer map in the registry role, the AdManager in the ad role,
     * the IdTracker when binding children and the EncodedPayload when building an event.
     */
    @JvmField
    var tertiary: Any? = null
    /**
     * Fourth slot: the global declaration observers in the registry role, the pending PanelAction
     * in the ad role, the ChildBinder provider when binding and the event millis when building.
     */
    @JvmField
    var instance: Any? = null
    /**
     * Fifth slot: the VariableObserver attached to each declared variable's source, a tint id
     * group, SignInConfig.DEFAULT in the set role, or the uptime millis when building.
     */
    @JvmField
    var cachedInstance: Any? = null
    /**
     * Sixth slot: the AdTimeoutTask in the ad role, the metadata map when building, the Rect
     * reused by computeSeparatorMargins, or a tint id group in mode 6.
     */
    @JvmField
    var extra: Any? = null

    // Ad role (primary SkinActionHandler, secondary Handler, tertiary AdManager, instance PanelAction,
    // extra the load timeout task): the AdManager the rewarded flow uses, and the pending reward.
    @JvmField
    var adManager: Any? = null
    @JvmField
    var rewardType: Any? = RewardType.NONE
    /**
     * True only while showNext has just started an interstitial; onAdClosed clears it and
     * isShowing reports it.
     */
    @JvmField
    var adShowing: Boolean = false

    val skinActions: Any?
        get() = primary

    /**
     * Stores the six views in slot order, from the group to the last view.
     */
    constructor(group: ViewGroup, view: AppCompatImageView, view1: View, view2: View, view3: AppCompatImageView, view4: View) {
        this.primary = group
        this.secondary = view
        this.tertiary = view1
        this.instance = view2
        this.cachedInstance = view3
        this.extra = view4
    }

    /**
     * Keeps the ids in primary as an unmodifiable view of the caller's set, or as an empty set
     * when none is given. Secondary holds an unmodifiable copy taken at construction.
     */
    constructor(set: Set<*>?, d1: String?, e: String?) {
        val b = SignInConfig.DEFAULT
        // The wrapper in primary is a view over the caller's set, so later changes to that set
        // show through. Secondary is copied on the next steps and does not change.
        val set1: Set<*> = if (set == null) Collections.emptySet<Any>() else Collections.unmodifiableSet(set)
        this.primary = set1
        val map = Collections.emptyMap<Any, Any>()
        this.tertiary = d1
        this.instance = e
        this.cachedInstance = b
        val set2 = HashSet(set1)
        val iterator = map.values.iterator()
        if (iterator.hasNext()) {
            iterator.next()
            throw ClassCastException()
        }
        this.secondary = Collections.unmodifiableSet(set2)
    }

    /**
     * Mode 6 fills the drawable id groups used by bindings. Every other mode builds an empty
     * variable registry.
     */
    constructor(mode: Int) {
        when (mode) {
            6 -> {
                // Drawable id groups looked up when resolving tint lists
                primary = intArrayOf(R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha)
                secondary = intArrayOf(R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha)
                tertiary = intArrayOf(R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl)
                instance = intArrayOf(R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult)
                cachedInstance = intArrayOf(R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material)
                extra = intArrayOf(R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim)
            }
            else -> {
                // The declared-variable map is a LinkedHashMap, so it keeps the order in which
                // names were declared.
                this.primary = LinkedHashMap<Any, Any>()
                this.secondary = ArrayList<Any>()
                this.tertiary = LinkedHashMap<Any, Any>()
                this.instance = ObserverList<(Variable) -> Unit>()
                // Passes this holder into both VariableObservers. declareVariable attaches this
                // one to every declared variable's source.
                this.cachedInstance = VariableObserver(this, 1)
                this.extra = VariableObserver(this, 0)
            }
        }
    }

    /**
     * The context is held only weakly, so this holder does not keep it alive.
     */
    constructor(context: Context, b: GH) {
        this.primary = b
        this.secondary = WeakReference(context)
    }

    constructor()

    /**
     * Observers added here run for every declaration that notifyDeclared reports, whatever the
     * variable's name.
     */
    override fun addDeclarationObserver(observer: DeclarationObserver) {
        (instance as ObserverList<(Variable) -> Unit>).add(observer)
    }

    /**
     * autoMetadata must be set to a HashMap before this call. Otherwise the call fails with the
     * message below, or at the cast if the slot holds another type.
     */
    fun addMetadata(key: String, value: String) {
        val g = extra as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        g[key] = value
    }

    /**
     * Syncs the group's children with list, checks child sizes against the container's
     * wrap_content sizes, binds each child, and keeps child alignment up to date. list1 is passed
     * on to a_2.k1 along with list.
     */
    fun bindChildren(
        group: ViewGroup,
        context: BindingContext,
        div: ContainerDiv,
        oldDiv: ContainerDiv?,
        list: List<DivItem>,
        list1: List<DivItem>?,
        path: StatePath,
        errorCollector: ErrorCollector
    ) {
        (group as CollectionHolder).items = list
        val divView = context.divView
        // The loops below read each child by its item index through getChildAt, so they depend on
        // this sync leaving the children in item order.
        ChildViewSync.syncChildViews(group, divView, list, secondary as ValueProvider<ViewCreator>)
        var matchWidthCount = 0
        var matchHeightCount = 0
        val resolver = context.expressionResolver
        for (item in list) {
            val childDiv = item.div.value()
            // For a WrapLayout only the cross-axis size is checked for each child, and both
            // counters stay at zero. The wrap_content check further down therefore never fires for
            // it.
            if (group is WrapLayout) {
                if (a_2.C0(div, resolver)) {
                    checkWrapChildSize(childDiv.height, childDiv, errorCollector)
                    continue
                }
                checkWrapChildSize(childDiv.width, childDiv, errorCollector)
                continue
            }
            if (div.width is WrapContentSize && childDiv.width is MatchParentSize) {
                matchWidthCount++
            }
            // Children with a match_parent height are counted only when the container has no
            // aspect ratio or its ratio evaluates to 0.
            if (div.height is WrapContentSize) {
                val aspect = div.aspect
                if (aspect != null && aspect.ratio.evaluate(resolver).toFloat() != 0.0f
                    || childDiv.height !is MatchParentSize) {
                    continue
                }
                matchHeightCount++
            }
        }
        val hasMatchWidth = matchWidthCount > 0
        val allMatchWidth = hasMatchWidth && matchWidthCount == list.size
        val hasMatchHeight = matchHeightCount > 0
        val allMatchHeight = hasMatchHeight && matchHeightCount == list.size
        // Example: a vertical container with wrap_content height holding 3 children, one of them
        // with match_parent height, gets matchHeightCount 1, so wrongSize is true. With 2 of 3
        // children at match_parent width, allMatchWidth stays false because 2 is not 3.
        val wrongSize = if (div.orientation.evaluate(resolver) == Orientation.VERTICAL) {
            allMatchWidth || hasMatchHeight
        } else if (a_2.C0(div, resolver)) {
            allMatchHeight || hasMatchWidth
        } else {
            allMatchWidth || allMatchHeight
        }
        // The error is suppressed whenever a_2.F0 returns true for this container, even if
        // wrongSize is set.
        if (!a_2.F0(div, resolver) && wrongSize) {
            val message = "Incorrect child size. Container with wrap_content size contains child with match_parent size."
            // Report this error only once per collector
            if (errorCollector.errors.none { it.message == message }) {
                errorCollector.errors.add(Throwable(message))
                errorCollector.notifyChanged()
            }
        }
        val binder = (instance as ValueProvider<ChildBinder>).get()
        val subscriber = Subscribers.expressionSubscriber(group)
        list.forEachIndexed { index, item ->
            val childView = group.getChildAt(index)
            // Read before binder.bind runs for this child; it is compared below with the new div's
            // alignments.
            val oldChildDiv = (childView as? DivHolderView)?.div
            // Ids are tracked only for containers without an itemBuilder.
            if (div.itemBuilder == null) {
                val id = item.div.value().id
                if (id != null) {
                    (tertiary as IdTracker).track(context, id)
                }
            }
            // Each child is bound with its own item's resolver, while the container's alignment is
            // still read through the parent resolver.
            val childContext = context.withResolver(item.resolver)
            val childDiv = item.div
            binder.bind(childContext, childView, childDiv, path)
            val childBase = childDiv.value()
            val complexRebind = context.divView.complexRebindInProgress
            val verticalAlignment = div.contentAlignmentVertical
            val horizontalAlignment = div.contentAlignmentHorizontal
            // Alignment is applied again only during a complex rebind, or when the container's or
            // the child's alignment value differs from the previous binding.
            if (complexRebind
                || !C_2.o(horizontalAlignment, oldDiv?.contentAlignmentHorizontal)
                || !C_2.o(verticalAlignment, oldDiv?.contentAlignmentVertical)
                || !C_2.o(childBase.alignmentHorizontal(), oldChildDiv?.alignmentHorizontal())
                || !C_2.o(childBase.alignmentVertical(), oldChildDiv?.alignmentVertical())) {
                val parentResolver = context.expressionResolver
                val childResolver = item.resolver
                applyChildAlignment(childView, div, childBase, parentResolver, childResolver)
                if (!C_2.y(horizontalAlignment)
                    || !C_2.y(verticalAlignment)
                    || !C_2.z(childBase.alignmentHorizontal())
                    || !C_2.z(childBase.alignmentVertical())) {
                    // Re-apply the alignment whenever one of the expressions changes
                    val callback: (Any?) -> Unit = {
                        applyChildAlignment(childView, div, childBase, parentResolver, childResolver)
                    }
                    // All four subscriptions share one callback, so a change to any of these
                    // expressions re-runs applyChildAlignment with this item's view and resolvers.
                    // The child alignments may be null and are passed on as such.
                    subscriber.addSubscription(horizontalAlignment.observe(parentResolver, callback))
                    subscriber.addSubscription(verticalAlignment.observe(parentResolver, callback))
                    subscriber.addSubscription(childBase.alignmentHorizontal()?.observe(childResolver, callback))
                    subscriber.addSubscription(childBase.alignmentVertical()?.observe(childResolver, callback))
                }
            }
        }
        // Runs after every child is bound, registering only the children that a_2.m0 accepts.
        list.forEachIndexed { index, item ->
            if (a_2.m0(item.div.value())) {
                val childView = group.getChildAt(index)
                divView.registerChild(childView, item.div)
            }
        }
        a_2.k1(group, divView, list, list1)
    }

    /**
     * The action is stored first so that reload and onAdClosed can read it later. Any of these
     * cases runs the action at once with adShown false: an active subscription, no usable network,
     * or no loaded ad with showLoader off.
     */
    fun requestAccess(action: PanelAction, showLoader: Boolean) {
        instance = action
        if (!AppPreferences.getInstance().subscriptionActive) {
            // The connectivity service; API 23 and above check the active network's capabilities,
            // while older versions check activeNetworkInfo.
            val systemService = App.instance.getSystemService("connectivity")
            val manager = systemService as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (manager.activeNetwork == null ||
                    manager.getNetworkCapabilities(manager.activeNetwork) == null) {
                    reload(false)
                    return
                }
            } else {
                if (manager.activeNetworkInfo == null) {
                    reload(false)
                    return
                }
                val activeNetworkInfo = manager.activeNetworkInfo!!
                if (!activeNetworkInfo.isConnectedOrConnecting) {
                    reload(false)
                    return
                }
            }
            // A true result means an ad was loaded. The action is then left pending for
            // onAdClosed.
            if (!showInterstitial()) {
                // With showLoader set, the loader is shown, an ad load starts and a timeout task is
                // posted for 5000 ms; without it the action runs immediately.
                if (showLoader) {
                    val presenter = (primary as SkinActionHandler).presenter
                    val host = presenter.activityRef
                    // The loader is shown only while the activity exists and is not finishing. The
                    // ad load and the timeout start either way.
                    if (host != null && !(host as Selbezo).isFinishing) {
                        (presenter.activityRef as Selbezo).progressOverlay.visibility = View.VISIBLE
                        val screen = presenter.activityRef
                        val listener = presenter.renderView
                        (screen as Selbezo).pauseRendering(listener)
                        val selbezo = presenter.activityRef as Selbezo
                        selbezo.showProgress(selbezo.getString(R.string.ad_loading))
                    }
                    (tertiary as AdManager).loadInterstitial()
                    (secondary as Handler).postDelayed(extra as AdTimeoutTask, 5000L)
                    return
                }
                reload(false)
            }
            return
        }
        reload(false)
    }

    /**
     * Runs the stored PanelAction if the activity is still alive. instance is reset to
     * PanelAction.NONE on every path, including when the screen is gone, so each action runs at
     * most once.
     */
    fun reload(adShown: Boolean) {
        val action = instance as PanelAction
        val presenter = (primary as SkinActionHandler).presenter
        val screen = presenter.activityRef
        if (screen != null && !(screen as Selbezo).isFinishing) {
            // Ordinals without a branch do nothing. adShown records that an ad was shown, which
            // unlocks the gated feature: 1 and 5 fullscreen, 3 and 7 the skin editor, 4 and 8 paper.
            when (action.ordinal) {
                // Hides the ad offer button, label and icon, shows the unlocked panel and resumes
                // rendering.
                1 -> {
                    val screen1 = presenter.activityRef
                    if (screen1 != null) {
                        presenter.panelHidden = true
                        val listener = presenter.renderView
                        (screen1 as Selbezo).resumeRendering(listener)
                        val selbezo = presenter.activityRef as Selbezo
                        selbezo.adOfferButton.visibility = View.GONE
                        selbezo.adOfferLabel.visibility = View.GONE
                        selbezo.adOfferIcon.visibility = View.GONE
                        selbezo.unlockedPanel.visibility = View.VISIBLE
                    }
                    if (adShown) {
                        presenter.fullscreenUnlocked = true
                    }
                }
                2 -> {
                    presenter.openShareScreen()
                    if (adShown) {
                        presenter.adShownForExport = true
                    }
                }
                // Opens the skin editor with the skin's SkinModel.MAP_TYPE_TEMP map array, but
                // only when a skin is loaded. The unlock flag is set regardless.
                3 -> {
                    if (presenter.skin != null) {
                        presenter.prepareBelbeNex()
                        val screen3 = presenter.activityRef
                        val mapArray = presenter.skin.getMapArray(SkinModel.MAP_TYPE_TEMP)
                        (screen3 as Selbezo).openBelbeNex(mapArray, false)
                    }
                    if (adShown) {
                        presenter.belbeNexUnlocked = true
                    }
                }
                4 -> {
                    if (presenter.skin != null) {
                        presenter.openPaper()
                    }
                    if (adShown) {
                        presenter.paperUnlocked = true
                    }
                }
                5 -> {
                    presenter.showFullscreen()
                    if (adShown) {
                        presenter.fullscreenUnlocked = true
                    }
                }
                // Ordinals 6 and 8 both select page 0 and resume rendering; they differ only in
                // the flag they set when adShown is true.
                6 -> {
                    if (presenter.activityRef != null) {
                        presenter.selectPage(0, false)
                        val screen4 = presenter.activityRef
                        val listener = presenter.renderView
                        (screen4 as Selbezo).resumeRendering(listener)
                    }
                    if (adShown) {
                        presenter.adShownForPage = true
                    }
                }
                7 -> {
                    presenter.openGallery(false)
                    if (adShown) {
                        presenter.belbeNexUnlocked = true
                    }
                }
                8 -> {
                    if (presenter.activityRef != null) {
                        presenter.selectPage(0, false)
                        val screen5 = presenter.activityRef
                        val listener = presenter.renderView
                        (screen5 as Selbezo).resumeRendering(listener)
                    }
                    if (adShown) {
                        presenter.paperUnlocked = true
                    }
                }
            }
        }
        instance = PanelAction.NONE
    }

    /** Shows the loaded interstitial for the pending action, or runs the action at once without one. */
    fun showNext(adShown: Boolean) {
        // adShowing records whether a loaded interstitial exists. It is true even when
        // showInterstitial could not actually display the ad.
        adShowing = showInterstitial()
        if (!adShowing) {
            reload(adShown)
        }
    }

    fun isShowing(): Boolean = adShowing

    /** The interstitial shown for the pending action was dismissed: the action runs, unlocked. */
    fun onAdClosed(shown: Boolean) {
        // Order matters: the showing flag is cleared, the delayed AdTimeoutTask from requestAccess
        // is cancelled, and the overlay is closed before the action runs with the shown flag.
        adShowing = false
        (secondary as Handler?)?.removeCallbacks(extra as Runnable)
        (primary as SkinActionHandler).closeActivityOverlay()
        reload(shown)
    }

    /**
     * Returns true whenever the AdManager holds an interstitialAd, even if nothing is displayed
     * because the activity is gone or a subscription is active. It returns false only when no ad
     * is loaded.
     */
    fun showInterstitial(): Boolean {
        val d1 = tertiary as AdManager
        var z: Boolean
        if (d1.interstitialAd != null) {
            val activity = d1.activityRef.get() as Activity?
            if (activity != null && d1.interstitialAd != null && !AppPreferences.getInstance().subscriptionActive) {
                val r = d1.interstitialAd
                r?.show(activity)
            }
            z = true
        } else {
            z = false
        }
        return z
    }

    /**
     * Returns null both for an unknown name and for a variable whose value is null.
     */
    override operator fun get(name: String): Any? {
        val p = findVariable(name)
        return p?.value()
    }

    /**
     * Declared variables shadow the sources. The sources are then tried in list order, and the
     * first one that holds the name wins.
     */
    override fun findVariable(name: String): Variable? {
        val p = (primary as LinkedHashMap<String, Variable>)[name]
        if (p != null) {
            return p
        }
        for (source in secondary as ArrayList<VariableSource>) {
            // onRequest is called with the name before each source is read, including sources that
            // turn out not to hold it.
            source.onRequest.invoke(name)
            val p1 = source.variables[name] as Variable?
            if (p1 != null) {
                return p1
            }
        }
        return null
    }

    /**
     * Collects the name of every missing required property before failing, so one exception lists
     * them all. secondary is the only optional slot.
     */
    fun build(): TransportEvent {
        var s = if ((this.primary as String?) == null) " transportName" else ""
        if ((this.tertiary as EncodedPayload?) == null) {
            s = s + " encodedPayload"
        }
        if ((this.instance as Long?) == null) {
            s = StringAppender.concat(s, " eventMillis")
        }
        if ((this.cachedInstance as Long?) == null) {
            s = StringAppender.concat(s, " uptimeMillis")
        }
        if ((this.extra as HashMap<String, String>?) == null) {
            s = StringAppender.concat(s, " autoMetadata")
        }
        // Example: with only the name and payload set, the message reads "Missing required
        // properties: eventMillis uptimeMillis autoMetadata". The space comes from the leading
        // blank in each fragment.
        if (s.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return TransportEvent(
            primary as String,
            secondary as Int?,
            tertiary as EncodedPayload,
            instance as Long,
            cachedInstance as Long,
            extra as HashMap<String, String>
        )
    }

    /**
     * Requires the registry role. On a duplicate name, the first declaration is kept, and the new
     * variable is neither observed nor announced.
     */
    fun declareVariable(p: Variable) {
        val b = primary as LinkedHashMap<String, Variable>
        val p1 = b.put(p.name(), p)
        // put has already replaced the earlier variable, so it is put back before the throw.
        // Example: declaring "x" twice leaves the first "x" in the map.
        if (p1 != null) {
            b[p.name()] = p1
            throw VariableDeclarationException(
                "Variable '${p.name()}' already declared!",
                null
            )
        }
        // Attaches the shared observer to the variable's source, then announces the declaration to
        // the global and per-name observers.
        val f = cachedInstance as VariableObserver
        p.source.addObserver(f)
        notifyDeclared(p)
    }

    /**
     * Requires mode 6, because the id groups are read as IntArrays. The single-id cases are
     * checked first, then the spinner pair, then the groups, then the seek-bar thumb. Any other id
     * gives null.
     */
    fun bindings(context: Context, i1: Int): ColorStateList? {
        if (i1 == R.drawable.abc_edit_text_material) {
            return b_2.H(context, R.color.abc_tint_edittext)
        }
        if (i1 == R.drawable.abc_switch_track_mtrl_alpha) {
            return b_2.H(context, R.color.abc_tint_switch_track)
        }
        if (i1 == R.drawable.abc_switch_thumb_material) {
            val isArr = arrayOfNulls<IntArray>(3)
            val is1 = IntArray(3)
            val list = U0_2.d(context, R.attr.colorSwitchThumbNormal)
            // When the theme's colorSwitchThumbNormal is missing or not stateful, all three colors
            // come from theme attributes. Otherwise the first color comes from that list at state
            // U0_2.b and the last from its default color.
            if (list == null || !list.isStateful) {
                isArr[0] = U0_2.b
                is1[0] = U0_2.b(context, R.attr.colorSwitchThumbNormal)
                isArr[1] = U0_2.e
                is1[1] = U0_2.c(context, R.attr.colorControlActivated)
                isArr[2] = U0_2.f
                is1[2] = U0_2.c(context, R.attr.colorSwitchThumbNormal)
            } else {
                is1[0] = list.getColorForState(U0_2.b.also { isArr[0] = it }, 0)
                isArr[1] = U0_2.e
                is1[1] = U0_2.c(context, R.attr.colorControlActivated)
                isArr[2] = U0_2.f
                is1[2] = list.defaultColor
            }
            return ColorStateList(isArr, is1)
        }
        if (i1 == R.drawable.abc_btn_default_mtrl_shape) {
            return tint(context, U0_2.c(context, R.attr.colorButtonNormal))
        }
        if (i1 == R.drawable.abc_btn_borderless_material) {
            // Borderless buttons use color 0, so their last state is 0 and their middle states
            // come from the highlight composited with 0.
            return tint(context, 0)
        }
        if (i1 == R.drawable.abc_btn_colored_material) {
            return tint(context, U0_2.c(context, R.attr.colorAccent))
        }
        // Ids R.drawable.abc_spinner_mtrl_am_alpha and R.drawable.abc_spinner_textfield_background_material share one list and are checked before the id groups.
        if (i1 != R.drawable.abc_spinner_mtrl_am_alpha && i1 != R.drawable.abc_spinner_textfield_background_material) {
            if (contains(this.secondary as IntArray, i1)) {
                return U0_2.d(context, R.attr.colorControlNormal)
            }
            if (contains(this.cachedInstance as IntArray, i1)) {
                return b_2.H(context, R.color.abc_tint_default)
            }
            if (contains(this.extra as IntArray, i1)) {
                return b_2.H(context, R.color.abc_tint_btn_checkable)
            }
            if (i1 == R.drawable.abc_seekbar_thumb_material) {
                return b_2.H(context, R.color.abc_tint_seek_thumb)
            }
            return null
        }
        return b_2.H(context, R.color.abc_tint_spinner)
    }

    /**
     * Must run on the main thread. Global observers run first, then those queued by query under
     * this name. The per-name list is not cleared, so those observers stay registered.
     */
    fun notifyDeclared(p: Variable) {
        MainThread.assertMainThread()
        for (observer in instance as ObserverList<(Variable) -> Unit>) {
            observer.invoke(p)
        }
        val list = (tertiary as LinkedHashMap<String, ObserverList<(Variable) -> Unit>>)[p.name()]
        if (list != null) {
            for (observer in list) {
                observer.invoke(p)
            }
        }
    }

    /**
     * Rebuilds the group so that its children follow list1, reusing the views shown for list where
     * possible. Views left unused are released through the divView's releaseViewVisitor.
     */
    fun reloadAll(group: ViewGroup, divView: DivView, list: List<DivItem>, list1: List<DivItem>) {
        val map = LinkedHashMap<model.DivElement, View>()
        // Pairs old items with the current children by position; zip stops at the shorter of the
        // two.
        list.zip(group.children.toList()) { item, view ->
            map[item.div] = view
        }
        group.removeAllViews()
        val list3 = ArrayList<Int>()
        // First pass: a view is reused only for a strict match. That means a same-type match for
        // types compared by type only, an equal customType for two CustomDivs, or the same
        // identityKey instance otherwise. Each matched view is removed from the map, so it is used
        // only once.
        list1.forEachIndexed { i1, item ->
            val oldDiv = map.keys.firstOrNull { old ->
                if (DivTypes.comparesByTypeOnly(old)) {
                    DivTypes.typeOf(item.div) == DivTypes.typeOf(old)
                } else {
                    val other = item.div
                    val resolver = item.resolver
                    if (DivTypes.typeOf(old) != DivTypes.typeOf(other)) {
                        false
                    } else {
                        val oldBase = old.value()
                        val newBase = other.value()
                        if (oldBase is CustomDiv && newBase is CustomDiv) {
                            oldBase.customType.evaluate(resolver) == newBase.customType.evaluate(resolver)
                        } else {
                            oldBase.identityKey() === newBase.identityKey()
                        }
                    }
                }
            }
            val view = map.remove(oldDiv)
            if (view != null) {
                group.addView(view)
            } else {
                list3.add(i1)
            }
        }
        // Indices are visited in ascending order, so inserting at each index restores list1's
        // order. Example: for [A, B, C] with only B unmatched, A and C are appended, then B is
        // inserted at 1.
        for (number in list3) {
            val b = list1[number]
            // Second pass: any leftover view of the same type is taken. Only when none is left is
            // a new view created with the item's resolver.
            val oldDiv = map.keys.firstOrNull { DivTypes.typeOf(it) == DivTypes.typeOf(b.div) }
            var view = map.remove(oldDiv)
            if (view == null) {
                view = (secondary as ValueProvider<ViewCreator>).get().create(b.div, b.resolver)
            }
            group.addView(view, number)
        }
        for (view2 in map.values) {
            C_2.e0(divView.releaseViewVisitor, view2)
        }
    }

    /**
     * Registers l under the name s whether or not the variable exists yet, so notifyDeclared runs
     * it when that name is declared. z asks for an immediate call when the variable already
     * exists.
     */
    fun query(s: String, c: ErrorCollector?, z: Boolean, l: (Variable) -> Unit) {
        val p: Variable? = findVariable(s)
        val d1 = tertiary as LinkedHashMap<String, ObserverList<(Variable) -> Unit>>
        // A missing variable is reported as a MISSING_VARIABLE parsing error when a collector is
        // given, and l is then only queued.
        if (p == null) {
            c?.report(
                ParsingException(
                    ParsingExceptionReason.MISSING_VARIABLE,
                    "No variable could be resolved for '$s",
                    null
                )
            )
            var o = d1[s]
            if (o == null) {
                o = ObserverList()
                d1[s] = o
            }
            o.add(l)
            return
        }
        // The immediate call must happen on the main thread, like the calls from notifyDeclared.
        if (z) {
            MainThread.assertMainThread()
            l.invoke(p)
        }
        var o2 = d1[s]
        if (o2 == null) {
            o2 = ObserverList()
            d1[s] = o2
        }
        o2.add(l)
    }

    companion object {
        @JvmStatic
        fun computeSeparatorMargins(holder: HostHolder, insets: EdgeInsets?, resources: Resources, resolver: ExpressionResolver): Rect {
            val g = holder.extra as Rect
            if (insets == null) {
                g.set(0, 0, 0, 0)
            } else {
                val displayMetrics = resources.displayMetrics
                val unit = insets.unit.evaluate(resolver)
                val end = insets.end
                val start = insets.start
                // When neither start nor end is set, left and right are used. When either is set,
                // both are read and a missing one passes null to a_2.m1.
                if (start == null && end == null) {
                    g.left = a_2.m1(insets.left.evaluate(resolver), displayMetrics, unit)
                    g.right = a_2.m1(insets.right.evaluate(resolver), displayMetrics, unit)
                } else {
                    // Start and end follow the layout direction (0 = left to right)
                    val layoutDirection = resources.configuration.layoutDirection
                    if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                        g.left = a_2.m1(start?.evaluate(resolver), displayMetrics, unit)
                        g.right = a_2.m1(end?.evaluate(resolver), displayMetrics, unit)
                    } else {
                        g.left = a_2.m1(end?.evaluate(resolver), displayMetrics, unit)
                        g.right = a_2.m1(start?.evaluate(resolver), displayMetrics, unit)
                    }
                }
                // Top and bottom are always taken from the top and bottom values, whatever the
                // layout direction.
                g.top = a_2.m1(insets.top.evaluate(resolver), displayMetrics, unit)
                g.bottom = a_2.m1(insets.bottom.evaluate(resolver), displayMetrics, unit)
            }
            return g
        }

        // Bit flags: 1 = show at start, 2 = show between, 4 = show at end
        @JvmStatic
        fun separatorShowFlags(holder: HostHolder, separator: Separator?, resolver: ExpressionResolver): Int {
            var flags: Int
            if (separator == null) {
                flags = 0
            } else {
                // Example: a separator shown between and at the end but not at the start gives 2
                // or 4, which is 6. A null separator gives 0.
                flags = if (separator.showAtStart.evaluate(resolver)) 1 else 0
                if (separator.showBetween.evaluate(resolver)) {
                    flags = flags or 2
                }
                if (separator.showAtEnd.evaluate(resolver)) {
                    flags = flags or 4
                }
            }
            return flags
        }

        /**
         * The child's own alignment, evaluated with the child resolver, takes precedence.
         * Otherwise the container's content alignment is used, unless a_2.F0 holds for the
         * container, in which case that axis is null.
         */
        @JvmStatic
        fun applyChildAlignment(
            view: View,
            div: ContainerDiv,
            childDiv: DivProperties,
            resolver: ExpressionResolver,
            childResolver: ExpressionResolver
        ) {
            val horizontalExpression = childDiv.alignmentHorizontal()
            var vertical: VerticalAlignment? = null
            val horizontal: HorizontalAlignment? = if (horizontalExpression != null) {
                horizontalExpression.evaluate(childResolver)
            } else if (a_2.F0(div, resolver)) {
                null
            } else {
                a_2.X0(div.contentAlignmentHorizontal.evaluate(resolver))
            }
            val verticalExpression = childDiv.alignmentVertical()
            if (verticalExpression != null) {
                vertical = verticalExpression.evaluate(childResolver)
            } else if (!a_2.F0(div, resolver)) {
                vertical = a_2.Y0(div.contentAlignmentVertical.evaluate(resolver))
            }
            a_2.c(view, horizontal, vertical)
        }

        @JvmStatic
        fun contains(arr: IntArray, v: Int): Boolean {
            return arr.any { it == v }
        }

        @JvmStatic
        fun checkWrapChildSize(size: SizeSpec, div: DivProperties, errorCollector: ErrorCollector) {
            if (size.value() is MatchParentParams) {
                val id = div.id
                val s = id?.let { TextConcat.wrap(" with id='", it, '\'') } ?: ""
                val error = Throwable(
                    "Incorrect child size. Container with wrap layout mode contains child%s with match_parent size along the cross axis.".format(s)
                )
                errorCollector.errors.add(error)
                errorCollector.notifyChanged()
            }
        }

        @JvmStatic
        fun tint(context: Context, color: Int): ColorStateList {
            val is0 = IntArray(4)
            val c1 = U0_2.c(context, R.attr.colorControlHighlight)
            is0[0] = U0_2.b(context, R.attr.colorButtonNormal)
            is0[1] = ColorBlend.composite(c1, color)
            is0[2] = ColorBlend.composite(c1, color)
            is0[3] = color
            return ColorStateList(arrayOf(U0_2.b, U0_2.d, U0_2.c, U0_2.f), is0)
        }

        @JvmStatic
        fun createRatingLayerDrawable(resourceManager: M0_2, context: Context, i1: Int): LayerDrawable {
            val dimensionPixelSize = context.resources.getDimensionPixelSize(i1)
            val drawable = resourceManager.f(context, R.drawable.abc_star_black_48dp)
            val drawable1 = resourceManager.f(context, R.drawable.abc_star_half_black_48dp)
            val drawable2: BitmapDrawable
            val drawable3: BitmapDrawable
            if (drawable is BitmapDrawable && drawable.intrinsicWidth == dimensionPixelSize
                && drawable.intrinsicHeight == dimensionPixelSize) {
                drawable2 = drawable
                // The progress layer wraps the same bitmap in its own BitmapDrawable, so its
                // horizontal repeat does not affect the background layer.
                drawable3 = BitmapDrawable(drawable2.bitmap)
            } else {
                val bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                drawable.draw(canvas)
                drawable2 = BitmapDrawable(bitmap)
                drawable3 = BitmapDrawable(bitmap)
            }
            drawable3.setTileModeX(Shader.TileMode.REPEAT)
            val drawable4: BitmapDrawable
            if (drawable1 is BitmapDrawable && drawable1.intrinsicWidth == dimensionPixelSize
                && drawable1.intrinsicHeight == dimensionPixelSize) {
                drawable4 = drawable1
            } else {
                val bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable1.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                drawable1.draw(canvas)
                drawable4 = BitmapDrawable(bitmap)
            }
            // Layer order matches the ids set below: a full star as background, a half star as
            // secondary progress, and the full star repeated horizontally as progress.
            val drawable5 = LayerDrawable(arrayOf<Drawable>(drawable2, drawable4, drawable3))
            drawable5.setId(0, android.R.id.background)
            drawable5.setId(1, android.R.id.secondaryProgress)
            drawable5.setId(2, android.R.id.progress)
            return drawable5
        }

        @JvmStatic
        fun applyColorFilter(drawable: Drawable, color: Int) {
            val mode = u_2.b
            drawable.mutate().colorFilter = u_2.c(color, mode)
        }
    }
}
