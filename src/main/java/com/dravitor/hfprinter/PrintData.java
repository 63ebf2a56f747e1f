/*
 * Turns a parsed tag into label page bitmaps for a label printer. parseData reads the code type
 * and fills three lists with QR contents, texts and "name：text" strings. getJobs picks one layout
 * method by that type, and for some types by a template string. Each layout opens a job on the
 * shared LPAPI, draws text and QR codes at fixed positions, closes the job and records its
 * rotation, and the api's pages are then returned. getPrintJob caches those pages until
 * setModifyInfo replaces the second text, while getPreviewJobs redraws on every call and turns
 * each page back upright onto a new bitmap.
 */
package com.dravitor.hfprinter;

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
	 * When true, each layout also draws the label outline, and most of them also draw a dashed
	 * guide line, which helps when checking positions.
	 */
	public static boolean DEBUG = false;

	public static final String TAG_PRINT = "Print";
	public static final String TAG_PRINT_TYPE = "CodeType";
	public static final String TAG_PRINT_CODE = "QRCode";
	public static final String TAG_PRINT_TEXT = "Text";

	private LPAPI api;
	public String printType;
	/**
	 * Created lazily, so each list stays null until its first add. Layouts read fixed indexes, so
	 * an entry's position carries its meaning.
	 */
	private List<String> nameList, textList;
	private List<String> codeList;
	private int mBackColor;
	public Bitmap mBackground;
	// 当前模板的打印方向，由各模板设置
	private int rotation = 90;

	/**
	 * Shared by all instances. It starts at 1 and is only changed by isChange.
	 */
	public static int count = 1;

	/**
	 * Returns null when the CodeType property is empty. Otherwise children are added in document
	 * order, which fixes the indexes the layouts later read.
	 */
	public static PrintData parseData(LPAPI api, DzTagObject data) {
		// 解析打印类型
		String printType = data.getProperty(TAG_PRINT_TYPE);
		if (TextUtils.isEmpty(printType)) {
			return null;
		}

		PrintData printData = new PrintData(api, printType);

		// 解析二维码数据
		for (DzTagObject code : data.getChildren(TAG_PRINT_CODE)) {
			String codeValue = code.getContent();
			printData.addCode(codeValue);
		}

		// 解析文本数据
		for (DzTagObject text : data.getChildren(TAG_PRINT_TEXT)) {
			// Each Text child adds one entry to both textList and nameList, so index i of both
			// lists comes from the same child. For example, name "机房" with content "A1" gives "A1"
			// and "机房：A1". Plain string concatenation turns a missing name property into the word
			// null.
			String textValue = text.getContent();
			printData.addText(textValue);
			printData.addName(text.getProperty("name") + "：" + textValue);
		}

		return printData;
	}

	public PrintData(LPAPI api, String printType) {
		this.api = api;
		this.printType = printType;
	}
//改变内容
	public static void isChange(){
		count++;
		if(count>999999999){
			count=1;
		}

	}
	/**
	 * Null or empty input is stored as "" rather than skipped, so later entries keep their
	 * positions. addName and addCode follow the same rule for their own lists.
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

	public void addName(String text) {
		if (nameList == null) {
			nameList = new ArrayList<String>();
		}
		if (TextUtils.isEmpty(text)) {
			nameList.add("");
		} else {
			nameList.add(text);
		}
	}

	public void addCode(String code) {
		if (codeList == null) {
			codeList = new ArrayList<String>();
		}
		if (TextUtils.isEmpty(code)) {
			codeList.add("");
		} else {
			codeList.add(code);
		}
	}

	/**
	 * 获取"修改信息"字段
	 */
	public String getModifyInfo() {
		// Reads index 1 and gives "" when there are fewer than two texts.
		if (textList != null && textList.size() > 1) {
			return textList.get(1);
		}
		return "";
	}

	/**
	 * 设置"修改信息"字段
	 */
	public void setModifyInfo(String text) {
		if (text == null) {
			text = "";
		}

		// Only an existing index 1 is replaced. Clearing mPrintJobs makes the next getPrintJob
		// redraw with the new text. With fewer than two texts nothing changes and any cached pages
		// stay.
		if (textList != null && textList.size() > 1) {
			textList.set(1, text);
			mPrintJobs = null;
		}
	}
	public int getOrientation() {
		return rotation;
	}

	/**
	 * 获取预览图片
	 */
	public List<Bitmap> getPreviewJobs(String template) {
		// The background is chosen in order: a bitmap gives a 0 colour under it, else a positive
		// mBackColor, else white. This must happen before getJobs draws.
		Bitmap background = getBackground();
		if (background != null) {
			api.setBackground(0);
		} else if(mBackColor > 0) {
            api.setBackground(mBackColor);
        } else {
			api.setBackground(Color.WHITE);
		}

		// Draws fresh pages every call and never reads or fills the mPrintJobs cache.
		final List<Bitmap> jobs = getJobs(template);
		final int orientation = getOrientation();
		final List<Bitmap> datas = new ArrayList<Bitmap>();
		// A null result, such as for an unknown type, gives an empty list instead of null.
		if (jobs != null && jobs.size() > 0) {
			for (Bitmap job : jobs) {
				int width = job.getWidth();
				int height = job.getHeight();
				Bitmap result = null;
				// For 90 or 270 the width and height are swapped so the upright page fits, so a
				// 100×200 page gets a 200×100 bitmap.
				if (orientation == 90 || orientation == 270) {
					result = Bitmap.createBitmap(height, width, Config.ARGB_8888);
				} else {
					result = Bitmap.createBitmap(width, height, Config.ARGB_4444);
				}
				Canvas canvas = new Canvas(result);
				if (background != null) {
					canvas.drawBitmap(background, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
				}

				Matrix matrix = new Matrix();
				// Rotating by the negative orientation about the page centre undoes the layout's
				// rotation. createBitmap sizes the rotated copy to its new bounds, and it is then
				// stretched into the result rectangle.
				matrix.setRotate(-orientation, (float) job.getWidth() * 0.5f, (float) job.getHeight() * 0.5f);
				canvas.drawBitmap(Bitmap.createBitmap(job, 0, 0, job.getWidth(), job.getHeight(), matrix, true), null,
						new Rect(0, 0, result.getWidth(), result.getHeight()), null);

				datas.add(result);
			}

			return datas;
		} else {
			return datas;
		}
	}

	/**
	 * Null means not yet drawn. It is set by getPrintJob and cleared by setModifyInfo.
	 */
	private List<Bitmap> mPrintJobs;

	/**
	 * 获取打印图片
	 */
	public List<Bitmap> getPrintJob(String template) {
		// Only the first call draws, on white. Later calls return the same list whatever template
		// is passed, until setModifyInfo clears it.
		if (mPrintJobs == null) {
			api.setBackground(Color.WHITE);

			mPrintJobs = getJobs(template);
		}
		return mPrintJobs;
	}

	private List<Bitmap> getJobs(String template) {
		// Returns null for an empty type or one not matched below. The patterns hold no regex
		// symbols, so matches accepts only that exact string.
		if (TextUtils.isEmpty(printType)) {
			return null;
		}
		//TRANS_ELEMENT传输单元
		//IRMS_RACK低压配电柜
		//ODF光纤配线架
		//PTP光纤分纤箱
		//DDFMODULE MDF配线单元
		//WIRE_SYSTEM 线路管理
		//ROOM 房间
		//T_PHY_SHELFRACK_UNIT  机柜
		//T_PHY_COM_POWER_DISTRIBU_L 配电单元
		//T_PHY_COM_POWER_SMS 蓄电池组
		//T_PHY_COM_POWER_PORT 电源端口
		//OPT_SECT 光缆段
		//OPT_CNT_BOX 光梳连箱
		//TRANS_PTN PTN设备
		//TRANS_GF 光交
		//TRANS_OBD ODB configuration label
		//TRANS_DMT 波分资源标签
		//TRANS_JK 微波机架/OMT资源二维码
		//TRANS_OPT_ROAD 光跳
		if (printType.matches("TRANS_ELEMENT")) {
			// Any other template draws no layout here, yet getJobPages is still returned below.
			if ("30-90".equals(template)) {
				printTemplate_30_90(nameList, textList, codeList);

			} else if ("45-100".equals(template)) {
				// Name 0 already holds text 0, so texts 1 to 3 are appended with "-". For example
				// "网元：X" with texts 1 to 3 "A","B","C" gives "网元：X-A-B-C". Names 4 to 6 then
				// follow on lines of their own.
				String firstContent = "";
				if (nameList != null && nameList.size() > 0) {
					firstContent += nameList.get(0);
				}
				if (textList != null) {
					if (textList.size() > 3) {
						firstContent += "-" + textList.get(1) + "-" + textList.get(2) + "-" + textList.get(3);
					} else if (textList.size() > 2) {
						firstContent += "-" + textList.get(1) + "-" + textList.get(2);
					} else if (textList.size() > 1) {
						firstContent += "-" + textList.get(1);
					}
				}
				if (nameList != null && nameList.size() > 4) {
					firstContent += "\n" + nameList.get(4);
				}
				if (nameList != null && nameList.size() > 5) {
					firstContent += "\n" + nameList.get(5);
				}
				if (nameList != null && nameList.size() > 6) {
					firstContent += "\n" + nameList.get(6);
				}
				String zyQRCode = "";
				String zcQRCode = "";
				if (codeList != null && codeList.size() > 0) {
					zyQRCode = codeList.get(0);
					// A second code is optional and its QR falls back to "".
					zcQRCode = codeList.size() > 1 ? codeList.get(1) : "";
				}
				printTemplate_45_100_2(firstContent, "资源二维码", zyQRCode, "资产二维码", zcQRCode);

			}
		} else if (printType.matches("IRMS_RACK")) {
			// 低压配电室
			printTemplate_45_100(textList, codeList);
		} else if (printType.matches("ODF")) {
			// 光纤配线架
			printTemplate_45_100_1(nameList, textList, codeList);
		} else if (printType.matches("PTP")) {
			// 光纤分纤箱
			printTemplate_32_64_35(textList, codeList);
		} else if (printType.matches("JUMP_FIBER")) {
			// 光调
			printTemplate_32_64_35(textList, codeList);
		} else if (printType.matches("DDFMODULE")) {
			// 配线单元
			printTemplate_15_20(textList, codeList);
		} else if (printType.matches("WIRE_SYSTEM")) {
			// 线路管理
			printTemplate_50_70_3(textList, codeList);
		} else if (printType.matches("ROOM")) {
			// 机房
			String firstContent = "";
			// Name 0, a blank line, then names 1 and 2. The fourth text, not a code, becomes the
			// content of the second QR.
			if (nameList != null) {
				if (nameList.size() > 2) {
					firstContent = nameList.get(0) + "\n\n" + nameList.get(1) + "\n" + nameList.get(2);
				} else if (nameList.size() > 1) {
					firstContent = nameList.get(0) + "\n\n" + nameList.get(1);
				} else {
					if (nameList.size() > 0) {
						firstContent = nameList.get(0);
					}
				}
			}
			String zyQRCode = "";
			if (codeList != null && codeList.size() > 0) {
				zyQRCode = codeList.get(0);
			}
			String dz = "";
			if (textList != null) {
				if (textList.size() > 3) {
					dz = textList.get(3);
				}
			}
			printTemplate_45_100_2(firstContent, "资源二维码", zyQRCode, "地点二维码", dz);
		} else if (printType.matches("T_PHY_SHELFRACK_UNIT")) {
			// 机柜
			printTemplate_45_100(nameList, codeList);
		} else if (printType.matches("T_PHY_COM_POWER_DISTRIBU_L")) {
			// 低压,配电单元
			String firstContent = "";
			if (nameList != null) {
				// All names go one per line. Both QR codes get the first code, and the captions
				// are given in the opposite order to the other callers.
				firstContent = TextUtils.join("\n", nameList);
			}
			String zyQRCode = "";
			String zcQRCode = "";
			if (codeList != null && codeList.size() > 0) {
				zyQRCode = codeList.get(0);
				zcQRCode = codeList.get(0);
			}
			printTemplate_45_100_2(firstContent, "资产二维码", zyQRCode, "资源二维码", zcQRCode);
		} else if (printType.matches("T_PHY_COM_POWER_SMS")) {
			// 蓄电池组
			printTemplate_15_20_2(textList, codeList);
		} else if (printType.matches("T_PHY_COM_POWER_PORT")) {
			// 电源端口
			if ("45-100".equals(template)) {
				printTemplate_45_100(textList, codeList);
			} else if ("50-70".equals(template)) {
				printTemplate_50_70(textList, codeList);
			} else if ("32-64-35".equals(template)) {
				printTemplate_32_64_35(textList, codeList);
			}
		} else if (printType.matches("OPT_SECT")) {
			// 光缆段
			printTemplate_50_70_2(nameList, codeList);
		} else if (printType.matches("OPT_CNT_BOX")) {
			// 光梳连箱
			printTemplate_45_100(nameList, codeList);
		} else if (printType.matches("TRANS_PTN")) {
			// PTN设备
			String firstContent = "";
			if (textList != null) {
				// The first code becomes the QR content and also the third argument, which
				// 45_100_3 prints as the bottom-right text.
				firstContent = TextUtils.join("\n", textList);
			}
			String zyQRCode = "";
			String zcQRCode = "";
			if (codeList != null && codeList.size() > 0) {
				zyQRCode = codeList.get(0);
				zcQRCode = codeList.get(0);
			}
			printTemplate_45_100_3(firstContent, zyQRCode, zcQRCode);
		} else if (printType.matches("TRANS_GF")) {
			// 光交
			printTemplate_45_100(nameList, codeList);
		} else if (printType.matches("TRANS_OBD")) {
			// ODB configuration label
			printTemplate_45_100(nameList, codeList);
		} else if (printType.matches("TRANS_DMT")) {
			// 波分资源标签
			printTemplate_45_100(nameList, null);
		} else if (printType.matches("TRANS_JK")) {
			// 微波机架/OMT资源二维码

			String firstContent = "";
			// The first text is the body and the second text is the bottom-right caption.
			String S_firstContent = "";
			if (textList != null && textList.size() > 0) {
				firstContent =  textList.get(0);
				if(textList.size() > 1){
					S_firstContent =  textList.get(1);
				}
			}
			String zyQRCode = "";
			if (codeList != null && codeList.size() > 0 ) {
				zyQRCode = codeList.get(0);
			}
			printTemplate_45_100_3(firstContent, zyQRCode, S_firstContent);

		} else if (printType.matches("TRANS_OPT_ROAD")) {
			// 光跳
			printTemplate_32_64_35_2(nameList, codeList);
		} else {
			return null;
		}

		// After endJob the pages are taken from the api, so the layout just drawn is what is
		// returned.
		return api.getJobPages();
	}

	// 30mm*90mm(头标签)
	private void printTemplate_30_90(List<String> nameList, List<String> textList, List<String> codeList) {
		// Each layout sets rotation before startJob with the same value. The first two arguments
		// match the label size named in the comment above the method.
		rotation = 90;
		api.startJob(90, 30, 90);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 90, 30, 0.5f, 0.5f, 0.5f);
			api.drawDashLine2(0, 9, 90, 9, 0.5f, 0.5f, 0.5f);
		}

		String firstContent = "";
		if (nameList != null && nameList.size() > 0) {
			firstContent += nameList.get(0);
		}
		if (textList != null) {
			if (textList.size() > 3) {
				firstContent += "-" + textList.get(1) + "-" + textList.get(2) + "-" + textList.get(3);
			} else if (textList.size() > 2) {
				firstContent += "-" + textList.get(1) + "-" + textList.get(2);
			} else if (textList.size() > 1) {
				firstContent += "-" + textList.get(1);
			}
		}
		// Built like the 45-100 body, but only name 4 is added on a second line.
		if (nameList != null && nameList.size() > 4) {
			firstContent += "\n" + nameList.get(4);
		}

		api.drawTextWithIndent(firstContent, 3, 9, 66, 19, 3.5f, 0, 0);

		// A non-null but empty list still draws a QR of "". A null list draws none.
		if(codeList!=null){
			String baCode = "";
			if (codeList.size() > 0) {
				baCode = codeList.get(0);
			}
			api.draw2DQRCode(baCode, 72, 12, 15);

		}

		api.endJob();
	}

	// 45mm*100mm(头标签)
	private void printTemplate_45_100_2(String firstContent, String lfCodeName, String lfCodeContent, String lbCodeName,String lbCodeContent) {
		rotation = 90;
		api.startJob(100, 45, 90);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 100, 45, 0.5f, 0.5f, 0.5f);
			api.drawDashLine2(0, 13, 100, 13, 0.5f, 0.5f, 0.5f);
		}

		String resultContent = firstContent;

		// The body takes the left area, while the column starting at x 85 holds the two captions.
		// Each caption is 3 high and its 12-wide QR sits directly below it, at y 16 and y 31.
		api.drawTextRegular(resultContent, 3, 13, 79, 30, 4, 0);



		//识别码--图标 文字 资源二维码
		//二维码 文字 资产二维码
		api.setItemHorizontalAlignment(1);
		api.drawTextRegular(lfCodeName, 85, 13, 12, 3, 3, 0);//文本
		api.draw2DQRCode(lfCodeContent, 85, 16, 12);

		api.drawTextRegular(lbCodeName, 85, 28, 12, 3, 3, 0);//文本
		api.draw2DQRCode(lbCodeContent, 85, 31, 12);


		api.endJob();
	}

	// 45mm*100mm(尾标签)
	private void printTemplate_45_100(List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(100, 45, 90);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 100, 45, 0.5f, 0.5f, 0.5f);
			api.drawDashLine2(0, 13, 100, 13, 0.5f, 0.5f, 0.5f);
		}

		// Callers pass either contents or "name：value" lines, joined one per line.
		if (textList != null) {
			String firstContent = TextUtils.join("\n", textList);
			api.drawTextRegular(firstContent, 3, 15, 63, 28, 4.5f, 0);
		}

		if (codeList != null) {
			String baCode = "";
			if (codeList.size() > 0) {
				baCode = codeList.get(0);
			}
			api.draw2DQRCode(baCode, 69, 15, 28);
		}

		api.endJob();
	}

	// 45mm*100mm(尾标签)(中间有白条)
	private void printTemplate_45_100_1(List<String> nameList, List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(100, 45, 90);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 100, 45, 0.5f, 0.5f, 0.5f);
			api.drawDashLine2(0, 13, 100, 13, 0.5f, 0.5f, 0.5f);
		}

		// Text 0 goes in the top strip, from y 2 with height 9, above the guide at 13. Names 1 to
		// 3 fill the body, and name 0 is left out because text 0 already shows it.
		String firstContent = "";
		if (textList != null) {
			String firstText = "";
			if (textList.size() > 0) {
				firstText = textList.get(0);
			}
			api.drawTextRegular(firstText, 33, 2, 64, 9, 4f, 0);
		}

		if (nameList != null) {
			if (nameList.size() > 3) {
				firstContent = nameList.get(1) + "\n" + nameList.get(2) + "\n" + nameList.get(3);
			} else if (nameList.size() > 2) {
				firstContent = nameList.get(1) + "\n" + nameList.get(2);
			} else if (nameList.size() > 1) {
				firstContent = nameList.get(1);
			}
			api.drawTextRegular(firstContent, 3, 15, 63, 28, 4, 0);
		}

		if (codeList != null) {
			String baCode = "";
			if (codeList.size() > 0) {
				baCode = codeList.get(0);
			}
			api.draw2DQRCode(baCode, 69, 15, 28);
		}

		api.endJob();
	}

	// 32mm*64mm*35mm(侧标签)
	private void printTemplate_32_64_35(List<String> nameList, List<String> codeList) {
		rotation = 90;
		api.startJob(64, 32, 90);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 64, 32, 0.5f, 0.5f, 0.5f);
			api.drawDashLine2(0, 16, 64, 16, 0.5f, 0.5f, 0.5f);
		}

		String baCode = "";
		if (codeList != null && codeList.size() > 0) {
			baCode = codeList.get(0);
		}

		// The text is split over two halves of the label, and each half also gets the same QR.
		// With four or more entries, 0 and 1 go on top and 2 and 3 below. With three, 0 goes on
		// top and 1 and 2 below. With two, 0 goes on top and 1 below. With one or none both texts
		// are empty.
		if (nameList != null) {
			String firstContent = "";
			if (nameList.size() > 3) {
				firstContent = nameList.get(0) + "\n" + nameList.get(1);
			} else if (nameList.size() > 2) {
				firstContent = nameList.get(0);
			} else if (nameList.size() > 1) {
				firstContent = nameList.get(0);
			}
			api.drawTextRegular(firstContent, 2, 1, 44, 14, 3, 0, 0);
			api.draw2DQRCode(baCode, 48, 1, 14);

			// Everything drawn after this call, the second text and QR, uses item orientation 180.
			api.setItemOrientation(180);

			String secondContent = "";
			if (nameList.size() > 3) {
				secondContent = nameList.get(2) + "\n" + nameList.get(3);
			} else if (nameList.size() > 2) {
				secondContent = nameList.get(1) + "\n" + nameList.get(2);
			} else if (nameList.size() > 1) {
				secondContent = nameList.get(1);
			}
			api.drawTextRegular(secondContent, 18, 17, 44, 14, 3, 0, 0);
			api.draw2DQRCode(baCode, 2, 17, 14);
		}

		api.endJob();
	}

	// 15mm*20mm(圆孔)
	private void printTemplate_15_20(List<String> textList, List<String> codeList) {
		// Rotation 0 here, so the preview keeps the page as drawn. codeList is not used and only
		// centred text is drawn.
		rotation = 0;
		api.startJob(20, 15, 0);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 20, 15, 0.5f, 0.5f, 0.5f);
		}

		if (textList != null) {
			api.setItemHorizontalAlignment(1);
			api.setItemVerticalAlignment(1);

			String firstContent = TextUtils.join("\n", textList);
			api.drawTextRegular(firstContent, 2, 1, 16, 13, 2.5f, 0, 0);
		}

		api.endJob();
	}

	// 15mm*20mm(圆孔)
	private void printTemplate_15_20_2(List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(15, 20, 90);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 15, 20, 0.5f, 0.5f, 0.5f);
		}

		if (textList != null) {
			api.setItemHorizontalAlignment(1);
			api.setItemVerticalAlignment(1);

			// Texts are joined with no separator.
			String firstContent = TextUtils.join("", textList);
			api.drawTextRegular(firstContent, 1, 2, 13, 16, 3, 0, 0);
		}

		api.endJob();
	}

	// 50mm*70mm(尾标签)
	private void printTemplate_50_70(List<String> nameList, List<String> codeList) {
		rotation = 90;
		api.startJob(70, 50, 90);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 70, 50, 0.5f, 0.5f, 0.5f);
			api.drawDashLine2(0, 18, 70, 18, 0.5f, 0.5f, 0.5f);
		}

		if (nameList != null) {
			String firstContent = TextUtils.join("\n", nameList);
			api.drawTextRegular(firstContent, 3, 20, 38, 28, 4, 0);
		}

		if (codeList != null) {
			String baCode = "";
			if (codeList.size() > 0) {
				baCode = codeList.get(0);
			}
			api.draw2DQRCode(baCode, 44, 22.5f, 23);
		}

		api.endJob();
	}

	// 50mm*70mm(尾标签)(光缆段)
	private void printTemplate_50_70_2(List<String> nameList, List<String> codeList) {
		rotation = 90;
		api.startJob(70, 50, 90);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 70, 50, 0.5f, 0.5f, 0.5f);
			api.drawDashLine2(0, 13, 70, 13, 0.5f, 0.5f, 0.5f);
		}

		if (nameList != null && nameList.size() > 0) {
			// 33 units of height are split evenly, so three names give rows 11 high at y 15, 26
			// and 37. The first row spans 64, while later rows are narrowed to 38 so they end at
			// 41, left of the QR at x 44.
			double itemHeight = 33.0 / nameList.size();
			for (int i = 0; i < nameList.size(); i++) {
				double itemWidth = 0;
				if (i == 0) {
					itemWidth = 64;
				} else {
					itemWidth = 38;
				}

				api.drawTextRegular(nameList.get(i), 3, 15 + i * itemHeight, itemWidth, itemHeight, 4, 0);
			}
		}

		if (codeList != null) {
			String baCode = "";
			if (codeList.size() > 0) {
				baCode = codeList.get(0);
			}
			api.draw2DQRCode(baCode, 44, 25, 23);
		}

		api.endJob();
	}

	// 50mm*70mm(头标签)
	private void printTemplate_50_70_3(List<String> textList, List<String> codeList) {
		rotation = 90;
		api.startJob(70, 50, 90);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 70, 50, 0.5f, 0.5f, 0.5f);
			api.drawDashLine2(0, 22, 70, 22, 0.5f, 0.5f, 0.5f);
		}

		if (codeList != null) {
			String baCode = "";
			if (codeList.size() > 0) {
				baCode = codeList.get(0);
			}
			// The QR sits above the guide at 22, and x 26 plus half of 18 puts its centre at 35,
			// the middle of the 70-wide label.
			api.draw2DQRCode(baCode, 26, 3, 18);
		}

		if (textList != null) {
			String firstContent = TextUtils.join("\n", textList);
			api.drawTextRegular(firstContent, 3, 22, 64, 26, 4, 0);
		}

		api.endJob();
	}

	// 45mm*100mm(文字、二维码、右下角文字)
	private void printTemplate_45_100_3(String firstContent,String lfCodeContent, String lbCodeContent) {
		rotation = 90;
		api.startJob(100, 45, 90);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 100, 45, 0.5f, 0.5f, 0.5f);
			api.drawDashLine2(0, 13, 100, 13, 0.5f, 0.5f, 0.5f);
		}

		String resultContent = firstContent;
		// Vertical alignment is set before the body text. Horizontal alignment 2 is set only for
		// the bottom text, whose box ends at x 97.
		api.setItemVerticalAlignment(1);
		api.drawTextRegular(resultContent, 3, 15, 66, 28, 4, 0);

		api.draw2DQRCode(lfCodeContent, 72, 15, 25);

		//底部
		api.setItemHorizontalAlignment(2);
		api.drawTextRegular(lbCodeContent, 47, 40, 50, 4f, 4, 0);

		api.endJob();
	}

	// 32mm*64mm*35mm(侧标签)
	private void printTemplate_32_64_35_2(List<String> nameList, List<String> codeList) {
		rotation = 90;
		api.startJob(64, 32, 90);

		if (DEBUG) {
			api.drawRoundRectangle(0, 0, 64, 32, 0.5f, 0.5f, 0.5f);
			api.drawDashLine2(0, 16, 64, 16, 0.5f, 0.5f, 0.5f);
		}
		//资源端名称资源端编码打印时间,资产条码
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
		String ba="";
		String ab="";
		String ac="";
		// With four or more names, the top shows name 1, or name 0 when name 1 is empty, plus the
		// date, and names 2 and 3 go on the lower half. With three names it shows name 0 plus the
		// date, with names 1 and 2 below. With fewer, it shows name 0 on top and name 1 below,
		// without a date.
		if (nameList != null && nameList.size()>3){
			String res = TextUtils.isEmpty(nameList.get(1))?nameList.get(0):nameList.get(1);
			ba = res+"\n"+sdf.format(new Date());
			ab=nameList.get(2)+"\n"+nameList.get(3);

		}else if (nameList != null) {
			if (nameList.size()>2){
				ba = nameList.get(0)+"\n"+sdf.format(new Date());
				ab=nameList.get(1)+"\n"+nameList.get(2);

			}else {
				if (nameList.size()>0) {
					ba = nameList.get(0);
				}
				if (nameList.size()>1) {
					ab = nameList.get(1);
				}
			}
		}

		if (codeList!=null && codeList.size()>0){
			ac=codeList.get(0);
		}
		api.drawTextRegular(ba, 3, 1, 41, 14, 3, 0, 0);

		// Unlike 32_64_35, this layout draws the QR only on the top half.
		api.draw2DQRCode(ac, 47, 1, 14);

		api.setItemOrientation(180);
		api.drawTextRegular(ab, 20, 17, 41, 14, 3, 0);

		api.endJob();
	}


	/**
	 * 获取纸张背景
	 */
	public Bitmap getBackground() {
		// No bitmap is returned, so getPreviewJobs always takes one of its colour branches.
		return null;
	}
}
