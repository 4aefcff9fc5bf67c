// Stand-in for the QR scanner library's barcode kinds: the one kind the app asks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL
}
