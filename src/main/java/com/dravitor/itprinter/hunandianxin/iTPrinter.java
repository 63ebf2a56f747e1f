/*
 * Turns an XML request into printed labels on a supported label printer through LPAPI. print()
 * parses one Params element per label and records a failing result for each. It then shows a
 * dialog of label sizes for the request's type. The chosen size sends the batch to printLabel(),
 * which renders each item with a size-specific template and commits it as a job. Static state
 * joins these steps to the asynchronous print events: results holds one entry per item, sent
 * queues the entries still waiting for an event, and progress/count drive both the progress dialog
 * and the IPrintCallback. init() must have created api before close() or any template runs; the
 * print paths reach it through openPrinter() and getPrintPages().
 */
package com.dravitor.itprinter.hunandianxin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.dothantech.data.DzTagObject;
import com.dothantech.lpapi.LPAPI;
import com.dothantech.printer.IDzPrinter;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every field and method of the class is static, so one connection, one progress dialog and one
 * batch state are shared by all callers in the process.
 */
public class iTPrinter {
	/**
	 * Created once by init() and reused for every connection and job; templates draw on whatever
	 * job it currently holds open.
	 */
	private static LPAPI api;

	/**
	 * Filled by LabelTypes() on first call; maps each TYPE_x to the same style lists that print()
	 * builds inline for its chooser dialog.
	 */
	private static Map<String, String[]> _labelTypes;

	/**
	 * print() and printLabel() return one of these strings; callers compare against RESULT_SUCCESS
	 * and otherwise show the string in a toast.
	 */
	public final static String RESULT_SUCCESS = "打印成功。";
	public final static String RESULT_NOSUPPORTED = "不支持该类型";
	public final static String RESULT_PARAM_ERROR = "参数错误！";
	public final static String RESULT_CONNECT_FAILED = "连接打印机失败！";
	public final static String RESULT_PRINT_FAILED = "打印失败！";

	/**
	 * complete() receives the shared results list itself, and the next print() clears it.
	 */
	public static interface IPrintCallback {
		public void complete(List<ResultInfo> data);
	}

	/**
	 * One entry per Params item: code is the item's BAR_CODE; result starts at 1 and becomes 0
	 * only when a Success event is matched to that item's job.
	 */
	public static class ResultInfo {
		public String code;
		public int result;

		public ResultInfo(String code, int result) {
			this.code = code;
			this.result = result;
		}
	}

	/**
	 * 设置打印偏移量
	 */
	private static double offsetX = 0;
	/**
	 * Added to the drawing coordinates of the templates that use them; the 70x35, 45x30, 40x20 and
	 * 25x25 layouts place items at absolute positions instead.
	 */
	private static double offsetY = 0;

	/**
	 * When true, templates also draw the label outline and guide lines on every page.
	 */
	private static boolean DEBUG = false;

	// 标签类型,宽度 x 高度 + 标签间隙
	protected static String LABEL_TYPE_LF_02 = "LF25-38+40";
	protected static String LABEL_TYPE_LF_03 = "LF30-45+35";
	/**
	 * These strings are shown as dialog choices and then matched case-insensitively in
	 * getPrintPages() to pick a template.
	 */
	protected static String LABEL_TYPE_SP30_45 = "SP30-45";
	protected static String LABEL_TYPE_SP35_70 = "SP35-70";
	protected static String LABEL_TYPE_SP40_100 = "SP40-100";
	protected static String LABEL_TYPE_SP50_90 = "SP50-90";
	protected static String LABEL_TYPE_SP40_20 = "SP40-20";
	protected static String LABEL_TYPE_SP25_25 = "SP25-25";
	protected static String LABEL_TYPE_SG45_80 = "SG45-80";

	/**
	 * Values expected in PRINT_TYPE; both print() and getPrintPages() trim them before comparing.
	 */
	public static final String TYPE_1 = "1";
	public static final String TYPE_2 = "2";
	public static final String TYPE_3 = "3";
	public static final String TYPE_4 = "4";
	public static final String TYPE_5 = "5";
	public static final String TYPE_6 = "6";

	/**
	 * Returns the same mutable map on every call after the first; print() builds its own arrays
	 * and does not read it.
	 */
	public static Map<String, String[]> LabelTypes() {
		if (_labelTypes == null) {
			_labelTypes = new HashMap<String, String[]>();
			_labelTypes.put(TYPE_1, new String[] { LABEL_TYPE_LF_02, LABEL_TYPE_LF_03 });
			_labelTypes.put(TYPE_2, new String[] {LABEL_TYPE_SP50_90, LABEL_TYPE_SP35_70, LABEL_TYPE_SP30_45 });
			_labelTypes.put(TYPE_3,new String[]{LABEL_TYPE_SP50_90});
			_labelTypes.put(TYPE_4,new String[]{LABEL_TYPE_SP50_90,LABEL_TYPE_SP35_70,LABEL_TYPE_SP30_45});
			_labelTypes.put(TYPE_5,new String[]{LABEL_TYPE_SG45_80,LABEL_TYPE_SP50_90});
			_labelTypes.put(TYPE_6,new String[]{LABEL_TYPE_SP40_100,LABEL_TYPE_SP50_90});
		}

		return _labelTypes;
	}

	/**
	 * TAG_XML_HEADER is prepended to requests without a declaration; TAG_PRINT names the per-label
	 * child elements, and the remaining tags name properties read from each of them.
	 */
	public static final String TAG_XML_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>";
	public static final String TAG_PRINT = "Params";
	public static final String TAG_PRINT_CODE = "BAR_CODE";
	public static final String TAG_PRINT_TYPE = "PRINT_TYPE";
	public static final String TAG_CODE_TYPE = "code_type";
	public static final String TAG_PRINT_COPYS = "print_fs";
	public static final String TAG_EQP_NAME = "EQP_NAME";
	public static final String TAG_EQP_NO = "EQP_NO";
	public static final String TAG_EQP_LEVEL = "EQP_LEVEL";
	public static final String TAG_EQP_TYPE = "EQP_TYPE";

	public static String getResultInfo() {
		return resultInfo;
	}

	/**
	 * Creates the LPAPI instance only once; later calls just reapply FONT_WRAP. The callback below
	 * counts one Success or Failed event per print job and gives it to the entry of the oldest job
	 * sent and not yet reported.
	 */
	public static void init() {
		if (api == null) {
			// Only onPrintProgress changes batch state; state, progress-info and discovery events
			// are ignored.
			api = LPAPI.Factory.createInstance(new LPAPI.Callback() {

				@Override
				public void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState state) {
				}

				@Override
				public void onProgressInfo(IDzPrinter.ProgressInfo info, Object addiInfo) {
				}

				@Override
				public void onPrintProgress(IDzPrinter.PrinterAddress address, Object printData,
						IDzPrinter.PrintProgress printProgress, Object addiInfo) {
					// Events come in the order the jobs were sent. The empty check lets extra
					// events advance progress without writing to any entry.
					switch (printProgress) {
					case Success:
						if (!sent.isEmpty())
							sent.remove(0).result = 0;
						progress++;
						// count comes from showProgress(), so complete() fires once each item has had
						// its event or has sent no job.
						if (callback != null && progress >= count) {
							callback.complete(results);
						}
						// Dialog changes go through handler so they run on the looper that handler
						// was created on, whatever thread delivers the event.
						handler.post(progressUpdate);
						break;
					// Example with count 3 and events Success, Failed, Success: progress becomes
					// 1, 2, 3, the entries get 0, 1, 0 in send order, and complete() fires on the
					// third event.
					case Failed:
						if (!sent.isEmpty())
							sent.remove(0).result = 1;
						progress++;
						if (progress >= count) {
							if (callback != null) {
								callback.complete(results);
							}
							// Besides progressUpdate, the failure path closes the dialog directly
							// once the batch is counted.
							closeProgress();
						}
						handler.post(progressUpdate);
						break;

					default:
						break;
					}
				}

				@Override
				public void onPrinterDiscovery(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterInfo info) {

				}

			});
		}

		// Applied on every call, not only at creation, so text drawn by the templates wraps inside
		// its box.
		api.setDrawParam("FONT_WRAP", true);
	}

	/**
	 * The checks run in order. The library must accept the name first. Then iT-161F names with an
	 * 8 to 12 digit suffix are rejected before the broader iT- pattern could accept them. All
	 * patterns ignore case. Assuming the library accepts each name: "iT-161F-12345678" gives
	 * false, "iT-24-12345678" gives true, and "SY-X-1234567" gives false because its suffix has
	 * only 7 digits.
	 */
	public static boolean isSupportedPrinter(String device_name) {
		if (!IDzPrinter.Factory.isPrinterSupported(device_name))
			return false;

		Pattern p = Pattern.compile("^iT-161F-\\d{8,12}$", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(device_name);
		if (m.matches()) {
			return false;
		}

		p = Pattern.compile("^SY-.*-\\d{8,12}$", Pattern.CASE_INSENSITIVE);
		m = p.matcher(device_name);
		if (m.matches()) {
			return true;
		}

		p = Pattern.compile("^iT-.*-\\d{8,12}$", Pattern.CASE_INSENSITIVE);
		m = p.matcher(device_name);
		if (m.matches()) {
			return true;
		}

		return false;
	}

	/**
	 * Returns shown names of the printers listed by the library for a null name, keeping those
	 * that pass isSupportedPrinter, in the library's order.
	 */
	public static List<String> getAllPrinters() {
		List<String> printers = new ArrayList<String>();

		for (IDzPrinter.PrinterAddress printer : IDzPrinter.Factory.getAllPrinters(null)) {
			if (isSupportedPrinter(printer.shownName)) {
				printers.add(printer.shownName);
			}
		}

		return printers;
	}

	/**
	 * Opens the first listed printer for shownName that passes isSupportedPrinter, waiting for the
	 * result; later matches are not tried, and false comes back when none match. Both print paths
	 * pass null.
	 */
	public static boolean openPrinter(String shownName) {
		init();

		for (IDzPrinter.PrinterAddress printer : IDzPrinter.Factory.getAllPrinters(shownName)) {
			if (isSupportedPrinter(printer.shownName)) {
				return api.openPrinterByAddressSync(printer);
			}
		}

		return false;
	}

	/**
	 * Requires init() to have run, since api is created only there.
	 */
	public static void close() {
		api.closePrinter();
	}

	/**
	 * The callback is stored before print() so the dialog's later printing and the print events
	 * use it. A true result means the label chooser was shown, not that labels printed; the
	 * outcome arrives later through callback.
	 */
	public static boolean printLabel(final Activity activity, String xml, IPrintCallback callback) {
		iTPrinter.callback = callback;
		String result = print(activity, xml);
		if (RESULT_SUCCESS.equalsIgnoreCase(result)) {
			return true;
		} else
			Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
		return false;
	}

	/**
	 * Null whenever no progress dialog is showing, which makes updateProgress, closeProgress and
	 * progressUpdate do nothing.
	 */
	static ProgressDialog dialog;
	/**
	 * Items finished in the current batch, counting both items whose event arrived and items that
	 * sent no job.
	 */
	static int progress;
	/**
	 * Batch size set by showProgress(); complete() is called once progress reaches it.
	 */
	static int count;
	static IPrintCallback callback;
	/**
	 * One ResultInfo per Params item in document order, rebuilt by each print().
	 */
	static List<ResultInfo> results = new ArrayList<ResultInfo>();
	/**
	 * Invariant: entries appear in the order their jobs were committed, so removing index 0 pairs
	 * each event with its job.
	 */
	static List<ResultInfo> sent = new ArrayList<ResultInfo>(); // entries of the jobs sent and not yet reported, oldest first
	/**
	 * Built when the class is initialized, so it is bound to that thread's looper.
	 */
	static Handler handler = new Handler();
	// Closes the progress dialog once every item is counted, else shows how far the batch is.
	static Runnable progressUpdate = new Runnable() {

		@Override
		public void run() {
			if (dialog != null) {
				if (progress >= count) {
					closeProgress();
				} else
					updateProgress(progress, count);
			}
		}
	};

	/**
	 * Choices for the current request; the dialog listener reads the chosen entry from here, so
	 * the array must stay set until a choice is made.
	 */
	private static String[] styles;

	/**
	 * Resets progress and sets count before the first job is committed, so the batch's events
	 * count against the new totals; when activity is null nothing is reset or shown. The cancel
	 * button passes the request on to api.cancel().
	 */
	protected static void showProgress(Activity activity, int count) {
		if (activity == null)
			return;
		progress = 0;
		iTPrinter.count = count;
		dialog = new ProgressDialog(activity, AlertDialog.THEME_HOLO_LIGHT);
		dialog.setTitle("正在打印");
		dialog.setMax(count);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消打印", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				api.cancel();
			}
		});
		updateProgress(progress, count);
		dialog.show();
	}

	/**
	 * The message shows the 1-based item in progress, while the bar shows finished items: with
	 * progress 0 and count 3 the bar is empty and the text reads "正在打印 1 / 3".
	 */
	protected static void updateProgress(int progress, int count) {
		if (dialog != null) {
			dialog.setProgress(progress);
			dialog.setMessage(String.format("正在打印 %d / %d", progress + 1, count));
		}
	}

	/**
	 * Clearing dialog after dismissal lets both the Failed branch and progressUpdate call this
	 * without a second dismissal.
	 */
	protected static void closeProgress() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	private static String resultInfo;

	/**
	 * Validates and parses the request, records a result per item, then only shows the chooser;
	 * printing starts from the dialog's click listener after this method has already returned
	 * RESULT_SUCCESS.
	 */
	private static String print(final Activity activity, String xml) {
		// Cleared first so an early parameter error leaves no entries from the previous batch;
		// resetting styles lets a later null check mean that no type matched.
		results.clear();
		styles = null;

		if (TextUtils.isEmpty(xml)) {
			return RESULT_PARAM_ERROR;
		}

		// A request starting with "<?" is passed unchanged; any other gets TAG_XML_HEADER in front
		// before parsing.
		if (!xml.startsWith("<?"))
			xml = TAG_XML_HEADER + xml;

		// The printer is opened before the XML is parsed, so a connection failure is reported even
		// for a request that would not parse.
		if (!openPrinter(null)) {
			return RESULT_CONNECT_FAILED;
		}

		try {
			final ArrayList<DzTagObject> printItems;
			final DzTagObject cfgItem = DzTagObject.valueOf(xml);

			printItems = cfgItem.getChildren(TAG_PRINT);

			if (printItems == null || printItems.isEmpty()) {
				return RESULT_PARAM_ERROR;
			}

			String barcode;
			String printType = "";
			// Every item is recorded as failed up front. printType ends as the last non-empty
			// PRINT_TYPE, so items typed "2", "" and "3" get the choices for "3". Each item is
			// still rendered by its own type later.
			for (DzTagObject printItem : printItems) {
				barcode = printItem.getProperty(TAG_PRINT_CODE);
				String pt = printItem.getProperty(TAG_PRINT_TYPE);
				results.add(new ResultInfo(barcode, 1));

				if (!TextUtils.isEmpty(pt))
					printType = pt;
			}

			if (TextUtils.isEmpty(printType)) {
				return RESULT_PARAM_ERROR;
			}

			if (printType != null)
				printType = printType.trim();

			if (TYPE_1.equalsIgnoreCase(printType)) {
				styles = new String[] { LABEL_TYPE_LF_02, LABEL_TYPE_LF_03 };
			} else if (TYPE_2.equalsIgnoreCase(printType)) {
				styles = new String[] { LABEL_TYPE_SP50_90, LABEL_TYPE_SP35_70, LABEL_TYPE_SP30_45 };
			} else if (TYPE_3.equalsIgnoreCase(printType)) {
				styles = new String[] { LABEL_TYPE_SP50_90 };
			} else if (TYPE_4.equalsIgnoreCase(printType)) {
				styles = new String[] { LABEL_TYPE_SP50_90, LABEL_TYPE_SP35_70, LABEL_TYPE_SP30_45 };
			} else if (TYPE_5.equalsIgnoreCase(printType)) {
				styles = new String[] { LABEL_TYPE_SG45_80, LABEL_TYPE_SP50_90 };
			} else if (TYPE_6.equalsIgnoreCase(printType)) {
				styles = new String[] { LABEL_TYPE_SP40_100, LABEL_TYPE_SP50_90 };
			}

			// A type outside TYPE_1 to TYPE_6 leaves styles null and returns before any dialog
			// appears.
			if (styles == null) {
				return RESULT_NOSUPPORTED;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
			builder.setTitle("请选择标签:");
			// which indexes styles, so the chosen entry is passed as the style; on any non-success
			// result the message is toasted and an open progress dialog closed.
			builder.setItems(styles, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String result = printLabel(activity, printItems, styles[which]);
					if (!result.equals(RESULT_SUCCESS)) {
						Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
						closeProgress();
					}
				}
			});

			builder.show();

			return RESULT_SUCCESS;

		} catch (Exception ex) {
			// Any parsing or property error is logged and reported as a parameter error.
			ex.printStackTrace();
		}

		return RESULT_PARAM_ERROR;
	}

	/**
	 * Reopens the connection, then renders and commits one job per item in order. Each item's
	 * entry is queued in sent before its job, so the Success and Failed events, which come in send
	 * order, land on the right entry.
	 */
	private static String printLabel(Activity activity, ArrayList<DzTagObject> items, String style) {
		if (!openPrinter(null)) {
			// No jobs are sent in this case, so the callback gets the all-failed results at once.
			if (callback != null)
				callback.complete(results);
			return RESULT_CONNECT_FAILED;
		}

		// The item count becomes count: complete() fires once each item has had its Success or
		// Failed event or has sent no job.
		showProgress(activity, items.size());

		// Cleared so entries of an earlier batch whose events never came cannot absorb this
		// batch's events.
		sent.clear();
		boolean result = true;
		List<Bitmap> bmps;
		for (int i = 0; i < items.size(); i++) {
			ResultInfo info = results.get(i);
			sent.add(info);
			bmps = getPrintPages(items.get(i), style, true);
			// An item whose getPrintPages returns null or no pages, for example one with an empty
			// PRINT_TYPE, is dequeued and keeps result 1.
			if (bmps == null || bmps.size() <= 0) {
				sent.remove(info);
				result = false;
				// No print event will come for this item, so it is counted here.
				progress++;
				if (callback != null && progress >= count)
					callback.complete(results);
				continue;
			}
		}

		// RESULT_SUCCESS only means every item produced pages; whether they printed is reported
		// later through the events.
		if (result) {
			return RESULT_SUCCESS;
		} else {
			return RESULT_PRINT_FAILED;
		}
	}

	/**
	 * Chooses a template from the item's own PRINT_TYPE and the chosen style, then finishes the
	 * job and returns its pages. With isPrint the job is committed to the printer; otherwise it is
	 * only ended.
	 */
	private static List<Bitmap> getPrintPages(DzTagObject printItem, String style, boolean isPrint) {
		if (printItem == null)
			return null;

		String printType = printItem.getProperty(TAG_PRINT_TYPE);
		String code = printItem.getProperty(TAG_PRINT_CODE);

		String codeType = printItem.getProperty(TAG_CODE_TYPE);
		String systemCode = printItem.getProperty(TAG_EQP_NO);
		String systemName = printItem.getProperty(TAG_EQP_NAME);
		String systemLevel = printItem.getProperty(TAG_EQP_LEVEL);
		String systemType = printItem.getProperty(TAG_EQP_TYPE);
		String strCopys = printItem.getProperty(TAG_PRINT_COPYS);

		if (TextUtils.isEmpty(printType)) {
			return null;
		}

		// A non-numeric print_fs such as "two" keeps 1 copy; zero or negative counts are raised to
		// 1 inside each template.
		int copys = 1;
		try {
			if (!TextUtils.isEmpty(strCopys)) {
				copys = Integer.parseInt(strCopys.trim());
			}
		} catch (Exception ex) {

		}

		printType = printType.trim();

		init();
		api.abortJob();

		// Exact comparison here, unlike print(); a type and style pair that matches no branch,
		// such as type 1 with SP50-90, starts no job in this method.
		if (TYPE_1.equals(printType)) {
			if (LABEL_TYPE_LF_02.equalsIgnoreCase(style)) {
				printTemplate_38_25_40(codeType, code, copys, isPrint);
			} else if (LABEL_TYPE_LF_03.equalsIgnoreCase(style)) {
				printTemplate_45_30_35(codeType, code, copys, isPrint);
			}
		} else if (TYPE_2.equals(printType)) {
			// Type 2 labels show EQP_TYPE in place of EQP_LEVEL when the level is empty.
			if (TextUtils.isEmpty(systemLevel))
				systemLevel = systemType;

			// Any style other than SP50-90 and SP35-70, SP30-45 included, uses the 45x30 template.
			if (LABEL_TYPE_SP50_90.equalsIgnoreCase(style)) {
				printTemplate_90_50(codeType, code, systemCode, systemName, systemLevel, copys, isPrint);
			} else if (LABEL_TYPE_SP35_70.equalsIgnoreCase(style)) {
				printTemplate_70_35(codeType, code, systemCode, systemName, systemLevel, copys, isPrint);
			} else
				printTemplate_45_30(codeType, code, systemCode, systemName, systemLevel, copys, isPrint);
		} else if (TYPE_3.equals(printType)) {
			// Type 3 has a single style, so the chosen style is not checked.
			printTemplate_90_50_JF(codeType, code, systemCode, systemName, systemLevel, copys, isPrint);
		} else if (TYPE_4.equals(printType)) {
			if (LABEL_TYPE_SP50_90.equalsIgnoreCase(style)) {
				printTemplate_90_50_JJ(codeType, code, systemCode, systemName, copys, isPrint);
			} else if (LABEL_TYPE_SP35_70.equalsIgnoreCase(style)) {
				printTemplate_70_35_JJ(codeType, code, systemCode, systemName, copys, isPrint);
			} else if (LABEL_TYPE_SP30_45.equalsIgnoreCase(style)) {
				printTemplate_45_30_JJ(codeType, code, systemCode, systemName, copys, isPrint);
			}
		} else if (TYPE_5.equals(printType)) {
			if (LABEL_TYPE_SG45_80.equalsIgnoreCase(style)) {
				// Type 5 templates take the name before the number, and the arguments follow that
				// order.
				printTemplate_45_80(codeType, code, systemName, systemCode, systemLevel, copys, isPrint);
			} else if (LABEL_TYPE_SP50_90.equalsIgnoreCase(style)) {
				printTemplate_50_90(codeType, code, systemName, systemCode, systemLevel, copys, isPrint);
			}
		} else if (TYPE_6.equals(printType)) {
			if (LABEL_TYPE_SP40_100.equalsIgnoreCase(style)) {
				// Type 6 passes EQP_TYPE as the third text line.
				printTemplate_100_40(codeType, code, systemCode, systemName, systemType, copys, isPrint);
			} else if (LABEL_TYPE_SP50_90.equalsIgnoreCase(style)) {
				printTemplate_90_50_SB(codeType, code, systemCode, systemName, systemType, copys, isPrint);
			}
		}

		if (isPrint) {
			api.commitJob();
		} else
			api.endJob();

		return api.getJobPages();
	}

	/**
	 * Draws a 90x50 label, one page per copy. The date is right-aligned in the top 10-unit band
	 * and the equipment name sits below it. Below that, code type A gets a text block with a QR
	 * code on the right; any other type gets the number over a 1D barcode. The layout turns 90
	 * degrees when printing and stays unrotated for preview.
	 */
	protected static void printTemplate_90_50(final String codeType, final String code, String eqpNo, final String eqpName,
			final String eqpLevel, final int copys, boolean isPrint) {
		double width = 90;
		double height = 50;
		double padding = 5;
		int roration = isPrint ? 90 : 0;
		int copy = copys > 0 ? copys : 1;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String datatime = format.format(new Date());

		double fontDatetime = 4;
		double fontSystem = 4;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRoundRectangle(offsetX, offsetY, width, height, 1.5, 1.5, 0.5);
				api.drawDashLine2(offsetX, offsetY + 10, offsetX + width, offsetY + 10, 0.5, 1, 0.5);
			}

			api.setItemHorizontalAlignment(2);
			api.setItemVerticalAlignment(1);
			api.drawText(datatime, offsetX + padding, offsetY, 80, 10, fontDatetime);

			api.setItemHorizontalAlignment(0);
			if (!TextUtils.isEmpty(eqpName))
				api.drawText(eqpName, offsetX + padding, offsetY + 10, width - 10, 10 + 4, fontDatetime);

			api.setItemVerticalAlignment(0);

			if ("A".equalsIgnoreCase(codeType)) {
				// Starts below the 10-unit date band and the 14-unit name box: 10 + 14 = 24.
				double startY = offsetY + 10 + 14;
				String text;
				if (TextUtils.isEmpty(eqpNo))
					eqpNo = "";

				text = eqpNo + (TextUtils.isEmpty(eqpLevel) ? "" : ("\n" + eqpLevel));
				double titleWidth = 57.5;

				// The QR code sits at x = 90 - 5 - 20 = 65, so this 57.5-wide block from x 5 to
				// 62.5 leaves a 2.5 gap before it.
				api.drawText(text, offsetX + padding, startY, titleWidth, 12 * 2, fontSystem);

				if (!TextUtils.isEmpty(code)) {
					api.draw2DQRCode(code, offsetX + width - padding - 20, startY + 2, 20d);
				}
			} else {
				api.drawText(eqpNo, offsetX + padding, offsetY + 10 + 4 + 4 + 6, width - padding * 2, 9, fontSystem);
				// The barcode spans x 25 (half the height) to 65 and y 50 - 15 - 2 = 33 to 48,
				// ending 2 units above the bottom edge.
				api.draw1DBarcode(code, 60, offsetX + height / 2, offsetY + height - 15 - 2, 40,
						15, 3.5);
			}

			api.endPage();
		}

	}

	/**
	 * Draws a 70x35 label. A 10-unit date band sits on top. Type A puts number and level in a
	 * 44.5-wide block beside an 18-unit QR code; otherwise the text goes above a full-width
	 * barcode.
	 */
	protected static void printTemplate_70_35(final String codeType, final String code, String eqpNo, final String eqpName,
			final String eqpLevel, final int copys, boolean isPrint) {
		double width = 70 * 1;
		double height = 35 * 1;
		double padding = 3;
		double marginTop = 10;
		double marginRight = 6;
		int roration = isPrint ? 90 : 0;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String datatime = format.format(new Date());

		double fontDatetime = 4;
		double fontSystem = 4;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRectangle(0, 0, width, height, 0.3);
				api.drawLine(0, marginTop, width, marginTop, 0.3);
			}

			api.setItemHorizontalAlignment(2);
			api.setItemVerticalAlignment(1);
			api.drawText(datatime, padding, 0, width - padding * 2, marginTop, fontDatetime);

			api.setItemHorizontalAlignment(0);
			if ("A".equalsIgnoreCase(codeType)) {

				if (!TextUtils.isEmpty(eqpNo)) {
					double startY = marginTop + 1.5;
					api.drawText(eqpNo + "\n" + eqpLevel, padding, startY, 44.5, 22,
							fontSystem);
				}

				if (!TextUtils.isEmpty(code)) {
					// x = 70 - 6 - 12 - 3 = 49, so the 18-unit code spans x 49 to 67 and y 13.5 to
					// 31.5.
					api.draw2DQRCode(code, width - marginRight - 12 - 3, marginTop + 3.5, 12 + 6d);
				}
			} else {
				String text;
				if (TextUtils.isEmpty(eqpNo))
					eqpNo = "";
				text = eqpNo + (TextUtils.isEmpty(eqpLevel) ? "" : ("\n" + eqpLevel));
				// The text fills y 10 to 18.5, and the barcode below runs from 18.5 to 33.5, 64
				// units wide.
				api.drawText(text, padding, marginTop, width - padding * 2, 8.5, fontDatetime);
				if (!TextUtils.isEmpty(code)) {
					api.draw1DBarcode(code, 60, padding, marginTop + 8.5, width - padding * 2, 15, 3.5);
				}
			}

			api.endPage();
		}
	}

	/**
	 * Draws a 45x30 label that is always rotated 180 degrees, whatever isPrint is.
	 */
	protected static void printTemplate_45_30(final String codeType, final String code, final String eqpNo, final String eqpName,
			final String eqpLevel, final int copys, boolean isPrint) {
		double width = 45;
		double height = 30;
		double padding = 2;
		double marginTop = 8;

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String datatime = format.format(new Date());

		double fontDatetime = 4;
		double fontSystem = 4;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, 180);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRectangle(0, 0, width, height, 0.3);
				api.drawLine(0, marginTop, width, marginTop, 0.3);
				api.drawLine(0, height - 5, width, height - 5, 0.3);
			}

			api.setItemHorizontalAlignment(2);
			api.setItemVerticalAlignment(1);
			api.drawText(datatime, padding, 0, width - padding * 2, marginTop, fontDatetime);

			if ("A".equalsIgnoreCase(codeType)) {
				api.setItemHorizontalAlignment(0);
				api.setItemVerticalAlignment(1);
				if (!TextUtils.isEmpty(eqpNo)) {
					double startY = 8f;
					api.drawText(eqpNo, padding, startY, 27, 17,
							fontSystem);
				}

				if (!TextUtils.isEmpty(code)) {
					// The 13-unit code spans x 30 to 43, right of the 27-wide text box that ends
					// at x 29.
					api.draw2DQRCode(code, 30, marginTop + 2, 13d);
				}
			} else {
				api.setItemHorizontalAlignment(0);
				if (!TextUtils.isEmpty(eqpNo))
					api.drawText(eqpNo, padding, 8, width - padding * 2, 7, fontSystem);
				api.setItemHorizontalAlignment(1);
				if (!TextUtils.isEmpty(code))
					api.draw1DBarcode(code, 60, padding, 8 + 7, width - padding * 2, 10, 3);
			}

			api.endPage();
		}
	}

	/**
	 * Sets fields in the anonymous LabelParams initializer; marginH keeps its default of 2.
	 */
	protected static void printTemplate_38_25_40(String codeType, String code, final int copys, boolean isPrint) {
		final int roration = isPrint ? 90 : 0;
		printTemplate_LF_XX(codeType, code, new LabelParams() {
			{
				width = 38;
				height = 25;

				marginV = 1.5;

				fontSize = 4;

				orientation = roration;
				this.copys = copys;
			}
		});
	}

	/**
	 * Same split layout on a 45x30 label with a 2-unit vertical margin and a larger font.
	 */
	protected static void printTemplate_45_30_35(String codeType, String code, final int copys, boolean isPrint) {
		final int roration = isPrint ? 90 : 0;
		printTemplate_LF_XX(codeType, code, new LabelParams() {
			{
				width = 45;
				height = 30;
				marginV = 2;
				fontSize = 4.9;

				orientation = roration;
				this.copys = copys;
			}
		});
	}

	/**
	 * Splits the label into two equal halves and draws the same content in each, the second turned
	 * 180 degrees so it reads from the opposite edge. For 38x25 with margins 2 and 1.5, each half
	 * is 12.5 high and its content box 12.5 - 3 = 9.5. Text width is 38 - 5 - 9.5 = 23.5, and the
	 * QR code sits at x 38 - 9.5 - 2 = 26.5.
	 */
	protected static void printTemplate_LF_XX(String codeType, String code, LabelParams labelParams) {
		// A zero or negative size falls back to 45x30.
		double width = labelParams.width > 0 ? labelParams.width : 45f;
		double height = labelParams.height > 0 ? labelParams.height : 30f;

		double partHeight = height / 2;
		double padding = labelParams.marginH;
		double margin = labelParams.marginV;
		// 设置标签字体像素大小
		double fontSize = labelParams.fontSize;
		// 一维码条码可读文字非常小,只能设置其他类型字体的80%
		double hTextSize = fontSize * 0.8;
		// 每半张标签可用高度
		double hHeight = partHeight - margin * 2;
		// 一维码宽度
		double hWidth = width - padding * 2;

		// 设置旋转角度
		int roration = labelParams.orientation;
		int copys = labelParams.copys > 0 ? labelParams.copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copys; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRoundRectangle(offsetX, offsetY, width, height, 1.5, 1.5, 0.5);
				api.drawDashLine2(offsetX, offsetY + 1 * (partHeight), offsetX + width, offsetY + 1 * (partHeight), 0.5, 1,
						0.5);
			}

			api.setItemVerticalAlignment(1);
			// Only "B" selects barcodes; any other code type, null included, draws text beside a
			// QR code.
			if ("B".equalsIgnoreCase(codeType)) {
				api.setItemHorizontalAlignment(1);
				api.setItemOrientation(0);
				api.draw1DBarcode(code, 60, offsetX + padding, offsetY + margin, hWidth, hHeight, hTextSize);
				api.setItemOrientation(180);
				api.draw1DBarcode(code, 60, offsetX + padding, offsetY + margin + partHeight, hWidth, hHeight,
						hTextSize);
			} else {
				// 二维码和文字在同一行中共存，先写可用宽度
				api.setItemHorizontalAlignment(0);
				double widthText = width - padding * 2.5 - hHeight;
				api.setItemOrientation(0);
				api.drawTextRegular(code, offsetX + padding, offsetY + margin, widthText, hHeight, fontSize, 0);
				api.draw2DQRCode(code, offsetX + width - hHeight - padding, offsetY + margin, hHeight);

				api.setItemOrientation(180);
				api.drawTextRegular(code, offsetX + padding, offsetY + partHeight + margin, widthText, hHeight, fontSize, 0);
				api.draw2DQRCode(code, offsetX + width - hHeight - padding, offsetY + partHeight + margin, hHeight);
			}

			api.endPage();
		}
	}

	/**
	 * Defaults for printTemplate_LF_XX; a width or height left at 0 means 45x30 there.
	 */
	private static class LabelParams {
		double width = 0;
		double height = 0;

		double marginH = 2;
		double marginV = 1.5;

		double fontSize = 4.94;

		int orientation = 90;
		int copys = 1;
	}

	/**
	 * Draws a 90x50 label. Only code type A draws content; other types give blank pages apart from
	 * debug guides.
	 */
	protected static void printTemplate_90_50_JF(String codeType, final String code, final String eqpNo, final String eqpName,
			final String eqpLevel, final int copys, boolean isPrint) {
		final double width = 90f;
		final double height = 50f;
		int marginTop = 10;
		// 在可打印区域内打印
		int paddingTop = marginTop + 3;
		int paddingRight = 5;
		int fontSize = 4;

		int roration = isPrint ? 90 : 0;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRoundRectangle(offsetX, offsetY, width, height, 1.5, 1.5, 0.5);
				api.drawDashLine2(offsetX, offsetY + marginTop, offsetX + width, offsetY + marginTop, 0.5, 1, 0.5);
			}

			api.setItemHorizontalAlignment(0);
			api.setItemVerticalAlignment(1);
			if ("A".equalsIgnoreCase(codeType)) {
				StringBuilder text = new StringBuilder(String.valueOf(eqpName));
				text.append("\n").append(eqpNo).append("\n").append(eqpLevel);

				api.drawText(text.toString(), offsetX + paddingRight, offsetY + paddingTop, 55,
						34, fontSize);
				// Centred vertically below the band: y = 10 + (50 - 10 - 20) / 2 = 20, so the code
				// spans 20 to 40 at x 65 to 85.
				api.draw2DQRCode(code, offsetX + width - paddingRight - 20, offsetY + marginTop + (height - marginTop - 20) / 2,
						20);
			}

			api.endPage();
		}
	}

	/**
	 * Same layout as printTemplate_90_50_JF, but the text holds only name and number.
	 */
	protected static void printTemplate_90_50_JJ(String codeType, final String code, final String eqpNo, final String eqpName,
			final int copys, boolean isPrint) {
		final double width = 90f;
		final double height = 50f;
		int marginTop = 10;
		// 在可打印区域内打印
		int paddingTop = marginTop + 3;
		int paddingRight = 5;
		int fontSize = 4;

		int roration = isPrint ? 90 : 0;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRoundRectangle(offsetX, offsetY, width, height, 1.5, 1.5, 0.5);
				api.drawDashLine2(offsetX, offsetY + marginTop, offsetX + width, offsetY + marginTop, 0.5, 1, 0.5);
			}

			api.setItemHorizontalAlignment(0);
			api.setItemVerticalAlignment(1);
			if ("A".equalsIgnoreCase(codeType)) {
				StringBuilder text = new StringBuilder(String.valueOf(eqpName));
				text.append("\n").append(eqpNo);
				api.drawText(text.toString(), offsetX + paddingRight, offsetY + paddingTop, 55,
						34, fontSize);
				api.draw2DQRCode(code, offsetX + width - paddingRight - 20, offsetY + marginTop + (height - marginTop - 20) / 2,
						20);
			}

			api.endPage();
		}
	}

	/**
	 * Draws a 70x35 label at absolute positions. The 18-unit QR code at (49, 13.5) matches the
	 * type A layout of printTemplate_70_35.
	 */
	protected static void printTemplate_70_35_JJ(final String codeType, final String code, final String eqpNo, final String eqpName,
			final int copys, boolean isPrint) {
		final double width = 70 * 1;
		final double height = 35 * 1;

		int roration = isPrint ? 90 : 0;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRectangle(0, 0, width, height, 0.3);
				api.drawLine(0, 10, width, 10, 0.3);
			}

			api.setItemHorizontalAlignment(0);
			api.setItemVerticalAlignment(1);
			if ("A".equalsIgnoreCase(codeType)) {
				api.drawText(eqpName + "\n" + eqpNo, 3, 10 + 1.5, 43, 22, 4);
				api.draw2DQRCode(code, 49, 13.5, 18);
			}

			api.endPage();
		}
	}

	/**
	 * Rotated 180 degrees regardless of isPrint. The text box is 45 - 4 - 14 = 27 wide, and the
	 * 12-unit code spans x 31 to 43.
	 */
	protected static void printTemplate_45_30_JJ(final String codeType, final String code, final String eqpNo, final String eqpName,
			final int copys, boolean isPrint) {
		final double width = 45;
		final double height = 30;

		int roration = 180;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRectangle(0, 0, width, height, 0.3);
				api.drawLine(0, 8, width, 8, 0.3);
				api.drawLine(0, height - 5, width, height - 5, 0.3);
			}

			if ("A".equalsIgnoreCase(codeType)) {
				api.setItemHorizontalAlignment(0);
				api.setItemVerticalAlignment(1);
				api.drawText(eqpName + "\n" + eqpNo, 2, 10, width - 2 * 2 - 14, 13, 4);
				if (!TextUtils.isEmpty(code)) {
					api.draw2DQRCode(code, width - 2 - 12, 10.5, 12d);
				}
			}

			api.endPage();
		}
	}

	/**
	 * Draws only the number, centred in a 40x20 label inside a 2-unit margin, with rotation 0.
	 */
	protected static void printTemplate_40_20(String codeType, final String code, final String eqpNo, final String eqpName,
			final int copys, boolean isPrint) {
		final double width = 40;
		final double height = 20;

		int roration = 0;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRectangle(0, 0, width, height, 0.3);
			}

			api.setItemHorizontalAlignment(1);
			api.setItemVerticalAlignment(1);
			api.drawText(eqpNo, 2, 2, width - 2 * 2, height - 2 * 2, 12);

			api.endPage();
		}
	}

	/**
	 * Draws only the number, centred in a 25x25 label inside a 2-unit margin, with rotation 0.
	 */
	protected static void printTemplate_25_25(String codeType, final String code, final String eqpNo, final String eqpName,
			final int copys, boolean isPrint) {
		final double width = 25;
		final double height = 25;

		int roration = 0;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRectangle(0, 0, width, height, 0.3);
			}

			api.setItemHorizontalAlignment(1);
			api.setItemVerticalAlignment(1);
			api.drawText(eqpNo, 2, 2, width - 2 * 2, height - 2 * 2, 10);

			api.endPage();
		}
	}

	/**
	 * Draws a 100x40 label. The 65-wide text block runs from x 5 to 70, and the 20-unit QR code
	 * sits at x 75, y 15 to 35.
	 */
	protected static void printTemplate_100_40(final String codeType, final String code, final String eqpNo, final String eqpName,
			final String eqpType, final int copys, boolean isPrint) {
		final double width = 100;
		final double height = 40;
		int marginTop = 10;
		// 在可打印区域内打印
		int paddingTop = marginTop + 3;
		int paddingRight = 5;
		int fontSize = 4;

		int roration = isPrint ? 90 : 0;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRoundRectangle(offsetX, offsetY, width, height, 1.5, 1.5, 0.5);
				api.drawDashLine2(offsetX, offsetY + marginTop, offsetX + width, offsetY + marginTop, 0.5, 1, 0.5);
			}

			api.setItemHorizontalAlignment(0);
			api.setItemVerticalAlignment(1);
			if ("A".equalsIgnoreCase(codeType)) {
				StringBuilder text = new StringBuilder(String.valueOf(eqpName));
				text.append("\n").append(eqpNo).append("\n").append(eqpType);

				api.drawText(text.toString(), offsetX + paddingRight, offsetY + paddingTop, 65,
						24, fontSize);
				api.draw2DQRCode(code, offsetX + width - paddingRight - 20, offsetY + marginTop + paddingRight, 20);
			}

			api.endPage();
		}
	}

	/**
	 * Draws a 90x50 label. The three-line text starts 2 units below the band and the QR code sits
	 * at y 20 to 40.
	 */
	protected static void printTemplate_90_50_SB(String codeType, final String code, final String eqpNo, final String eqpName,
			final String eqpType, final int copys, boolean isPrint) {
		final double width = 90f;
		final double height = 50f;
		int marginTop = 10;
		// 在可打印区域内打印
		int paddingTop = marginTop + 2;
		int paddingRight = 5;
		int fontSize = 4;

		int roration = isPrint ? 90 : 0;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRoundRectangle(offsetX, offsetY, width, height, 1.5, 1.5, 0.5);
				api.drawDashLine2(offsetX, offsetY + marginTop, offsetX + width, offsetY + marginTop, 0.5, 1, 0.5);
			}

			api.setItemHorizontalAlignment(0);
			api.setItemVerticalAlignment(1);
			if ("A".equalsIgnoreCase(codeType)) {
				StringBuilder text = new StringBuilder(String.valueOf(eqpName));
				text.append("\n").append(eqpNo).append("\n").append(eqpType);
				api.drawText(text.toString(), offsetX + paddingRight, offsetY + paddingTop, 55,
						36, fontSize);
				api.draw2DQRCode(code, offsetX + width - paddingRight - 20, offsetY + marginTop + 10, 20);
			}

			api.endPage();
		}
	}

	/**
	 * 根据图片名称获取图片资源
	 * 
	 * @param name
	 *            图片名称
	 * @return 图片bitmap
	 */
	public static Bitmap getImage(String name) {
		// Looks up "/com/dravitor/image/" plus name on the classpath; any exception while decoding
		// gives null, and an opened stream is closed on every path.
		InputStream myFileInputStream = null;
		try {
			myFileInputStream = iTPrinter.class.getResourceAsStream("/com/dravitor/image/" + name);
			return BitmapFactory.decodeStream(myFileInputStream);
		} catch (Exception e) {
		} finally {
			if (myFileInputStream != null) {
				try {
					myFileInputStream.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Draws an 80x45 label that turns 270 degrees when printing. Debug mode outlines two 5-unit
	 * holes whose left edges are 16 units in from each side.
	 */
	protected static void printTemplate_45_80(final String codeType, final String code, final String eqpName, final String eqpNo,
			final String eqpLevel, final int copys, boolean isPrint) {
		final double width = 80f;
		final double height = 45f;
		int marginTop = 10;
		// 在可打印区域内打印
		int paddingTop = marginTop + 2;
		int paddingRight = 5;
		// 设置标签字体像素大小
		double fontSize = 5.29;

		int hole = 5;
		int holeTop = 7;
		int holeX = 16;

		int roration = isPrint ? 270 : 0;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRoundRectangle(offsetX, offsetY, width, height, 1.5, 1.5, 0.5);
				api.drawEllipse(offsetX + holeX, offsetY + holeTop - 3.4, hole, hole, 0.3);
				api.drawEllipse(offsetX + width - holeX - hole, offsetY + holeTop - 3.4, hole, hole, 0.3);
				api.drawDashLine2(offsetX, offsetY + marginTop, offsetX + width, offsetY + marginTop, 0.5, 1, 0.5);
			}

			api.setItemHorizontalAlignment(0);
			api.setItemVerticalAlignment(1);
			if ("A".equalsIgnoreCase(codeType)) {
				Bitmap img = getImage("CHINANET_LOGO.png");
				if (img != null) {
					// The logo fills the gap between the holes: x from 5 + 16 = 21 with width 80 -
					// 42 = 38, ending at x 59 where the right hole starts.
					api.drawBitmap(img, offsetX + 5 + holeX, offsetY + 2, width - (holeX + 5) * 2, marginTop);
				}

				StringBuilder text = new StringBuilder(String.valueOf(eqpName));
				text.append("\n").append(eqpNo);
				api.drawText(text.toString(), offsetX + paddingRight, offsetY + paddingTop, 45,
						31, fontSize);

				// The code spans x 55 to 75 and y 17.5 to 37.5, right of the 45-wide text block
				// that ends at x 50.
				api.draw2DQRCode(code, offsetX + width - paddingRight - 20,
						offsetY + marginTop + 7.5, 20);
			}

			api.endPage();
		}
	}

	/**
	 * Despite the name, draws a 90x50 label: name and number in a 55-wide block with the larger
	 * 5.29 font, and a QR code at x 65, y 20.
	 */
	protected static void printTemplate_50_90(final String codeType, final String code, final String eqpName, final String eqpNo,
			final String eqpLevel, final int copys, boolean isPrint) {
		final double width = 90f;
		final double height = 50f;
		int marginTop = 10;
		// 在可打印区域内打印
		int paddingTop = marginTop + 2;
		int paddingRight = 5;
		// 设置标签字体像素大小
		double fontSize = 5.29;

		int roration = isPrint ? 90 : 0;

		int copy = copys > 0 ? copys : 1;

		api.startJob(width, height, roration);

		for (int i = 0; i < copy; i++) {
			api.startPage();

			if (DEBUG) {
				api.drawRoundRectangle(offsetX, offsetY, width, height, 1.5, 1.5, 0.5);
				api.drawDashLine2(offsetX, offsetY + marginTop, offsetX + width, offsetY + marginTop, 0.5, 1, 0.5);
			}

			api.setItemHorizontalAlignment(0);
			api.setItemVerticalAlignment(1);
			if ("A".equalsIgnoreCase(codeType)) {
				StringBuilder text = new StringBuilder(String.valueOf(eqpName));
				text.append("\n").append(eqpNo);
				api.drawText(text.toString(), offsetX + paddingRight, offsetY + paddingTop, 55,
						36, fontSize);
				api.draw2DQRCode(code, offsetX + width - paddingRight - 20,
						offsetY + marginTop + 10, 20);
			}

			api.endPage();
		}
	}
}
