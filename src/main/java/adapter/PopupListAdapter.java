/*
 * Provides popup list rows from its own list of items. It inflates popup_list_item_new when no
 * view is recycled and fills each row's title and icon.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import resources.ResourceDrawables;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.model.PopupListItem;

public final class PopupListAdapter extends ArrayAdapter<PopupListItem> {
    public final ArrayList<PopupListItem> items;

    /**
     * The items are held in their own list rather than in ArrayAdapter's internal one, which is
     * why getCount and getItem are overridden. Items added to the caller's list afterwards do not
     * appear.
     */
    public PopupListAdapter(Selbezo selbezo, ArrayList<PopupListItem> arrayList) {
        super(selbezo, R.layout.popup_list_item_new);
        this.items = new ArrayList<>();
        this.items.addAll(arrayList);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public PopupListItem getItem(int index) {
        return this.items.get(index);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int index, View contentView, ViewGroup parent) {
        // A recycled view is reused as it is, and only its title and icon are reset. Any other
        // state set on the row stays.
        if (contentView == null) {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_list_item_new, parent, false);
        }
        PopupListItem item = this.items.get(index);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        ImageView icon = (ImageView) contentView.findViewById(R.id.icon);
        title.setText(item.title());
        // The icon is resolved from the item's iconId through ResourceDrawables, using the
        // parent's context.
        icon.setImageDrawable(ResourceDrawables.getDrawable(parent.getContext(), item.iconId()));
        return contentView;
    }
}
