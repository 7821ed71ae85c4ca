package in.raltevik.payment.sdk;

/** Printer progress callbacks while a charge slip is printed. */
public interface PrinterInterface {
    void onPrinterInitiated();

    void onBitmapGenerated();

    void onPrinterStarted();

    void onPrinterEnded();

    void onPrinterError();

    void onPaperNotEnough();

    void onPrinterHot();
}
