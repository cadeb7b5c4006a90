// Stand-in for the phone's camera with its QR code reader (a device). There is no camera here: once started,
// it hands the screen the text set with setText, as if the camera had just read a code with that text.
package camera;

public final class QrCodeReader {
    private static String text;

    public interface Listener {
        void onCodeRead(String text);
    }

    /**
     * The text of the code in front of the camera; null while there is none.
     */
    public static void setText(String text) {
        QrCodeReader.text = text;
    }

    public void start(Listener listener) {
        if (text != null) {
            listener.onCodeRead(text);
        }
    }

    public void stop() {
    }
}
