package app.stationdetail;

public abstract class StationDetailFragmentInjector {

    /**
     * Assigns the fragment's presenter field directly.
     */
    public static void injectPresenter(StationDetailFragment instance, StationDetailPresenter presenter) {
        instance.presenter = presenter;
    }
}
