/*
 * Hands QRScannerActivity its presenter by writing the activity's public field.
 */
package app.qrscanner;

import com.evvonia.android.presentation.qrscanner.QRScannerActivity;

public abstract class QRScannerActivityInjector {

    /**
     * Assigns the activity's presenter field directly.
     */
    public static void injectPresenter(QRScannerActivity instance, QRScannerPresenter presenter) {
        instance.presenter = presenter;
    }
}
