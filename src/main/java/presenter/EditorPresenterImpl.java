package presenter;

import android.content.Context;
import android.graphics.Bitmap;

import contract.EditorPresenter;
import contract.EditorViewContract;

/** Presenter of customview.EditorView: keeps the view, the drawing layer and the skin. */
public class EditorPresenterImpl implements EditorPresenter {
    public final Context context;
    public EditorViewContract view;
    public Bitmap drawLayer;
    public Bitmap skin;

    public EditorPresenterImpl(Context context) {
        this.context = context;
    }

    public void attachView(EditorViewContract view) {
        this.view = view;
    }
}
