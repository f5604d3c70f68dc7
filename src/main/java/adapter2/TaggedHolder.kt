/*
 * Keeps one object per instance and picks its behaviour from the integer kind, so one class serves
 * as listener, builder, provider and holder for many unrelated callers. Each constructor fixes
 * kind and builds or stores value. Most interface methods then cast value to the type they expect,
 * so calling them on an instance built for another kind makes those casts throw. A process-wide
 * instance, built lazily under a lock, holds a sticker list. Companion functions create the
 * WorkManager tables and compare them with TableInfo descriptions. Ad, gallery, pack, dialog and
 * content-info callbacks reach their targets only through value.
 */
package adapter2

import E3.AccessibilityViewCommand
import K.ContentQueryWrapper
import M5.InputContentInfoFields
import N.ViewOffsets
import N.ContentInfoCompat
import O.s_2
import O0.PlatformContentInfo
import R3.OnTabSelectedListener
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.appcompat.widget.X
import androidx.appcompat.widget.Z0_2
import androidx.appcompat.widget.g0_2
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.internal.ads.qc
import com.google.android.gms.location.LocationAvailability
import com.google.android.material.behavior.SwipeDismissBehavior
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import org.json.JSONArray
import org.json.JSONObject
import q1.ListenerNotifier
import ru.quavilio.hag_selbezo.activity.Selbezo
import ru.quavilio.hag_selbezo.gallery_viewer.widget.GalleryViewer
import ru.quavilio.hag_selbezo.gallery_viewer.widget.PackViewer
import ru.quavilio.hag_selbezo.image_editor.model.Sticker
import ads.AdManager
import ads.HostHolder
import ads.PanelAction
import app.selbezo.ui.SkinActionHandler as PresenterCallbacks
import app.selbezo.ui.GalleryActionHandler as PackCallbacks
import gallery.GalleryItemListener
import listeners.ImageActionListener
import pager.GalleryPageListener
import imageload.ImageLoadCallback
import imageload.ImageLoadDialog
import imagepreview.ImagePreviewDialog
import utils.BitmapUtils
import utils.ImageUtils
import t0.Column
import t0.ForeignKey
import t0.Index
import t0.TableInfo
import I0.ContentInfoBuilders
import I2.c_2 as I2Client
import S.PlatformInputContentInfo
import S3.JsonTemplate
import m2.f as M2Factory
import R3.Tab
import q.b_2 as QMap

/**
 * Multi-purpose callback holder: [kind] selects the behaviour and [value] holds the wrapped object.
 */
class TaggedHolder :
    InterstitialAdLoadListener, AccessibilityViewCommand, u4.Provider, ListenerNotifier, ContentQueryWrapper, GalleryItemListener, N.ContentInfoBuilder, OnTabSelectedListener, ImageLoadCallback,
    GalleryPageListener, U3.TemplateProvider, s_2, b1.TypeHelper, g0_2, X, ImageActionListener, stickers.StickerListener {

    /**
     * Set once at construction and compared in the when branches below; a value not listed in a
     * branch takes that method's else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The object's type depends on kind: for example, 15 holds a nine-float array, 20 holds a
     * LinkedHashMap and 3 holds a JSONArray, while kind 4 leaves it null.
     */
    @JvmField
    var value: Any? = null

    /**
     * Stores both as given and does not check that value matches the type this kind's methods will
     * cast it to.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    companion object {
        /**
         * Volatile, so the double-checked lock in getInstance publishes a fully built holder to
         * other threads.
         */
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        fun getInstance(): TaggedHolder {
            // The first read takes no lock, so once the instance exists later calls skip
            // synchronisation.
            var res = instance
            if (res == null) {
                synchronized(TaggedHolder::class.java) {
                    // Read again under the lock because another thread may have created the
                    // instance between the first check and entering the block.
                    res = instance
                    if (res == null) {
                        // Kind 0 reaches the else branch of the Int constructor, so the shared
                        // holder holds the 50-sticker list that findSticker searches.
                        res = TaggedHolder(0)
                        instance = res
                    }
                }
            }
            return res!!
        }

        /** Compares the expected WorkManager tables with the ones found in the database. */
        @JvmStatic
        fun validateSchema(database: w0.SupportSQLiteDatabase): qc {
            // Each table is checked the same way: build the expected columns, foreign keys and
            // indices, read the real table, then compare with equals. The first mismatch ends the
            // check. A column's leading number matches its place in the PRIMARY KEY clause in
            // createTables (1 and 2 for the two Dependency key columns, 0 for a non-key column),
            // and the true flag matches NOT NULL.
            val dependencyOptional0 = HashMap<String, Column>(2)
            dependencyOptional0.put("work_spec_id", Column(1, "work_spec_id", "TEXT", null, true, 1))
            dependencyOptional0.put("prerequisite_id", Column(2, "prerequisite_id", "TEXT", null, true, 1))
            val dependencyOptional1 = HashSet<ForeignKey>(2)
            // Two foreign keys, both to WorkSpec.id with CASCADE on update and delete, as in the
            // Dependency CREATE statement.
            dependencyOptional1.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            dependencyOptional1.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("prerequisite_id"), listOf("id")))
            val dependencyOptional2 = HashSet<Index>(2)
            dependencyOptional2.add(Index(listOf("work_spec_id"), "index_Dependency_work_spec_id", false))
            dependencyOptional2.add(Index(listOf("prerequisite_id"), "index_Dependency_prerequisite_id", false))
            val dependencyOptional = TableInfo("Dependency", dependencyOptional0, dependencyOptional1, dependencyOptional2)
            // Reads the table as it currently exists in database, so any column, key or index
            // change makes it compare unequal to the expected description.
            val dependencyOptional3 = TableInfo.read(database, "Dependency")
            if (!dependencyOptional.equals(dependencyOptional3)) {
                // The message embeds both descriptions so the difference can be read from the
                // failure text; the tables after this one are not checked.
                return qc(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyOptional + "\n Found:\n" + dependencyOptional3)
            }
            // 25 entries. id is the only key column (1). input_merger_class_name,
            // required_network_type and content_uri_triggers pass false, matching the three
            // columns without NOT NULL in the WorkSpec CREATE statement.
            val workSpecOptional0 = HashMap<String, Column>(25)
            workSpecOptional0.put("id", Column(1, "id", "TEXT", null, true, 1))
            workSpecOptional0.put("state", Column(0, "state", "INTEGER", null, true, 1))
            workSpecOptional0.put("worker_class_name", Column(0, "worker_class_name", "TEXT", null, true, 1))
            workSpecOptional0.put("input_merger_class_name", Column(0, "input_merger_class_name", "TEXT", null, false, 1))
            workSpecOptional0.put("input", Column(0, "input", "BLOB", null, true, 1))
            workSpecOptional0.put("output", Column(0, "output", "BLOB", null, true, 1))
            workSpecOptional0.put("initial_delay", Column(0, "initial_delay", "INTEGER", null, true, 1))
            workSpecOptional0.put("interval_duration", Column(0, "interval_duration", "INTEGER", null, true, 1))
            workSpecOptional0.put("flex_duration", Column(0, "flex_duration", "INTEGER", null, true, 1))
            workSpecOptional0.put("run_attempt_count", Column(0, "run_attempt_count", "INTEGER", null, true, 1))
            workSpecOptional0.put("backoff_policy", Column(0, "backoff_policy", "INTEGER", null, true, 1))
            workSpecOptional0.put("backoff_delay_duration", Column(0, "backoff_delay_duration", "INTEGER", null, true, 1))
            workSpecOptional0.put("period_start_time", Column(0, "period_start_time", "INTEGER", null, true, 1))
            workSpecOptional0.put("minimum_retention_duration", Column(0, "minimum_retention_duration", "INTEGER", null, true, 1))
            workSpecOptional0.put("schedule_requested_at", Column(0, "schedule_requested_at", "INTEGER", null, true, 1))
            workSpecOptional0.put("run_in_foreground", Column(0, "run_in_foreground", "INTEGER", null, true, 1))
            workSpecOptional0.put("out_of_quota_policy", Column(0, "out_of_quota_policy", "INTEGER", null, true, 1))
            workSpecOptional0.put("required_network_type", Column(0, "required_network_type", "INTEGER", null, false, 1))
            workSpecOptional0.put("requires_charging", Column(0, "requires_charging", "INTEGER", null, true, 1))
            workSpecOptional0.put("requires_device_idle", Column(0, "requires_device_idle", "INTEGER", null, true, 1))
            workSpecOptional0.put("requires_battery_not_low", Column(0, "requires_battery_not_low", "INTEGER", null, true, 1))
            workSpecOptional0.put("requires_storage_not_low", Column(0, "requires_storage_not_low", "INTEGER", null, true, 1))
            workSpecOptional0.put("trigger_content_update_delay", Column(0, "trigger_content_update_delay", "INTEGER", null, true, 1))
            workSpecOptional0.put("trigger_max_content_delay", Column(0, "trigger_max_content_delay", "INTEGER", null, true, 1))
            workSpecOptional0.put("content_uri_triggers", Column(0, "content_uri_triggers", "BLOB", null, false, 1))
            // WorkSpec declares no foreign keys, so an empty set is expected.
            val workSpecOptional1 = HashSet<ForeignKey>(0)
            // Two non-unique indices (false), on the same two columns createTables indexes for
            // WorkSpec.
            val workSpecOptional2 = HashSet<Index>(2)
            workSpecOptional2.add(Index(listOf("schedule_requested_at"), "index_WorkSpec_schedule_requested_at", false))
            workSpecOptional2.add(Index(listOf("period_start_time"), "index_WorkSpec_period_start_time", false))
            val workSpecOptional = TableInfo("WorkSpec", workSpecOptional0, workSpecOptional1, workSpecOptional2)
            val workSpecOptional3 = TableInfo.read(database, "WorkSpec")
            if (!workSpecOptional.equals(workSpecOptional3)) {
                return qc(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecOptional + "\n Found:\n" + workSpecOptional3)
            }
            val workTagOptional0 = HashMap<String, Column>(2)
            // tag and work_spec_id are key columns 1 and 2, matching PRIMARY KEY(tag,
            // work_spec_id).
            workTagOptional0.put("tag", Column(1, "tag", "TEXT", null, true, 1))
            workTagOptional0.put("work_spec_id", Column(2, "work_spec_id", "TEXT", null, true, 1))
            val workTagOptional1 = HashSet<ForeignKey>(1)
            workTagOptional1.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            val workTagOptional2 = HashSet<Index>(1)
            workTagOptional2.add(Index(listOf("work_spec_id"), "index_WorkTag_work_spec_id", false))
            val workTagOptional = TableInfo("WorkTag", workTagOptional0, workTagOptional1, workTagOptional2)
            val workTagOptional3 = TableInfo.read(database, "WorkTag")
            if (!workTagOptional.equals(workTagOptional3)) {
                return qc(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagOptional + "\n Found:\n" + workTagOptional3)
            }
            val systemIdInfoOptional0 = HashMap<String, Column>(2)
            systemIdInfoOptional0.put("work_spec_id", Column(1, "work_spec_id", "TEXT", null, true, 1))
            systemIdInfoOptional0.put("system_id", Column(0, "system_id", "INTEGER", null, true, 1))
            val systemIdInfoOptional1 = HashSet<ForeignKey>(1)
            systemIdInfoOptional1.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            // createTables makes no index for SystemIdInfo, so none is expected here.
            val systemIdInfoOptional2 = HashSet<Index>(0)
            val systemIdInfoOptional = TableInfo("SystemIdInfo", systemIdInfoOptional0, systemIdInfoOptional1, systemIdInfoOptional2)
            val systemIdInfoOptional3 = TableInfo.read(database, "SystemIdInfo")
            if (!systemIdInfoOptional.equals(systemIdInfoOptional3)) {
                return qc(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdInfoOptional + "\n Found:\n" + systemIdInfoOptional3)
            }
            val workNameOptional0 = HashMap<String, Column>(2)
            workNameOptional0.put("name", Column(1, "name", "TEXT", null, true, 1))
            workNameOptional0.put("work_spec_id", Column(2, "work_spec_id", "TEXT", null, true, 1))
            val workNameOptional1 = HashSet<ForeignKey>(1)
            workNameOptional1.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            val workNameOptional2 = HashSet<Index>(1)
            workNameOptional2.add(Index(listOf("work_spec_id"), "index_WorkName_work_spec_id", false))
            val workNameOptional = TableInfo("WorkName", workNameOptional0, workNameOptional1, workNameOptional2)
            val workNameOptional3 = TableInfo.read(database, "WorkName")
            if (!workNameOptional.equals(workNameOptional3)) {
                return qc(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameOptional + "\n Found:\n" + workNameOptional3)
            }
            val workProgressOptional0 = HashMap<String, Column>(2)
            workProgressOptional0.put("work_spec_id", Column(1, "work_spec_id", "TEXT", null, true, 1))
            workProgressOptional0.put("progress", Column(0, "progress", "BLOB", null, true, 1))
            val workProgressOptional1 = HashSet<ForeignKey>(1)
            workProgressOptional1.add(ForeignKey("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            // Like SystemIdInfo, WorkProgress has a single-column key and no index.
            val workProgressOptional2 = HashSet<Index>(0)
            val workProgressOptional = TableInfo("WorkProgress", workProgressOptional0, workProgressOptional1, workProgressOptional2)
            val workProgressOptional3 = TableInfo.read(database, "WorkProgress")
            if (!workProgressOptional.equals(workProgressOptional3)) {
                return qc(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressOptional + "\n Found:\n" + workProgressOptional3)
            }
            val preferenceOptional0 = HashMap<String, Column>(2)
            preferenceOptional0.put("key", Column(1, "key", "TEXT", null, true, 1))
            // long_value is the only nullable column. key is the primary key, and no foreign keys
            // or indices are expected.
            preferenceOptional0.put("long_value", Column(0, "long_value", "INTEGER", null, false, 1))
            val preferenceOptional1 = HashSet<ForeignKey>(0)
            val preferenceOptional2 = HashSet<Index>(0)
            val preferenceOptional = TableInfo("Preference", preferenceOptional0, preferenceOptional1, preferenceOptional2)
            val preferenceOptional3 = TableInfo.read(database, "Preference")
            if (!preferenceOptional.equals(preferenceOptional3)) {
                return qc(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceOptional + "\n Found:\n" + preferenceOptional3)
            }
            // Reached only when all seven tables match.
            return qc(true, null)
        }

        /** Creates the WorkManager tables and indices and records the schema hash. */
        @JvmStatic
        fun createTables(database: w0.SupportSQLiteDatabase) {
            // IF NOT EXISTS in every statement means tables and indices already present are not
            // recreated, so running this on an existing database keeps its rows.
            database.h("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.h("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
            database.h("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
            // This column list must stay in step with the WorkSpec map in validateSchema; a change
            // to only one of them makes validation report a mismatch.
            database.h("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
            database.h("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
            database.h("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
            database.h("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.h("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
            database.h("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.h("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.h("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
            database.h("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.h("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
            // A single-row table holding the schema identity string.
            database.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE overwrites the row with the same id, so repeated runs still leave
            // one row.
            database.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
        }
    }

    private fun doNothing() {}

    /** Ad host (value is the HostHolder): hides the activity overlay shown while an ad loads. */
    fun closeIfActive() {
        ((this.value as HostHolder).primary as PresenterCallbacks).closeActivityOverlay()
    }

    /** Kind 7: PackViewer part thumbnails; 9: GalleryViewer file list; 10, 11: as onItemClick. */
    override fun onImageClick(position: Int, key: String) {
        // Kinds other than 7 and 9 fall through to onItemClick. That method handles 10 and treats
        // every other kind as a PackViewer, so for example kind 11 loads a pack asset.
        when (kind) {
            // The final flag differs between the two viewers: false for PackViewer.loadPreview,
            // true for GalleryViewer.loadSkin.
            7 -> (this.value as PackViewer).loadPreview(key, position, false)
            9 -> (this.value as GalleryViewer).loadSkin(key, position, true)
            else -> onItemClick(position, key)
        }
    }

    /**
     * Kind 9 imports the item. Other kinds go to onItemLongClick, which imports only for kind 10
     * and ignores the rest.
     */
    override fun onDeleteClick(position: Int, key: String) {
        when (kind) {
            9 -> GalleryViewer.importSkinFromGallery(this.value as GalleryViewer, key, position)
            else -> onItemLongClick(position, key)
        }
    }

    /** The add cell opens the image picker through the gallery's listener. */
    override fun onAddClick() {
        // Safe cast: when value is not a GalleryViewer, or its listener is null, the click is
        // ignored.
        val listener = (this.value as? GalleryViewer)?.listener ?: return
        (listener as PresenterCallbacks).requestStoragePermission()
    }

    private fun doNothing(position: Int, path: String) {}

    fun notifyActivity() {
        // The presenter comes from the host's primary callbacks, the same object onAdLoaded and
        // onAdFailedToLoad notify.
        val presenter = ((this.value as HostHolder).primary as PresenterCallbacks).presenter
        val view = presenter.activityRef
        // Refreshes controls only while the activity reference is set and the activity is not
        // finishing; the reference is read again for the call itself.
        if (view != null && !(view as Selbezo).isFinishing) {
            (presenter.activityRef as Selbezo).refreshControls()
        }
    }

    /** Stores [text] under [key] in the map kept for [group]. */
    fun putValue(group: String, key: String, text: String) {
        // Locks on the map itself, so concurrent putValue calls on this holder cannot interleave
        // the get-or-create step for a group.
        synchronized(this.value as LinkedHashMap<*, *>) {
            val groups = this.value as LinkedHashMap<String, Any?>
            var entries = groups[group]
            // The first value for a group creates its inner map. LinkedHashMap keeps the insertion
            // order of groups and keys, and a repeated key replaces the earlier text.
            if (entries == null) {
                entries = LinkedHashMap<String, String>()
                groups[group] = entries
            }
            (entries as MutableMap<String, String>)[key] = text
        }
    }

    override fun build(): ContentInfoCompat {
        // Meant for kind 12, whose value is the builder made from ClipData; the platform
        // ContentInfo is wrapped for the compat type.
        return ContentInfoCompat(PlatformContentInfo((this.value as ContentInfo.Builder).build()))
    }

    /**
     * Shows the progress indicator; onLoaded and onLoadFailed both hide it again.
     */
    override fun onLoadStarted() {
        when (kind) {
            // Kind 19 drives the preview dialog, and every other kind drives the load dialog.
            19 -> (this.value as ImagePreviewDialog).binding.progress.visibility = View.VISIBLE
            else -> (this.value as ImageLoadDialog).binding.progress.visibility = View.VISIBLE
        }
    }

    /**
     * Hides progress and clears the image with a null bitmap, then calls onImageChanged so the
     * dialog runs the same follow-up as after a successful load.
     */
    override fun onLoadFailed() {
        when (kind) {
            19 -> {
                val dialog = this.value as ImagePreviewDialog
                dialog.binding.progress.visibility = View.GONE
                dialog.binding.image.setImageBitmap(null)
                dialog.onImageChanged()
            }
            else -> {
                val dialog = this.value as ImageLoadDialog
                dialog.binding.progress.visibility = View.GONE
                dialog.binding.image.setImageBitmap(null)
                dialog.onImageChanged()
            }
        }
    }

    override fun close() {
        // Releases the client acquired by the Context and Uri constructor; when acquisition
        // returned null, nothing happens.
        val provider = this.value as ContentProviderClient?
        if (provider != null) {
            provider.release()
        }
    }

    override fun perform(view: View): Boolean {
        val behavior = this.value as SwipeDismissBehavior<*>
        // When r returns false for this view, nothing moves and false is returned.
        val canDismiss = behavior.r(view)
        var rtl = false
        if (canDismiss) {
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                rtl = true
            }
            val direction = behavior.e
            // Slides the view one full width sideways. With e equal to 0 in RTL, or 1 in LTR, the
            // offset is minus width (leftward); otherwise it is plus width. For example, a 300 px
            // view with e equal to 0 in LTR moves right by 300.
            ViewOffsets.offsetLeftAndRight(view, if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width)
            // Alpha 0 makes the view invisible after the offset is applied.
            view.alpha = 0.0f
            val listener = behavior.b
            // b may be null; when it is set, its p is called with the dismissed view.
            if (listener != null) {
                listener.p(view)
            }
            return true
        }
        return false
    }

    override fun onTabUnselected(tab: Tab) {}

    override fun onItemLongClick(position: Int, path: String) {
        // Only kind 10 imports on long click; every other kind does nothing.
        when (kind) {
            10 -> GalleryViewer.importSkinFromGallery(this.value as GalleryViewer, path, position)
            else -> return
        }
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoBuilders.setExtras(this.value as ContentInfo.Builder, bundle)
    }

    override fun get(key: String): JsonTemplate? {
        // A key missing from the map yields null through getOrDefault, not an exception.
        return (this.value as QMap).getOrDefault(key, null) as JsonTemplate?
    }

    override fun getTypeDefault(): Any? {
        // For kind 3 this is the empty JSONArray created by the Int constructor.
        return this.value as JSONArray?
    }

    override fun notifyListener(target: Any?) {
        (target as M1.LocationCallback).onLocationAvailability(this.value as LocationAvailability)
    }

    override fun onClose() {
        // Kind 10 reports the gallery closing to its listener when one is set; other kinds ignore
        // the call.
        when (kind) {
            10 -> {
                val listener = (this.value as GalleryViewer).listener
                if (listener != null) {
                    (listener as PresenterCallbacks).onGalleryClosed()
                }
            }
            else -> return
        }
    }

    override fun onTabSelected(tab: Tab) {
        // Keeps the ViewPager on the page whose index equals the selected tab's position.
        val position = tab.position
        (this.value as ViewPager).currentItem = position
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoBuilders.setLinkUri(this.value as ContentInfo.Builder, uri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoBuilders.setFlags(this.value as ContentInfo.Builder, flags)
    }

    /**
     * Mirrors onLoadFailed, but shows the loaded bitmap instead of clearing the image; both paths
     * end with onImageChanged.
     */
    override fun onLoaded(bitmap: Bitmap) {
        when (kind) {
            19 -> {
                val dialog = this.value as ImagePreviewDialog
                dialog.binding.progress.visibility = View.GONE
                dialog.binding.image.setImageBitmap(bitmap)
                dialog.onImageChanged()
            }
            else -> {
                val dialog = this.value as ImageLoadDialog
                dialog.binding.progress.visibility = View.GONE
                dialog.binding.image.setImageBitmap(bitmap)
                dialog.onImageChanged()
            }
        }
    }

    override fun getOrThrow(key: String, json: JSONObject): JsonTemplate {
        // Passes this holder as the provider, together with key and json, to
        // TemplateProviders.getOrThrow.
        return C3.TemplateProviders.getOrThrow(this, key, json)
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        // Resets the loading flag and detaches the event listener from any earlier ad before
        // clearing it, so a stale ad no longer reports events.
        val adManager = this.value as AdManager
        adManager.interstitialLoading = false
        val interstitialAd = adManager.interstitialAd
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(null)
        }
        adManager.interstitialAd = null
        // When a host is registered, its pending Runnable is removed from its Handler, the load is
        // reported as finished, and showNext(false) runs unless the pending action is NONE.
        val callback = adManager.host
        if (callback != null) {
            val controller = callback.value as HostHolder
            (controller.secondary as Handler).removeCallbacks(controller.extra as Runnable)
            (controller.primary as PresenterCallbacks).onAdLoadFinished()
            if ((controller.instance as PanelAction) != PanelAction.NONE) {
                controller.showNext(false)
            }
        }
        // Only error code 3 schedules a retry: interstitialRetryTask runs on the manager's handler
        // after 10000 ms. Other codes schedule nothing.
        if (adRequestError.code == 3) {
            adManager.handler.postDelayed(adManager.interstitialRetryTask, 10000L)
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        val adManager = this.value as AdManager
        // The loaded ad gets the manager's event listener before the host is told, so an ad shown
        // by showNext already has it.
        adManager.interstitialLoading = false
        adManager.interstitialAd = interstitialAd
        interstitialAd.setAdEventListener(adManager.interstitialListener)
        val callback = adManager.host
        if (callback != null) {
            val controller = callback.value as HostHolder
            (controller.secondary as Handler).removeCallbacks(controller.extra as Runnable)
            (controller.primary as PresenterCallbacks).onAdLoadFinished()
            // Unlike the failure path, showNext is skipped while isShowing() is true, so a load
            // finishing during display does not start another.
            if ((controller.instance as PanelAction) != PanelAction.NONE && !controller.isShowing()) {
                controller.showNext(false)
            }
        }
    }

    override fun onPageSelected(position: Int) {}

    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val provider = this.value as ContentProviderClient?
        if (provider == null) {
            return null
        }
        try {
            // The selection "query = ?" is fixed and only selectionArgs vary. Null comes back when
            // no client was acquired, or when the remote call throws RemoteException, which is
            // logged.
            return provider.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun onItemClick(position: Int, path: String) {
        // Kind 10 loads a gallery skin. Every other kind, including 11 arriving through
        // onImageClick, treats value as a PackViewer.
        when (kind) {
            10 -> (this.value as GalleryViewer).loadSkin(path, position, false)
            else -> {
                val viewer = this.value as PackViewer
                // Needs both a loaded pack and a listener; otherwise the click is ignored.
                if (viewer.pack != null && viewer.listener != null) {
                    val bitmap = BitmapUtils.loadAsset(viewer.context, path)
                    // A null or recycled bitmap is skipped before it is encoded to bytes.
                    if (bitmap != null && !bitmap.isRecycled) {
                        val byteArray = ImageUtils.toByteArray(bitmap)
                        val presenter = (viewer.listener as PackCallbacks).presenter
                        if (presenter.activityRef != null) {
                            // saveState is called before setSkin replaces the skin with the
                            // encoded bytes, passing -1 as the first argument; the skin panel is
                            // refreshed afterwards.
                            presenter.saveState()
                            presenter.setSkin(-1, byteArray)
                            (presenter.activityRef as Selbezo).skinPanel.refresh()
                        }
                    }
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, offset: Float) {}

    override fun isTypeValid(value: Any): Boolean {
        // Accepts only JSONArray instances, the same type getTypeDefault returns.
        return value is JSONArray
    }

    fun reportTag(context: b3.l_2, tag: String) {
        // Forwards the data tag read from context together with tag to the client's a.
        val dataTag = context.a.dataTag
        (this.value as I2Client).a(dataTag, tag)
    }

    fun findSticker(id: String): Sticker? {
        // Linear search of the sticker list built by the Int constructor; returns the first
        // sticker whose id() equals id, or null when none matches.
        for (sticker in this.value as ArrayList<Sticker>) {
            if (sticker.id().equals(id)) {
                return sticker
            }
        }
        return null
    }

    /** Inverts a 3x3 matrix that only holds scale and translation. */
    fun invertMatrix(): TaggedHolder {
        // Works on copies, so the receiver's array is left unchanged.
        val copy = FloatArray(9)
        val array = this.value as FloatArray
        System.arraycopy(array, 0, copy, 0, 9)
        val matrix = TaggedHolder(copy)
        val values = FloatArray(9)
        System.arraycopy(matrix.value as FloatArray, 0, values, 0, 9)
        // Reads scale at indices 0 and 4 and translation at 2 and 5 in row-major order. The
        // inverse scale is 1/s and the inverse translation is -t/s. Example: sx = 2 and tx = 10
        // give 0.5 and -5, since x' = 2x + 10 inverts to x = 0.5x' - 5. A zero scale yields
        // Infinity in float arithmetic rather than an exception.
        val f1 = values[0]
        val f2 = values[4]
        values[0] = 1.0f / f1
        values[1] = 0.0f
        values[2] = array[2] / f1 * -1.0f
        values[3] = 0.0f
        values[4] = 1.0f / f2
        values[5] = array[5] / f2 * -1.0f
        values[6] = 0.0f
        values[7] = 0.0f
        // The bottom row becomes 0, 0, 1, and the terms at 1, 3, 6 and 7 are forced to 0.
        values[8] = 1.0f
        return TaggedHolder(values)
    }

    constructor(init: () -> Any?) {
        // Kind 6: init runs on the first get() call and lazy caches its result, so later calls
        // return the same object.
        kind = 6
        value = lazy(init)
    }

    constructor(values: FloatArray) {
        kind = 15
        // Always a nine-element array. Shorter input leaves the remaining entries 0, and input
        // longer than nine throws ArrayIndexOutOfBoundsException.
        value = FloatArray(9)
        val length = values.size
        for (i in 0 until length) {
            (value as FloatArray)[i] = values[i]
        }
    }

    override fun get(): Any? {
        when (kind) {
            // Kind 6 returns the lazily computed value. Any other kind reads b of the Z0_2 in
            // value as a Context and builds a new result on each call.
            6 -> return (this.value as Lazy<*>).value
            else -> {
                val context = (this.value as Z0_2).b as Context
                val fontProvider = o1.g_2(19)
                val factory = M2Factory()
                return a1.d_2(context, fontProvider, factory)
            }
        }
    }

    constructor(client: I2Client, provider: u4.Provider) {
        kind = 7
        value = client
    }

    constructor(kind: Int) {
        // 3 gets an empty JSONArray, 4 leaves value null, 20 gets an empty LinkedHashMap for
        // putValue, and every other kind gets the sticker list.
        this.kind = kind
        when (kind) {
            3 -> value = JSONArray()
            4 -> return
            20 -> value = LinkedHashMap<Any?, Any?>()
            else -> {
                value = ArrayList<Any?>()
                // Builds 50 stickers with ids "1" to "50"; each one's first argument comes from
                // m.c_2.e with the index and the name prefix.
                for (i in 1..50) {
                    val sticker = Sticker(m.c_2.e(i, "image_editor_sticker_"), i.toString())
                    (value as ArrayList<Any?>).add(sticker)
                }
            }
        }
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) {
        kind = 18
        // Picks the implementation by API level: PlatformInputContentInfo on API 25 and above, InputContentInfoFields below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            value = PlatformInputContentInfo(contentUri, description, linkUri)
        } else {
            value = InputContentInfoFields(contentUri, description, linkUri)
        }
    }

    /**
     * Kind 9 holds an unstable client, which is null when no provider matches uri; close and query
     * both check for null.
     */
    constructor(context: Context, uri: Uri) {
        kind = 9
        value = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(data: ClipData, source: Int) {
        // Kind 12: the builder is then finished through setExtras, setLinkUri, setFlags and build.
        kind = 12
        value = ContentInfoBuilders.newBuilder(data, source)
    }
}
