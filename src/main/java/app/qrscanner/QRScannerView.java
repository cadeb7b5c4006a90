package app.qrscanner;

import base.BaseView;

/**
 * MVP view of the QR scanner screen (QRScannerActivity).
 */
public interface QRScannerView extends BaseView {

    /**
     * Shows the code read and hands it back to the screen that opened the scanner.
     */
    void returnCode(String code);
}
