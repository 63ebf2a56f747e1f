/*
 * Runs one label print job through static state shared by all calls. printLabel resets the page
 * counters and parses the XML on the caller's thread, and a dialog may ask for a label size.
 * connect then runs on a new thread, and printPages runs back on the main looper to queue every
 * page. Results reach the single stored callback through the printer library's progress events, so
 * starting a new job replaces the callback and counters of any job still running.
 */
package com.dravitor.hfprinter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dothantech.data.DzTagObject;
import com.dothantech.lpapi.LPAPI;
import com.dothantech.printer.IDzPrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints the Print records of a label XML on the first paired supported printer. Types that come
 * in several sizes ask for the size first. The callback hears once per page printed or failed,
 * and once for any error before printing.
 */
public class HFPrinter {
    /**
     * Semicolon-separated patterns that connect passes to isPrinterSupported along with each
     * printer's shown name.
     */
    public static final String SUPPORT_TYPE = "^SY-.*;^iT-.*;^LN-.*";

    private static LPAPI api;
    private static IPrintCallback sPrintCallback;
    /**
     * printPage is the number of pages queued by the last printPages call; currPrintPage counts
     * pages reported printed since printLabel reset it.
     */
    private static int printPage;
    private static int currPrintPage;

    public interface IPrintCallback {
        void onComplete(boolean isOk, PrintResult result);
    }

    public enum PrintResult {
        OK, AllOK, ParamError, NoPrinter, NoSupportedPrinter, ConnectFailed, NotSupportedLabel, PrintFailed
    }

    public static String getResultInfo(PrintResult result) {
        switch (result) {
            case OK:
                return "打印成功";
            case AllOK:
                return "全部打印完成";
            case ParamError:
                return "参数错误";
            case NoPrinter:
                return "未检测到打印机";
            case NoSupportedPrinter:
                return "未检测到可用打印机";
            case ConnectFailed:
                return "打印机连接失败";
            case NotSupportedLabel:
                return "不支持的标签类型";
            case PrintFailed:
                return "打印失败";
            default:
                return "";
        }
    }

    /**
     * isOk is true only for OK and AllOK. Nothing is reported when no callback was given.
     */
    private static void onPrintComplete(PrintResult result) {
        if (sPrintCallback != null) {
            sPrintCallback.onComplete(result == PrintResult.OK || result == PrintResult.AllOK, result);
        }
    }

    /**
     * Created on first use and kept for all later calls. Only print progress is acted on; other
     * events are ignored.
     */
    private static LPAPI api() {
        if (api == null) {
            api = LPAPI.Factory.createInstance(new LPAPI.Callback() {
                @Override
                public void onPrinterDiscovery(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterInfo info) {
                }

                @Override
                public void onProgressInfo(IDzPrinter.ProgressInfo info, Object addiInfo) {
                }

                @Override
                public void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState state) {
                }

                @Override
                public void onPrintProgress(IDzPrinter.PrinterAddress address, Object printData,
                                            IDzPrinter.PrintProgress progress, Object addiInfo) {
                    if (progress == IDzPrinter.PrintProgress.Success) {
                        currPrintPage++;
                        // Each printed page reports OK until the count reaches printPage. With
                        // three pages the callback hears OK, OK, AllOK.
                        onPrintComplete(currPrintPage < printPage ? PrintResult.OK : PrintResult.AllOK);
                    } else if (progress == IDzPrinter.PrintProgress.Failed) {
                        // A failed page is reported but not counted.
                        onPrintComplete(PrintResult.PrintFailed);
                    }
                }
            });
        }
        return api;
    }

    public static void close() {
        api().closePrinter();
    }

    public static boolean printLabel(Activity act, String xml, IPrintCallback callback) {
        sPrintCallback = callback;
        // The callback and counters are reset before any check, so an early error leaves no counts
        // from a previous job.
        printPage = 0;
        currPrintPage = 0;
        if (act == null) {
            onPrintComplete(PrintResult.PrintFailed);
            return false;
        }
        List<PrintData> datas = parseXml(xml);
        // A null or empty XML, or one that gives no usable records, ends here with ParamError.
        if (datas.isEmpty()) {
            onPrintComplete(PrintResult.ParamError);
            return false;
        }
        String type = datas.get(0).printType;
        // The first record's type decides for the whole batch whether a size must be chosen. Other
        // types print with a null label.
        if ("TRANS_ELEMENT".equals(type)) {
            selectLabel(act, datas, new String[]{"30-90", "45-100"});
        } else if ("T_PHY_COM_POWER_PORT".equals(type)) {
            selectLabel(act, datas, new String[]{"45-100", "50-70", "32-64-35"});
        } else {
            doPrint(datas, null);
        }
        // True only means the job was started or the dialog was shown; the outcome arrives through
        // the callback.
        return true;
    }

    /** The Print records of the XML (the root itself or its Print children) that have a CodeType. */
    private static List<PrintData> parseXml(String xml) {
        List<PrintData> datas = new ArrayList<>();
        DzTagObject root = TextUtils.isEmpty(xml) ? null : DzTagObject.valueOf(xml);
        if (root == null) {
            return datas;
        }
        List<DzTagObject> records = new ArrayList<>();
        // When the root's tag is Print (case ignored), the root itself is the one record;
        // otherwise its Print children are the records.
        if (root.TagName.equalsIgnoreCase(PrintData.TAG_PRINT)) {
            records.add(root);
        } else {
            records.addAll(root.getChildren(PrintData.TAG_PRINT));
        }
        for (DzTagObject record : records) {
            PrintData data = PrintData.parseData(api(), record);
            // Records for which parseData returns null are dropped.
            if (data != null) {
                datas.add(data);
            }
        }
        return datas;
    }

    private static void selectLabel(final Activity act, final List<PrintData> datas, final String[] labels) {
        new AlertDialog.Builder(act)
                .setTitle("标签模板")
                .setItems(labels, (dialog, which) -> doPrint(datas, labels[which]))
                .setPositiveButton("取消", null)
                .show();
    }

    private static void doPrint(final List<PrintData> datas, final String label) {
        // connect runs on a new thread, and its result is posted to the main looper so printPages
        // and its callbacks run there.
        new Thread(() -> {
            final PrintResult res = connect();
            new Handler(Looper.getMainLooper()).post(() -> printPages(res, datas, label));
        }).start();
    }

    private static void printPages(PrintResult res, List<PrintData> datas, String label) {
        if (res != PrintResult.OK) {
            onPrintComplete(res);
            return;
        }
        List<Bitmap> pages = new ArrayList<>();
        for (PrintData data : datas) {
            List<Bitmap> bmps = data.getPrintJob(label);
            // A record with no pages reports NotSupportedLabel, but the other records still print,
            // so the callback can hear several results for one job.
            if (bmps == null || bmps.isEmpty()) {
                onPrintComplete(PrintResult.NotSupportedLabel);
            } else {
                pages.addAll(bmps);
            }
        }
        // The total is set before any page is queued, so progress events compare against the whole
        // job.
        printPage = pages.size();
        for (Bitmap page : pages) {
            api().printBitmap(page, null);
        }
    }

    /** Opens the first paired printer whose name is supported. */
    private static PrintResult connect() {
        List<IDzPrinter.PrinterAddress> addrs = api().getAllPrinterAddresses(null);
        if (addrs.isEmpty()) {
            return PrintResult.NoPrinter;
        }
        // Only the first supported printer is tried. If opening it fails, the result is
        // ConnectFailed and the remaining printers are not tried.
        for (IDzPrinter.PrinterAddress addr : addrs) {
            if (IDzPrinter.Factory.isPrinterSupported(addr.shownName, SUPPORT_TYPE)) {
                return api().openPrinterByAddressSync(addr) ? PrintResult.OK : PrintResult.ConnectFailed;
            }
        }
        return PrintResult.NoSupportedPrinter;
    }
}
