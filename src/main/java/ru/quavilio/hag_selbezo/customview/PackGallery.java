/*
 * Gallery panel for packs. It inflates its layout into itself, turns off item animations on the
 * list and sends back-button clicks to an ActionClickListener with code 5 and this view. It also
 * styles the header through ImageUtils, while other code fills in the adapter and listener fields.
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

public class PackGallery extends LinearLayout {
    public final RecyclerView recyclerView;
    public GalleryAdapter adapter;
    public SelbezoHolder listener;

    public PackGallery(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.packeditor_gallery, this);
        View button = findViewById(R.id.pack_gallery_back);
        recyclerView = findViewById(R.id.pack_gallery_list);
        // With no item animator, item changes appear at once without the default fade or move
        // animations.
        recyclerView.setItemAnimator(null);
        button.setOnClickListener(new ActionClickListener(5, this));
        ImageUtils.setupView(findViewById(R.id.pack_gallery_header));

    }

}
