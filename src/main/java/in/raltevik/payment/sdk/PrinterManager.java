package in.raltevik.payment.sdk;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vanstone.vm20sdk.api.PrinterApi;

/**
 * Prints on the terminal's printer: text lines, images, and a charge slip page rendered from its
 * URL. Progress goes to the PrinterInterface.
 */
public class PrinterManager {

    public enum Align { LEFT, CENTER, RIGHT }

    private static PrinterManager instance;

    public static synchronized PrinterManager getInstance() {
        if (instance == null) instance = new PrinterManager();
        return instance;
    }

    public void setPrintLineSpacing(int lineSpacing, int charSpacing) {
        PrinterApi.PrnLineSpaceSet_Api(lineSpacing, charSpacing);
    }

    public int printString(String text, int size, Align align, boolean bold, boolean underline) {
        PrinterApi.PrnInit_Api();
        PrinterApi.PrnStr_Api(text, size, align.ordinal(), bold);
        return PrinterApi.PrnStart_Api();
    }

    public int printImageBase(Bitmap bitmap, int x, int y, Align align, int mode) {
        PrinterApi.PrnInit_Api();
        PrinterApi.PrnLogo_Api(bitmap, x, y, align.ordinal());
        return PrinterApi.PrnStart_Api();
    }

    /** Loads the receipt page off screen, renders it to a bitmap at printer width and prints it. */
    @SuppressLint("SetJavaScriptEnabled")
    public void urlToReceipt(String url, PrinterInterface printer) {
        printer.onPrinterInitiated();
        new Handler(Looper.getMainLooper()).post(() -> {
            WebView webView = new WebView(KeyManager.getInstance().mContext);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String loadedUrl) {
                    int width = 384;
                    view.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
                            android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
                    int height = Math.max(1, view.getMeasuredHeight());
                    view.layout(0, 0, width, height);
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                    printer.onBitmapGenerated();
                    printer.onPrinterStarted();
                    int status = printImageBase(bitmap, 0, 0, Align.CENTER, 0);
                    if (status == PrinterApi.PRN_OK) {
                        printer.onPrinterEnded();
                    } else if (status == PrinterApi.PRN_PAPER_OUT) {
                        printer.onPaperNotEnough();
                    } else if (status == PrinterApi.PRN_OVERHEAT) {
                        printer.onPrinterHot();
                    } else {
                        printer.onPrinterError();
                    }
                    new Handler(Looper.getMainLooper()).post(view::destroy);
                }
            });
            webView.loadUrl(url);
        });
    }
}
