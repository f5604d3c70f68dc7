/*
 * Caches the row's thumbnail ImageView by looking it up once by id at construction, so binding
 * skips the search.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ru.quavilio.hag_selbezo.R;

public final class ImageHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;

    public ImageHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
    }
}
