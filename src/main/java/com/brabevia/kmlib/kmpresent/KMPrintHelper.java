/*
 * Prints labels from XML data or from a bitmap on a Bluetooth printer of type T10 (through
 * IKMPrintSync) or T20 (through the PrinterInstance singleton). Input XML is normalised, then
 * turned into a list of LabelModel objects. The helper then either shows a preview dialog built in
 * code or starts printing at once on a worker thread. Each public print call blocks in a nested
 * Looper.loop(). previewHandler messages update the UI and shared counters, and a handler ends the
 * loop by throwing PreviewException; the page counters then decide the returned KMResult. Printer
 * choice uses the same pattern, with SelectviewException ending its own loop.
 */
package com.brabevia.kmlib.kmpresent;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabevia.kmlib.kmcommon.bluetooth.BluetoothUtils;
import com.brabevia.kmlib.kmcommon.bluetooth.TaskDataT20;
import com.brabevia.kmlib.kmcommon.common.Clog;
import com.brabevia.kmlib.kmcommon.common.KMApplication;
import com.brabevia.kmlib.kmcommon.common.KMBitmap;
import com.brabevia.kmlib.kmcommon.common.KMTask;
import com.brabevia.kmlib.kmcommon.device.PrinterDevice;
import com.brabevia.kmlib.kmcommon.device.SupportedPrinters;
import com.brabevia.kmlib.kmcommon.helper.PrintProgress;
import com.brabevia.kmlib.kmcommon.helper.PrintResult;
import com.brabevia.kmlib.kmcommon.helper.PrinterConnStatus;
import com.brabevia.kmlib.kmcommon.helper.PrinterRespond;
import com.brabevia.kmlib.kmcommon.helper.PrinterStatus;
import com.brabevia.kmlib.kmcommon.helper.PrinterType;
import com.brabevia.kmlib.kmcommon.utils.UnitConvert;
import com.brabevia.kmlib.kmcommon.utils.Utils;
import com.brabevia.kmlib.kmcommon.view.KMListView;
import com.brabevia.kmlib.kmcommon.view.KMView;
import com.brabevia.kmlib.kmcommon.view.KMWindow;
import com.brabevia.kmlib.kmprintSync.IKMPrintSync;
import com.brabevia.kmlib.kmprintSync.KMPrintSync;
import com.brabevia.kmlib.kmprintSync.PrinterInstance;
import com.brabevia.kmlib.kmprinter.KMSimpleCallback;
import com.brabevia.kmlib.kmprintsdk.entity.DataCell;
import com.brabevia.kmlib.kmprintsdk.entity.DataEntity;
import com.brabevia.kmlib.kmprintsdk.entity.LabelTypeEntity;
import com.brabevia.kmlib.kmprintsdk.model.LabelModel;
import com.brabevia.kmlib.kmprintsdk.model.dataModel.XmlDataModel;
import com.brabevia.kmlib.kmprintsdk.utils.NoFindFileException;
import com.brabevia.kmlib.kmprintsdk.utils.PreviewException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance holds the state of one job: models, page counters, status fields and the preview
 * widgets. doLabelPrint resets the counters on each call. previewHandler is created when the
 * object is built, so it is tied to the looper of the constructing thread.
 */
public class KMPrintHelper {

	private Activity mActivity;
	/**
	 * Result of the last worker-thread run or of a printer error. It is written from worker
	 * threads and from the handler; the value doLabelPrint returns comes from the page counters,
	 * not from this field.
	 */
	private KMResult progressR;
	/**
	 * Static flag filled by the probe thread in doFindOpenableDevice and read by
	 * findOpenableDevice after its loop ends.
	 */
	private static boolean b_findOpenableDevice;
	/**
	 * Holds the message of the last exception caught while building labels, connecting, printing
	 * or choosing a printer; getReason returns it unchanged.
	 */
	public String m_reason;

	/**
	 * Joins the 1-based page numbers recorded on each MSG_SUCCESSPRINT using List.toString, so
	 * three confirmed pages give "[1, 2, 3]". The list is cleared only when the user picks reprint
	 * after completion.
	 */
	public String getResult() {
		String ret = "";
		ret = SuccessPrintPages.toString();
		return ret;
	}

	public String getReason() {
		return m_reason;
	}

	/**
	 * Returns the page number from the latest confirmation, counted in copy-expanded order, rather
	 * than a count of distinct pages; a reprint resets it to 0.
	 */
	public int getPrintSuccessNum() {
		return m_currpageprinted;
	}

	private void setResult(String reason) {
		m_reason = reason;
	}

	/**
	 * With no activity given, doLabelPrint and prepareModels fall back to
	 * KMWindow.getActiveActivity().
	 */
	public KMPrintHelper() {
		this(null);
	}
	/**
	 * Loads the supported printer list, fonts and label type entities from the application
	 * context. Any exception is only logged, so km_printers or km_labelTypeList can be left null.
	 */
	public KMPrintHelper(Activity father) {
		try {
			mActivity = father;
			Context context = KMApplication.getContext();
			
			km_printers = new SupportedPrinters(context);		

			KMPrintFonts.init(context);

			km_labelTypeList = LabelTypeEntity
					.getPropListEntityForReader(context);
			
			// The map works as a set, so a condition name shared by several label types is added
			// once. The order in km_printTypeIdentify follows HashMap iteration, not file order.
			HashMap<String, Boolean> indentfyMap = new HashMap<String, Boolean>();
			for (int iname = 0; iname < km_labelTypeList.size(); iname++) {
				LabelTypeEntity labelEntity = km_labelTypeList.get(iname);
				for (int j = 0; j < labelEntity.condition.size(); j++) {
					indentfyMap.put(labelEntity.condition.get(j).getName(),
							true);
				}
			}
			Iterator iterator = indentfyMap.entrySet().iterator();
			Map.Entry entry = null;
			while (iterator.hasNext()) {
				entry = (Map.Entry) iterator.next();
				km_printTypeIdentify.add((String) entry.getKey());
			}
			
		} catch (Exception ex) {
			Clog.v("$初始化KMPrintHelper错误：" + ex.getMessage());
		}
	}

	/**
	 * Prints with no dialog, but the call still blocks in doLabelPrint until the handler ends the
	 * loop.
	 */
	public KMResult LabelPrintWithoutPreView(String szXMLData) {
		return LabelPrintXML(szXMLData, false, false);
	}

	public KMResult LabelPrintWithPreView(String szXMLData) {
		return LabelPrintXML(szXMLData, true, false);
	}

	/**
	 * With isHome true, the dialog is dismissed and the call returns once every page is confirmed;
	 * with false, the dialog stays open on the completed view.
	 */
	public KMResult LabelPrintWithPreView(String szXMLData, boolean isHome) {
		return LabelPrintXML(szXMLData, true, isHome);
	}

	/**
	 * Each map runs as a separate, blocking print job. The loop stops at the first result other
	 * than SUCCESS, and an empty list returns SUCCESS.
	 */
	public KMResult PrintResources(String PrintType,
			List<HashMap<String, String>> resources) {
		KMResult kmsta = KMResult.SUCCESS;

		for (HashMap<String, String> theElm : resources) {
			kmsta = PrintResources(PrintType, theElm);
			if (kmsta != KMResult.SUCCESS) {
				break;
			}
		}
		return kmsta;
	}

	/**
	 * Puts the QRCODE value into Code, or an empty Code when the key is absent. Every other value
	 * becomes a Text element in HashMap iteration order, so text order need not match insertion
	 * order. The job always opens the preview.
	 */
	public KMResult PrintResources(String PrintType, HashMap<String, String> res) {

		Object o = res.get("QRCODE");
		String QRCODE = "";
		if (o != null) {
			QRCODE = o.toString();
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		sb.append("<Data><Print>");
		sb.append("<PrintType>").append(PrintType).append("</PrintType>");
		sb.append("<Code>").append(QRCODE).append("</Code>");
		for (Map.Entry<String, String> theElm : res.entrySet()) {
			String theKey = theElm.getKey().toString();
			if (theKey.equals("QRCODE"))
				continue;

			String TEXT = theElm.getValue().toString();
			sb.append("<Text>").append(TEXT).append("</Text>");
		}
		sb.append("</Print></Data>");

		KMResult kmsta = LabelPrintXML(sb.toString(), true, false);
		return kmsta;
	}

	private KMResult LabelPrintXML(String sXml, Boolean bHasPreview,
			Boolean isHome) {
		// Removing the join marker turns two documents placed back to back into one Data element
		// that holds all their Print elements.
		sXml = sXml.replace("</Data><Data>", "");
		// Each replaceAll pass removes only one whitespace character after each '>', so the loop
		// repeats until none is left. For example, ">\n  <" becomes ">  <", then "> <", then "><".
		// Leading whitespace inside element text is stripped as well, so "<Text> ab" becomes
		// "<Text>ab".
		while (sXml.indexOf("> ") != -1 || sXml.indexOf(">\t") != -1
				|| sXml.indexOf(">\n") != -1) {
			sXml = sXml.replaceAll("> ", ">").replaceAll(">\\t", ">")
					.replaceAll(">\\n", ">");
		}

		// input sXml, output another sXml
		sXml = guangxiYiDongZongZiFormate(sXml);
		// Output of the rewrite step is parsed into models. A result of NODATA, NOFILE or
		// PRINTEXCEPTION is returned at once and nothing is shown or printed.
		KMResult kmsta = prepareModels(sXml);

		if (kmsta == KMResult.SUCCESS) {
			return doLabelPrint(bHasPreview, isHome);
		}
		return kmsta;
	}

	/**
	 * Input that holds an XML declaration is rebuilt per Print entry for label types 1009 and
	 * 1001, splitting Text1 into several Text elements. The first entry of any other type makes
	 * the method return the input unchanged. Input without a declaration is read as a URL query
	 * string.
	 */
	private String shanghaiYidongYingZhuangWeiFormate(String sXml) {
		if (sXml.indexOf("<?xml") != -1) {
			XmlDataModel xmlModel = new XmlDataModel();
			List<DataEntity> dataList = xmlModel.getData(sXml);
			String XMLres = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Data>";
			for (int i = 0; i < dataList.size(); i++) {
				XMLres += "<Print>";
				DataEntity dataEntity = dataList.get(i);
				List<DataCell> properties = dataList.get(i).attrs;
				String LabelType = "";
				String Code = "";
				String text1 = "";
				for (int j = 0; j < properties.size(); j++) {
					if ("LabelType".equals(properties.get(j).getName())) {
						LabelType = properties.get(j).getValue();
					} else if ("Code".equals(properties.get(j).getName())) {
						Code = properties.get(j).getValue();
					} else if ("Text1".equals(properties.get(j).getName())) {
						text1 = properties.get(j).getValue();
					}
				}
				switch (LabelType) {
				case "1009":
					// The ASCII semicolon is checked first and the full-width one only when no
					// ASCII one is present. So "a;b；c" splits into "a" and "b；c".
					if (text1.indexOf(";") != -1) {
						XMLres += "<LabelType>1009</LabelType>";
						XMLres += "<Code>" + Code + "</Code>";
						String texts[] = text1.split(";");
						for (int j = 0; j < texts.length; j++) {
							XMLres += "<Text>" + texts[j] + "</Text>";
						}
						XMLres += "</Print>";
					} else if (text1.indexOf("；") != -1) {
						XMLres += "<LabelType>1009</LabelType>";
						XMLres += "<Code>" + Code + "</Code>";
						String texts[] = text1.split("；");
						for (int j = 0; j < texts.length; j++) {
							XMLres += "<Text>" + texts[j] + "</Text>";
						}
						XMLres += "</Print>";
					}
					break;
				case "1001":
					if (text1.indexOf(";") != -1) {
						XMLres += "<LabelType>1001</LabelType>";
						XMLres += "<Code>" + Code + "</Code>";
						String texts[] = text1.split(";");
						for (int j = 0; j < texts.length; j++) {
							XMLres += "<Text>" + texts[j] + "</Text>";
						}
						XMLres += "</Print>";
					} else if (text1.indexOf("；") != -1) {
						XMLres += "<LabelType>1001</LabelType>";
						XMLres += "<Code>" + Code + "</Code>";
						String texts[] = text1.split("；");
						for (int j = 0; j < texts.length; j++) {
							XMLres += "<Text>" + texts[j] + "</Text>";
						}
						XMLres += "</Print>";
					}
					break;
				default:
					return sXml;
				}

			}
			XMLres += "</Data>";
			return XMLres;
		} else {
			// The Print is built with the fixed value URL_1 as both LabelType and Code.
			String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Data><Print>";
			String str = "URL_1";
			xml += "<LabelType>" + str + "</LabelType>";
			xml += "<Code>" + str + "</Code>";
			String query = sXml;
			// Only the text after the first '?' is kept. Each '&' pair must contain '=', or
			// spData[1] throws ArrayIndexOutOfBoundsException.
			if (query.indexOf("?") != -1) {
				query = query.split("\\?")[1];
			}
			String[] url = query.split("&");
			xml += "<Text>";
			int count = 0;
			for (int i = 0; i < url.length; i++) {
				String[] spData = url[i].split("=");
				String name = spData[0];
				String value = spData[1];
				// 过滤掉login_user、login_token key
				if ("login_user".equals(name) || "login_token".equals(name)) {
					count++;
					continue;
				}
				xml += value;
				// A Text is closed after every second counted pair, and skipped login keys add to
				// count. For "x?a=1&b=2&c=3&d=4" the output is <Text>12</Text><Text>34</Text>: i=1
				// closes and reopens, and i=3 closes at the end.
				if ((i + 1 + count) % 2 == 0) {
					if (i == url.length - 1) {
						xml += "</Text>";
					} else {
						xml += "</Text><Text>";
					}
				}
			}
			xml += "</Print></Data>";
			return xml;
		}
	}
	
	/**
	 * Rebuilds each Print entry by its CodeType value. OPT_CNT_BOX and TRANS_OPT_ROAD are
	 * rewritten. As soon as an entry has any other CodeType, or none, the whole original input is
	 * returned, so one unknown entry leaves every entry untouched.
	 */
	private String guangxiYiDongZongZiFormate(String sXml) {
		XmlDataModel xmlModel = new XmlDataModel();
		List<DataEntity> dataList = xmlModel.getData(sXml);
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Data>";
		for (int j = 0; j < dataList.size(); j++) {
			List<DataCell> properties = dataList.get(j).attrs;
			String QRCode = "";
			String CodeType = "";
			for (int i = 0; i < properties.size(); i++) {
				if ("CodeType".equals(properties.get(i).getName())) {
					CodeType = properties.get(i).getValue();
				} 
			}
			switch (CodeType) {
			case "OPT_CNT_BOX": {
				xml += "<Print>";
				xml += "<CodeType>" + CodeType + "</CodeType>";
				List<DataCell>  texts = new ArrayList<DataCell>();
				List<DataCell>  qrcodes = new ArrayList<DataCell>();
				
				for (int i = 0; i < properties.size(); i++) {
					properties.get(i).getName().equalsIgnoreCase("QRCode");
				}
				int nQr = 1;
				int nText = 1;
				// Cells are taken only in numbered sequence. The counters advance on a match, so
				// Text1 and Text3 without Text2 keep only Text1. A bare "QRCode" matches every
				// time and also advances nQr.
				for (int i = 0; i < properties.size(); i++) {
					if ((("QRCode" + nQr).equals(properties.get(i).getName())) || ("QRCode".equals(properties.get(i).getName()))) {
						qrcodes.add(properties.get(i));
						nQr++;
						continue;
					}
					if (("Text" + nText).equals(properties.get(i).getName())) {
						texts.add(properties.get(i));
						nText++;
					}					
				}
				for (int i = 0; i < texts.size(); i++) {
					// Each Text element carries the name attribute of its source cell, so the
					// label layout can address texts by name.
					xml += "<Text name=\"" + texts.get(i).getPropNameAndValues().get("name")
							+ "\">" + texts.get(i).getValue() + "</Text>";
				}
				// 含有非空的资产二维码时用 KMType 1
				boolean hasAssetCode = false;
				for (int i = 0; i < qrcodes.size(); i++) {
					String value = qrcodes.get(i).getValue();
					if ("资产二维码".equals(qrcodes.get(i).getPropNameAndValues().get("name"))
							&& value.length() > 0) {
						hasAssetCode = true;
					}
					xml += "<QRCode name=\"" + qrcodes.get(i).getPropNameAndValues().get("name")
							+ "\">" + value + "</QRCode>";
				}
				// One filled cell under the asset-code name is enough for KMType 1. An asset-code
				// cell with an empty value, even next to filled cells with other names, gives
				// KMType 2.
				if (hasAssetCode) {
					xml += "<KMType>1</KMType>";
				} else {
					xml += "<KMType>2</KMType>";
				}
				xml += "</Print>";
				break;
			}
			case "TRANS_OPT_ROAD": {
				xml += "<Print>";
				List<String>  txs = new ArrayList<String>();
				int nText = 1;
				// Text2 非空时按业务名称显示
				boolean hasBizName = false;
				// If several cells are named QRCode, the last one wins. Text cells are collected
				// in sequence from Text1, as in the other branch.
				for (int i = 0; i < properties.size(); i++) {
					if ("QRCode".equals(properties.get(i).getName())) {
						QRCode = properties.get(i).getValue();
					} else if (("Text" + nText).equals(properties.get(i).getName())) {
						txs.add(properties.get(i).getValue());
						if (nText == 2 && properties.get(i).getValue().length() != 0) {
							hasBizName = true;
						}
						nText++;
					}					
				}
				xml += "<CodeType>TRANS_OPT_ROAD</CodeType>";
				xml += "<QRCode>" + QRCode + "</QRCode>";
				// With a non-empty Text2, Text2 goes out under the business-name prefix and Text1
				// is dropped; otherwise Text1 is used under the route-name prefix. A Print with no
				// Text1 cell makes txs.get(0) throw IndexOutOfBoundsException, which leaves
				// LabelPrintXML uncaught.
				if (hasBizName) {
					xml += "<Text>业务名称:" + txs.get(1) + "</Text>";
				} else {
					xml += "<Text>光路名称:" + txs.get(0) + "</Text>";
				}
				// Text3 and later are copied without a prefix, in sequence order.
				for (int i = 2; i < txs.size(); i++) {
					xml += "<Text>" + txs.get(i) + "</Text>";
				}
				// 返回日期格式
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				// The date is the device's current date in the default time zone, formatted when
				// the XML is built, so a reprint of the same models keeps that date.
				Date now = new Date(); 
				xml += "<Text>" + format.format(now) + "</Text>";
				xml += "</Print>";
				break;
			}
			default:
				return sXml; 
			}	
		}

		xml += "</Data>";
		return xml;
	}
	
	public KMResult BitmapPrintWithPreview(Bitmap bitmap, float fWidth, float fHeight, int nRotation, int nThreshold, boolean bHasPreview) {
		// Scales to 8 pixels per unit of label size, rounded to nearest: 40 x 30 gives 320 x 240
		// pixels in ARGB_8888.
		bitmap = KMBitmap.toScale(bitmap, (int) (8 * fWidth + 0.5f), (int) (8 * fHeight + 0.5f), Bitmap.Config.ARGB_8888);
		return printBitmap(bitmap, nRotation, nThreshold, bHasPreview);
	}
	/**
	 * Wraps the bitmap in a single LabelModel that replaces m_models, then prints it through the
	 * same flow as XML labels.
	 */
	private KMResult printBitmap(Bitmap bitmap, int degree, int threshold, boolean bHasPreview) {
		LabelModel model = new LabelModel(this);
		model.mkbmpLabels(bitmap, degree);
		m_models = new ArrayList<LabelModel>();
		m_models.add(model);

		// The threshold is stored in a static field of Utils, so it stays in force for later jobs
		// until it is set again.
		Utils.g_threshHold = threshold;
		return doLabelPrint(bHasPreview, false);
	}
	// ---------------------------------------------------------------------------------------------------------------------------------------

	public SupportedPrinters km_printers;

	/**
	 * Label type definitions loaded in the constructor. km_printTypeIdentify holds the
	 * de-duplicated condition names taken from them.
	 */
	public List<LabelTypeEntity> km_labelTypeList;
	private List<String> km_printTypeIdentify = new ArrayList<String>();
	
	
	/**
	 * Resets copies and counters, then starts printing at once or shows the preview, and blocks in
	 * Looper.loop() until a handler throws PreviewException. SUCCESS means the confirmed pages
	 * reached the total; this includes a total of 0. FAIL means printing started but did not
	 * finish. PRINTCANCEL means the job never left preview.
	 */
	private KMResult doLabelPrint(Boolean bHasPreview, boolean ifJumpOut) {
		m_numCopy = 1;
		m_totalpage = calcTotalPage();
		m_currpagesended = 0;
		m_currpageprinted = 0;
		m_taskStatus = taskPreview;

		if (mActivity == null) {
			mActivity = KMWindow.getActiveActivity();
		}
		if (bHasPreview == false) {
			m_bPreview = false;
			m_taskStatus = taskPrinting;
			setHelperStatus(statusPrinting);
			this.startPrintWithProgress();
		} else {
			m_bPreview = true;
			m_bHome = ifJumpOut;
			PreView_init(this);
			showPreView();

			setHelperStatus(statusPreview);
		}

		// An existing looper is entered again as a nested loop. Messages reach this loop only when
		// this call runs on the thread that constructed the helper, since previewHandler is tied
		// to that thread's looper.
		if (Looper.myLooper() == null) {
			Clog.v("新建一个LOOPER");
			Looper.prepare();
		} else {
			Clog.v("使用原有的LOOPER");
		}

		inLoop = true;
		try {
			// The handler's PreviewException unwinds out of loop() and is caught here; this is the
			// only way the blocking call returns.
			Looper.loop();
		} catch (PreviewException ex) {
		}
		if (m_currpageprinted >= m_totalpage) {
			return KMResult.SUCCESS;
		} else if (m_taskStatus != taskPreview) {
			return KMResult.FAIL;
		} else {
			return KMResult.PRINTCANCEL;
		}

	}

	/**
	 * Reached only after the preview widgets exist; it enables Continue only while the pause row's
	 * button is visible.
	 */
	private void EnableContinue() {
		if (btnResume.getVisibility() == View.VISIBLE) {
			btnResume.setEnabled(true);
		}
	}

	/**
	 * The null check covers jobs without preview, where the widgets are never built.
	 */
	private void DisableContinue() {
		if (btnResume != null) {
			if (btnResume.getVisibility() == View.VISIBLE) {
				btnResume.setEnabled(false);
			}
		}
	}

	/**
	 * Worker threads use this to hand results to previewHandler, which runs them on the handler's
	 * thread. arg2 stays 0.
	 */
	private void SendHelperMsg(int what, int arg1, String msg) {
		Message msgm = new Message();
		msgm.what = what;
		msgm.arg1 = arg1;
		msgm.obj = msg;
		SendHelperMsg(msgm);
	}

	/**
	 * previewHandler is set when the object is built. The fallback branch closes the printer for
	 * message code 2 once arg1 reaches arg2.
	 */
	private void SendHelperMsg(Message msgm) {
		if (previewHandler != null) {
			previewHandler.sendMessage(msgm);
		} else if (msgm.what == 2) {
			if (msgm.arg1 >= msgm.arg2) {
				ClosePrint(true);
			}
		}
	}

	/**
	 * Codes 0 to 23 come from the print flow. Codes 101 to 105 and 201 to 202 come from toolbar
	 * buttons, and 901 and 902 from resume and pause. MSG_SHOWPROGRESSACTION (3) is declared
	 * further down.
	 */
	private static final int MSG_FINISH = 0;
	private static final int MSG_STARTPRINT = 1;
	private static final int MSG_CHANGEPRINTERSTATUS = 4;
	private static final int MSG_PRINTSTOP = 5;
	private static final int MSG_STARTCOPY = 22;
	private static final int MSG_SUCCESSPRINT = 23;

	private static final int MSG_ACTION_LAGERER = 101;
	private static final int MSG_ACTION_SMALLER = 102;
	private static final int MSG_ACTION_CHAGEELEMENT = 103;
	private static final int MSG_ACTION_ROTATE = 104;
	private static final int MSG_ACTION_BOLD = 105;
	private static final int MSG_ACTION_REALEFFECT = 201;
	private static final int MSG_ACTION_PREVIEW = 202;
	private static final int MSG_ACTION_RESUME = 901;
	private static final int MSG_ACTION_PAUSE = 902;

	/**
	 * Both counters are 1-based page numbers in copy-expanded order. sended is the page last
	 * handed to the printer; printed is the page last confirmed.
	 */
	private int m_currpagesended;
	private int m_currpageprinted;
	/**
	 * Label bitmap count times m_numCopy. It is recomputed when the copy count changes and at the
	 * start of each execPrint.
	 */
	private int m_totalpage;
	private boolean m_bPreview;
	/**
	 * True while an entry method sits in Looper.loop(). Handlers clear it before throwing
	 * PreviewException, so each loop is ended once.
	 */
	private boolean inLoop = false;
	private boolean m_bHome = false;
	/**
	 * Helper status picks the visible button row in setHelperStatus; task status picks the status
	 * text prefix and the final result.
	 */
	private static final int statusPreview = 0;
	private static final int statusPrinting = 1;
	private static final int statusPause = 2;
	private static final int statusComplete = 3;

	private int m_helperStatus = statusPreview;

	private static final int taskPreview = 0;
	private static final int taskPrinting = 1;
	private static final int taskComplete = 2;

	private int m_taskStatus = taskPreview;
	private static final String WAIT_FIND = "WAIT_FIND";

	private static final int MSG_SHOWPROGRESSACTION = 3;
	/**
	 * Confirmed page numbers as strings, in the order the confirmations arrived.
	 */
	private List<String> SuccessPrintPages = new ArrayList<String>();

	private PrinterType m_printertype;
	/**
	 * Adapter position of the selected preview item, not a model index; item.modelid and
	 * item.labelid map it back to a model and a label.
	 */
	private int modelidx = 0;

	/**
	 * Runs every UI change and state change on the looper of the constructing thread. Worker
	 * threads and printer callbacks only post messages here.
	 */
	private Handler previewHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			Clog.v("接收消息：" + msg.toString());
			switch (msg.what) {
			// Closes the printer, dismisses the dialog in preview mode and ends the blocking loop;
			// Back, End and the probe thread all send it.
			case MSG_FINISH:
				ClosePrint(true);
				if (m_bPreview == true) {
					if (mpreviwDialog != null) {
						mpreviwDialog.dismiss();
					}
				}

				if (inLoop) {
					inLoop = false;
					throw new PreviewException();
				}

				break;
			// The copy count is read from txtCopy, with 1 used when the text is not a number.
			case MSG_STARTPRINT:
				if (m_bPreview == true) {
					setHelperStatus(statusPrinting);
					int i = KMView.getInt(txtCopy, 1);
					startPrintWithProgress(i);
					return true;
				}
				break;
			case MSG_SHOWPROGRESSACTION:
				if (m_bPreview == true) {
					String szStatus = "【" + m_currpageprinted + "/"
							+ m_totalpage + "】";
					if (msg.obj != null) {
						szStatus += msg.obj.toString();
					}
					tv_progress.setText(szStatus);
					showStatusStr(getCurrentStatus());
				}

				break;
			case MSG_CHANGEPRINTERSTATUS:
				// arg1 must be an ordinal of PrinterStatus. Senders pass status.ordinal() or
				// getCurrentStatus().ordinal().
				PrinterStatus ps = PrinterStatus.values()[msg.arg1];
				String szMsg = "CHANGESTATUS:" + ps.toString();
				if (msg.obj != null) {
					szMsg += msg.obj.toString();
				}
				Clog.v(szMsg);

				// Status is ignored after completion, so the Disconnected sent when the connection
				// closes does not switch the view back to the pause row.
				if (m_helperStatus == statusComplete) {
					Clog.v("在完成界面，不搭理打印机的状态");
				} else {
					// When the status is ready, Continue is re-enabled only if the job is in
					// preview and already paused; printing in progress is left as it is.
					if (ps == PrinterStatus.IsOK) {
						if (m_bPreview == true
								&& m_helperStatus == statusPause) {
							setHelperStatus(statusPause);

							EnableContinue();
						}
						showStatusStr(ps);
						return true;
					} else {
						// Any other status pauses an active print and maps paper-out and head-open
						// to their own results. Without preview it closes the printer and ends the
						// loop, and doLabelPrint then reports only from the page counters.
						if (m_helperStatus == statusPrinting) {
							setHelperStatus(statusPause);
						}
						DisableContinue();
						showStatusStr(ps);
						switch (ps) {
						case KMIP_NOPAPER:
							progressR = KMResult.NOPAPER;
							break;
						case KMIP_TPHOPENED:
							progressR = KMResult.HEADOPENED;
							break;
						default:
							progressR = KMResult.OTHERERR;
							break;
						}
						if (m_bPreview) {
							showStatusStr(ps);
						} else {
							ClosePrint(true);
							if (inLoop) {
								inLoop = false;
								throw new PreviewException();
							}
						}
					}
				}
				break;
			case MSG_SUCCESSPRINT:
				// arg1 is the confirmed page number, sent by execPrint for T10 or by the progress
				// callback tag for T20.
				m_currpageprinted = msg.arg1;
				Clog.v("消息" + m_currpageprinted + "/" + m_totalpage);

				// 打印成功记录页索引
				SuccessPrintPages.add(String.valueOf(m_currpageprinted));

				if (m_bPreview == true) {
					String szStatus = "【" + m_currpageprinted + "/"
							+ m_totalpage + "】已打印";
					Clog.v(szStatus);
					tv_progress.setText(szStatus);
				} else {
					Clog.v("PROGRESS 不显示了");
				}

				// When the last page is confirmed, the task is marked complete and the printer is
				// closed. Without preview, or with m_bHome set, the loop also ends; otherwise the
				// dialog stays open with the Reprint button.
				if (m_currpageprinted >= m_totalpage) {
					m_taskStatus = taskComplete;
					setHelperStatus(statusComplete);
					if (tv_status != null) {
						tv_status.setText("【" + m_currpageprinted + "/"
								+ m_totalpage + "】完成打印");
					}

					Clog.v("打印完成");
					ClosePrint(true);

					if (m_bPreview == false || m_bHome == true) {
						if (m_bPreview == true) {
							if (mpreviwDialog != null) {
								mpreviwDialog.dismiss();
							}
						}
						if (inLoop) {
							inLoop = false;
							throw new PreviewException();
						}
					}
				}

				break;
			case MSG_STARTCOPY:
				// Only records the page just handed to the printer; it changes no visible text.
				m_currpagesended = msg.arg1;
				Clog.v("正传输" + m_currpagesended + "页");
				break;
			case MSG_PRINTSTOP:
				Clog.v("打印停止");
				// arg1 is a KMResult ordinal from the worker thread. In preview the row switches
				// to pause and shows the result followed by "*"; otherwise the loop ends.
				KMResult kmsrta = KMResult.values()[msg.arg1];

				if (m_bPreview == true) {
					if (m_helperStatus == statusPrinting) {
						setHelperStatus(statusPause);
					}
					tv_status.setText(kmsrta.toString() + "*");
				} else {
					progressR = kmsrta;
					ClosePrint(true);
					if (inLoop) {
						inLoop = false;
						throw new PreviewException();
					}
				}
				break;
			// Shows the selected label as printed output: the print bitmap is adjusted for T20,
			// passed through the T20 test renderer with density 1 and quality 1, and marked with a
			// red line on the first pixel column and a blue line on the last.
			case MSG_ACTION_REALEFFECT:
				KMPrintPreviewItem effectItem = mpreviewAdapter.getItem(modelidx);
				LabelModel model = m_models.get(effectItem.modelid);
				// 效果图
				Bitmap bitmap = model.getLabelPrintBitmaps(false).get(effectItem.labelid);
				bitmap = model.rejustBitmap(bitmap, "T20");
				{
					int density = 1;
					int quality = 1;

					// Width and height are passed in units of 8 pixels, matching the scale used
					// for printing.
					bitmap = TaskDataT20.printT20LabelTest(bitmap, bitmap.getWidth() / 8,
							bitmap.getHeight() / 8, density, quality);

					// 探针之左
					Canvas canvas = new Canvas(bitmap);
					Paint paint = new Paint();
					paint.setColor(Color.RED);
					canvas.drawLine(0, 0, 0, bitmap.getHeight(), paint);

					// 探针之右
					paint.setColor(Color.BLUE);
					canvas.drawLine(bitmap.getWidth() - 1, 0, bitmap.getWidth() - 1, bitmap.getHeight(), paint);

				}
				// 更新效果图
				ShowEffectBitmap(modelidx, bitmap);
				break;
			case MSG_ACTION_PREVIEW:
				// 显示预览图
				KMPrintPreviewItem previewItem = mpreviewAdapter.getItem(modelidx);
				// Returns the item to its plain preview bitmap; the model is not changed by either
				// view mode.
				Bitmap bitmap1 = m_models.get(previewItem.modelid).getLabelBitmaps(false).get(previewItem.labelid);

				ShowEffectBitmap(modelidx, bitmap1);

				break;
			// The toolbar actions work on the item at modelidx and return true to mark the message
			// as handled.
			case MSG_ACTION_LAGERER:
				ChangeTextFontSize(modelidx, 1);
				return true;
			case MSG_ACTION_SMALLER:
				ChangeTextFontSize(modelidx, -1);
				return true;
			case MSG_ACTION_CHAGEELEMENT:
				ChangeCurrentText(modelidx);
				return true;
			case MSG_ACTION_BOLD:
				ChangeTextFontBold(modelidx);
				return true;
			case MSG_ACTION_ROTATE:
				RotateView(modelidx);
				return true;
			case MSG_ACTION_RESUME:
				Clog.v("继续打印：" + m_currpagesended + "," + m_currpageprinted);
				setHelperStatus(statusPrinting);
				// Resumes at the page after the last confirmed one, over the existing connection,
				// without reconnecting.
				int cnt = m_currpageprinted + 1;
				resumePrint(cnt);
				break;
			// Pause closes the connection. The print thread then finds a null API, a missing T20
			// instance or a status other than IsOK, and returns PAUSE.
			case MSG_ACTION_PAUSE:
				Clog.v("打印暂停");
				ClosePrint(true);
				setHelperStatus(statusPause);
				break;
			default:
				return false;
			}
			return false;

		}
	});

	/**
	 * Flattens all models into one list with an item per label bitmap, storing the model index i
	 * and the label index j. The dialog is sized to 60% of the screen height and the full width
	 * before it is shown, and the adapter is filled after show.
	 */
	private void showPreView() {
		List<KMPrintPreviewItem> allitems = new ArrayList<KMPrintPreviewItem>();
		for (int i = 0; i < m_models.size(); i++) {
			LabelModel model = m_models.get(i);
			List<Bitmap> bps = model.getLabelBitmaps(false);
			for (int j = 0; j < bps.size(); j++) {
				KMPrintPreviewItem item = new KMPrintPreviewItem(bps.get(j), i, j);
 			 	//项目字体信息
				item.misc = model.getCurrTextInfo(j);
				allitems.add(item);
			}
		}

		Window dialogWindow = mpreviwDialog.getWindow();
		if (dialogWindow != null) {
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			DisplayMetrics dm = Utils.getDisplaysMetrics();
			lp.height = (int) (dm.heightPixels * 0.6);
			lp.width = (int) (dm.widthPixels * 1.0);
			mpreviwDialog.getWindow().setAttributes(lp);
		}
		mpreviwDialog.show();

		mpreviewAdapter.setList(allitems);
	}

	private PreViewAdapter mpreviewAdapter;
	private AlertDialog mpreviwDialog;
	private Button btnCancel;
	private Button btnPause;
	private Button btnResume;

	private LinearLayout ll_preview;
	private LinearLayout ll_printing;
	private LinearLayout ll_pause;

	private TextView tv_status;
	private TextView tv_progress;
	private TextView tv_print;
	private TextView txtCopy;

	/**
	 * Builds the dialog in code: a toolbar, a red divider, the preview list and three button rows
	 * (preview, printing, pause). setHelperStatus shows one row at a time. Buttons only post
	 * messages, so all state changes run in previewHandler.
	 */
	private void PreView_init(final KMPrintHelper helper) {
		LinearLayout allparentlayout = new LinearLayout(helper.mActivity);
		{
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			allparentlayout.setLayoutParams(lp);
			allparentlayout.setOrientation(LinearLayout.VERTICAL);
		}

		final int BUTTON_HEIGHT = 40;
		// These LayoutParams objects are shared by several views. lpDyn is a fixed 50dp width;
		// lpStat and lpDynWeight take the remaining width by weight.
		LinearLayout.LayoutParams lpDyn = new LinearLayout.LayoutParams(UnitConvert.dip2px(helper.mActivity, 50), -1, 0f);
		LinearLayout.LayoutParams lpStat = new LinearLayout.LayoutParams(UnitConvert.dip2px(helper.mActivity, 60), -1, 1f);
		LinearLayout.LayoutParams lpDynWeight = new LinearLayout.LayoutParams(UnitConvert.dip2px(helper.mActivity, 00), -1, 1f);
		lpDynWeight.setMarginEnd(10);

		Button btnPreviewMode = new Button(helper.mActivity);
		Button btnBold = new Button(helper.mActivity);

		//顶部工具条
		LinearLayout toolbarlayout = new LinearLayout(helper.mActivity);
		{
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UnitConvert.dip2px(helper.mActivity, 50));
			toolbarlayout.setLayoutParams(lp1);
			toolbarlayout.setOrientation(LinearLayout.HORIZONTAL);
			toolbarlayout.setBackgroundColor(0xFF25252C);

			//总数
			TextView ii1 = new TextView(helper.mActivity);
			{
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(UnitConvert.dip2px(helper.mActivity, 60), -2);
				ii1.setLayoutParams(lp2);
				ii1.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
				ii1.setTextSize(12);
				ii1.setText("总数：");
				ii1.setBackgroundColor(0x25252C);
			}
			//标题
			LinearLayout TitleButton = new LinearLayout(helper.mActivity);
			{
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(UnitConvert.dip2px(helper.mActivity, 0), -2, 1f);
				TitleButton.setLayoutParams(lp2);
				TitleButton.setOrientation(LinearLayout.VERTICAL);
				TitleButton.setBackgroundColor(0xFF25252C);
			}
			// 预览标签
			{
				TextView myTitle = new TextView(helper.mActivity);
				LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				lp3.setMargins(0, 10, 0, 0);
				myTitle.setLayoutParams(lp3);
				myTitle.setGravity(Gravity.CENTER);
				myTitle.setTextSize(20);
				myTitle.setTextColor(0xFFFFE153);
				myTitle.setText("标签预览");
				TitleButton.addView(myTitle);

				final TextView myTitle_version = new TextView(helper.mActivity);
				{
					LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					myTitle_version.setLayoutParams(lp4);
					myTitle_version.setGravity(Gravity.CENTER);
					myTitle_version.setTextSize(10);
					myTitle_version.setTextColor(0xFFFFE153);

					// 加入版本信息
					final String allVersionStr = getVersionText();
					// The version label is the first four characters after the last "_version"
					// marker, prefixed with "v", so "..._version1.23x" shows "v1.23". A shorter
					// tail throws StringIndexOutOfBoundsException. A missing asset leaves the
					// label out.
					if (allVersionStr != null) {
						String[] parts = allVersionStr.split("_version");
						String lastestVersion = parts[parts.length - 1].substring(0, 4);
						lastestVersion = "v" + lastestVersion;
						myTitle_version.setText(lastestVersion);
						TitleButton.addView(myTitle_version);

						myTitle_version.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// With more than two "//-" segments the toast shows only the last
								// two; otherwise it shows the whole file text.
								String[] parts = allVersionStr.split("//-");

								String myStr = allVersionStr;
								if (parts.length > 2)
									myStr = "*\n*\n*\n" + parts[parts.length - 2] + "\n" + parts[parts.length - 1];

								Toast.makeText(helper.mActivity, myStr, Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			}

			//----------
			Button btnDecrease = new Button(helper.mActivity);
			{
				btnDecrease.setLayoutParams(new LinearLayout.LayoutParams(UnitConvert.dip2px(helper.mActivity, 30), UnitConvert.dip2px(helper.mActivity, 40)));
				btnDecrease.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
				btnDecrease.setTextSize(10);
				btnDecrease.setText("-");
			}
			Button btnIncrease = new Button(helper.mActivity);
			{
				btnIncrease.setLayoutParams(new LinearLayout.LayoutParams(UnitConvert.dip2px(helper.mActivity, 30), UnitConvert.dip2px(helper.mActivity, 40)));
				btnIncrease.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
				btnIncrease.setTextSize(10);
				btnIncrease.setText("+");
			}
			txtCopy = new TextView(helper.mActivity);
			{
				txtCopy.setLayoutParams(new LinearLayout.LayoutParams(UnitConvert.dip2px(helper.mActivity, 20), -2));
				txtCopy.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
				txtCopy.setTextSize(12);
				txtCopy.setTextColor(0xFFFFE153);
				txtCopy.setText(String.valueOf(m_numCopy));
			}
			btnDecrease.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The copy count never drops below 1. The total is recomputed so the progress
					// text matches the new count before printing starts.
					if (m_numCopy > 1)
						m_numCopy--;
					txtCopy.setText(String.valueOf(m_numCopy));
					m_totalpage = calcTotalPage();
				}
			});
			btnIncrease.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					m_numCopy++;
					txtCopy.setText(String.valueOf(m_numCopy));
					m_totalpage = calcTotalPage();
				}
			});

			{
				btnPreviewMode.setLayoutParams(new LinearLayout.LayoutParams(UnitConvert.dip2px(helper.mActivity, 60), UnitConvert.dip2px(helper.mActivity, 40)));
				btnBold.setLayoutParams(new LinearLayout.LayoutParams(UnitConvert.dip2px(helper.mActivity, 60), UnitConvert.dip2px(helper.mActivity, 40)));
				ii1.setGravity(Gravity.CENTER);
				btnPreviewMode.setTextSize(12);
				btnPreviewMode.setText("实效");
				btnBold.setText("加粗");
				btnBold.setTextSize(12);
				toolbarlayout.addView(btnDecrease);
				toolbarlayout.addView(txtCopy);
				toolbarlayout.addView(btnIncrease);

				toolbarlayout.addView(TitleButton);

				toolbarlayout.addView(btnPreviewMode);
				toolbarlayout.addView(btnBold);
			}
			allparentlayout.addView(toolbarlayout);
		}

		// line
		{
			View line = new View(helper.mActivity);
			line.setLayoutParams(new LinearLayout.LayoutParams(-1, UnitConvert.dip2px(helper.mActivity, 1)));
			line.setBackgroundColor(Color.parseColor("#FD0D0D"));
			allparentlayout.addView(line);
		}

		// "标签预览"内容
		LinearLayout ii2 = new LinearLayout(helper.mActivity);
		{
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1024, 1f);
			ii2.setLayoutParams(lp);
			ii2.setOrientation(LinearLayout.HORIZONTAL);
			ii2.setBackgroundColor(0xFF55557C);
			allparentlayout.addView(ii2);
		}

		KMListView mlistview = new KMListView(helper.mActivity);
		{
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
			mlistview.setLayoutParams(lp);
			ii2.addView(mlistview);
		}

		// 预览
		{

			ll_preview = new LinearLayout(helper.mActivity);
			{
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UnitConvert.dip2px(helper.mActivity, BUTTON_HEIGHT));
				ll_preview.setLayoutParams(lp);
				ll_preview.setOrientation(LinearLayout.HORIZONTAL);
			}

			Button btnCancel = new Button(helper.mActivity);
			Button btnRoll = new Button(helper.mActivity);
			Button btnEnlarge = new Button(helper.mActivity);
			Button btnShrink = new Button(helper.mActivity);
			Button btnSel = new Button(helper.mActivity);
			Button btnPrint = new Button(helper.mActivity);
			{
				// 返回
				btnCancel.setLayoutParams(lpDyn);
				// 旋转
				btnRoll.setLayoutParams(lpDyn);
				// 增大
				btnEnlarge.setLayoutParams(lpDyn);
				// 缩小
				btnShrink.setLayoutParams(lpDyn);
				// 选择
				btnSel.setLayoutParams(lpDyn);
				// 打印
				btnPrint.setLayoutParams(lpStat);

				btnCancel.setText("返回");
				btnCancel.setTextSize(12);
				btnRoll.setText("旋转");
				btnRoll.setTextSize(12);
				btnEnlarge.setText("增大");
				btnEnlarge.setTextSize(12);
				btnShrink.setText("缩小");
				btnShrink.setTextSize(12);
				btnSel.setText("选择");
				btnSel.setTextSize(12);
				btnPrint.setText("打印");
				btnPrint.setTextSize(12);
				ll_preview.addView(btnCancel);
				ll_preview.addView(btnRoll);
				ll_preview.addView(btnEnlarge);
				ll_preview.addView(btnShrink);
				ll_preview.addView(btnSel);
				ll_preview.addView(btnPrint);

				allparentlayout.addView(ll_preview);

				// Enlarge, Shrink and Select are shown only when the printer list allows manual
				// adjustment; INVISIBLE keeps their space in the row.
				if (!helper.km_printers.isChkManual()) {
					btnEnlarge.setVisibility(View.INVISIBLE);
					btnShrink.setVisibility(View.INVISIBLE);
					btnSel.setVisibility(View.INVISIBLE);
				}
			}

			// 旋转
			btnRoll.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					previewHandler.sendEmptyMessage(MSG_ACTION_ROTATE);
				}
			});
			// 放大
			btnEnlarge.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					previewHandler.sendEmptyMessage(MSG_ACTION_LAGERER);
				}
			});

			// 缩小
			btnShrink.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					previewHandler.sendEmptyMessage(MSG_ACTION_SMALLER);
				}
			});
			// 选择
			btnSel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					previewHandler.sendEmptyMessage(MSG_ACTION_CHAGEELEMENT);
				}
			});

			// 加粗按钮
			btnBold.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					previewHandler.sendEmptyMessage(MSG_ACTION_BOLD);
				}
			});
			// 模式切换
			btnPreviewMode.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (v == null)
						return;
					Button button = (Button) v;
					// The button's current caption selects the message, then the caption swaps, so
					// the same button toggles between print view and preview.
					Boolean real_eff = button.getText().equals("实效");

					previewHandler.sendEmptyMessage(real_eff ? MSG_ACTION_REALEFFECT : MSG_ACTION_PREVIEW);

					String text = real_eff ? "预览" : "实效";
					button.setText(text);
				}
			});

			btnPrint.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					previewHandler.sendEmptyMessage(MSG_STARTPRINT);
				}
			});
			btnCancel.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					previewHandler.sendEmptyMessage(MSG_FINISH);
				}
			});
		}

		// 打印
		{

			ll_printing = new LinearLayout(helper.mActivity);
			{
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UnitConvert.dip2px(helper.mActivity, BUTTON_HEIGHT));
				ll_printing.setLayoutParams(lp);
				ll_printing.setOrientation(LinearLayout.HORIZONTAL);
			}

			tv_progress = new TextView(helper.mActivity);
			tv_progress.setLayoutParams(lpDynWeight);
			tv_progress.setTextSize(10);
			tv_progress.setGravity(Gravity.CENTER_VERTICAL);

			tv_print = new TextView(helper.mActivity);
			tv_print.setTextSize(10);
			tv_print.setGravity(Gravity.CENTER_VERTICAL);

			btnPause = new Button(helper.mActivity);
			{
				btnPause.setLayoutParams(lpDyn);
				btnPause.setText("暂停");
				btnPause.setTextSize(12);
				btnPause.setEnabled(true);
			}

			btnPause.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Both branches send pause, whatever the printer status.
					PrinterStatus pstat = getCurrentStatus();
					if (pstat == PrinterStatus.Printing) {
						previewHandler.sendEmptyMessage(MSG_ACTION_PAUSE);
					} else {
						previewHandler.sendEmptyMessage(MSG_ACTION_PAUSE);
					}
				}
			});

			ll_printing.addView(btnPause);
			ll_printing.addView(tv_progress);
			ll_printing.addView(tv_print);
			allparentlayout.addView(ll_printing);
		}

		// 暂停
		{
			ll_pause = new LinearLayout(helper.mActivity);
			{
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UnitConvert.dip2px(helper.mActivity, BUTTON_HEIGHT));
				ll_pause.setLayoutParams(lp);
				ll_pause.setOrientation(LinearLayout.HORIZONTAL);
			}

			btnResume = new Button(helper.mActivity);
			{
				btnResume.setLayoutParams(lpDyn);
				btnResume.setEnabled(false);
			}
			// This assigns the btnCancel field, which is the pause row's End button; the preview
			// row's Back button is a separate local variable.
			btnCancel = new Button(helper.mActivity);
			{
				btnCancel.setLayoutParams(lpDyn);
				btnCancel.setText("结束");
				btnCancel.setTextSize(12);

				btnResume.setText("继续");
				btnResume.setTextSize(12);
			}

			btnCancel.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// End pauses while the printer reports Printing, and finishes the job in any
					// other status.
					PrinterStatus pstat = getCurrentStatus();
					if (pstat == PrinterStatus.Printing) {
						previewHandler.sendEmptyMessage(MSG_ACTION_PAUSE);
					} else {
						previewHandler.sendEmptyMessage(MSG_FINISH);
					}

				}
			});
			btnResume.setOnClickListener(new View.OnClickListener() {

				// 继续
				public void onClick(View v) {
					// 打印成功状态
					if (m_helperStatus == statusComplete) {
						// After completion this button acts as Reprint. It returns to the preview
						// row and clears the records, so the next Print restarts from page 1.
						setHelperStatus(statusPreview);
						//清空先前的打印记录页
						SuccessPrintPages.clear(); 
						m_currpageprinted = 0;
						return;
					}else{
						// 表示是在在暂停状态
						PrinterStatus pstat = getCurrentStatus();
						// In a paused state, a ready printer resumes from the next page; a
						// disconnect or a Bluetooth or printer error restarts through
						// MSG_STARTPRINT, which reconnects. Other statuses do nothing.
						switch (pstat) {
						case IsOK:
							previewHandler.sendEmptyMessage(MSG_ACTION_RESUME);
							break;
						case Disconnected:
							// 连接不上重打
							previewHandler.sendEmptyMessage(MSG_STARTPRINT);
							break;
						case ERR_BTADAPTER:
						case ERR_BTNOFOUND:
						case ERR_NOTSUPPORT:
						case ERR_NOPRINTER:
							// 自定义错误，重打
							previewHandler.sendEmptyMessage(MSG_STARTPRINT);
							break;
						}
					}
				}
			});

			{
				tv_status = new TextView(helper.mActivity);
				tv_status.setTextSize(10);
				tv_status.setLayoutParams(lpDynWeight);
				tv_status.setGravity(Gravity.CENTER_VERTICAL);
			}
			ll_pause.addView(btnCancel);
			ll_pause.addView(tv_status);
			ll_pause.addView(btnResume);
			allparentlayout.addView(ll_pause);
		}

		// The adapter starts without data; showPreView fills it after the dialog is shown.
		mpreviewAdapter = new PreViewAdapter(null, helper.mActivity);
		mlistview.setAdapter(helper.mpreviewAdapter);
		mlistview.setSelection(0);

		mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stores the tapped position so that later toolbar actions apply to that item.
				modelidx = position;
				mpreviewAdapter.setCurrentItem(position);
				mpreviewAdapter.notifyDataSetChanged();

			}
		});

		// The dialog is not cancelable, so Back cannot close it; only the handler dismisses it.
		mpreviwDialog = new AlertDialog.Builder(helper.mActivity)
								.setCancelable(false)
								.setView(allparentlayout).create();
	}

	private String getVersionText() {
		AssetManager assetManager = mActivity.getApplicationContext().getAssets();
		StringBuffer myAssetsText = new StringBuffer();
		InputStream in = null;
		BufferedReader myBuffer = null;
		try {
			in = assetManager.open("version.txt");
			myBuffer = new BufferedReader(new InputStreamReader(in));
			// The first line is appended even when it is null, so an empty version.txt yields the
			// text "null". An IOException makes the method return null.
			String line = myBuffer.readLine();
			myAssetsText.append(line);
			while ((line = myBuffer.readLine()) != null) {
				myAssetsText.append("\n" + line);
			}
			return myAssetsText.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (myBuffer != null) {
					myBuffer.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Replaces only the displayed bitmap of the item; the model and its print output stay as they
	 * were.
	 */
	private void ShowEffectBitmap(int idx, Bitmap effectbmp) {
		KMPrintPreviewItem item = mpreviewAdapter.getItem(idx);
		item.bmp = effectbmp;
		mpreviewAdapter.setItem(idx, item);

		mpreviewAdapter.notifyDataSetChanged();
	}

	private void ChangeTextFontSize(int idx, int action) {
		KMPrintPreviewItem item = mpreviewAdapter.getItem(idx);
		LabelModel model = m_models.get(item.modelid);
		// The item is rebuilt only when the model reports a change, so a size step that the model
		// refuses leaves the view untouched.
		boolean bval = model.changeFontSize(item.labelid, -1, action);
		if (bval) {
			item.bmp = model.getLabelBitmaps(true).get(item.labelid);
			item.misc = model.getCurrTextInfo(item.labelid);
			m_models.set(item.modelid, model);

			mpreviewAdapter.setItem(idx, item);

			mpreviewAdapter.notifyDataSetChanged();
		}
	}

	private void ChangeTextFontBold(int idx) {
		KMPrintPreviewItem item = mpreviewAdapter.getItem(idx);
		LabelModel model = m_models.get(item.modelid);
		boolean bval = model.changeFontBold(item.labelid, -1);
		if (bval) {
			item.bmp = model.getLabelBitmaps(true).get(item.labelid);
			item.misc = model.getCurrTextInfo(item.labelid);
			m_models.set(item.modelid, model);

			mpreviewAdapter.setItem(idx, item);
			mpreviewAdapter.notifyDataSetChanged();
		}
	}

	private void ChangeCurrentText(int idx) {
		KMPrintPreviewItem item = mpreviewAdapter.getItem(idx);
		LabelModel model = m_models.get(item.modelid);
		// The model's next current text replaces the item's info, and the bitmap is always
		// re-rendered, with no change check.
		item.misc = model.changeCurrTextInfo(item.labelid);
		item.bmp = model.getLabelBitmaps(true).get(item.labelid);
		mpreviewAdapter.setItem(idx, item);
		mpreviewAdapter.notifyDataSetChanged();
	}

	private void RotateView(int idx) {
		KMPrintPreviewItem item = mpreviewAdapter.getItem(idx);
		LabelModel model = m_models.get(item.modelid);
		model.setRotate(item.labelid);
		// The bitmap is taken with getLabelBitmaps(false), unlike the size and bold actions, which
		// use true.
		item.bmp = model.getLabelBitmaps(false).get(item.labelid);
		item.misc = model.getCurrTextInfo(item.labelid);
		mpreviewAdapter.setItem(idx, item);
		mpreviewAdapter.notifyDataSetChanged();
	}

	// -----------------------------------------------------------------------------------------
	public List<LabelModel> m_models;

	public KMResult prepareModels(String XMLData) {
		List<DataEntity> datalist;
		if (mActivity == null) {
			mActivity = KMWindow.getActiveActivity();
		}
		XmlDataModel datamodel = new XmlDataModel();
		// An empty string makes XmlDataModel read its data from the activity instead of parsing
		// the text.
		if ("".equals(XMLData)) {
			datalist = datamodel.getData(mActivity);
		} else {
			datalist = datamodel.getData(XMLData);
		}
		// A null or empty entry list gives NODATA and leaves any earlier m_models unchanged.
		if (datalist == null || datalist.size() == 0) {
			return KMResult.NODATA;
		}
		m_models = new ArrayList<LabelModel>();
		for (int j = 0; j < datalist.size(); j++) {
			LabelModel model = new LabelModel(this);
			DataEntity dataitem = datalist.get(j);
			model.setPrintData(dataitem);
			m_models.add(model);
		}

		String szPrinter;
		// Labels are built for the current device name, or for "C600" while no device is known.
		if (m_device == null || m_device.isNull())
			szPrinter = "C600";
		else
			szPrinter = m_device.getName();

		{
			// The flag is cleared before building. doPrint rebuilds every label for the connected
			// printer's name if it is true when printing starts.
			m_relyonPrinter = false;
			try {
				for (int i = 0; i < m_models.size(); i++) {
					LabelModel model = m_models.get(i);
					model.getLabels(mActivity, szPrinter);
					model.getLabelBitmaps(true);
				}
			} catch (NoFindFileException e) {
				m_reason = "构造标签时" + e.getMessage();
				return KMResult.NOFILE;
			} catch (Exception ex) {
				m_reason = "构造标签时" + ex.getMessage();
				return KMResult.PRINTEXCEPTION;
			}
		}

		return KMResult.SUCCESS;
	}

	/**
	 * Copies per label. It is set from the copy control or from startPrintWithProgress, and
	 * doLabelPrint resets it to 1.
	 */
	private int m_numCopy = 1;
	private boolean m_pausePrint = false;

	private PrinterDevice m_device;
	private PrinterStatus m_cuRrentStatus;
 	private IKMPrintSync g_printAPI;
	/**
	 * -1 means unset; getPrintParam leaves unset values out of the Bundle.
	 */
	private int printQuality = -1;
	private int printDensity = -1;
	private int printSpeed = -1;
	private int gapType = -1;
	public static boolean m_relyonPrinter = false;

	public void setPrintQuality(int size) {
		printQuality = size;
	}

	public void setPrintDensity(int size) {
		printDensity = size;
	}

	public void setPrintSpeed(int speed) {
		printSpeed = speed;
	}

	public void setgapType(int type) {
		gapType = type;
	}

	/**
	 * Only set values are included: direction only when not 0, copies only above 1. With quality 2
	 * and everything else unset, direction 0 and 1 copy, the Bundle holds just PRINT_QUALITY=2.
	 */
	public Bundle getPrintParam(int numCopy, int direction) {
		Bundle param = new Bundle();
		if (printQuality >= 0)
			param.putInt("PRINT_QUALITY", printQuality);
		if (printDensity >= 0)
			param.putInt("PRINT_DENSITY", printDensity);
		if (printSpeed >= 0)
			param.putInt("PRINT_SPEED", printSpeed);
		if (gapType >= 0)
			param.putInt("GAP_TYPE", gapType);
		if (direction != 0) {
			param.putInt("PRINT_DIRECTION", direction);
		}
		if (numCopy > 1) {
			// 多份
			param.putInt("PRINT_COPIES", numCopy);
		}
		return param;
	}

	/**
	 * new String makes a distinct lock object, so the lock is not shared with the interned
	 * literal.
	 */
	private String LOCKSTATUS = new String("LOCKKMSTATUS");

	private void setCurrentStatus(PrinterStatus cuRrentStatus) {
		synchronized (LOCKSTATUS) {
			m_cuRrentStatus = cuRrentStatus;
		}
	}

	/**
	 * A null status is stored as Other, so callers and switch statements never see null.
	 */
	private PrinterStatus getCurrentStatus() {
		synchronized (LOCKSTATUS) {
			// 处理为空值的情况
			if (m_cuRrentStatus == null)
				m_cuRrentStatus = PrinterStatus.Other;
			return m_cuRrentStatus;
		}
	}

	/**
	 * Printer libraries call these methods from their own threads. Each call only stores status or
	 * posts a message to previewHandler.
	 */
	private KMSimpleCallback kmCallBack = new KMSimpleCallback() {
		public void onConnStateChange(PrinterDevice dev, PrinterConnStatus connStatus, Object tag) {
			if (connStatus == null)
				return;
			Clog.v("联接:" + connStatus.toString());
			// Only Disconnected is forwarded; other connection states are just logged.
			if (connStatus == PrinterConnStatus.Disconnected) {
				SendHelperMsg(MSG_CHANGEPRINTERSTATUS, PrinterStatus.Disconnected.ordinal(), "联接状态");
			}
		}

		public void onPrinterStateChange(PrinterDevice dev, PrinterStatus status, Object tag) {
			if (status == null)
				return;
			Clog.v("状态:" + status.toString());
			// Status is stored before the message is posted, so execPrint's check after each page
			// sees it at once.
			setCurrentStatus(status);
			SendHelperMsg(MSG_CHANGEPRINTERSTATUS, status.ordinal(), "打印机状态");
		}

		public void onPrintProgress(PrinterDevice dev, Bitmap sampleArea, PrintProgress progress, Object tag) {
			// The tag must be an Integer page number; a null tag throws NullPointerException while
			// unboxing.
			int status = (Integer) tag;
			Message msg = new Message();
			msg.what = MSG_SUCCESSPRINT;
			msg.arg1 = status;
			SendHelperMsg(msg);
		}

		public void onPrinterRespond(PrinterDevice dev, PrinterRespond respond, Object tag) {
			Clog.v("报告:" + respond.toString());
		}

	};

	private void startPrintWithProgress() {
		startPrintWithProgress(1);
	}

	/**
	 * Marks the job as printing and the printer as Disconnected, then runs doPrint on a new
	 * thread. PAUSE posts a status message that shows the pause row, and failures post
	 * MSG_PRINTSTOP. SUCCESS posts nothing, because completion arrives through the
	 * MSG_SUCCESSPRINT confirmations.
	 */
	private void startPrintWithProgress(int ncopy) {
		m_taskStatus = taskPrinting;

		setHelperStatus(statusPrinting);
		setCurrentStatus(PrinterStatus.Disconnected);

		progressR = KMResult.CONNECTING;
		m_numCopy = ncopy;
		new Thread(new Runnable() {
			@Override
			public void run() {
				progressR = doPrint();
				try {
					switch (progressR) {
					case PAUSE:
						SendHelperMsg(MSG_CHANGEPRINTERSTATUS, getCurrentStatus().ordinal(), "暂停"); 
						break;
					case SUCCESS:

						break;
					default:
						SendHelperMsg(MSG_PRINTSTOP, progressR.ordinal(), progressR.toString());
						break;
					}
				} catch (Exception ex) {

				}
			}
		}).start();
	}

	/**
	 * Unlike a start, this skips connecting and the status check and goes straight to execPrint
	 * over the open connection.
	 */
	private void resumePrint(final int from) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				progressR = KMResult.PROGRESSING;
				progressR = execPrint(from);

				switch (progressR) {
				case SUCCESS:
					break;
				case PAUSE:
					SendHelperMsg(MSG_CHANGEPRINTERSTATUS, getCurrentStatus().ordinal(), "暂停");
					break;
				default:
					SendHelperMsg(MSG_PRINTSTOP, progressR.ordinal(), progressR.toString());
					break;
				}
			}
		}).start();
	}

	/**
	 * Connects, rebuilds the labels if a rebuild is flagged, checks the printer is ready, then
	 * sends pages. T10 is taken as ready. T20 gets an asynchronous status query, and its callback
	 * must report IsOK within the 1 second sleep, or PAUSE is returned.
	 */
	private KMResult doPrint() {
		KMResult krs;
		krs = doConnectPrint();
		if (krs != KMResult.SUCCESS)
			return krs;

		if (m_relyonPrinter) {
			String szPrinter;
			if (m_device == null)
				szPrinter = "C600";
			else
				szPrinter = m_device.getName();
			m_relyonPrinter = false;

			try {
				for (int i = 0; i < m_models.size(); i++) {
					LabelModel model = m_models.get(i);
					model.getLabels(mActivity, szPrinter);
					model.getLabelBitmaps(true);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (m_printertype == PrinterType.T10) {
			this.setCurrentStatus(PrinterStatus.IsOK);
		} else {// t20
			this.setCurrentStatus(PrinterStatus.NoRespond);
			PrinterInstance.getInstance().chkPrinterStatusAsync();
			KMTask.Sleep(1000);
		}

		// Any status other than IsOK returns PAUSE before a page is sent, and the connection stays
		// open for Continue.
		if (getCurrentStatus() != PrinterStatus.IsOK) {
			return KMResult.PAUSE;
		}
		try {
			SendHelperMsg(MSG_SHOWPROGRESSACTION, 0, "开始打印。。。");

			// A start or restart goes on after the last page the printer confirmed, as
			// MSG_ACTION_RESUME does: after 3 printed pages it begins at page 4.
			krs = execPrint(m_currpageprinted + 1);
		} catch (RuntimeException ex) {
			m_reason = ex.getMessage();
			return KMResult.BLUETOOTHERROR;
		} catch (Exception ex) {
			m_reason = ex.getMessage();
			return KMResult.PRINTEXCEPTION;
		} finally {
			// Every outcome except PAUSE closes the connection without delay. An exception thrown
			// by execPrint leaves krs at the connect result, so it closes as well.
			if (krs != KMResult.PAUSE)
				ClosePrint(false);
		}
		return krs;
	}

	private KMResult doConnectPrint() {
		KMResult krs = KMResult.SUCCESS;
		// An existing device is reused only if it is a T10 or T20 that is still connected.
		// Otherwise getDefaultPrinter picks one, which may show a dialog, and it always returns a
		// non-null device.
		m_printertype = null;
		if (m_device == null
				|| (m_device.getType() != PrinterType.T10 && m_device.getType() != PrinterType.T20)
				|| m_device.getConnStatus() != PrinterConnStatus.Connected) {
 			this.m_device = this.getDefaultPrinter(km_printers);
			SendHelperMsg(MSG_SHOWPROGRESSACTION, 0, "选择打印机...");
		}
		try {
			m_printertype = m_device.getType();
			if (m_printertype == PrinterType.NOPRINTER) {
				return KMResult.NOPRINTER;
			} else if (m_printertype == PrinterType.CANCEL) {
				return KMResult.PRINTCANCEL;
			} else if (m_device.getConnStatus() != PrinterConnStatus.Connected) {
 				SendHelperMsg(MSG_SHOWPROGRESSACTION, 0, "联接...");
				if (m_printertype == PrinterType.T10) {
					// Each T10 connect creates a new KMPrintSync that reports to kmCallBack;
					// g_printAPI is the handle that execPrint and ClosePrint use.
					g_printAPI = new KMPrintSync(mActivity, km_printers, kmCallBack);
					PrintResult pret = g_printAPI.openPrinter(m_device.getName(), m_device.getAddr());
					if (pret != PrintResult.IsOK)
						return KMResult.CONNECT_FAILURE;
				} else {
					Clog.v("CONNECT=" + m_printertype);
					// A T20 uses the singleton bound to this device; openConnection failing gives
					// CONNECT_FAILURE.
					PrinterInstance.getBluetoothInstance(m_device, null, kmCallBack);
					if (!PrinterInstance.getInstance().openConnection()) {
						krs = KMResult.CONNECT_FAILURE;
					}
				}
			}
		} catch (RuntimeException ex) {
			m_reason = ex.getMessage();
			return KMResult.BLUETOOTHERROR;
		} catch (Exception ex) {
			m_reason = ex.getMessage();
			return KMResult.PRINTEXCEPTION;
		}
		return krs;
	}

	private void ClosePrint(boolean sync_or_async) {
		Clog.v("关闭打印机：" + sync_or_async);
		// T10 closes at once, and Disconnected is posted so the UI follows.
		if (g_printAPI != null) {
			g_printAPI.closePrinter();
			g_printAPI = null;
			this.setCurrentStatus(PrinterStatus.Disconnected);
			SendHelperMsg(MSG_CHANGEPRINTERSTATUS, getCurrentStatus().ordinal(), "断开");
		}
		if (PrinterInstance.getInstance() != null) {
			Clog.v("T20 close");

			// T20 closes after a 1 second delay on a new thread with its own looper, when
			// sync_or_async is true or every page is confirmed. Otherwise it only shows a waiting
			// message and the connection stays open.
			if (sync_or_async == true || m_currpageprinted >= m_totalpage) {
				// 延时1秒后在独立线程中断开 T20 连接
				new Thread(new Runnable() {
					public void run() {
						Looper.prepare();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								Clog.v("T20 close inner");
								if (PrinterInstance.getInstance() != null) {
									PrinterInstance.getInstance().closeConnection();
								
									PrinterInstance.freeInstance();
								}
 								setCurrentStatus(PrinterStatus.Disconnected);
								SendHelperMsg(MSG_CHANGEPRINTERSTATUS, getCurrentStatus().ordinal(), "断开");
								// Quitting the temporary looper lets that thread end once the
								// connection is freed.
								Looper.myLooper().quit();
							}
						}, 1000);
						Looper.loop();
					}
				}).start();
			} else {
				SendHelperMsg(MSG_SHOWPROGRESSACTION, 0, "等待打印完成");
			}
		}
	}

	/**
	 * Pages are numbered model by model, label by label, then copy by copy. With one model of 2
	 * labels and 3 copies, pages 1 to 3 are label 0 and pages 4 to 6 are label 1. from=4 skips the
	 * first three and starts at label 1.
	 */
	private KMResult execPrint(int from) {
		try {
			m_totalpage = calcTotalPage();
			Clog.v("批量打印（从" + from + "/" + m_totalpage + "开始");

			int numPrint = 0;

			for (int i = 0; i < m_models.size(); i++) {
				LabelModel model = m_models.get(i);
				List<Bitmap> bps = model.getLabelPrintBitmaps(true);
				for (int j = 0; j < bps.size(); j++) {
					for (int k = 0; k < m_numCopy; k++) {
						numPrint++;

						if (numPrint >= from) {
							if (m_pausePrint)
								return KMResult.PAUSE;

							Message msg = new Message();
							msg.what = MSG_STARTCOPY;
							msg.arg1 = numPrint;
							msg.arg2 = m_totalpage;
							SendHelperMsg(msg);
							Bitmap bp = bps.get(j);

							// Each print bitmap is adjusted for the device name before sending,
							// and the cached model bitmaps stay as they are.
							bp = model.rejustBitmap(bp, m_device.getName());

							if (m_printertype == PrinterType.T10) {

								IKMPrintSync api = g_printAPI;
								if (api == null) {
									this.setCurrentStatus(PrinterStatus.Disconnected);
									SendHelperMsg(MSG_CHANGEPRINTERSTATUS, getCurrentStatus().ordinal(), "打印");
									return KMResult.PAUSE;
								}

								// Integer division happens before the float conversion, so a
								// 100-pixel width gives 12.
								float fWidth = bp.getWidth() / 8;
								float fHeight = bp.getHeight() / 8;
								api.startJob(fWidth, fHeight, 3, 0);
								api.drawBitmap(bp, 0, 0, (int) fWidth, (int) fHeight);
								PrintResult pret = api.commitJob();
								// A T10 commit confirms the page here. A failure stores Fail,
								// posts it and returns PAUSE, so Continue can later resume from
								// this page.
								if (pret == PrintResult.Success) {
									Message msg1 = new Message();
									msg1.what = MSG_SUCCESSPRINT;
									msg1.arg1 = numPrint;
									msg1.arg2 = m_totalpage;
									this.SendHelperMsg(msg1);
								} else {
									
									Clog.v("T10:错误=" + pret.toString());
									this.setCurrentStatus(PrinterStatus.Fail);
									SendHelperMsg(MSG_CHANGEPRINTERSTATUS, getCurrentStatus().ordinal(), pret.toString());
									return KMResult.PAUSE;
								}

							} else { // T20
								if (PrinterInstance.getInstance() == null) {
									this.setCurrentStatus(PrinterStatus.Disconnected);
									SendHelperMsg(MSG_CHANGEPRINTERSTATUS, getCurrentStatus().ordinal(), "打印");
									return KMResult.PAUSE;
								}
								int width = (int) (bp.getWidth() / 8f);
								int height = (int) (bp.getHeight() / 8f);
								// For a T20 the confirmation arrives later through
								// kmCallBack.onPrintProgress, not from this call. The bitmap is
								// recycled once it has been sent.
								PrinterInstance.getInstance().printT20Label(bp, width, height, m_totalpage,
										numPrint);
								bp.recycle();
							} // end if printertype T10


							// The status is checked after every page, so a status change reported
							// mid-job stops the loop before the next page is sent.
							if (this.getCurrentStatus() != PrinterStatus.IsOK) {
								Clog.v("未送完，中间暂停返回");
								return KMResult.PAUSE;
							}
						} // end if current page >= start page
					} // end for copy
				} // end for label item
			} // end for model

		} catch (Exception ex) {
			m_reason = ex.getMessage();
			return KMResult.PRINTEXCEPTION;
		}
		Clog.v("已经送完，返回！");
		return KMResult.SUCCESS;
	}

	/**
	 * Sums the print bitmaps of all models and multiplies by the copy count. Models with 2 and 1
	 * bitmaps at 3 copies give 9, and null models give 0.
	 */
	private int calcTotalPage() {
		int total = 0;
		if (m_models != null) {
			int pagecnt = 0;
			for (int i = 0; i < m_models.size(); i++) {
				LabelModel model = m_models.get(i);
				List<Bitmap> bps = model.getLabelPrintBitmaps(true);
				pagecnt += bps.size();
			}
			if (m_numCopy > 1)
				total = m_numCopy * pagecnt;
			else
				total = pagecnt;
		}
		return total;
	}

	/**
	 * Thrown from the printer-choice dialog only to unwind Looper.loop(); getDefaultPrinter
	 * catches it.
	 */
	public static class SelectviewException extends RuntimeException {
		public static int id;
	}

	/**
	 * Lists bonded Bluetooth devices whose upper-cased names are supported. None gives a NOPRINTER
	 * device. Exactly one is used without asking. Several open a single-choice dialog in a nested
	 * loop on the calling thread.
	 */
	public PrinterDevice getDefaultPrinter(final SupportedPrinters printers) throws RuntimeException {
		final List<PrinterDevice> printerlist = new ArrayList<PrinterDevice>();
		final PrinterDevice pdev = new PrinterDevice();
		try {

			Set<BluetoothDevice> devices = BluetoothUtils.getBondedDevices();
			if (devices != null) {
				String name;
				String addr;
				for (BluetoothDevice device : devices) {
					addr = device.getAddress();
					name = device.getName();
					name = name.toUpperCase();
					if (printers.isSupported(name)) {
						PrinterDevice theDev = new PrinterDevice(name, addr);
						printerlist.add(theDev);
					}
				}
			}


			if (printerlist.size() == 0) {
				pdev.setType(PrinterType.NOPRINTER);
				return pdev;
			}  


			if (printerlist.size() == 1) {
				PrinterDevice theDev = printerlist.get(0);
				theDev.checkType();
				return theDev;
			}

			final int count = printerlist.size();
			String[] theInfo = new String[count];
			for (int i = 0; i < count; i++) {
				// Each choice shows the device name with its address on a second line.
				theInfo[i] = printerlist.get(i).getName() + "\n" + printerlist.get(i).getAddr();
			}

			//多个蓝牙打印机
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}

			// Both dialog buttons and cancelling the dialog fill pdev, then throw SelectviewException
			// to unwind Looper.loop(). The catch below swallows it and pdev is returned as it stands.
			// Any other failure, such as a bonded device with no name, ends the search with a device
			// of type NOPRINTER.
			new AlertDialog.Builder(mActivity).setTitle("选择打印机").setCancelable(true)
					.setSingleChoiceItems(theInfo, 0, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							pdev.assign(printerlist.get(which));
							pdev.checkType();

							// 抛出异常以退出消息循环
							throw new SelectviewException();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							pdev.setType(PrinterType.CANCEL);
							dialog.dismiss();

							throw new SelectviewException();
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							pdev.setType(PrinterType.CANCEL);

							throw new SelectviewException();
						}
					}).show();
			Looper.loop();

		} catch (SelectviewException e) {

		} catch (Exception e) {
			m_reason = e.getMessage();
			pdev.setType(PrinterType.NOPRINTER);
		}
		return pdev;


	}

	/**
	 * Blocks in a nested loop until the probe thread posts MSG_FINISH, then returns whether any
	 * bonded device could be opened. That MSG_FINISH also runs ClosePrint and, if a preview is
	 * active, dismisses the dialog.
	 */
	public boolean findOpenableDevice() {
		boolean bRet = false;
		b_findOpenableDevice = false;

		Clog.v("开始：" + b_findOpenableDevice);

		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		doFindOpenableDevice();

		try {
			inLoop = true;
			Looper.loop();

		} catch (PreviewException ex) {

		}

		Clog.v("结束：" + b_findOpenableDevice);

		bRet = b_findOpenableDevice;
		return bRet;
	}

	/**
	 * Opens and closes every bonded device in turn: T10 through a KMPrintSync with no callback,
	 * any other type through PrinterInstance. m_device ends as the last device that opened. An
	 * exception stops the scan, and MSG_FINISH is still sent.
	 */
	private void doFindOpenableDevice() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
				Clog.v("开始检测...");
				int cnt = 0;
				int tested = 0;
				int bindcnt = 0;
				Set<BluetoothDevice> devices = BluetoothUtils.getBondedDevices();
				if (devices != null) {
					bindcnt = devices.size();
					Clog.v("已配对数：" + bindcnt);
					for (BluetoothDevice device : devices) {
						String addr = device.getAddress();
						String name = device.getName().toUpperCase();
						PrinterDevice theDev = new PrinterDevice(name, addr);
						theDev.checkType();

						tested++;
						Clog.v("测试-[" + tested + "/" + bindcnt + "]" + theDev.getDesp());

						// Devices are not filtered by supported name here, so every bonded device
						// is tried.
						if (theDev.getType() == PrinterType.T10) {
							Clog.v("T10联接：" + theDev.getDesp());

							g_printAPI = new KMPrintSync(mActivity, km_printers, null);
							PrintResult pret = g_printAPI.openPrinter(theDev.getName(), theDev.getAddr());
							if (pret == PrintResult.IsOK) {
								Clog.v("T10联接成功");
								g_printAPI.closePrinter();
								cnt++;
								m_device = theDev;
							} else {
								Clog.v("T10联接失败");
							}
						} else {
							PrinterInstance.getBluetoothInstance(theDev, null, null);
							if (PrinterInstance.getInstance().openConnection()) {
								Clog.v("T20联接成功");
								PrinterInstance.getInstance().closeConnection();
								cnt++;
								m_device = theDev;
							} else {
								Clog.v("T20联接失败");
							}
						}
					}
				}

				Clog.v("共可联通" + cnt);
				if (cnt > 0) {
					b_findOpenableDevice = true;
				} else {
					b_findOpenableDevice = false;
				}
			}catch(Exception ex){
					
				}
				previewHandler.sendEmptyMessage(MSG_FINISH);

			}
		}).start();
	}

	public KMResult toPrintBitMap(Bitmap bitmap, int labelWidth, int labelheight, int angle, int brightness,
			boolean ifshow) {

		KMBitmap kmbitmap = new KMBitmap();
		// Width and height become floats for the 8-pixels-per-unit scaling, and brightness becomes
		// the threshold.
		KMResult krs = BitmapPrintWithPreview(bitmap, labelWidth, labelheight, angle, brightness, ifshow);

		return krs;

	}

// 设置界面显示元素 ..
	private void setHelperStatus(int status) {
		m_helperStatus = status;
		// Without preview only the field is updated, because the widgets are never built.
		if (m_bPreview == false) {

			return;
		}

		switch (status) {
		case statusPreview:// 预览
			ll_printing.setVisibility(View.GONE);
			ll_pause.setVisibility(View.GONE);
			ll_preview.setVisibility(View.VISIBLE);

			break;
		case statusPrinting:// 打印
			ll_preview.setVisibility(View.GONE);
			ll_pause.setVisibility(View.GONE);
			ll_printing.setVisibility(View.VISIBLE);
			break;
		// The pause row shows Continue, enabled according to the stored printer status.
		case statusPause:// 暂停
			ll_printing.setVisibility(View.GONE);
			ll_preview.setVisibility(View.GONE);
			ll_pause.setVisibility(View.VISIBLE);
			btnResume.setText("继续");
			changePrinterStatus();
			break;
		// The same row doubles as the completed view: the button reads Reprint and is always
		// enabled.
		case statusComplete:
			ll_printing.setVisibility(View.GONE);
			ll_preview.setVisibility(View.GONE);
			ll_pause.setVisibility(View.VISIBLE);
			btnResume.setText("重打");
			btnResume.setEnabled(true);
			break;
		default:
			break;
		}
	}

	private void changePrinterStatus() {
		PrinterStatus pstat = this.getCurrentStatus();
		// Continue is enabled for a ready printer, a disconnect and the four Bluetooth or printer
		// errors, since its handler can resume or reconnect in those cases. Every other status
		// disables it.
		switch (pstat) {
		case IsOK:
			btnResume.setEnabled(true);
			break;
		case Disconnected:
			btnResume.setEnabled(true);
			break;
		case ERR_BTADAPTER:
		case ERR_BTNOFOUND:
		case ERR_NOTSUPPORT:
		case ERR_NOPRINTER:
			btnResume.setEnabled(true);
			break;
		default:
			btnResume.setEnabled(false);
			break;
		}
	}

	private void showStatusStr(PrinterStatus status) {
		String head = "";
		switch (m_taskStatus) {
		case taskPrinting:
			head = "正打印【" + m_currpageprinted + "/" + m_totalpage + "】";
			break;
		case taskPreview:
			break;
		case taskComplete:
			head = "已完成【" + m_currpageprinted + "/" + m_totalpage + "】";
			break;
		}
		Clog.v("111---- " + status.toString());

		if (ll_printing != null) {
			ll_printing.setEnabled(true);
			// A ready printer with unfinished work shows the prefix with a ready note and a
			// trailing "_". Any other case disables Continue and ends the text with "@".
			if (m_taskStatus != taskComplete && status == PrinterStatus.IsOK) {
				EnableContinue();
				tv_status.setText(head + "->" + "打印机就绪" + "_");
			} else {
				Clog.v("222---- " + status.toString());

				DisableContinue();

				String szStatus = head;
				// After completion a Disconnected status is left out of the text, so the closing
				// disconnect does not look like an error.
				if (status != null)
					if (status != PrinterStatus.Disconnected || m_taskStatus != taskComplete)
						szStatus += ("->" + status.toString());
				Clog.v("333---- " + szStatus);
				tv_status.setText(szStatus + "@");
			}
		}
	}
	/**
	 * Rewrites entries by PrintType, reading cells by position (1 to 4), not by name, so the order
	 * of cells in the input matters. Cell 1 is split on ';'. The first code goes to Code1 and the
	 * last to Code2, then extra Prints hold four numbered slots each. Any other type returns the
	 * input unchanged.
	 */
	private String jangsuGuanxianFormate(String sXml){
		XmlDataModel xmlModel = new XmlDataModel();
		List<DataEntity> dataList = xmlModel.getData(sXml);
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Data>";
		for(int j=0;j<dataList.size();j++){
			xml+="<Print>";
			DataEntity dataEntity = dataList.get(j);
			List<DataCell> properties = dataList.get(j).attrs;
			String PrintType = "";
			for(int i=0;i<properties.size();i++){
				if("PrintType".equals(properties.get(i).getName())){
					PrintType = properties.get(i).getValue();
				}
			}
			switch(PrintType){
				case "11031":
					xml +="<PrintType>11031_C168_1</PrintType>";
					// Type 11031 produces two Prints: the first with Code from cell 1 and Text
					// from cell 2, the second with Text from cell 3.
					xml +="<Code>" + properties.get(1).getValue() + "</Code>";
					xml +="<Text>" + properties.get(2).getValue() + "</Text>";
					xml +="</Print><Print><PrintType>11031_C168_2</PrintType>";
					xml +="<Text>" + properties.get(3).getValue() + "</Text>";
					xml +="</Print>";
					break;
				case "1104":
					xml +="<PrintType>1104_600C_1</PrintType>";
					String[] codes = properties.get(1).getValue().split(";");
					xml +="<Code1>" + codes[0] + "</Code1>";
					xml +="<Text>" + properties.get(2).getValue() + "</Text>";
					xml +="<Text>" + properties.get(3).getValue() + "</Text>";
					xml +="<Text>" + properties.get(4).getValue() + "</Text>";
					xml +="<Code2>" + codes[codes.length - 1] + "</Code2>";
					xml +="</Print><Print><PrintType>1104_600C_2</PrintType>";
					// Slots 1 to 4 hold codes[1] to codes[4], and empty Code elements fill the
					// rest. For "A;B;C" this gives Code1=B, Code2=C, and empty Code3 and Code4;
					// each Text slot shows its own index.
					for(int i=1;i<5;i++){
						xml +="<Text"+i+">" + i + "</Text" + i + ">";
						if(i<codes.length){
							xml +="<Code"+i+">" + codes[i] + "</Code" + i + ">";
						}else{
							xml +="<Code"+i+"></Code" + i + ">";
						}
					}
					xml +="</Print>";
					break;
				case "1108":
					xml +="<PrintType>1108_600C_1</PrintType>";
					String[] codes1 = properties.get(1).getValue().split(";");
					xml +="<Code1>" + codes1[0] + "</Code1>";
					xml +="<Text>" + properties.get(2).getValue() + "</Text>";
					xml +="<Text>" + properties.get(3).getValue() + "</Text>";
					xml +="<Text>" + properties.get(4).getValue() + "</Text>";
					xml +="<Code2>" + codes1[codes1.length - 1] + "</Code2>";
					xml +="</Print><Print><PrintType>1108_600C_2</PrintType>";
					// Type 1108 fills a second page with codes[5] to codes[8], renumbered 1 to 4
					// by subtracting 4.
					for(int i=1;i<5;i++){
						xml +="<Text"+i+">" + i + "</Text" + i + ">";
						if(i<codes1.length){
							xml +="<Code"+i+">" + codes1[i] + "</Code" + i + ">";
						}else{
							xml +="<Code"+i+"></Code" + i + ">";
						}
					}
					xml +="</Print><Print><PrintType>1108_600C_3</PrintType>";
					for(int i=5;i<9;i++){
						xml +="<Text"+(i-4)+">" + i + "</Text" + (i-4) + ">";
						if(i<codes1.length){
							xml +="<Code"+(i-4)+">" + codes1[i] + "</Code" + (i-4) + ">";
						}else{
							xml +="<Code"+(i-4)+"></Code" + (i-4) + ">";
						}
					}
					xml +="</Print>";
					break;
				case "1116":
					xml +="<PrintType>1116_600C_1</PrintType>";
					String[] codes2 = properties.get(1).getValue().split(";");
					xml +="<Code1>" + codes2[0] + "</Code1>";
					xml +="<Text>" + properties.get(2).getValue() + "</Text>";
					xml +="<Text>" + properties.get(3).getValue() + "</Text>";
					xml +="<Text>" + properties.get(4).getValue() + "</Text>";
					xml +="<Code2>" + codes2[codes2.length - 1] + "</Code2>";
					xml +="</Print><Print><PrintType>1116_600C_2</PrintType>";
					// Type 1116 spreads codes[1] to codes[16] over four pages of four slots.
					for(int i=1;i<5;i++){
						xml +="<Text"+i+">" + i + "</Text" + i + ">";
						if(i<codes2.length){
							xml +="<Code"+i+">" + codes2[i] + "</Code" + i + ">";
						}else{
							xml +="<Code"+i+"></Code" + i + ">";
						}
					}
					xml +="</Print><Print><PrintType>1116_600C_3</PrintType>";
					for(int i=5;i<9;i++){
						xml +="<Text"+(i-4)+">" + i + "</Text" + (i-4) + ">";
						if(i<codes2.length){
							xml +="<Code"+(i-4)+">" + codes2[i] + "</Code" + (i-4) + ">";
						}else{
							xml +="<Code"+(i-4)+"></Code" + (i-4) + ">";
						}
					}
					xml +="</Print><Print><PrintType>1116_600C_4</PrintType>";
					for(int i=9;i<13;i++){
						xml +="<Text"+(i-8)+">" + i + "</Text" + (i-8) + ">";
						if(i<codes2.length){
							xml +="<Code"+(i-8)+">" + codes2[i] + "</Code" + (i-8) + ">";
						}else{
							xml +="<Code"+(i-8)+"></Code" + (i-8) + ">";
						}
					}
					xml +="</Print><Print><PrintType>1116_600C_5</PrintType>";
					for(int i=13;i<17;i++){
						xml +="<Text"+(i-12)+">" + i + "</Text" + (i-12) + ">";
						if(i<codes2.length){
							xml +="<Code"+(i-12)+">" + codes2[i] + "</Code" + (i-12) + ">";
						}else{
							xml +="<Code"+(i-12)+"></Code" + (i-12) + ">";
						}
					}
					xml +="</Print>";
					break;
				case "1132":
					xml +="<PrintType>1132_600C_1</PrintType>";
					String[] codes3 = properties.get(1).getValue().split(";");
					xml +="<Code1>" + codes3[0] + "</Code1>";
					xml +="<Text>" + properties.get(2).getValue() + "</Text>";
					xml +="<Text>" + properties.get(3).getValue() + "</Text>";
					xml +="<Text>" + properties.get(4).getValue() + "</Text>";
					xml +="<Code2>" + codes3[codes3.length - 1] + "</Code2>";
					xml +="</Print><Print><PrintType>1132_600C_2</PrintType>";
					// Type 1132 spreads codes[1] to codes[32] over eight pages; each page
					// subtracts its base (4, 8 and so on up to 28) to number its slots 1 to 4.
					for(int i=1;i<5;i++){
						xml +="<Text"+i+">" + i + "</Text" + i + ">";
						if(i<codes3.length){
							xml +="<Code"+i+">" + codes3[i] + "</Code" + i + ">";
						}else{
							xml +="<Code"+i+"></Code" + i + ">";
						}
					}
					xml +="</Print><Print><PrintType>1132_600C_3</PrintType>";
					for(int i=5;i<9;i++){
						xml +="<Text"+(i-4)+">" + i + "</Text" + (i-4) + ">";
						if(i<codes3.length){
							xml +="<Code"+(i-4)+">" + codes3[i] + "</Code" + (i-4) + ">";
						}else{
							xml +="<Code"+(i-4)+"></Code" + (i-4) + ">";
						}
					}
					xml +="</Print><Print><PrintType>1132_600C_4</PrintType>";
					for(int i=9;i<13;i++){
						xml +="<Text"+(i-8)+">" + i + "</Text" + (i-8) + ">";
						if(i<codes3.length){
							xml +="<Code"+(i-8)+">" + codes3[i] + "</Code" + (i-8) + ">";
						}else{
							xml +="<Code"+(i-8)+"></Code" + (i-8) + ">";
						}
					}
					xml +="</Print><Print><PrintType>1132_600C_5</PrintType>";
					for(int i=13;i<17;i++){
						xml +="<Text"+(i-12)+">" + i + "</Text" + (i-12) + ">";
						if(i<codes3.length){
							xml +="<Code"+(i-12)+">" + codes3[i] + "</Code" + (i-12) + ">";
						}else{
							xml +="<Code"+(i-12)+"></Code" + (i-12) + ">";
						}
					}
					xml +="</Print><Print><PrintType>1132_600C_6</PrintType>";
					for(int i=17;i<21;i++){
						xml +="<Text"+(i-16)+">" + i + "</Text" + (i-16) + ">";
						if(i<codes3.length){
							xml +="<Code"+(i-16)+">" + codes3[i] + "</Code" + (i-16) + ">";
						}else{
							xml +="<Code"+(i-16)+"></Code" + (i-16) + ">";
						}
					}
					xml +="</Print><Print><PrintType>1132_600C_7</PrintType>";
					for(int i=21;i<25;i++){
						xml +="<Text"+(i-20)+">" + i + "</Text" + (i-20) + ">";
						if(i<codes3.length){
							xml +="<Code"+(i-20)+">" + codes3[i] + "</Code" + (i-20) + ">";
						}else{
							xml +="<Code"+(i-20)+"></Code" + (i-20) + ">";
						}
					}
					xml +="</Print><Print><PrintType>1132_600C_8</PrintType>";
					for(int i=25;i<29;i++){
						xml +="<Text"+(i-24)+">" + i + "</Text" + (i-24) + ">";
						if(i<codes3.length){
							xml +="<Code"+(i-24)+">" + codes3[i] + "</Code" + (i-24) + ">";
						}else{
							xml +="<Code"+(i-24)+"></Code" + (i-24) + ">";
						}
					}
					xml +="</Print><Print><PrintType>1132_600C_9</PrintType>";
					for(int i=29;i<33;i++){
						xml +="<Text"+(i-28)+">" + i + "</Text" + (i-28) + ">";
						if(i<codes3.length){
							xml +="<Code"+(i-28)+">" + codes3[i] + "</Code" + (i-28) + ">";
						}else{
							xml +="<Code"+(i-28)+"></Code" + (i-28) + ">";
						}
					}	
					xml +="</Print>";			
					break;
				default:
					return sXml;
			}
		}
		return xml + "</Data>";
	}
}
