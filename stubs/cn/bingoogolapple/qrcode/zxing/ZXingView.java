// Stand-in for the QR scanner library's ZXing view: a camera-less QRCodeView that keeps the barcode type.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    private BarcodeType barcodeType = BarcodeType.ALL;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(BarcodeType barcodeType, Map<?, ?> hints) {
        // hints is dropped here, while the real view decodes with it when the type is CUSTOM.
        this.barcodeType = barcodeType;
    }
}
