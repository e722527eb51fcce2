// Stand-in for com.dlazaro66.qrcodereaderview:qrcodereaderview (not served): the camera QR-code reader view of the
// TV-login screen. It keeps the settings it is given and opens no camera, so it reads no code; only the members the
// app calls.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import qrcode.QRCodeReadListener;

public class QRCodeReaderView extends FrameLayout {
    private QRCodeReadListener listener;
    private long autofocusInterval;
    private int previewCameraId;
    private boolean started;

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutofocusInterval(long autofocusIntervalInMs) {
        this.autofocusInterval = autofocusIntervalInMs;
    }

    public void setOnQRCodeReadListener(QRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setPreviewCameraId(int cameraId) {
        this.previewCameraId = cameraId;
    }

    /** There is no camera here: the reader is marked started and reports nothing. */
    public void startCamera() {
        started = true;
    }

    public void stopCamera() {
        started = false;
    }
}
