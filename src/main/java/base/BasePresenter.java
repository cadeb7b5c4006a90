package base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the subscriptions a presenter makes while the view is attached.
 */
public abstract class BasePresenter<V> {
    private V view;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Null while no view is attached.
     */
    public final V getView() {
        return view;
    }

    public final CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Drops the view and ends every subscription made so far.
     */
    public void detachView() {
        this.view = null;
        dispose();
    }

    /**
     * Ends the subscriptions; cleared rather than disposed, so the presenter can be attached again.
     */
    public void dispose() {
        compositeDisposable.clear();
    }
}
