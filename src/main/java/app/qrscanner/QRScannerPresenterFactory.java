package app.qrscanner;

import dagger.internal.Provider;

/**
 * Builds a new presenter on every get(); the presenter has no dependencies.
 */
public final class QRScannerPresenterFactory implements Provider<QRScannerPresenter> {

    /**
     * Holds no state, so any factory instance gives equal results.
     */
    public static QRScannerPresenterFactory create() {
        return new QRScannerPresenterFactory();
    }

    @Override
    public QRScannerPresenter get() {
        return new QRScannerPresenter();
    }
}
