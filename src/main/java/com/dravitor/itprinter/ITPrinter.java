/*
 * Wraps one lazily created LPAPI instance to find, connect to and print on label printers whose
 * names match a pattern list, and reports outcomes to one stored IPrintCallback. A request enters
 * through printLabel, which resets the page counters and passes to printLabelWithPreview. That
 * method parses the XML into PrintData pages and uses the first page's printType to decide whether
 * to ask the user for a label template, show a preview, or print directly. doPrint connects on a
 * background thread, then posts back to the main looper, where each page's bitmaps go to the
 * printer. Per-page results arrive later through the LPAPI print-progress callback set up in init.
 */
package com.dravitor.itprinter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.dothantech.data.DzTagObject;
import com.dothantech.lpapi.LPAPI;
import com.dothantech.printer.IDzPrinter;

import java.util.ArrayList;
import java.util.List;

public class ITPrinter {
    public static final boolean DEBUG = false;
    public static final boolean autoBtDisconnect = true;
    /**
     * Semicolon-separated name patterns passed to IDzPrinter.Factory.isPrinterSupported; connect
     * and getSupportedPrinters skip any printer whose shown name does not match.
     */
    public static final String SUPPORT_TYPE = "^SY-.*;^iT-.*;^LN-.*;-iT-161F;^.*00782403$";


    public static final double offsetX = 0.0f;
    public static final double offsetY = 0.0f;

    /**
     * Created once by init and then returned by every api() call, so all methods share one SDK
     * instance.
     */
    private static LPAPI api;
    /**
     * Name that doPrint connects to; filled with the first supported printer when empty, and
     * overwritten when the user picks a printer in the preview dialog's spinner.
     */
    private static String currPrinter;
    /**
     * Replaced on every printLabel call, so only the most recent request receives results.
     */
    private static IPrintCallback sPrintCallback;

    /**
     * printLabel zeroes both counters, printPage is then set to the parsed page count, and
     * currPrintPage counts Success events; with 3 pages the first two successes report OK and the
     * third reports AllOK.
     */
    private static int printPage; // 需查打印页数，多页显示顺序
    private static int currPrintPage;// 当前打印页数，多页显示顺序

    /**
     * Only OK and AllOK give isOk true; with no callback registered the result is dropped.
     */
    private static void onPrintComplete(PrintResult result) {
        if (sPrintCallback != null) {
            sPrintCallback.onComplete(result == PrintResult.OK || result == PrintResult.AllOK, result);
        }
    }

    /**
     * Every PrintResult value has a case here, so the empty string is returned only if new values
     * are added; a null result throws NullPointerException from the enum switch.
     */
    public static String getResultInfo(PrintResult result) {
        String msg = "";
        switch (result) {
            case AllOK:
                msg = "全部打印完成";
                break;
            case ConnectFailed:
                msg = "打印机连接失败";
                break;
            case ConnectSuccess:
                msg = "打印机连接成功";
                break;
            case NoPrinter:
                msg = "未检测到打印机";
                break;
            case NoSupportedPrinter:
                msg = "未检测到可用打印机";
                break;
            case NotSupportedLabel:
                msg = "不支持的标签类型";
                break;
            case OK:
                msg = "打印成功";
                break;
            case ParamError:
                msg = "参数错误";
                break;
            case PrintFailed:
                msg = "打印失败";
                break;
            case ShowPreview:
                msg = "预览标签";
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * Only the first call creates the API; its callback ignores discovery, progress-info and state
     * events and reacts only to print progress.
     */
    public static LPAPI init() {
        if (api == null) {
            api = LPAPI.Factory.createInstance(new LPAPI.Callback() {
                @Override
                public void onPrinterDiscovery(IDzPrinter.PrinterAddress arg0, IDzPrinter.PrinterInfo arg1) {

                }

                @Override
                public void onProgressInfo(IDzPrinter.ProgressInfo arg0, Object arg1) {
                }

                @Override
                public void onStateChange(IDzPrinter.PrinterAddress arg0, IDzPrinter.PrinterState arg1) {
                }

                @Override
                public void onPrintProgress(IDzPrinter.PrinterAddress address, Object userData,
                                            IDzPrinter.PrintProgress progress, Object progressData) {
                    // Success advances currPrintPage and reports AllOK when the last counted page
                    // finishes, otherwise OK; Failed reports PrintFailed; other progress states
                    // are ignored.
                    switch (progress) {
                        case Success:
                            currPrintPage++;
                            if (printPage > 1) {
                                if (currPrintPage < printPage) {
                                    onPrintComplete(PrintResult.OK);
                                } else {
                                    onPrintComplete(PrintResult.AllOK);
                                }
                            } else {
                                onPrintComplete(PrintResult.OK);
                            }
                            break;
                        case Failed:
                            onPrintComplete(PrintResult.PrintFailed);
                            break;
                        default:
                            break;
                    }
                }

            });
            // May list all printer addresses to pick the first supported name; nothing is opened
            // if none is found.
            String name = getCurrPrinter();
            if (!TextUtils.isEmpty(name)) {
                // api is already assigned at this point, so api() returns it without creating a
                // second instance.
                api().openPrinter(name);
            }
        }
        return api;
    }

    public static LPAPI api() {
        return init();
    }

    /**
     * Keeps an already chosen name; otherwise takes the first supported printer, and returns null
     * or empty when none exists.
     */
    private static String getCurrPrinter() {
        if (TextUtils.isEmpty(currPrinter)) {
            String[] printers = getSupportedPrinters();
            if (printers.length > 0) {
                currPrinter = printers[0];
            }
        }
        return currPrinter;
    }

    public static boolean isSupportedPrinter(String name) {
        if (IDzPrinter.Factory.isPrinterSupported(name, SUPPORT_TYPE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Turns off the SDK's automatic disconnect before connecting; returns true only for
     * ConnectSuccess.
     */
    public static boolean openPrinter(String printer) {
        IDzPrinter.Factory.enableAutoDisconnect(false);
        return connect(printer) == PrintResult.ConnectSuccess;
    }

    /**
     * Blocks while opening the printer, which is why doPrint calls it off the main thread. It
     * connects only to the first address whose shown name is supported and never tries later
     * matches. It returns NoPrinter for an empty lookup and NoSupportedPrinter when no name
     * matches.
     */
    private static PrintResult connect(String printer) {
        List<IDzPrinter.PrinterAddress> addrs = api().getAllPrinterAddresses(printer);
        if (addrs.size() <= 0) {
            return PrintResult.NoPrinter;
        }

        for (IDzPrinter.PrinterAddress prtAddr : addrs) {
            String name = prtAddr.shownName;
            if (isSupportedPrinter(name)) {
                return (api().openPrinterByAddressSync(prtAddr) ? PrintResult.ConnectSuccess : PrintResult.ConnectFailed);
            }
        }
        return PrintResult.NoSupportedPrinter;
    }

    private static String[] getSupportedPrinters() {
        List<String> printers = new ArrayList<String>();
        // A null filter asks the SDK for every known printer; matching names are kept in the SDK's
        // order, including duplicates.
        List<IDzPrinter.PrinterAddress> prtAddrs = api().getAllPrinterAddresses(null);
        for (IDzPrinter.PrinterAddress prtAddr : prtAddrs) {
            if (isSupportedPrinter(prtAddr.shownName)) {
                printers.add(prtAddr.shownName);
            }
        }
        return printers.toArray(new String[printers.size()]);
    }

    public static void close() {
        api().closePrinter();
    }

    public static boolean printLabel(Activity act, String xml, IPrintCallback callback) {
        return printLabel(act, xml, false, callback);
    }

    /**
     * Always returns true, because outcomes are delivered only through the callback, possibly
     * after this method returns.
     */
    public static boolean printLabel(Activity act, String xml, boolean showPreview, IPrintCallback callback) {
        sPrintCallback = callback;
        currPrintPage = 0;
        printPage = 0;
        printLabelWithPreview(act, xml, showPreview);
        return true;
    }

    /**
     * Each validation failure reports through the callback and stops. Only the first page's
     * printType chooses the template names, and that choice is applied to every page. Unlisted
     * types skip the dialog and use a null label.
     */
    protected static void printLabelWithPreview(Activity act, String xml, boolean showPreview) {
        if (act == null) {
            onPrintComplete(PrintResult.PrintFailed);
            return;
        }
        if (TextUtils.isEmpty(xml)) {
            onPrintComplete(PrintResult.ParamError);
            return;
        }
        // parseXml can already have reported an error for some pages while still returning the
        // others, which are then printed.
        List<PrintData> datas = parseXml(xml);
        if (datas == null || datas.size() <= 0) {
            onPrintComplete(PrintResult.ParamError);
            return;
        }

        // Tells onPrintProgress which success is the last; for example, with 2 parsed pages the
        // second success reports AllOK.
        printPage = datas.size();
        PrintData obj = datas.get(0);
        if ("TRANS_ELEMENT".equals(obj.printType) || "IRMS_RACK".equals(obj.printType) || "ODF".equals(obj.printType)
                || "T_PHY_SHELFRACK_UNIT".equals(obj.printType)) {
            selectLabel(act, datas, new String[]{"30-90", "45-100"}, showPreview);
        } else if ("TRANS_PTN".equals(obj.printType) || "TRANS_OBD".equals(obj.printType)
                || "TRANS_DMT".equals(obj.printType) || "TRANS_JK".equals(obj.printType)) {
            selectLabel(act, datas, new String[]{"30-90", "45-100"}, showPreview);
        } else if ("OPT_CNT_BOX".equals(obj.printType) || "TRANS_GF".equals(obj.printType)) {
            selectLabel(act, datas, new String[]{"30-90", "45-100", "25-38-40", "32-64-35"}, showPreview);
        } else if ("PTP".equals(obj.printType)) {
            selectLabel(act, datas, new String[]{"25-38-40", "32-64-35"}, showPreview);
        } else if ("JUMP_FIBER".equals(obj.printType)) {
            selectLabel(act, datas, new String[]{"25-38-40", "32-64-35"}, showPreview);
        } else if ("T_PHY_COM_POWER_PORT".equals(obj.printType)) {
            selectLabel(act, datas, new String[]{"45-100", "50-70", "30-45-50-1", "30-45-50-2"}, showPreview);
        } else if ("TRANS_OPT_ROAD".equals(obj.printType)) {
            selectLabel(act, datas, new String[]{"32-64-35", "25-38-40"}, showPreview);
        } else {
            if (showPreview) {
                showPreview(act, datas, null);
            } else {
                doPrint(act, datas, null);
            }
        }
    }

    /**
     * Runs the blocking connect on a new thread, then posts printPages to the main looper, so
     * printing and the callbacks for connection failures run on the UI thread.
     */
    protected static void doPrint(Context act, final List<PrintData> datas, final String label) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PrintResult res = connect(getCurrPrinter());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        printPages(res, datas, label);
                    }
                });
            }
        }).start();
    }

    /**
     * A failed connection result such as NoPrinter or ConnectFailed is passed straight to the
     * callback and nothing is printed.
     */
    private static void printPages(PrintResult res, List<PrintData> datas, String label) {
        if (res != PrintResult.ConnectSuccess) {
            onPrintComplete(res);
            return;
        }

        if (datas != null && datas.size() > 0) {
            for (PrintData obj : datas) {
                doPrint(obj, label);
            }
        }
    }

    /**
     * getPrintJob renders the page for the chosen label, and each bitmap is sent with no extra
     * print parameters. An empty job reports NotSupportedLabel but does not stop the loop in
     * printPages from printing the remaining pages.
     */
    private static void doPrint(PrintData obj, String label) {
        if (obj == null) {
            onPrintComplete(PrintResult.ParamError);
            return;
        }

        List<Bitmap> bmps = obj.getPrintJob(label);
        if (bmps != null && bmps.size() > 0) {
            for (Bitmap bmp : bmps) {
                api().printBitmap(bmp, null);
            }
        } else {
            onPrintComplete(PrintResult.NotSupportedLabel);
        }
    }

    /**
     * Accepts either a root Print tag or a container whose Print children are the pages. Errors
     * are reported through the callback while pages that did parse are still returned. For
     * example, three Print children with one unsupported give one NotSupportedLabel report and a
     * two-page list. Exceptions are printed, and the pages collected so far are returned.
     */
    protected static List<PrintData> parseXml(String xml) {
        List<PrintData> obj = new ArrayList<PrintData>();
        if (TextUtils.isEmpty(xml)) {
            onPrintComplete(PrintResult.ParamError);
            return obj;
        }

        try {
            DzTagObject tag = (DzTagObject) DzTagObject.valueOf(xml);
            if (tag == null) {
                onPrintComplete(PrintResult.ParamError);
                return obj;
            }

            List<DzTagObject> tags = null;
            if (tag.TagName.equalsIgnoreCase("Print")) {
                tags = new ArrayList<DzTagObject>();
                tags.add(tag);
            } else {
                tags = tag.getChildren("Print");
            }
            if (tags != null && tags.size() > 0) {
                for (DzTagObject child : tags) {
                    if (child == null) {
                        continue;
                    }

                    // parseData receives the shared API instance; a null result means that page's
                    // label type is not supported.
                    PrintData data = PrintData.parseData(api(), child);
                    if (data == null) {
                        onPrintComplete(PrintResult.NotSupportedLabel);
                    } else {
                        obj.add(data);
                    }
                }
            } else {
                onPrintComplete(PrintResult.ParamError);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * The chosen template name becomes the label for preview or printing; the cancel button does
     * nothing, so the callback is not called for that request.
     */
    private static void selectLabel(final Activity act, final List<PrintData> dataList, final String[] labrls,
                                    final boolean showPreview) {
        if (act == null) {
            onPrintComplete(PrintResult.PrintFailed);
            return;
        }
        if (dataList == null || dataList.size() <= 0) {
            onPrintComplete(PrintResult.ParamError);
            return;
        }

        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(act, 5);
        builder.setTitle("标签模板");

        // add a list
        builder.setItems(labrls, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes labrls because setItems listed exactly that array.
                String label = labrls[which];
                if (showPreview) {
                    showPreview(act, dataList, label);
                } else {
                    doPrint(act, dataList, label);
                }
            }
        });

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // create and show the alert dialog
        builder.show();
    }

    /**
     * Builds a dialog with a spinner of supported printers above a list previewing every page with
     * the given label. Choosing a spinner entry changes currPrinter, which the later doPrint
     * connection uses. The print button starts doPrint and then closes the dialog; cancel only
     * closes it.
     */
    protected static void showPreview(final Context context, final List<PrintData> dataList, final String label) {
        if (context == null) {
            onPrintComplete(PrintResult.PrintFailed);
            return;
        }
        if (dataList == null || dataList.size() <= 0) {
            onPrintComplete(PrintResult.NotSupportedLabel);
            return;
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Spinner sp = new Spinner(context);
        // Queried again each time the dialog opens, so the list reflects the printers the SDK
        // knows at that moment.
        final String[] printers = getSupportedPrinters();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                printers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the position in printers, since the adapter was built from that same
                // array.
                currPrinter = printers[arg2];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        layout.addView(sp);

        ListView lv = new ListView(context);
        layout.addView(lv);
        // Lets focusable views inside the rows take focus before the list itself does.
        lv.setDescendantFocusability(ListView.FOCUS_AFTER_DESCENDANTS);

        // 准备要添加的数据条目
        lv.setAdapter(new PreviewAdapter(context, dataList, label));

        List<ListView> views = new ArrayList<ListView>();
        views.add(lv);

        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                android.R.style.Theme_DeviceDefault_Light_Dialog);

        builder.setTitle("打印预览");
        builder.setView(layout);
        builder.setPositiveButton("打印", null);
        builder.setNegativeButton("取消", null);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // display the dialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPrint(context, dataList, label);
                dialog.dismiss();
            }
        });

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Can fire more than once for one request, for example once per successful page or once per
     * page that fails to parse.
     */
    public static interface IPrintCallback {
        /**
         * 打印结束回调函数
         *
         * @param result
         */
        public void onComplete(boolean isOk, PrintResult result);
    }

    /**
     * ShowPreview appears only in getResultInfo; ConnectSuccess is produced only by connect and
     * never reaches the callback.
     */
    public static enum PrintResult {
        OK, ParamError, NoPrinter, NoSupportedPrinter, ConnectFailed, NotSupportedLabel, PrintFailed, ConnectSuccess, ShowPreview, AllOK
    }
}
