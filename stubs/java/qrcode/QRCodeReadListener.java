// Stand-in for the QR reader library's read callback (not served), under the name the app implements: called with
// the text of a decoded code.
package qrcode;

public interface QRCodeReadListener {
    void onSuccess(String data);
}
