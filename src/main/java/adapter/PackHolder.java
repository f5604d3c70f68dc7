/*
 * Looks up a pack row's icon, container, title, price, footer and badge views once by id at
 * construction, so binding code reads fields instead of searching the tree. Each cast needs the
 * view with that id to be of that type.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Kd;

import ru.quavilio.hag_selbezo.R;

public final class PackHolder extends RecyclerView.ViewHolder {
    public final ImageView badge;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final ConstraintLayout footer;
    /**
     * Neither loader is set here. Both stay null until they are assigned.
     */
    public Kd iconLoader;
    public Kd previewLoader;
    public final TextView titleView;
    public final TextView priceView;

    public PackHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.pack_icon);
        this.container = (ConstraintLayout) view.findViewById(R.id.container);
        this.titleView = (TextView) view.findViewById(R.id.pack_title);
        this.priceView = (TextView) view.findViewById(R.id.price);
        this.footer = (ConstraintLayout) view.findViewById(R.id.footer);
        this.badge = (ImageView) view.findViewById(R.id.badge);
    }
}
