package com.evvonia.android.presentation.qrscanner;

import android.content.Intent;
import android.os.Bundle;

import app.binding.ActivityQrScannerBinding;
import app.qrscanner.QRScannerPresenter;
import app.qrscanner.QRScannerView;

import base.BaseActivity;

import camera.QrCodeReader;

import javax.inject.Inject;

/**
 * Reads a spot's QR code with the camera and returns its text, the operator spot id, as the "QR_RESULT"
 * extra to the station detail that started it for a result.
 */
public class QRScannerActivity extends BaseActivity implements QRScannerView {

    @Inject
    public QRScannerPresenter presenter;

    private ActivityQrScannerBinding binding;

    private final QrCodeReader codeReader = new QrCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQrScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // The presenter is only set by this injection, so attachView must come after it.
        getActivityComponent().injectQRScannerActivity(this);
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading starts on every resume and stops in onPause, so codes are only read while the
        // screen is in the foreground.
        codeReader.start(code -> presenter.onCodeRead(code));
    }

    @Override
    protected void onPause() {
        codeReader.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detach before the activity is destroyed so the presenter no longer calls back into a
        // finished view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void returnCode(String code) {
        binding.subtitleText.setText(code);
        // The caller reads the code under this exact "QR_RESULT" key.
        setResult(RESULT_OK, new Intent().putExtra("QR_RESULT", code));
        finish();
    }
}
