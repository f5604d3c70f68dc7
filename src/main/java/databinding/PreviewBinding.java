/*
 * Wraps an already inflated viewer preview panel, looking up its container, empty text, controls,
 * thumbnail list and prev, apply and next buttons once so callers can reach them as fields.
 */
package databinding;

import android.view.View;

import ru.quavilio.hag_selbezo.R;

/** Views of the viewer's preview panel (layout gallery_viewer_preview). */
public class PreviewBinding {
    public Object previewLayout;
    public Object previewContainer;
    public Object emptyText;
    public Object controls;
    public Object thumbnailList;
    public Object prevButton;
    public Object applyButton;
    public Object nextButton;

    public static PreviewBinding bind(View root) {
        PreviewBinding binding = new PreviewBinding();
        // previewLayout is the passed root itself, not a child found by id.
        binding.previewLayout = root;
        // findViewById searches root and its descendants, and an absent id leaves the field null.
        // Every field is typed Object, so callers cast.
        binding.previewContainer = root.findViewById(R.id.gallery_preview_container);
        binding.emptyText = root.findViewById(R.id.gallery_preview_empty);
        binding.controls = root.findViewById(R.id.gallery_preview_controls);
        binding.thumbnailList = root.findViewById(R.id.gallery_preview_thumbnails);
        binding.prevButton = root.findViewById(R.id.gallery_preview_prev);
        binding.applyButton = root.findViewById(R.id.gallery_preview_apply);
        binding.nextButton = root.findViewById(R.id.gallery_preview_next);
        return binding;
    }
}
