package app.qrscanner;

import base.BasePresenter;

/**
 * Takes the text the camera read from a spot's QR code and returns it, as the operator spot id, to the
 * screen that opened the scanner.
 */
public final class QRScannerPresenter extends BasePresenter<QRScannerView> {

    /**
     * The code goes on as read, neither trimmed nor checked. A null is passed on too.
     */
    public void onCodeRead(String code) {
        QRScannerView view = getView();
        if (view != null) {
            view.returnCode(code);
        }
    }
}
