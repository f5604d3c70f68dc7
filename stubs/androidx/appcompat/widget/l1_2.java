// Stand-in for a minified androidx view-binding holder (R8-merged): the gallery/pack viewer binding, or a bag ShareView fills by hand.
package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import databinding.PreviewBinding;

import ru.quavilio.hag_selbezo.R;

public class l1_2 {
    // Viewer binding: b header (LinearLayout), c back, d preview-mode toggle, e list-mode toggle (ImageView),
    // f preview panel (PreviewBinding), g grid (RecyclerView), h_2 title (AppCompatTextView).
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h_2;

    public l1_2() {
    }

    // Inflates the viewer layout into parent and binds its views.
    public static l1_2 d(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.gallery_viewer, parent, true);
        l1_2 binding = new l1_2();
        binding.b = parent.findViewById(R.id.gallery_viewer_header);
        binding.c = parent.findViewById(R.id.gallery_viewer_back);
        binding.d = parent.findViewById(R.id.gallery_viewer_preview_mode);
        binding.e = parent.findViewById(R.id.gallery_viewer_list_mode);
        View preview = parent.findViewById(R.id.gallery_viewer_preview);
        binding.f = PreviewBinding.bind(preview);
        binding.g = parent.findViewById(R.id.gallery_viewer_list);
        binding.h_2 = parent.findViewById(R.id.gallery_viewer_title);
        return binding;
    }
}
