package contract;

/** Presenter of the second skin editor view (customview.EditorView). */
public interface EditorPresenter {
}
