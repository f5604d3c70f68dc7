/*
 * A RecyclerView adapter with three modes fixed by the constructor used: 0 for a copied list of
 * image keys loaded into an image view, 1 for a list of log rows, and 2 for a sticker grid. In
 * mode 2 the items field holds a ResultHolder, and the sticker list is read from the TaggedHolder
 * singleton on every count and bind. Each mode uses its own holder type in creation, binding and
 * recycling, and the casts in those methods depend on the mode matching that holder.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.tk
import com.google.android.material.progressindicator.CircularProgressIndicator
import databinding.StickerItemBinding
import java.lang.ref.WeakReference
import images.AvatarLoadRequest
import logs.LogViewHolder
import refs.ResultHolder
import ru.quavilio.hag_selbezo.App
import ru.quavilio.hag_selbezo.R
import ru.quavilio.hag_selbezo.image_editor.model.Sticker
import adapter2.TaggedHolder
import stickers.StickerItemHolder
import views.ViewFinder

/**
 * Takes no view types from RecyclerView; every holder is built, bound and recycled according to
 * the mode field.
 */
class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once by the constructor and read by every override to choose a branch, including
     * onCreateViewHolder, where it hides the parameter of the same name.
     */
    val viewType: Int
    /**
     * Holds an ArrayList in modes 0 and 1 and a ResultHolder in mode 2, so every use casts
     * according to viewType.
     */
    val items: Any

    /**
     * Mode 1 starts with an empty list and nothing in this class adds to it, so its item count
     * stays zero.
     */
    constructor() : super() {
        viewType = 1
        items = ArrayList<Any?>()
    }

    /**
     * The entries are copied into a new list, so later changes to the caller's list do not change
     * this adapter.
     */
    constructor(list: ArrayList<*>) : super() {
        viewType = 0
        val itemsList = ArrayList<Any?>()
        items = itemsList
        itemsList.addAll(list)
    }

    /**
     * The ResultHolder is not read here; it is handed to each StickerItemHolder on bind.
     */
    constructor(pickerRef: ResultHolder) : super() {
        viewType = 2
        items = pickerRef
    }

    override fun getItemCount(): Int {
        // In mode 2 the count is the current size of the TaggedHolder list, so it must stay in
        // step with that list between notifications.
        return when (viewType) {
            0 -> (items as ArrayList<*>).size
            1 -> (items as ArrayList<*>).size
            else -> (TaggedHolder.getInstance().value as ArrayList<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val layoutHolder = holder as LayoutHolder
                // A null entry returns before any load starts, with the image view cleared so it
                // does not keep the previous item's image.
                val key: String = (items as ArrayList<*>)[position] as String? ?: run {
                    (layoutHolder.binding.d as ImageView).setImageDrawable(null)
                    return
                }
                val binding = layoutHolder.binding
                (binding.d as ImageView).visibility = View.VISIBLE
                // A new load request is created on every bind and stored in the holder so
                // onViewRecycled can detach it from the image view later.
                val avatarLoadRequest = AvatarLoadRequest(App.pool)
                layoutHolder.controller = avatarLoadRequest
                avatarLoadRequest.load(0, binding.d as ImageView, key)
                return
            }
            1 -> {
                // Entries of this list have no type the holder can bind, so binding always fails
                if ((items as ArrayList<*>)[position] == null) {
                    throw NullPointerException("log")
                }
                throw ClassCastException()
            }
            else -> {
                val stickerHolder = holder as StickerItemHolder
                val sticker = (TaggedHolder.getInstance().value as ArrayList<*>)[position] as Sticker
                // The full bind passes null payloads; the payload overload below passes the list
                // RecyclerView supplies.
                stickerHolder.bind(sticker, items as ResultHolder, null)
                return
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The mode field is used instead of the viewType parameter, so every holder in one adapter
        // has the same layout.
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_sender, group, false)
                // missingId follows each lookup, so the exception names the first required view
                // that is absent, for example text when checkedImageView is found and text is not.
                var missingId = R.id.checkedImageView
                if (ViewFinder.findChildViewById(view, R.id.checkedImageView) as ImageView? != null) {
                    missingId = R.id.text
                    val imageView = ViewFinder.findChildViewById(view, R.id.text) as ImageView?
                    if (imageView != null) {
                        // The binding is built from the root layout, the number 6 and the view
                        // found under R.id.text.
                        val binding = tk(view as ConstraintLayout, 6, imageView)
                        return LayoutHolder(binding)
                    }
                }
                val resourceName = view.getResources().getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            1 -> {
                // The inflated root is cast directly to TextView, so the item_log layout must have
                // a TextView at its root.
                val rootView = LayoutInflater.from(group.getContext()).inflate(R.layout.item_log, group, false)
                        ?: throw NullPointerException("rootView")
                return LogViewHolder(rootView as TextView)
            }
            else -> {
                val view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_auth, group, false)
                // Checks five required views in order and builds the binding only when all are
                // present; if firstImageView is missing, the message names firstImageView.
                var missingId = R.id.checkedImageView
                if (ViewFinder.findChildViewById(view, R.id.checkedImageView) as AppCompatImageView? != null) {
                    missingId = R.id.firstImageView
                    val appCompatImageView = ViewFinder.findChildViewById(view, R.id.firstImageView) as AppCompatImageView?
                    if (appCompatImageView != null) {
                        missingId = R.id.secondImageView
                        val appCompatImageView2 = ViewFinder.findChildViewById(view, R.id.secondImageView) as AppCompatImageView?
                        if (appCompatImageView2 != null) {
                            missingId = R.id.thirdImageView
                            val appCompatImageView3 = ViewFinder.findChildViewById(view, R.id.thirdImageView) as AppCompatImageView?
                            if (appCompatImageView3 != null) {
                                missingId = R.id.threeDotsCPI
                                val circularProgressIndicator = ViewFinder.findChildViewById(view, R.id.threeDotsCPI) as CircularProgressIndicator?
                                if (circularProgressIndicator != null) {
                                    val binding = StickerItemBinding(view as ConstraintLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, circularProgressIndicator)
                                    return StickerItemHolder(binding)
                                }
                            }
                        }
                    }
                }
                val resourceName2 = view.getResources().getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName2))
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            0 -> {
                val layoutHolder = holder as LayoutHolder
                // Clearing the request's weak reference detaches the recycled image view from any
                // load still attached, and nulling the field stops the holder from keeping the
                // request.
                val loadRequest = layoutHolder.controller
                if (loadRequest != null) {
                    (loadRequest.viewRef as WeakReference<*>).clear()
                    layoutHolder.controller = null
                }
                super.onViewRecycled(layoutHolder)
                return
            }
            2 -> {
                val stickerHolder = holder as StickerItemHolder
                // Sticker holders are cleared before being handed back for reuse; mode 1 holders
                // need no cleanup.
                stickerHolder.clear()
                super.onViewRecycled(stickerHolder)
                return
            }
            else -> {
                super.onViewRecycled(holder)
                return
            }
        }
    }

    /**
     * Only mode 2 passes payloads on to bind; the other modes fall back to the base
     * implementation, which calls the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (viewType) {
            2 -> {
                (holder as StickerItemHolder).bind(
                    (TaggedHolder.getInstance().value as ArrayList<*>)[position] as Sticker,
                    items as ResultHolder,
                    payloads
                )
                return
            }
            else -> {
                super.onBindViewHolder(holder, position, payloads)
                return
            }
        }
    }
}
