/*
 * Gallery panel for backgrounds. It inflates its layout into itself, styles the header through
 * ImageUtils and routes back-button clicks to an ActionClickListener built with code 3 and this
 * view. The adapter and listener fields are left unset here and are filled in by other code.
 */
package ru.quavilio.hag_selbezo.customview;

import app.gesture.ActionClickListener;
import app.gesture.SelbezoHolder;

import adapter.GalleryAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.quavilio.hag_selbezo.R;

import utils.ImageUtils;

public class BackgroundGallery extends LinearLayout {

    public final RecyclerView recyclerView;
    public GalleryAdapter adapter;
    public SelbezoHolder listener;

    public BackgroundGallery(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.background_editor_layout, this);
        ImageUtils.setupView(findViewById(R.id.bg_gallery_header));
        View button = findViewById(R.id.bg_gallery_back);
        recyclerView = findViewById(R.id.bg_gallery_list);
        // Declares that adapter changes do not alter the list's own size, so RecyclerView can skip
        // a full relayout of itself on item updates.
        recyclerView.setHasFixedSize(true);
        button.setOnClickListener(new ActionClickListener(3, this));

    }

}
