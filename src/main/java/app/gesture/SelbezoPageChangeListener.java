/*
 * Keeps the six tab buttons and the title text in step with the selected pager page; only
 * onPageSelected does work.
 */
package app.gesture;

import pager.ShareListener;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class SelbezoPageChangeListener implements ShareListener {
    public final Selbezo activity;

    public SelbezoPageChangeListener(Selbezo activity) {
        this.activity = activity;
    }

    @Override // pager.ShareListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // pager.ShareListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // pager.ShareListener
    public final void onPageSelected(int position) {
        Selbezo selbezo = this.activity;
        // Exactly one button ends up selected for positions 0 to 5, and none for any other
        // position.
        selbezo.tab1Button.setSelected(position == 0);
        selbezo.tab2Button.setSelected(position == 1);
        selbezo.tab3Button.setSelected(position == 2);
        selbezo.tab4Button.setSelected(position == 3);
        selbezo.tab5Button.setSelected(position == 4);
        selbezo.tab6Button.setSelected(position == 5);
        // Positions 1 to 5 map to the tab2 to tab6 titles, and 0 or any other value falls back to
        // the tab1 title. For example, position 3 shows tab4's title.
        selbezo.tabTitle.setText(position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? R.string._el_main_tab1_title : R.string._el_main_tab6_title : R.string._el_main_tab5_title : R.string._el_main_tab4_title : R.string._el_main_tab3_title : R.string._el_main_tab2_title);
    }
}
