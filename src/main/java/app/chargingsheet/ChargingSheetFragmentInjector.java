package app.chargingsheet;

public abstract class ChargingSheetFragmentInjector {

    /**
     * Assigns the fragment's presenter field directly.
     */
    public static void injectPresenter(ChargingSheetFragment instance, ChargingSheetPresenter presenter) {
        // The presenter field must stay public, since this class sets it from outside.
        instance.presenter = presenter;
    }
}
