/*
 * Gallery screen that inflates its layout, sets up a fixed-size RecyclerView of skins and wires
 * the back button to a listener given this view. The adapter and controller are public fields
 * assigned from outside after construction.
 */
package ru.quavilio.hag_selbezo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import adapter.SkinAdapter;

import listener.GalleryBackClickListener;

import contract.SkinGalleryCallback;

import ru.quavilio.hag_selbezo.R;

public class SkinGallery extends LinearLayout {
	public SkinAdapter adapter;
	public SkinGalleryCallback controller;
	public RecyclerView skinList;

	public SkinGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.skin_gallery, this);
		ImageView backButton = findViewById(R.id.iv_skin_gallery_back);
		skinList = findViewById(R.id.rv_skin_gallery);
		// Tells the RecyclerView that adapter content changes do not alter its own size, so it
		// skips re-measuring itself on those changes.
		skinList.setHasFixedSize(true);
		backButton.setOnClickListener(new GalleryBackClickListener(this));
	}

	// Rebinds the list after the skins changed.
	public void refresh() {
		// Does nothing if no adapter has been assigned yet.
		if (adapter != null) adapter.notifyDataSetChanged();
	}
}
