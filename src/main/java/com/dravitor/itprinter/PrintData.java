/*
 * Turns one parsed label record into printable page bitmaps for an LPAPI label printer. parseData
 * copies the record's type and its QR and text children into parallel lists. getJobs then picks a
 * layout from that type and a size string. Each layout opens a job, draws text and QR codes at
 * fixed coordinates, closes the job and stores its page rotation in a field. getPrintJob caches
 * the rendered pages until setModifyInfo clears them. getPreviewJobs renders again and turns each
 * page upright using that rotation, so it must read the rotation only after rendering.
 */
package com.dravitor.itprinter;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;

import com.dothantech.data.DzTagObject;
import com.dothantech.lpapi.LPAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PrintData {
	/**
	 * Tag names parseData matches on: QRCode children fill codeList and codeNameList, Text
	 * children fill textList, textPropertyList and textNameList.
	 */
	public static final String TAG_PRINT = "Print";
	public static final String TAG_PRINT_TEXT = "Text";
	public static final String TAG_PRINT_CODE = "QRCode";
	//标签类型
	public static final String TAG_PRINT_TYPE  = "CodeType";
	
	/**
	 * Selects the layout family in getJobs; when it is null or empty getJobs returns null.
	 */
	public String printType;//标签类型
	
	/**
	 * Static, so one switch covers every instance; when true each layout also draws the label
	 * outline and, in most layouts, a dashed guide line.
	 */
	public static boolean DEBUG;//是否打印边框
	
	public Bitmap mBackground;
	/**
	 * getPreviewJobs applies it only when it is greater than zero; zero or a negative int falls
	 * back to white.
	 */
	private  int mBackColor;
	/**
	 * Shared counter advanced by isChange; it wraps back to 1 instead of overflowing.
	 */
	public static int count = 1;
	/**
	 * Overwritten by every layout method before startJob, so after a render it holds that layout's
	 * rotation (0 or 90); getPreviewJobs reads it through getOrientation.
	 */
	private int rotation = 90;

	private LPAPI api;

	/**
	 * Cache for getPrintJob; null means the pages must be rendered again.
	 */
	private List<Bitmap> mPrintJobs;
	
	// 标签内容
	private List<String> textList;
	/**
	 * Entries are "property：content" strings built by parseData, kept index-aligned with textList
	 * and textPropertyList.
	 */
	private List<String> textNameList;//文本字段中文名
	private List<String> textPropertyList;//属性名称列表
	// 二维码内容
	private List<String> codeList;
	/**
	 * Index-aligned with codeList; the GJX layouts use these names as QR captions and to find the
	 * resource QR.
	 */
	private List<String> codeNameList;//二维码名称集合

	/**
	 * Example: at 999999999 the increment gives 1000000000, which exceeds the limit, so count
	 * becomes 1; the value stays far below Integer.MAX_VALUE.
	 */
	public static void isChange() {
		if (++count > 999999999) {
			count = 1;
		}
	}
	
	/**
	 * All content lists stay null until the first add call, so every reader checks for null.
	 */
	public PrintData(LPAPI api,String type) {
		this.api = api;
		this.printType = type;
	}

	
	/**
	 * Returns null when the CodeType property is empty. Each child adds exactly one entry to every
	 * list of its group, and the add methods turn empty content into "", so index i means the same
	 * child across the parallel lists. Example: a Text child with name "A" and content "x" adds
	 * "x" to textList, "A" to textPropertyList and "A：x" to textNameList.
	 */
	public static PrintData parseData(LPAPI api, DzTagObject object) {
		String type = object.getProperty(TAG_PRINT_TYPE);
		if (TextUtils.isEmpty(type)) {
			return null;
		}
		PrintData data = new PrintData(api, type);
		// All QR children are read before the text children; within each group the order
		// getChildren returns is kept, and later code reads fixed positions.
		List<DzTagObject> codes = object.getChildren(TAG_PRINT_CODE);
		for (DzTagObject codeObject : codes) {
			data.addCode(codeObject.getContent());
			data.addCodeName(codeObject.getProperty("name"));
		}
		List<DzTagObject> texts = object.getChildren(TAG_PRINT_TEXT);
		for (DzTagObject textObject : texts) {
			String text = textObject.getContent();
			data.addText(text);
			String property = textObject.getProperty("name");
			data.addTextProperty(property);
			// The full-width colon joins the name and content. If the property were null, string
			// concatenation would write the literal text null.
			data.addTextName(property+"："+text);
		}
		return data;
	}


	
	/**
	 * Creates the list on first use. Null or empty text is stored as "" rather than skipped, which
	 * keeps this list aligned by index with the name and property lists.
	 */
	public void addText(String text) {
		if (textList == null) {
			textList = new ArrayList<String>();
		}
		if (TextUtils.isEmpty(text)) {
			textList.add("");
		} else {
			textList.add(text);
		}
	}
	public void addTextName(String name) {
		if (textNameList == null) {
			textNameList = new ArrayList<>();
		}
		if (TextUtils.isEmpty(name)) {
			textNameList.add("");
		} else {
			textNameList.add(name);
		}
	}
	/**
	 * Property names are searched with indexOf in getJobs, and the found index is used to read
	 * textList.
	 */
	public void addTextProperty(String name) {
		if (textPropertyList == null) {
			textPropertyList = new ArrayList<>();
		}
		if (TextUtils.isEmpty(name)) {
			textPropertyList.add("");
		} else {
			textPropertyList.add(name);
		}
	}

	public void addCode(String code) {
		if (codeList == null) {
			codeList = new ArrayList<>();
		}
		if (TextUtils.isEmpty(code)) {
			codeList.add("");
		} else {
			codeList.add(code);
		}
	}

	/**
	 * Same empty-to-"" rule as the other adders, keeping captions aligned with codeList.
	 */
	public void addCodeName(String code) {
		if (codeNameList == null) {
			codeNameList = new ArrayList<>();
		}
		if (TextUtils.isEmpty(code)) {
			codeNameList.add("");
		} else {
			codeNameList.add(code);
		}
	}

	/**
	 * Position 1 of textList is the editable value; with fewer than two entries this returns "".
	 */
	public String getModifyInfo(){
		String info;
		if (textList != null && textList.size() > 1) {
			info = textList.get(1);  
		} else {
			info = "";
		}
		return info;
	}

	/**
	 * Null is treated as "". The value is replaced only when textList already has at least two
	 * entries; otherwise the call does nothing. Clearing mPrintJobs makes the next getPrintJob
	 * render again. Only textList changes; the textNameList entries built by parseData stay as
	 * they were.
	 */
	public void setModifyInfo(String modifyInfo){
		if (modifyInfo == null) {
			modifyInfo = "";
		}
		if (textList != null && textList.size() > 1) {
			textList.set(1, modifyInfo);
			mPrintJobs = null;
		}
	}

	/**
	 * Reports the rotation of the last layout rendered, so it is meaningful only after getJobs has
	 * run.
	 */
	public int getOrientation() {
		return rotation;
	}
	
	/**
	 * Renders fresh pages on every call and does not touch the print cache. The background is set
	 * before rendering: transparent when a background bitmap exists so it can show through,
	 * otherwise the custom colour or white. Each page is rotated back by the layout rotation; for
	 * 90 or 270 the output swaps width and height. Example: a 900x300 page with rotation 90 yields
	 * a 300x900 preview, while rotation 0 keeps 900x300.
	 */
	public List<Bitmap> getPreviewJobs(final String type) {
		Bitmap background = getBackground();
		if (background != null) {
			this.api.setBackground(0);// 透明背景
		} else if (mBackColor > 0) {
			this.api.setBackground(mBackColor);// 自定义背景色
		} else {
			this.api.setBackground(Color.WHITE);// 白色背景
		}
		// getJobs returns null for an unknown type, which leaves the preview list empty.
		List<Bitmap> printJobs = getJobs(type);
		List<Bitmap> previewJobs = new ArrayList<Bitmap>();
		if (printJobs != null && printJobs.size() > 0) {
			for (Bitmap in : printJobs) {
				int w = in.getWidth();
				int h = in.getHeight();
				int orientation = getOrientation();
				Bitmap out = (orientation == 90 || orientation == 270) ? Bitmap.createBitmap(h, w, Config.ARGB_8888)
						: Bitmap.createBitmap(w, h, Config.ARGB_8888);
				Canvas canvas = new Canvas(out);
				if (background != null) {
					canvas.drawBitmap(background, null, new Rect(0, 0, out.getWidth(), out.getHeight()), null);
				}
				Matrix matrix = new Matrix();
				// createBitmap with a matrix sizes its result to the rotated bounds, so the pivot
				// does not change the output size. The rotated image is then stretched to fill out
				// exactly.
				matrix.setRotate(-orientation, in.getWidth() * 0.5f, in.getHeight() * 0.5f);
				canvas.drawBitmap(Bitmap.createBitmap(in, 0, 0, in.getWidth(), in.getHeight(), matrix, true), null,
						new Rect(0, 0, out.getWidth(), out.getHeight()), null);
				previewJobs.add(out);
			}
		}
		return previewJobs;
	}
	/**
	 * The first successful render is cached whatever type later calls pass, until setModifyInfo
	 * clears it. Pages always get a white background. If getJobs returns null, the cache stays
	 * null and the next call tries again.
	 */
	public List<Bitmap> getPrintJob(final String type) {
		if (mPrintJobs == null) {
			api.setBackground(Color.WHITE);
			mPrintJobs = getJobs(type);
		}
		return mPrintJobs;
	}

	/**
	 * Two-level dispatch: printType picks the family, then type picks the size layout. For a known
	 * family whose type matches no branch, no job is started here, but api.getJobPages() is still
	 * returned. Unknown families return null.
	 */
	private List<Bitmap> getJobs(final String type) {
		if (TextUtils.isEmpty(printType)) {
			return null;
		}

		switch (printType) {
			case "TRANS_ELEMENT":// 传输元素标签
				if ("30-90".equals(type)) {
					 // 30*90
					printTemplate_30_90(textNameList, textList, codeList);
				} else if ("45-100".equals(type)) {
					// Example: textNameList ["A：x", …] and textList ["x","y","z","w"] give
					// "A：x-y-z-w". Entries 4, 5 and 6 of textNameList are then added as extra
					// lines when present.
					String content = "";
					if(textNameList!=null && textNameList.size()>0){
						content+=textNameList.get(0);
					}
					if (textList != null) {
						if (textList.size() > 3) {
							content += ("-" + textList.get(1) + "-" + textList.get(2) + "-" + textList.get(3));
						} else if (textList.size() > 2) {
							content += ("-" + textList.get(1) + "-" + textList.get(2));
						} else if (textList.size() > 1) {
							content += ("-" + textList.get(1));
						}
					}
					if(textNameList!=null && textNameList.size()>4){
						content += "\n" + textNameList.get(4);
					}
					if(textNameList!=null && textNameList.size()>5){
						content += "\n" + textNameList.get(5);
					}
					if(textNameList!=null && textNameList.size()>6){
						content += "\n" + textNameList.get(6);
					}

					String qrCode1Title = "资源二维码";
					String qrCode1Content = "";
					String qrCode2Title = "资产二维码";
					String qrCode2Content = "";
					// With one QR child, the second QR gets empty content; with none, both are
					// empty.
					if(codeList!=null&&codeList.size()>0){
						qrCode1Content = codeList.get(0);
						qrCode2Content = codeList.size() > 1 ? codeList.get(1) : "";
					}
					printTemplate_45_100_2(content, qrCode1Title, qrCode1Content, qrCode2Title, qrCode2Content);
				}
				break;
			case "IRMS_RACK":// 机架机框单元
				// This family draws the raw text values; the next families draw the combined
				// "name：value" strings.
				if ("30-90".equals(type)) {  // 30*90
					printTemplate_30_90(textList, codeList);
				} else if ("45-100".equals(type)) {  //45*100
					printTemplate_45_100(textList, codeList);
				}
				break;
			case "T_PHY_SHELFRACK_UNIT":// 机柜外观标签
				if ("30-90".equals(type)) {  // 30*90
					printTemplate_30_90(textNameList, codeList);
				} else if ("45-100".equals(type)) {  //45*100
					printTemplate_45_100(textNameList, codeList);
				}
				break;
			case "OPT_CNT_BOX":// OPT_CNT_BOX:ODF单元
				if ("30-90".equals(type)) {  // 30*90
					printTemplate_30_90(textNameList, codeList);
				} else if ("45-100".equals(type)) { //45*100
					// The XianLan layouts take the label length first, then its height: 38x25 or
					// 64x32.
					printTemplate_45_100_GJX(textNameList, codeList,codeNameList);
				} else if ("25-38-40".equals(type)) { //25*38
					printTemplate_XianLan_GJX(38, 25, textNameList, codeList,codeNameList);
				} else if ("32-64-35".equals(type)) { //32*64
					printTemplate_XianLan_GJX(64, 32, textNameList, codeList,codeNameList);
				}
				break;
			case "ODF":
				if ("30-90".equals(type)) {  // 30*90
					printTemplate_30_90_1(textNameList, textList, codeList);
				} else if ("45-100".equals(type)) { //45*100
					printTemplate_45_100_1(textNameList, textList, codeList);
				}
				break;
			case "TRANS_OPT_ROAD":// TRANS_OPT_ROAD:光路资源
				if ("25-38-40".equals(type)) {
					printTemplate_25_38_40_2(textNameList, codeList);
				} else if ("32-64-35".equals(type)) {
					printTemplate_32_64_35_2(textNameList, codeList);
				}
				break;
			case "PTP":// PTP:光路尾纤
				if ("25-38-40".equals(type)) {  // 25*38
					printTemplate_25_38_40(textNameList, textList, codeList);
				} else if ("32-64-35".equals(type)) {  // 32*64
					printTemplate_32_64_35(textNameList, textList, codeList);
				}
				break;
			case "JUMP_FIBER":// 跳纤标签
				if ("25-38-40".equals(type)) {  // 25*38
					printTemplate_25_38_40(textNameList, textList, codeList);
				} else if ("32-64-35".equals(type)) {  // 32*64
					printTemplate_32_64_35(textNameList, textList, codeList);
				}
				break;
			// This and the following single-layout families ignore the size string.
			case "DDFMODULE":// T_PHY_COM_DDFFRAME_PANEL_S:IDF/MDF模块
				printTemplate_15_20(textList, codeList);
				break;
			// ROOM falls through to SITE, and both share the one-QR layout.
			case "ROOM":  // ROOM：机房标签
			case "SITE":  // SITE：站址标签
				printTemplate_45_100_1QRcode(textNameList, codeList);
				break;
			// Finds the asset number by property name and reads the same index from textList. Both
			// empty text and the text "null" count as absent. Example: properties ["名称","资产编号"]
			// with texts ["X","123"] give index 1 and assetText "123", so the two-QR layout is
			// used with "123" as the second QR's content.
			case"T_PHY_COM_POWER_DISTRIBU_L":// 公用-交流-交流电源屏
				String codeText = "";
				if (codeList != null && codeList.size() > 0) {
					codeText = codeList.get(0);
				}

				String assetText = "";
				if (textPropertyList != null && textPropertyList.size() > 0 && textPropertyList.contains("资产编号")) {
					int propertyIndex = textPropertyList.indexOf("资产编号");
					if(textList != null && textList.size() > propertyIndex){
						String indexStr = textList.get(propertyIndex);
						if(!TextUtils.isEmpty(indexStr) && !"null".equals(indexStr))  {//同时排除掉null字符串
							assetText = textList.get(propertyIndex);
						}
					}
				}
				if(TextUtils.isEmpty(assetText)){
					printTemplate_45_100_1QRcode(textNameList, codeList);
				}else{
					printTemplate_45_100_2QRcode(textNameList,"资源二维码",codeText,"资产二维码", assetText);
				}
				break;
			// Each type down to OUTPUT_SHUNT shares this branch, which looks up the asset by the
			// property name 资产标签号 instead.
			case "T_PHY_COM_POWER_FORMER":// T_PHY_COM_POWER_FORMER:公用-交流-变压器
			case "T_PHY_COM_POWER_VENS":// 公用-交流-通风系统设备
			case "T_PHY_COM_POWER_SMPS":// 公用-直流-全功例开关电源
			case "T_PHY_COM_POWER_STORAGE_LI":// 公用-直流-锂电池组
			case "T_PHY_COM_POWER_OTHERS":	// 公用-直流-其它
			case "T_PHY_COM_POWER_STORAGE_LC":// 公用-直流-铅炭电池组
			case "T_PHY_COM_POWER_UPS_PD":// 公用-UPS-UPS输入电源分配单元
			case "T_PHY_COM_POWER_UPS":// 公用-UPS-UPS设备
			case "T_PHY_COM_POWER_INVERTER":// 公用-UPS-逆变器
			case "T_PHY_COM_POWER_NA":// 公用-UPS-负载自动转换设备
			case "T_PHY_COM_POWER_IM":// 公用-交流-进线柜
			case "T_PHY_COM_POWER_EXP_OUT":// 公用-其他-机房外电缆引入引出列头柜
			case "T_PHY_COM_POWER_MME":// 公用-交流-配电箱
			case "T_PHY_COM_POWER_DISTRIBU_G":// 公用-直流-直流电源屏
			case "T_LOGIC_DEVICE_AAU":// T_LOGIC_DEVICE_AAU:AAU
			case "T_LOGIC_DEVICE_RRU":// T_LOGIC_DEVICE_RRU:RRU
			case "T_LOGIC_DEVICE_BBU":// T_LOGIC_DEVICE_BBU:BBU
			case "T_LOGIC_DEVICE_BTS":// 基站室内单元
			case "GNODEB":// 基站
			case "ANTENNA":// 天馈设备
			case "CU":// CU
			case "DU":// DU
			case "OUTPUT_SHUNT":// Cable_OutputShunt_Unit:输出分路
				final String assetName = "资产标签号";
				String dQrCode = "";
				if (codeList != null && codeList.size() > 0) {
					dQrCode = codeList.get(0);
				}
				String dAsset = "";
				if (textPropertyList != null && textPropertyList.size() > 0 && textPropertyList.contains(assetName)) {
					int propertyIndex = textPropertyList.indexOf(assetName);
					if(textList != null && textList.size() > propertyIndex){
						String indexStr = textList.get(propertyIndex);
						if(!TextUtils.isEmpty(indexStr) && !"null".equals(indexStr))  {//同时排除掉null字符串
							dAsset = textList.get(propertyIndex);
						}
					}
				}
				if(TextUtils.isEmpty(dAsset)){
					printTemplate_45_100_1QRcode(textNameList, codeList);
				}else{
					printTemplate_45_100_2QRcode(textNameList,"资源二维码",dQrCode,"资产二维码", dAsset);
				}
				break;
			case "T_PHY_COM_POWER_SMS":// 公用-交流-稳压稳频设备
				printTemplate_15_20_2(textList, codeList);
				break;
			// The only family with four sizes, including the two 45x30 layouts that draw a second
			// half turned 180 degrees.
			case "T_PHY_COM_POWER_PORT":// 公用-其他-公用端口
				if ("45-100".equals(type)) { //45*100
					printTemplate_45_100(textList, codeList);
				}else if ("50-70".equals(type)) {  // 50*70
					printTemplate_50_70(textList, codeList);
				} else if ("30-45-50-1".equals(type)) {
					printTemplate_30_45_50_1(textList, codeList);
				} else if ("30-45-50-2".equals(type)) {
					printTemplate_30_45_50_2(textList, codeList);
				}
				break;
			case "OPT_SECT":// OPT_SECT:ODF框单元
				printTemplate_50_70_2(textNameList, codeList);
				break;
			case "TRANS_DMT":// TRANS_DMT:铜缆资源
				if ("30-90".equals(type)) {  // 30*90
					printTemplate_30_90(textNameList, codeList);
				} else if ("45-100".equals(type)) { //45*100
					printTemplate_45_100(textNameList, codeList);
				}
				break;
			case "TRANS_GF":// TRANS_GF:管孔资源
				if ("30-90".equals(type)) {  // 30*90
					printTemplate_30_90(textNameList, codeList);
				} else if ("45-100".equals(type)) { //45*100
					printTemplate_45_100(textNameList, codeList);
				}else if ("25-38-40".equals(type)) { //25*38
					printTemplate_XianLan_GF(38, 25, textNameList, codeList);
				} else if ("32-64-35".equals(type)) { //32*64
					printTemplate_XianLan_GF(64, 32, textNameList, codeList);
				}
				break;
			case "TRANS_OBD":// TRANS_OBD:光分支器
				if ("30-90".equals(type)) {  // 30*90
					printTemplate_30_90(textNameList, codeList);
				} else if ("45-100".equals(type)) { //45*100
					printTemplate_45_100(textNameList, codeList);
				}
				break;
			// The first text becomes the body and the second the right-aligned line at the bottom;
			// the first QR child is encoded.
			case "TRANS_JK":// 	TRANS_JK:接口设备
				String name = "";
				String content = "";
				if (textList != null && textList.size() > 0){
					name = textList.get(0);
					if (textList.size() > 1)
						content = textList.get(1);
				}
				String jkcode = "";
				if (codeList != null && codeList.size() > 0)
					jkcode = codeList.get(0);
				if ("30-90".equals(type)) {  // 30*90
					printTemplate_30_90_3(name, jkcode, content);
				} else if ("45-100".equals(type)) { //45*100
					printTemplate_45_100_3(name, jkcode, content);
				}
				break;
			// Every text value is drawn one per line, and the first QR content is both encoded and
			// printed as the bottom caption.
			case "TRANS_PTN":// TRANS_PTN:PTN设备
				String s="";
				if (textList != null)
					s=TextUtils.join("\n", textList);
				String qrContent = "";
				String qrTitle = "";
				if(codeList != null && codeList.size()>0){
					qrContent = codeList.get(0);
					qrTitle = codeList.get(0);
				}
				if ("30-90".equals(type)) {  // 30*90
					printTemplate_30_90_3(s, qrContent, qrTitle);
				} else if ("45-100".equals(type)) { //45*100
					printTemplate_45_100_3(s, qrContent, qrTitle);
				}
				break;
			default:
				return null;
		}

		return api.getJobPages();
	}

	
	/**
	 * Entry 0 of textList is skipped because title entry 0 already holds it as "name：value". The
	 * header joins that title with text entries 1 to 3 using "-", and title entry 4 becomes a
	 * second line. A QR is drawn whenever codeList is non-null, even with empty content.
	 */
	private void printTemplate_30_90(List<String> titlelist, List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(90.0, 30.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 90, 30, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 9, 90, 9, 0.5, 0.5, 0.5);
		}
		String content = "";
		if(titlelist != null &&titlelist.size()>0){
			content += titlelist.get(0);
		}
		if (textList != null) {
			if (textList.size() > 3) {
				content += ("-" + textList.get(1) + "-" + textList.get(2) + "-" + textList.get(3));
			} else if (textList.size() > 2) {
				content += ("-" + textList.get(1) + "-" + textList.get(2));
			} else if (textList.size() > 1) {
				content += ("-" + textList.get(1));
			}
		}
		if(titlelist != null && titlelist.size()>4){
			content += "\n" + titlelist.get(4);
		}

		// 标签文字
		api.drawTextWithIndent(content, 3, 9, 66, 19, 3.5, 0, 0.0f);
		// 二维码
		if (codeList != null) {
			String code = "";
			if (codeList.size() > 0) {
				code = codeList.get(0);
			}
			api.draw2DQRCode(code, 72, 12, 15);
		}
		api.endJob();
	}

	/**
	 * Two 12-unit QRs are stacked at x 85, each under a 3-unit caption. The first caption spans
	 * 13–16 and its QR 16–28, so the second caption begins at 28 and its QR ends at 43, inside the
	 * 45-unit height. The text area spans x 3–82.
	 */
	private void printTemplate_45_100_2(String content, String title1, String code1, String title2, String code2) {
		rotation = 90;
		api.startJob(100.0, 45.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 100, 45, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 13, 100, 13, 0.5, 0.5, 0.5);
		}

		api.drawTextRegular(content,3,13,79,30,4,0);
		// 二维码一
		String qrCodeName = title1;
		api.setItemHorizontalAlignment(1);
		api.drawTextRegular(qrCodeName, 85, 13, 12, 3, 3, 0);
		api.draw2DQRCode(code1, 85, 16, 12);
		// 二维码二
		String qrCodeName1 = title2;
		api.drawTextRegular(qrCodeName1, 85, 28, 12, 3, 3, 0);
		api.draw2DQRCode(code2, 85, 31, 12);
		api.endJob();
	}

	/**
	 * Text spans x 3–72. The 22-unit QR sits under a 4-unit caption at x 75, spanning y 19–41.
	 * Nothing is drawn for the QR when codeList is empty.
	 */
	private void printTemplate_45_100_1QRcode(List<String> titlelist, List<String> codeList) {
		rotation = 90;
		api.startJob(100.0, 45.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 100, 45, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 13, 100, 13, 0.5, 0.5, 0.5);
		}

		// 标签内容
		if (titlelist != null && titlelist.size() > 0) {
			String text = TextUtils.join("\n", titlelist);
			api.drawTextRegular(text,3,15,69,28,4,0);
		}
		// 二维码一
		if (codeList != null && codeList.size() > 0) {
			String code = codeList.get(0);
			String qrCodeName = "资源二维码";
			api.setItemHorizontalAlignment(1);
			api.drawTextRegular(qrCodeName, 75, 15, 22, 4, 4, 0);
			api.draw2DQRCode(code, 75, 19, 22);
		}
		api.endJob();
	}

	/**
	 * Same two-QR geometry as printTemplate_45_100_2, except the text is every title joined one
	 * per line.
	 */
	private void printTemplate_45_100_2QRcode(List<String> titlelist, String title1,String code1, String title2, String code2) {
		rotation = 90;
		api.startJob(100.0, 45.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 100, 45, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 13, 100, 13, 0.5, 0.5, 0.5);
		}

		// 标签内容
		if (titlelist != null && titlelist.size() > 0) {
			String text = TextUtils.join("\n", titlelist);
			api.drawTextRegular(text,3,13,79,30,4,0);
		}
		// 二维码一
		String qrCodeName = title1;
		api.setItemHorizontalAlignment(1);
		api.drawTextRegular(qrCodeName, 85, 13, 12, 3, 3, 0);
		api.draw2DQRCode(code1, 85, 16, 12);
		// 二维码二
		String qrCodeName1 = title2;
		api.drawTextRegular(qrCodeName1, 85, 28, 12, 3, 3, 0);
		api.draw2DQRCode(code2, 85, 31, 12);
		api.endJob();
	}

	/**
	 * Text spans x 3–66, and the 28-unit QR fills x 69–97 and y 15–43.
	 */
	private void printTemplate_45_100(List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(100.0, 45.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 100, 45, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 13, 100, 13, 0.5, 0.5, 0.5);
		}
		// 标签文字
		if (textList != null) {
			String text = TextUtils.join("\n", textList);
			api.drawTextRegular(text,3,15,63,28,4.5,0);
		}
		// 二维码
		if (codeList != null) {
			String code = "";
			if (codeList.size() > 0) {
				code = codeList.get(0);
			}
			api.draw2DQRCode(code, 69, 15, 28);
		}
		api.endJob();
	}

	/**
	 * Every entry is drawn on its own line; the QR uses the first code, or "" when the list is
	 * empty.
	 */
	private void printTemplate_30_90(List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(90.0, 30.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 90, 30, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 9, 90, 9, 0.5, 0.5, 0.5);
		}
		// 标签文字
		if (textList != null) {
			String text = TextUtils.join("\n", textList);
			api.drawTextRegular(text,3,11,66,19,3.5,0);
		}
		// 二维码
		if (codeList != null) {
			String code = "";
			if (codeList.size() > 0) {
				code = codeList.get(0);
			}
			api.draw2DQRCode(code, 72, 12, 15);
		}
		api.endJob();
	}



	/**
	 * A second non-empty code switches to two QR groups. qrSize is 11 instead of 18, captions
	 * shrink from 4.5 to 3, and the text width 100-qrSize-9 becomes 80 instead of 73. The QR
	 * column starts at 97-qrSize (86 or 79), which leaves a 3-unit gap after the text. With two
	 * groups: caption 15–18, QR 18–29, caption 29–32, QR 32–43. With one group only the first two
	 * text entries are shown.
	 */
	private void printTemplate_45_100_GJX(List<String> textList, List<String> codeList,List<String> codeNameList) {
		boolean twoGroup = codeList != null && codeList.size() > 1 && !TextUtils.isEmpty(codeList.get(1));
		double qrSize = twoGroup ? 11 : 18;
		double codeSize = twoGroup ? 3 : 4.5;
		double imgheight = 100 - qrSize - 9;

		rotation = 90;
		api.startJob(100.0, 45.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 100, 45, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 13, 100, 13, 0.5, 0.5, 0.5);
		}
		api.setItemVerticalAlignment(1);
		// 标签文字
		if (textList != null) {
			String text = "";
			if(twoGroup){
				text = TextUtils.join("\n\n", textList);
			}else{
				if (textList.size() > 1) {
					text += textList.get(0);
					text += "\n\n";
					text += textList.get(1);
				} else if (textList.size() > 0) {
					text += textList.get(0);
				}
			}
			api.drawTextRegular(text,3,15,imgheight,28,4.5,0);
		}
		// 二维码
		if (codeList != null && codeNameList != null) {
			api.setItemHorizontalAlignment(1);
			if(twoGroup){
				String title = "";
				if (codeList.size() > 0 && codeNameList.size() > 0) {
					title = codeNameList.get(0);
					api.drawTextRegular(title, 97 - qrSize, 15, qrSize, codeSize, 4.5, 0);
					api.draw2DQRCode(codeList.get(0), 97 - qrSize, 15 + codeSize, qrSize);
				}
				if (codeList.size() > 1 && codeNameList.size() > 1) {
					title = codeNameList.get(1);
					api.drawTextRegular(title, 97 - qrSize, 15 + codeSize + qrSize, qrSize, codeSize, 4.5, 0);
					api.draw2DQRCode(codeList.get(1), 97 - qrSize, 15 + codeSize * 2 + qrSize, qrSize);
				}
			}else{
				String code = "";
				String title = "";
				if (codeList.size() > 0 && codeNameList.size() > 0) {
					code = codeList.get(0);
					title = codeNameList.get(0);
					api.drawTextRegular(title, 97 - qrSize, 15, qrSize, codeSize, 4.5, 0);
					api.draw2DQRCode(code, 97 - qrSize, 15 + codeSize, qrSize);
				}
			}
		}
		api.endJob();
	}

	/**
	 * qrSize is half the height minus 2 (10.5 for 25, 14 for 32). Text fills the top band, and the
	 * QR is centred horizontally below the midline. Example for 38x25: x=(38-10.5)/2=13.75 and
	 * y=13.5, ending at 24. The QR is the first one captioned 资源二维码, or index 0 when none is.
	 */
	private void printTemplate_XianLan_GJX(double imgHeight,double imgWidth, List<String> textList, List<String> codeList,List<String> codeNameList) {
		boolean twoGroup = codeList != null && codeList.size() > 1 && !TextUtils.isEmpty(codeList.get(1));

		double qrSize = imgWidth*0.5-2;
		double imgheight = imgHeight-4;

		rotation = 90;
		api.startJob(imgHeight + 0, imgWidth + 0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, imgHeight, imgWidth, 0.5, 0.5, 0.5);
		}
		api.setItemVerticalAlignment(1);
		// 标签文字
		if (textList != null) {
			String text = "";
			if(twoGroup){
				text = TextUtils.join("\n", textList);
			}else{
				if (textList.size() > 1) {
					text += textList.get(0);
					text += "\n";
					text += textList.get(1);
				} else if (textList.size() > 0) {
					text += textList.get(0);
				}
			}
			api.drawTextRegular(text,2,1,imgheight,qrSize,3,0);
		}
		// 二维码，未找到资源二维码时取第一个
		if (codeList!=null&&codeNameList!=null) {
			int qrIndex = 0;
			for (int i = 0; i < codeNameList.size(); i++) {
				if ("资源二维码".equals(codeNameList.get(i))) {
					qrIndex = i;
					break;
				}
			}
			if (codeList.size() > qrIndex) {
				String code = codeList.get(qrIndex);
				api.draw2DQRCode(code, (imgHeight-qrSize)*0.5, imgWidth*0.5+1, qrSize);
			}
		}
		api.endJob();
	}

	/**
	 * Same geometry as printTemplate_XianLan_GJX, but all text entries are joined and the first
	 * code is always used.
	 */
	private void printTemplate_XianLan_GF(double imgHeight,double imgWidth, List<String> textList, List<String> codeList) {
		double qrSize = imgWidth*0.5-2;
		double imgheight = imgHeight-4;

		rotation = 90;
		api.startJob(imgHeight + 0, imgWidth + 0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, imgHeight, imgWidth, 0.5, 0.5, 0.5);
		}
		api.setItemVerticalAlignment(1);
		// 标签文字
		if (textList != null) {
			String text = "";
			text = TextUtils.join("\n", textList);

			api.drawTextRegular(text,2,1,imgheight,qrSize,3,0);
		}
		// 二维码
		if (codeList != null && codeList.size()>0) {
			String code = codeList.get(0);
			api.draw2DQRCode(code, (imgHeight-qrSize)*0.5, imgWidth*0.5+1, qrSize);
		}

		api.endJob();
	}

	/**
	 * From the ODF branch, the first parameter receives textNameList and the second textList. The
	 * top band therefore shows the first raw text, and the body shows combined entries 1 to 3;
	 * entry 0 is never drawn in the body.
	 */
	private void printTemplate_45_100_1(List<String> textList, List<String> titlelist, List<String> codeList) {
		rotation = 90;
		api.startJob(100.0, 45.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 100, 45, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 13, 100, 13, 0.5, 0.5, 0.5);
		}
		// 标签标题
		if (titlelist != null) {
			String title = "";
			if (titlelist.size() > 0) {
				title = titlelist.get(0);
			}
			api.drawTextRegular(title, 33, 2, 64, 9, 4, 0);
		}
		// 标签文字
		if (textList != null) {
			String text = "";
			if (textList.size() > 3) {
				text += textList.get(1);
				text += "\n";
				text += textList.get(2);
				text += "\n";
				text += textList.get(3);
			} else if (textList.size() > 2) {
				text += textList.get(1);
				text += "\n";
				text += textList.get(2);
			} else if (textList.size() > 1) {
				text += textList.get(1);
			}
			api.drawTextRegular(text,3,15,63,28, 4,0);
		}
		// 二维码
		if (codeList != null) {
			String code = "";
			if (codeList.size() > 0) {
				code = codeList.get(0);
			}
			api.draw2DQRCode(code, 69, 15, 28);
		}
		api.endJob();
	}

	/**
	 * Same argument order and text selection as printTemplate_45_100_1, scaled to 90x30 with a
	 * 15-unit QR.
	 */
	private void printTemplate_30_90_1(List<String> textList, List<String> titlelist, List<String> codeList) {
		rotation = 90;
		api.startJob(90.0, 30.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 90, 30, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 9, 90, 9, 0.5, 0.5, 0.5);
		}
		// 标签标题
		if (titlelist != null) {
			String title = "";
			if (titlelist.size() > 0) {
				title = titlelist.get(0);
			}
			api.drawTextRegular(title, 31, 2, 56, 5, 3.5, 0);
		}
		// 标签文字
		if (textList != null) {
			String text = "";
			if (textList.size() > 3) {
				text += textList.get(1);
				text += "\n";
				text += textList.get(2);
				text += "\n";
				text += textList.get(3);
			} else if (textList.size() > 2) {
				text += textList.get(1);
				text += "\n";
				text += textList.get(2);
			} else if (textList.size() > 1) {
				text += textList.get(1);
			}
			api.drawTextRegular(text,3,11,66,17,3.5,0);
		}
		// 二维码
		if (codeList != null) {
			String code = "";
			if (codeList.size() > 0) {
				code = codeList.get(0);
			}
			api.draw2DQRCode(code, 72, 12, 15);
		}
		api.endJob();
	}

	/**
	 * Called with textNameList first and textList second. The top half shows raw texts 0 and 1
	 * when there are at least four, only text 0 when there are exactly three, and nothing with
	 * fewer. The bottom half shows combined entries 2–3, 1–2 or 1 by the same count. The halves
	 * span y 1–11.5 and 13.5–24.
	 */
	private void printTemplate_25_38_40(List<String> textList, List<String> titlelist, List<String> codeList) {
		rotation = 90;
		api.startJob(38.0, 25.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 38, 25, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 12.5, 38, 12.5, 0.5, 0.5, 0.5);
		}
		// 标签标题
		if (titlelist != null) {
			String title = "";
			if (titlelist.size() > 3) {
				title = titlelist.get(0) + "\n" + titlelist.get(1);
			} else if (titlelist.size() > 2) {
				title = titlelist.get(0);
			}
			api.drawTextRegular(title, 2, 1, 34, 10.5, 3.0, 0, 0.0f);
		}
		// 标签文字
		if (textList != null) {
			String text = "";
			if (textList.size() > 3) {
				text = textList.get(2) + "\n" + textList.get(3);
			} else if (textList.size() > 2) {
				text += textList.get(1);
				text += "\n";
				text += textList.get(2);
			} else if (textList.size() > 1) {
				text += textList.get(1);
			}
			api.drawTextRegular(text, 2, 13.5, 34, 10.5, 3.0, 0, 0.0f);
		}
		api.endJob();
	}

	/**
	 * Same selection rules as printTemplate_25_38_40 on a 64x32 label, with halves at y 1–15 and
	 * 17–31.
	 */
	private void printTemplate_32_64_35(List<String> textList, List<String> titlelist, List<String> codeList) {
		rotation = 90;
		api.startJob(64.0, 32.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 64, 32, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 16, 64, 16, 0.5, 0.5, 0.5);
		}
		// 标签标题
		if (titlelist != null) {
			String title = "";
			if (titlelist.size() > 3) {
				title = titlelist.get(0) + "\n" + titlelist.get(1);
			} else if (titlelist.size() > 2) {
				title = titlelist.get(0);
			}
			api.drawTextRegular(title, 2, 1, 60, 14, 3.0, 0, 0.0f);
		}
		// 标签文字
		if (textList != null) {
			String text = "";
			if (textList.size() > 3) {
				text = textList.get(2) + "\n" + textList.get(3);
			} else if (textList.size() > 2) {
				text += textList.get(1);
				text += "\n";
				text += textList.get(2);
			} else if (textList.size() > 1) {
				text += textList.get(1);
			}
			api.drawTextRegular(text, 2, 17, 60, 14, 3.0, 0, 0.0f);
		}
		api.endJob();
	}

	/**
	 * Rotation 0 makes getPreviewJobs leave the page unrotated. The 20x15 job shows every entry on
	 * its own line, centred both ways.
	 */
	private void printTemplate_15_20(List<String> textList, List<String> codeList) {
		rotation = 0;
		api.startJob(13 + 7, 11 + 4, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 20, 15, 0.5, 0.5, 0.5);
		}
		// 标签文字
		if (textList != null) {
			String text = "";
			api.setItemHorizontalAlignment(1);
			api.setItemVerticalAlignment(1);
			text += TextUtils.join("\n", textList);
			api.drawTextRegular(text, 2, 1, 16, 13, 2.5, 0, 0.0f);
		}
		api.endJob();
	}

	/**
	 * A narrow 15x20 job at rotation 90; the entries are concatenated with no separator.
	 */
	private void printTemplate_15_20_2(List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(4 + 11, 18 + 2, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 15, 20, 0.5, 0.5, 0.5);
		}
		// 标签文字
		if (textList != null) {
			String text = "";
			api.setItemHorizontalAlignment(1);
			api.setItemVerticalAlignment(1);
			text += TextUtils.join("", textList);
			api.drawTextRegular(text, 1, 2, 13, 16, 3.0, 0, 0.0f);
		}
		api.endJob();
	}

	/**
	 * Text spans x 3–41, left of the 23-unit QR at x 44–67 and y 22.5–45.5.
	 */
	private void printTemplate_50_70(List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(70 + 0, 50 + 0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 70, 50, 0.5, 0.5, 0.5);
			// 两行分割线
			api.drawDashLine2(0, 18, 70, 18, 0.5, 0.5, 0.5);
		}
		// 标签文字
		if (textList != null) {
			String text = TextUtils.join("\n", textList);
			api.drawTextRegular(text,3,20,38,28,4,0);
		}

		// 二维码
		if (codeList != null) {
			String code = "";
			if (codeList.size() > 0) {
				code = codeList.get(0);
			}
			api.draw2DQRCode(code, 44, 22.5, 23);
		}
		api.endJob();
	}

	/**
	 * Two copies of the label in halves; the second group is drawn after setItemOrientation(180).
	 * Its boxes are the first group's boxes rotated about the centre (22.5, 15). Example: the QR
	 * box (32,2)-(43,13) maps to (2,17)-(13,28), and the text box (7,1)-(30,14) maps to
	 * (15,16)-(38,29). Both halves encode the same first code.
	 */
	private void printTemplate_30_45_50_1(List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(45 + 0, 30 + 0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 45, 30, 0.5, 0.5, 0.5);
			// 两行分割线
			api.drawDashLine2(0, 30 / 2.0, 45, 30 / 2.0, 0.5, 0.5, 0.5);
		}
		String text2 = "";
		String text1 = "";
		if (textList != null) {
			if (textList.size() > 0) {
				text1 = textList.get(0);
			}
			if (textList.size() > 1) {
				text2 = textList.get(1);
			}
		}

		String code = "";
		if (codeList != null && codeList.size() > 0) {
			code = codeList.get(0);
		}

		// 标签文字
		api.drawTextRegular(text1, 7, 1, 23, 13, 3.0, 0, 0.0f);
		// 二维码
		api.draw2DQRCode(code, 45 - 13, 1 + 1, 11);

		api.setItemOrientation(180);
		// 标签文字
		api.drawTextRegular(text2, 45 - 30, 30 - 14, 23, 13, 3.0, 0, 0.0f);
		// 二维码
		api.draw2DQRCode(code, 1 + 1, 30 - 13, 11);

		api.endJob();
	}

	/**
	 * The top half has only text, 36 wide. The turned bottom half has text at x 2–25 and the
	 * single QR at x 27–38, y 17–28.
	 */
	private void printTemplate_30_45_50_2(List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(45 + 0, 30 + 0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 45, 30, 0.5, 0.5, 0.5);
			// 两行分割线
			api.drawDashLine2(0, 30 / 2.0, 45, 30 / 2.0, 0.5, 0.5, 0.5);
		}

		String text2 = "";
		String text1 = "";
		if (textList != null) {
			if (textList.size() > 0) {
				text1 = textList.get(0);
			}
			if (textList.size() > 1) {
				text2 = textList.get(1);
			}
		}

		String code = "";
		if (codeList != null && codeList.size() > 0) {
			code = codeList.get(0);
		}

		// 标签文字
		api.drawTextRegular(text1, 7, 1, 36, 13, 3.0, 0, 0.0f);

		api.setItemOrientation(180);
		// 标签文字
		api.drawTextRegular(text2, 2, 16, 23, 13, 3.0, 0, 0.0f);
		// 二维码
		api.draw2DQRCode(code, 27, 17, 11);

		api.endJob();
	}

	/**
	 * The 33 units of height are split evenly between the entries; three entries give rows of 11
	 * starting at y 15, 26 and 37. Row 0 is 64 wide, and the others are 38 wide, ending at x 41,
	 * before the QR at x 44.
	 */
	private void printTemplate_50_70_2(List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(70 + 0, 50 + 0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 70, 50, 0.5, 0.5, 0.5);
			// 两行分割线
			api.drawDashLine2(0, 13, 70, 13, 0.5, 0.5, 0.5);
		}

		// 标签文字
		if (textList != null && textList.size() > 0) {
			double height = 33.0 / textList.size();
			for (int i = 0; i < textList.size(); i++) {
				api.drawTextRegular(textList.get(i),3, 15 + i * height, i == 0 ? 64 : 38, height, 4,0);
			}
		}

		// 二维码
		if (codeList != null) {
			String code = "";
			if (codeList.size() > 0) {
				code = codeList.get(0);
			}
			api.draw2DQRCode(code, 44, 25, 23);
		}
		api.endJob();
	}

	/**
	 * The QR spans x 72–97 and y 15–40; the second string is right-aligned in the bottom strip
	 * from x 47 to 97.
	 */
	private void printTemplate_45_100_3(String text, String code1, String code2) {
		rotation = 90;
		api.startJob(100.0, 45.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 100, 45, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 13, 100, 13, 0.5, 0.5, 0.5);
		}
		api.setItemVerticalAlignment(1);
		// 标签文字
		api.drawTextRegular(text,3,15,66,28,4,0);
		// 二维码
		api.draw2DQRCode(code1, 72, 15, 25);
		api.setItemHorizontalAlignment(2);
		// 右下角文字
		api.drawTextRegular(code2, 47, 40, 50,4, 4, 0);
		api.endJob();
	}

	/**
	 * The QR spans x 72–87 and y 11–26; the second string is right-aligned in the strip from y 26
	 * at x 57–87.
	 */
	private void printTemplate_30_90_3(String text, String code1, String code2) {
		rotation = 90;
		api.startJob(90.0, 30.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 90, 30, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 9, 90, 9, 0.5, 0.5, 0.5);
		}
		api.setItemVerticalAlignment(1);
		// 标签文字
		api.drawTextRegular(text,3,11,66,17,3.5,0);
		// 二维码
		api.draw2DQRCode(code1, 72, 11, 15);
		api.setItemHorizontalAlignment(2);
		// 右下角文字
		api.drawTextRegular(code2, 57, 26, 30, 3.5, 3.5, 0);
		api.endJob();
	}

	/**
	 * A null list becomes empty so the size checks cannot fail. With four or more entries, the top
	 * text is entry 1, or entry 0 when entry 1 is empty, followed by the render date, and the
	 * bottom shows entries 2 and 3. With three, it shows entry 0 plus the date, then entries 1 and
	 * 2. With fewer, no date is added. The date comes from the device clock at render time, so
	 * cached print pages keep the date of their first render.
	 */
	private void printTemplate_25_38_40_2(List<String> textList, List<String> codeList) {
		if (textList == null) textList = new ArrayList<String>();
		rotation = 90;
		api.startJob(38.0, 25.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 38, 25, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 12.5, 38, 12.5, 0.5, 0.5, 0.5);
		}
		SimpleDateFormat sFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
		// 标签文字
		String text1 = "";
		String text2 = "";
		if (textList.size() > 3) {
			text1 = TextUtils.isEmpty(textList.get(1)) ? textList.get(0) : textList.get(1);
			text1 += "\n";
			text1 += sFormat.format(new Date());
			text2 += textList.get(2);
			text2 += "\n";
			text2 += textList.get(3);
		} else if (textList.size() > 2) {
			text1 = textList.get(0);
			text1 += "\n";
			text1 += sFormat.format(new Date());
			text2 += textList.get(1);
			text2 += "\n";
			text2 += textList.get(2);
		} else {
			text1 = textList.size() > 0 ? textList.get(0) : "";
			text2 = textList.size() > 1 ? textList.get(1) : "";
		}
		String code = "";
		if (codeList != null && codeList.size() > 0) {
			code = codeList.get(0);
		}
		// Top text spans x 7–23.5, next to the 10.5-unit QR at x 25.5–36; the turned bottom text
		// spans 29 units from y 13.5.
		api.drawTextRegular(text1, 7, 1, 16.5, 10.5, 3.0, 0, 0.0f);
		api.draw2DQRCode(code, 25.5, 1, 10.5);

		api.setItemOrientation(180);
		api.drawTextRegular(text2, 2, 13.5, 29, 10.5, 3.0, 0);
		api.endJob();		
	}

	/**
	 * Same text rules as printTemplate_25_38_40_2 on 64x32: text spans x 10–44, the 14-unit QR
	 * spans x 47–61, and the turned bottom text is 51 wide from y 17.
	 */
	private void printTemplate_32_64_35_2(List<String> textList, List<String> codeList) {
		if (textList == null) textList = new ArrayList<String>();
		rotation = 90;
		api.startJob(64.0, 32.0, rotation);
		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 64, 32, 0.5, 0.5, 0.5);
			api.drawDashLine2(0, 16, 64, 16, 0.5, 0.5, 0.5);
		}
		SimpleDateFormat sFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
		// 标签文字
		String text1 = "";
		String text2 = "";
		if (textList.size() > 3) {
			text1 = TextUtils.isEmpty(textList.get(1)) ? textList.get(0) : textList.get(1);
			text1 += "\n";
			text1 += sFormat.format(new Date());
			text2 += textList.get(2);
			text2 += "\n";
			text2 += textList.get(3);
		} else if (textList.size() > 2) {
			text1 = textList.get(0);
			text1 += "\n";
			text1 += sFormat.format(new Date());
			text2 += textList.get(1);
			text2 += "\n";
			text2 += textList.get(2);
		} else {
			text1 = textList.size() > 0 ? textList.get(0) : "";
			text2 = textList.size() > 1 ? textList.get(1) : "";
		}
		String code = "";
		if (codeList != null && codeList.size() > 0) {
			code = codeList.get(0);
		}
		api.drawTextRegular(text1, 10, 1, 34, 14, 3.0, 0, 0.0f);
		// 二维码
		api.draw2DQRCode(code, 47, 1, 14);

		api.setItemOrientation(180);
		// 标签文字
		api.drawTextRegular(text2, 3, 35 - 18, 51, 14, 3.0, 0);

		api.endJob();
	}
	
	/**
	 * Returns null unconditionally, so getPreviewJobs takes one of its colour branches and draws
	 * no background bitmap.
	 */
	public Bitmap getBackground() {
		return null;
	}
	
}
