/*
 * Drawing surface that owns a PaperPresenter and serves as its PaperHost. The constructor gives
 * the presenter mode 0 and a fresh Paint, and registers this view as the presenter's view and
 * context provider when none is set. The pencil, eraser and line buttons go to
 * SelbezoClickDispatcher with codes 2, 3 and 4, and the bucket button to an ActionClickListener
 * with code 6. The presenter reaches back through getActivity, getActivityContext and setImage,
 * which shows the bitmap in the image view.
 */
package ru.quavilio.hag_selbezo.customview;

import app.gesture.SelbezoClickDispatcher;
import app.gesture.ActionClickListener;
import app.gesture.SelbezoHolder;

import contract.PaperHost;

import app.selbezo.ui.PaperPresenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ru.quavilio.hag_selbezo.R;

public class PaperView extends RelativeLayout implements PaperHost {

    public final PaperPresenter presenter;
    public final ImageView imageView;
    public SelbezoHolder holder;

    public PaperView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.paper_layout, this);
        PaperPresenter paperPresenter = new PaperPresenter();
        paperPresenter.mode = 0;
        paperPresenter.paint = new Paint();
        this.presenter = paperPresenter;
        // Assigns only when the presenter has no view yet, so an existing view is never replaced.
        if (paperPresenter.view == null) {
            // The chained assignment points both presenter fields at this view.
            paperPresenter.view = paperPresenter.contextProvider = this;
        }
        this.imageView = findViewById(R.id.paper_image);
        View pencilButton = findViewById(R.id.tool_pencil);
        View lineButton = findViewById(R.id.tool_line);
        View eraserButton = findViewById(R.id.tool_eraser);
        View bucketButton = findViewById(R.id.tool_bucket);
        pencilButton.setOnClickListener(new SelbezoClickDispatcher(this, 2));
        eraserButton.setOnClickListener(new SelbezoClickDispatcher(this, 3));
        lineButton.setOnClickListener(new SelbezoClickDispatcher(this, 4));
        bucketButton.setOnClickListener(new ActionClickListener(6, this));

    }

    /**
     * message is a string resource ID, which makeText resolves. The application context lets the
     * toast show without depending on this view's context.
     */
    public final void showToast(int message)
    {
        Toast.makeText(getContext().getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
    

    @Override
    public Activity getActivity() {
        // Works only when the view was inflated with an Activity as its context. Any wrapper
        // context makes this cast throw ClassCastException.
        return (Activity) getContext();
    }

    @Override
    public Context getActivityContext() {
        return getContext();
    }

    @Override
    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
