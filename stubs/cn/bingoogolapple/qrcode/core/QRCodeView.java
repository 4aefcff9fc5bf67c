// Stand-in for the QR scanner library's base view: no camera; the code in a picture is read with
// ZXing (com.google.zxing:core) and its text goes to the delegate, as a scan's does.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public abstract class QRCodeView extends FrameLayout {
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /**
     * Only marks the camera open; nothing is previewed and onScanQRCodeOpenCameraError is never
     * called, whereas the library opens the device camera and reports a failure through that
     * callback.
     */
    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        spotting = false;
        flashlightOn = false;
        cameraOpen = false;
    }

    /**
     * Only sets a flag; the library also shows the scan box and decodes preview frames, handing
     * results to the delegate.
     */
    public void startSpotAndShowRect() {
        spotting = true;
    }

    /**
     * No torch is lit here, only a flag, set while the camera is marked open; the library turns on
     * the camera's flash.
     */
    public void openFlashlight() {
        flashlightOn = cameraOpen;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    /** Reads the picture off the main thread; a code found in it is handed on there. */
    public void decodeQRCode(String picturePath) {
        new Thread(() -> {
            String text = decode(BitmapFactory.decodeFile(picturePath));
            if (text != null) {
                new Handler(Looper.getMainLooper()).post(() -> scan(text));
            }
        }).start();
    }

    private static String decode(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        int width = picture.getWidth(), height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Hands on the text read from a code. */
    private void scan(String text) {
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(text);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
