/*
 * Inflates the sticker offer dialog layout and collects its title, preview, price, message, close
 * and two option views into public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import ru.quavilio.hag_selbezo.R;

/** Views of the sticker offer dialog (layout dialog_offer_sticker). */
public class DialogBinding {
    public Object root;
    public Object titleText;
    public Object previewImage;
    public Object priceText;
    public Object messageText;
    public Object closeButton;
    public Object firstOption;
    public Object secondOption;

    public static DialogBinding inflate(LayoutInflater inflater) {
        // There is no parent and no attaching, so root comes back detached and without parent
        // layout params, for the caller to place.
        View root = inflater.inflate(R.layout.dialog_offer_sticker, null, false);
        DialogBinding binding = new DialogBinding();
        binding.root = root;
        // Fields are typed Object, so users cast them to the view type they need; an id missing
        // from the layout leaves its field null.
        binding.titleText = root.findViewById(R.id.offer_sticker_title);
        binding.previewImage = root.findViewById(R.id.offer_sticker_preview);
        binding.priceText = root.findViewById(R.id.offer_sticker_price);
        binding.messageText = root.findViewById(R.id.offer_sticker_message);
        binding.closeButton = root.findViewById(R.id.offer_sticker_close);
        binding.firstOption = root.findViewById(R.id.offer_sticker_first);
        binding.secondOption = root.findViewById(R.id.offer_sticker_second);
        return binding;
    }
}
