/*
 * Sends label XML to one of several printer SDKs and later closes that printer's connection. The
 * constructor stores the printer type and XML in static fields shared by every instance; the
 * activity and web bridge are kept per instance. print() switches on that type to choose an SDK,
 * and the static close() reads the same static type and XML to decide what to close. A later
 * construction therefore replaces what both print() and close() act on. Results arrive through SDK
 * callbacks: most paths log them and show a toast on failure, while the linian path sends a JSON
 * array of results back to the web bridge.
 */
package com.selvizo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.ixvodor.extapi.imp.IPrintLabelCallback;
import cn.com.ixvodor.extapi.template.TemplateUtils;
import cn.com.ixvodor.extapi.universal.WwCommon;
import cn.com.ixvodor.extapi.universal.WwPrintUtils;

import com.dravitor.hfprinter.HFPrinter;
import com.dravitor.itprinter.ITPrinter;
import com.dravitor.itprinter.hunandianxin.iTPrinter;
import com.selvizo.common.ui.view.webview.JsInterface;
import com.brabevia.kmlib.kmpresent.KMPrintHelper;
import com.brabevia.kmlib.kmpresent.KMResult;
import com.socks.library.KLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签打印工具
 * 平台方式 linian:
 * 兼容方式 pinsheng:品晟打印机
 *         _linian:联奈打印机
 *         huanfang:环方打印机
 *         kaima:凯码连接九江打印机
 *         qiaoxing:峭兴打印机
 */
public class PrintlabelUtil {

    /**
     * Printer type codes matched by print() and close(); any other value reaches the default
     * branch and does nothing.
     */
    public static final int pinsheng = 0;
    public static final int linian = 1;
    public static final int _linian = 2;
    public static final int huanfang = 3;
    public static final int kaima = 4;
    public static final int qiaoxing = 5;

    //打印机类型
    private static int type;
    //标签XML
    private static String labelXml;
    /**
     * Passed to every SDK call and used for the toasts on failure.
     */
    private Activity context;
    /**
     * May be null; only the linian path uses it, and it checks for null first.
     */
    private JsInterface webActivity;

    /**
     * Writes the static type and XML, so the most recently built instance decides what print() and
     * close() act on for all instances.
     */
    public PrintlabelUtil(Activity context, JsInterface webActivity, int type, String labelXml) {
        PrintlabelUtil.type = type;
        PrintlabelUtil.labelXml = labelXml;
        this.context = context;
        this.webActivity = webActivity;
    }

    public void print() {
        switch (type) {
            case pinsheng:
                KLog.d("print start pinsheng");
                KLog.d("print data : \n" + labelXml);
                // initLabels passes the parsed labels to the lambda, which starts a print with
                // preview; success and error are only logged, and the user sees no toast.
                TemplateUtils.initLabels(context, labelXml, labels ->
                        WwPrintUtils.getInstance(context).previewPrint(labels, new IPrintLabelCallback() {
                            @Override
                            public void OnPrintSuccessEvent() {
                                KLog.d("print pinsheng OnPrintSuccessEvent");
                            }

                            @Override
                            public void OnPrintErrorEvent(WwCommon.PrintResult printResult) {
                                KLog.e("print pinsheng OnPrintErrorEvent：" + printResult.name());
                            }
                        }));
                break;
            case _linian:
                KLog.d("print start _linian");
                KLog.d("print data : \n" + labelXml);
                // On failure, the SDK's result code is turned into text by getResultInfo, which is
                // both logged and shown as a long toast.
                ITPrinter.printLabel(context, labelXml, (success, result) -> {
                    if (success) {
                        KLog.d("print start _linian ---> success" + success);
                    } else {
                        KLog.d("print start _linian ---> error:" + ITPrinter.getResultInfo(result));
                        Toast.makeText(context, ITPrinter.getResultInfo(result), Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case linian:
                KLog.d("print start linian");
                KLog.d("print data : " + labelXml);
                // Each ResultInfo becomes {"code":code,"result":"<result as text>"}, so two
                // results give a two-element array. A JSONException drops only that entry, and the
                // whole array is passed to callbackPrint.
                iTPrinter.printLabel(context, labelXml, resultInfos -> {
                    //打印结果回调
                    JSONArray jsonArray = new JSONArray();
                    for (iTPrinter.ResultInfo resultInfo : resultInfos) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("code", resultInfo.code);
                            json.put("result", resultInfo.result + "");
                            jsonArray.put(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (webActivity != null)
                        webActivity.callbackPrint(jsonArray.toString());
                });
                break;

            case kaima:
                KLog.d("print start kaima");
                KLog.d("print data : \n" + labelXml);
                // Unlike the other paths, this one is a direct call that returns a KMResult. A
                // null result shows "NO RETURN", and anything else shows its toString().
                KMPrintHelper kmPrintHelper = new KMPrintHelper(context);
                KMResult kmResult = kmPrintHelper.LabelPrintWithPreView(labelXml);
                if (kmResult == null) {
                    Toast.makeText(context, "NO RETURN", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, kmResult.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            case huanfang:
                KLog.d("print start huanfang");
                KLog.d("print data : \n" + labelXml);
                HFPrinter.printLabel(context, labelXml, (success, result) -> {
                    if (success) {
                        KLog.d("print start huanfang ---> success" + success);
                    } else {
                        KLog.d("print start huanfang ---> error:" + HFPrinter.getResultInfo(result));
                        Toast.makeText(context, HFPrinter.getResultInfo(result), Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case qiaoxing:
                KLog.d("print start qiaoxing");
                KLog.d("print data : \n" + labelXml);
                // Goes through the same ITPrinter class as _linian; only the log tags differ.
                ITPrinter.printLabel(context, labelXml, (success, result) -> {
                    if (success) {
                        KLog.d("print start qiaoxing ---> success" + success);
                    } else {
                        KLog.d("print start qiaoxing ---> error:" + ITPrinter.getResultInfo(result));
                        Toast.makeText(context, ITPrinter.getResultInfo(result), Toast.LENGTH_LONG).show();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Static, so it takes a Context and depends on a constructor having set type and labelXml. It
     * returns at once if the XML is null or empty, for example when nothing was ever printed.
     */
    public static void close(Context context) {
        if(TextUtils.isEmpty(labelXml))
            return;
        // There is no branch for kaima or qiaoxing, so close() does nothing for those types.
        switch (type) {
            case pinsheng:
                KLog.d("print close pinsheng");
                // Closes the connection held by the WwPrintUtils instance returned for the given
                // context.
                WwPrintUtils.getInstance(context).closeConnection();
                break;
            case linian:
                KLog.d("print close linian");
                iTPrinter.close();
                break;
            case _linian:
                KLog.d("print close linian1");
                ITPrinter.close();
                break;
            case huanfang:
                KLog.d("print close huanfang");
                HFPrinter.close();
                break;
            default:
                break;
        }
    }
}
