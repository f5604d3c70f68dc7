/*
 * A FrameLayout that inflates the sticker picker layout into itself, finds the sticker
 * RecyclerView inside it and attaches an ItemAdapter to that list. The adapter is created once in
 * the constructor and kept in a final field. The listener stays null until setListener is called
 * from outside. If the list view is missing, construction fails with a NullPointerException that
 * names the missing resource.
 */
package ru.quavilio.hag_selbezo.image_editor.widget.sticker_picker;

import adapter.ItemAdapter;

import refs.ResultHolder;

import stickers.StickerListener;

import views.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import ru.quavilio.hag_selbezo.R;

public class StickerPicker extends FrameLayout {

    public StickerPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);

        // The layout is inflated with attachToRoot false and then added explicitly, so this view
        // becomes its only child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sticker_picker, this, false);
        addView(view);
        RecyclerView stickersList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.sticker_list);
        if (stickersList == null) {
            // getResourceName turns the numeric id into its resource name for the error message.
            String resourceName = view.getResources().getResourceName(R.id.sticker_list);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root must be a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) view;

        // The adapter is built before it is set on the list, and the ResultHolder is given this
        // view.
        adapter = new ItemAdapter(new ResultHolder(19, this));
        stickersList.setAdapter(adapter);
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener is called; code that reads it must handle null.
     */
    public StickerListener listener;
    public final ItemAdapter adapter;
}
