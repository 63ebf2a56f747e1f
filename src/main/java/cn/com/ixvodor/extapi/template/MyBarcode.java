/*
 * Builds printable label layouts as Label objects, with each template method hard-coding the label
 * size, type, orientation and block positions. A template starts from a new Label and an empty
 * Block array, configures text, QR code, barcode or graphic blocks, and appends each one through
 * insertElement, which returns a fresh, longer array that must be reassigned. Caller strings,
 * often paired by index with a list of field titles, become multi-line text through combineList,
 * which adds no newline after the last item, or through inline loops that end every line with one.
 * The class has no fields, so calls share no state here.
 */
package cn.com.ixvodor.extapi.template;

import android.content.Context;

import cn.com.ixvodor.extapi.model.BarcodeBlock;
import cn.com.ixvodor.extapi.model.Block;
import cn.com.ixvodor.extapi.model.GraphicBlock;
import cn.com.ixvodor.extapi.model.Label;
import cn.com.ixvodor.extapi.model.QrcodeBlock;
import cn.com.ixvodor.extapi.model.TextBlock;
import cn.com.ixvodor.extapi.universal.WwCommon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Has only static methods and no fields, so the templates are independent of each other and can be
 * called in any order; each template builds its Label from scratch.
 */
public class MyBarcode {
	/**
	 * Lays out a 90 by 30 label with a value area for a derived name, a fixed caption to its left,
	 * a code line underneath and a QR code of qrcontent on the right. The name and code are worked
	 * out from the size of info before any block is built. infoTitle is read only when info has
	 * more than two entries, and then only its first element.
	 */
	public static Label printTag30_90(String qrcontent, List<String> info, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 90;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		String asset_name = "",asset_code = "";
		// One entry means it is the name, and the code line shows only its caption. Two entries
		// give the name and then the code. The three checks are independent, so with an empty info
		// list none of them matches and both values stay empty strings.
		if(info.size() == 1){
			asset_name = info.get(0);
			asset_code = "";
		}
		if(info.size() == 2){
			asset_name = info.get(0);
			asset_code = info.get(1);
		}
		if(info.size() > 2){
			// With more than two entries, the first title is prefixed to the first value, the
			// middle values follow joined by hyphens, and the last value becomes the code.
			// Example: info [a, b, c, d] with first title T gives the name "Ta-b-c" and the code
			// "d". The loop stops before the last index, so the code is not repeated in the name.
			asset_name = infoTitle.get(0)+info.get(0);
			for(int i=1;i<info.size()-1;i++){
				asset_name = asset_name+"-"+info.get(i);
			}
			asset_code = info.get(info.size()-1);
		}
			
		TextBlock textBlockDetailContent = new TextBlock();
		// The value area starts at x 20.9, to the right of the caption at x 1.8. x plus maxW gives
		// 70.9, which stays left of the QR code at x 73.
		textBlockDetailContent.x = 20.9f;
		textBlockDetailContent.y = 10.1f;
		textBlockDetailContent.content = asset_name;
		textBlockDetailContent.fontSize = 4.0f;
		textBlockDetailContent.maxW = 50;
		textBlockDetailContent.maxH = 14;
		textBlockDetailContent.needResize = true;
		textBlockDetailContent.lineOffset = -0.8f;
		textBlockDetailContent.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailContent.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		// Inserting at position 0 into the empty array yields a one-element array. Later blocks
		// are appended at blocks.length, so the array keeps creation order: value, caption, code
		// line, QR code.
		blocks = insertElement(blocks, textBlockDetailContent, 0);
		
		TextBlock textBlockDetailContentname = new TextBlock();
		// The caption starts at y 9.9, almost level with the value area at y 10.1, so the two
		// begin at nearly the same height side by side.
		textBlockDetailContentname.x = 1.8f;
		textBlockDetailContentname.y = 9.90f;
		textBlockDetailContentname.content = "资源名称：";
		textBlockDetailContentname.fontSize = 4.0f;
		textBlockDetailContentname.maxW = 68;
		textBlockDetailContentname.maxH = 5;
		textBlockDetailContentname.needResize = true;
		textBlockDetailContentname.lineOffset = 0;
		textBlockDetailContentname.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailContentname.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailContentname, blocks.length);
		
		TextBlock textBlockDetail = new TextBlock();
		textBlockDetail.x = 2f;
		textBlockDetail.y = 22.6f;
		// The code line joins its fixed caption with asset_code. When info had one entry or none,
		// asset_code is empty and only the caption prints. At y 22.6 it is the lowest text block
		// on the 30-high label.
		textBlockDetail.content = "资源编码："+asset_code;
		textBlockDetail.fontSize = 4.0f;
		textBlockDetail.maxW = 68;
		textBlockDetail.maxH = 5;
		textBlockDetail.needResize = true;
		textBlockDetail.lineOffset = 0f;
		textBlockDetail.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetail.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetail, blocks.length);
			
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		// The QR code starts at x 73 and has width 15, so it ends at x 88 on the 90-wide label.
		// Its content is qrcontent as passed and does not depend on info.
		qrcodeBlock.x = 73;
		qrcodeBlock.y = 11.6f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 15;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		// Nothing is stored on the label until this single assignment, so label.blocks holds the
		// blocks in the order they were inserted.
		label.blocks = blocks;
		return label;
	}
	
	
	/**
	 * Lays out a 100 by 45 label with every info entry as a titled line on the left and two
	 * captioned QR codes stacked on the right. The upper code encodes the last info entry and the
	 * lower one encodes qrcontent. infoTitle needs at least as many entries as info. info must not
	 * be empty, because the upper code reads info.get(info.size()-1).
	 */
	public static Label printTag45_100(String qrcontent, List<String> info, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		String detail_info="";
		// Each pass adds the title, a full-width colon, the value and a newline, so the text ends
		// with a trailing newline. Example: titles [T0, T1] and info [a, b] give "T0：a\nT1：b\n".
		// The last entry appears here even though it also feeds the upper QR code.
		for (int i = 0; i < info.size(); i++) {
			detail_info=detail_info+infoTitle.get(i)+"："+info.get(i)+"\n" ;
		}	
		TextBlock textBlockDetailContent = new TextBlock();
		// The text area starts at x 3.5 and maxW 75 takes it to x 78.5, left of the caption and
		// code column that starts at x 84. From y 14, maxH 28.5 takes it to y 42.5.
		textBlockDetailContent.x = 3.5f;
		textBlockDetailContent.y = 14.0f;
		textBlockDetailContent.content = detail_info;
		textBlockDetailContent.fontSize = 4.8f;
		textBlockDetailContent.maxW = 75;
		textBlockDetailContent.maxH = 28.5f;
		textBlockDetailContent.needResize = true;
		textBlockDetailContent.lineOffset = -0.8f;
		textBlockDetailContent.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailContent.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailContent, 0);
		
		TextBlock textBlockDetailName = new TextBlock();
		// Each small caption sits just above one QR code. This one, at y 27.3, is above the lower
		// code at y 30. The next one, at y 10.4, is above the upper code at y 13.5. The array
		// order is therefore body, lower caption, upper caption, then the two codes.
		textBlockDetailName.x = 84.8f;
		textBlockDetailName.y = 27.3f;
		textBlockDetailName.content = "资源二维码";
		textBlockDetailName.fontSize = 2.3f;
		textBlockDetailName.maxW = 20;
		textBlockDetailName.maxH = 45;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = 0f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, blocks.length);
		
		TextBlock textBlockDetailName1 = new TextBlock();
		textBlockDetailName1.x = 84.6f;
		textBlockDetailName1.y = 10.40f;
		textBlockDetailName1.content = "资产二维码";
		textBlockDetailName1.fontSize = 2.3f;
		textBlockDetailName1.maxW = 20;
		textBlockDetailName1.maxH = 45;
		textBlockDetailName1.needResize = true;
		textBlockDetailName1.lineOffset = 0f;
		textBlockDetailName1.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName1.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName1, blocks.length);
		
		QrcodeBlock qrcodeBlock1 = new QrcodeBlock();
		// The upper code starts at y 13.5, and since a QR code is square, width 13.1 takes it to
		// 26.6, just above the lower caption at 27.3. The lower code then runs from 30 to 43.1,
		// inside the 45-high label.
		qrcodeBlock1.x = 84;
		qrcodeBlock1.y = 13.5f;
		qrcodeBlock1.content = info.get(info.size()-1);
		qrcodeBlock1.width = 13.1f;
		qrcodeBlock1.needResize = true;
		qrcodeBlock1.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock1, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 84;
		qrcodeBlock.y = 30.0f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 13.1f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	/**
	 * Builds the simplest 100 by 45 template. Only info.get(0) is printed, as one text block of
	 * font size 5.3, next to a large QR code of qrcontent. Other info entries are ignored, and an
	 * empty info list throws. Newlines already inside the first entry stay in the content.
	 */
	public static Label printTag45_100_2(String qrcontent, List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		TextBlock textBlockDetailContent = new TextBlock();
		textBlockDetailContent.x = 2.9f;
		textBlockDetailContent.y = 15.1f;
		textBlockDetailContent.content = info.get(0);
		textBlockDetailContent.fontSize = 5.3f;
		textBlockDetailContent.maxW = 65;
		textBlockDetailContent.maxH = 28f;
		textBlockDetailContent.needResize = true;
		textBlockDetailContent.lineOffset = -0.8f;
		textBlockDetailContent.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailContent.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailContent, 0);
		
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		// The code starts at x 71.6 and width 24.4 takes it to x 96. The text starts at x 2.9 and
		// maxW 65 takes it to x 67.9, which leaves a gap between text and code.
		qrcodeBlock.x = 71.6f;
		qrcodeBlock.y = 16.4f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 24.4f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Puts info.get(0) as a heading at the top right, at x 37.8 and y 2.9. Below it on the left
	 * come three titled lines from entries 1 to 3, with a QR code of qrcontent to their right.
	 * Both lists need at least four entries. infoTitle.get(0) is never read, and entries after
	 * index 3 are dropped.
	 */
	public static Label printTag45_100_3(String qrcontent, List<String> info, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		TextBlock textBlockDetailContent = new TextBlock();
		textBlockDetailContent.x = 37.8f;
		textBlockDetailContent.y = 2.9f;
		textBlockDetailContent.content = info.get(0);
		textBlockDetailContent.fontSize = 5.3f;
		textBlockDetailContent.maxW = 56f;
		textBlockDetailContent.maxH = 10f;
		textBlockDetailContent.needResize = true;
		textBlockDetailContent.lineOffset = 0f;
		textBlockDetailContent.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailContent.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailContent, 0);
		List<String> list1 = new ArrayList<String>();
		// Titles and values are paired by index with a full-width colon. combineList joins the
		// three lines without a trailing newline, for example "T1：b\nT2：c\nT3：d".
		list1.add(infoTitle.get(1)+"："+info.get(1));
		list1.add(infoTitle.get(2)+"："+info.get(2));
		list1.add(infoTitle.get(3)+"："+info.get(3));//1-3
		String contentinfo = combineList(list1);
		
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2.8f;
		textBlockDetailName.y = 15.5f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.8f;
		textBlockDetailName.maxW = 65;
		textBlockDetailName.maxH = 28f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.8f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 71.5f;
		qrcodeBlock.y = 16.0f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 24.4f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	
	/**
	 * Builds a 38 by 25 text-only label from two blocks of font size 2.5. The first block holds
	 * info.get(0) and the second holds info entries 1 and 2 on separate lines. info needs at least
	 * three entries, since subList(1, 3) throws otherwise; entries from index 3 on are ignored. No
	 * titles are added, so values print exactly as given.
	 */
	public static Label prinTagQS_02F( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 38;
		label.labelHeight = 25;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		// The one-element sublist is copied into a new ArrayList and passed to combineList. With a
		// single item, combineList returns that item unchanged and adds no newline.
		List<String> list1 = new ArrayList<String>(info.subList(0, 1));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 1.8f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 2.5f;
		textBlockDetailName.maxW = 34;
		textBlockDetailName.maxH = 11f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(1, 3));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		// The second block starts at y 13.8. The first block starts at y 1.8 and maxH 11 takes it
		// to 12.8, so the two areas do not overlap.
		textBlockDetailName_2.y = 13.8f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 2.5f;
		textBlockDetailName_2.maxW = 34;
		textBlockDetailName_2.maxH = 11f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Uses the same two-block split as the 38 by 25 version (entry 0 alone, then entries 1 and 2)
	 * on a 95 by 30 label. With font size 3.1 and maxW 41, both blocks fill only the left part of
	 * the label, up to x 43. The lower block starts at y 17, after the upper one ends at y 15.
	 */
	public static Label prinTagQS_03F( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 95;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 1));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 41;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(1, 3));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		textBlockDetailName_2.y = 17f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 3.1f;
		textBlockDetailName_2.maxW = 41;
		textBlockDetailName_2.maxH = 13f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * A variant of the 38 by 25 layout. Entries 0 and 1 move into the top block, and entry 2 gets
	 * its own block turned by Oritention180. A QR code of qrcontent is added at the lower left.
	 * info needs at least three entries.
	 */
	public static Label prinTagQS_02F_Traph(String qrcontent, List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 38;
		label.labelHeight = 25;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 2));
		
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 1.8f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 2.5f;
		textBlockDetailName.maxW = 34;
		textBlockDetailName.maxH = 10.5f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		// Only entry 2 goes into the lower block. subList(2, 3) yields exactly one element, so the
		// content is that entry with no newline.
		List<String> list2 = new ArrayList<String>(info.subList(2, 3));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		// The lower text starts at x 12, just right of the QR code, which runs from x 2 to 11.5 (2
		// plus width 9.5). x 12 plus maxW 24 reaches 36 on the 38-wide label.
		textBlockDetailName_2.x = 12;
		textBlockDetailName_2.y = 13.5f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 2.5f;
		textBlockDetailName_2.maxW = 24;
		textBlockDetailName_2.maxH = 10.5f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		// Only this block gets the 180 orientation value. The QR code keeps Oritention0, so the
		// text is turned relative to both the code and the top block.
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention180;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 2;
		qrcodeBlock.y = 14f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 9.5f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * The 38 by 25 variant scaled to 95 by 30: entries 0 and 1 on top, entry 2 turned by
	 * Oritention180 at the bottom, and a QR code of qrcontent at the lower left. The code spans x
	 * 2 to 15. The lower text starts at x 16 and maxW 27 takes it to 43.
	 */
	public static Label prinTagQS_03F_Traph(String qrcontent, List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 95;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 2));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 41;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(2, 3));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 16;
		textBlockDetailName_2.y = 16f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 3.1f;
		textBlockDetailName_2.maxW = 27;
		textBlockDetailName_2.maxH = 13f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention180;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 2;
		qrcodeBlock.y = 16f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 13f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * The same three-block layout on a 99 by 32 label with wider text areas. The top block has
	 * maxW 60. The lower text starts at x 18 and maxW 44 takes it to 62, clear of the QR code that
	 * spans x 2 to 16.
	 */
	public static Label prinTagQS_05F_Traph(String qrcontent, List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 99;
		label.labelHeight = 32;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 2));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 60;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(2, 3));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 18;
		textBlockDetailName_2.y = 17.50f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 3.1f;
		textBlockDetailName_2.maxW = 44;
		textBlockDetailName_2.maxH = 13f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention180;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 2;
		qrcodeBlock.y = 16.50f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 14f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	
	/**
	 * Builds a 50 by 20 label with only info.get(0), in one text block covering x 2 to 48 and y
	 * 1.5 to 18.5. Orientation is not assigned here, so the label keeps whatever value Label
	 * starts with. An empty info list makes subList(0, 1) throw.
	 */
	public static Label prinTag15_20( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 50;
		label.labelHeight = 20;
		label.labelType = WwCommon.LabelType.spaceLabel;
		List<String> list1 = new ArrayList<String>(info.subList(0, 1));
		
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 1.5f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.5f;
		textBlockDetailName.maxW = 46;
		textBlockDetailName.maxH = 17f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.5f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		// Only vertical alignment is set on this block. horizontalAlignment keeps the TextBlock
		// default, unlike most other blocks in this class, which set Left explicitly.
		textBlockDetailName.verticalAlignment = WwCommon.VerticalAlignment.Center;
		// The insert result goes straight into label.blocks, so the local array is never
		// reassigned here.
		label.blocks = insertElement(blocks, textBlockDetailName, 0);
		return label;

	}
	
	/**
	 * Builds an 86 by 54 label with a QR code of qrcontent near the top centre and the first five
	 * info entries as untitled lines below it. info needs at least five entries; later entries are
	 * ignored.
	 */
	public static Label prinTag54_86(String qrcontent, List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 86;
		label.labelHeight = 54;
		label.labelType = WwCommon.LabelType.spaceLabel;
		 label.oritention = WwCommon.Oritention.Oritention90;
		
		// combineList gives five lines with no trailing newline, for example "a\nb\nc\nd\ne". The
		// block starts at y 23 and maxH 30 takes it to 53 on the 54-high label.
		List<String> detailinfo = new ArrayList<String>(info.subList(0, 5));
		String detailinfo_contentinfo = combineList(detailinfo);
		TextBlock textBlockDetail = new TextBlock();
		textBlockDetail.x = 3f;
		textBlockDetail.y = 23.0f;
		textBlockDetail.content = detailinfo_contentinfo;
		textBlockDetail.fontSize = 3.8f;
		textBlockDetail.maxW = 80;
		textBlockDetail.maxH = 30;
		textBlockDetail.needResize = true;//需要重新排版
		textBlockDetail.lineOffset = 0f;
		textBlockDetail.oritention = WwCommon.Oritention.Oritention0;

		textBlockDetail.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		
		blocks = insertElement(blocks, textBlockDetail, 0);
		
		QrcodeBlock qrCodeBlock = new QrcodeBlock();
		// x 33.6 plus width 16.9 reaches 50.5, which puts the code near the middle of the 86-wide
		// label. From y 4.3 it ends at 21.2, above the text at y 23.
		qrCodeBlock.x = 33.6f;
		qrCodeBlock.y = 4.30f;
		qrCodeBlock.content = qrcontent;
		qrCodeBlock.width = 16.9f;
		qrCodeBlock.needResize = true;//需要重新排版
		qrCodeBlock.oritention = WwCommon.Oritention.Oritention0;
		
		blocks = insertElement(blocks,qrCodeBlock,blocks.length);
		label.blocks = blocks;
		
		return label;

	}
	
	/**
	 * Builds a 100 by 45 two-code layout that keeps the last info entry out of the text. That
	 * entry becomes Asset_code and feeds the lower QR code, while qrcontent feeds the upper one.
	 * The text block uses a shrink text format keyed on the full-width colon.
	 */
	public static Label prinTag45_100_4(String qrcontent, List<String> info, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		String detail_info="",Asset_code="";
		// A single entry is printed as one titled line. Asset_code stays empty, so the lower QR
		// code gets an empty string. With an empty info list neither branch runs, and both the
		// text and Asset_code stay empty.
		if(info.size() == 1){
			for( int i=0; i<info.size(); i++){
				detail_info = detail_info + infoTitle.get(i) + "："+ info.get(i) + "\n";
			}
		}
		if(info.size() > 1){
			// With two or more entries the loop stops before the last one. Example: titles [T0,
			// T1, T2] and info [a, b, C1] give the text "T0：a\nT1：b\n" and Asset_code "C1". The
			// last title is never read, so infoTitle may be one entry shorter than info.
			for(int i=0;i<info.size()-1;i++){
				detail_info = detail_info + infoTitle.get(i) + "："+ info.get(i) + "\n";
			}
			Asset_code=info.get(info.size()-1);
		}
			
		
		TextBlock textBlockDetailContent = new TextBlock();
		textBlockDetailContent.x = 2f;
		textBlockDetailContent.y = 15.0f;
		textBlockDetailContent.content = detail_info;
		textBlockDetailContent.fontSize = 4.0f;
		textBlockDetailContent.maxW = 78;
		textBlockDetailContent.maxH = 28f;
		// This is the only block in the class that sets textFormat. The shrink identifier set with
		// it is the same full-width colon the loop writes between title and value.
		textBlockDetailContent.textFormat = WwCommon.WwTextFormat.wwTextFormatShrink;
		textBlockDetailContent.shrinkIdentify = "："; //文本缩进时识别符
		textBlockDetailContent.needResize = true;
		textBlockDetailContent.lineOffset = -0.8f;
		textBlockDetailContent.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailContent.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailContent, 0);
		
		TextBlock textBlockDetailName = new TextBlock();
		// Captions and codes form two pairs. The caption at y 28.9 sits above the code at y 31.6,
		// which holds Asset_code. The caption at y 14 sits above the code at y 16.8, which holds
		// qrcontent. With width 11.3, the lower code ends at 42.9.
		textBlockDetailName.x = 86;
		textBlockDetailName.y = 28.90f;
		textBlockDetailName.content = "地点二维码";
		textBlockDetailName.fontSize = 2f;
		textBlockDetailName.maxW = 20;
		textBlockDetailName.maxH = 45;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = 0f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, blocks.length);
		
		TextBlock textBlockDetailName1 = new TextBlock();
		textBlockDetailName1.x = 86;
		textBlockDetailName1.y = 14.0f;
		textBlockDetailName1.content = "资源二维码";
		textBlockDetailName1.fontSize = 2f;
		textBlockDetailName1.maxW = 20;
		textBlockDetailName1.maxH = 45;
		textBlockDetailName1.needResize = true;
		textBlockDetailName1.lineOffset = 0f;
		textBlockDetailName1.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName1.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName1, blocks.length);
		
		QrcodeBlock qrcodeBlock1 = new QrcodeBlock();
		qrcodeBlock1.x = 85.5f;
		qrcodeBlock1.y = 31.60f;
		qrcodeBlock1.content = Asset_code;
		qrcodeBlock1.width = 11.3f;
		qrcodeBlock1.needResize = true;
		qrcodeBlock1.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock1, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 85.5f;
		qrcodeBlock.y = 16.80f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 11.3f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Builds a 100 by 45 label with the first two info entries as titled lines and a large QR code
	 * of qrcontent beside them. Both lists need at least two entries; later entries are ignored.
	 * Example: titles [T0, T1] and info [a, b] give "T0：a\nT1：b".
	 */
	public static Label prinTag45_100_5(String qrcontent, List<String> info, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		List<String> list1 = new ArrayList<String>();
		list1.add(infoTitle.get(0)+"："+info.get(0));
		list1.add(infoTitle.get(1)+"："+info.get(1));//1-2
		String contentinfo = combineList(list1);
		
		TextBlock textBlockDetailContent = new TextBlock();
		textBlockDetailContent.x = 2;
		textBlockDetailContent.y = 15.0f;
		textBlockDetailContent.content = contentinfo;
		textBlockDetailContent.fontSize = 4.4f;
		textBlockDetailContent.maxW = 65;
		textBlockDetailContent.maxH = 28f;
		textBlockDetailContent.needResize = true;
		textBlockDetailContent.lineOffset = -0.8f;
		textBlockDetailContent.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailContent.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailContent, 0);
		
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		// x 70.8 plus width 24.4 reaches 95.2. The text starts at x 2 and maxW 65 takes it to 67.
		qrcodeBlock.x = 70.8f;
		qrcodeBlock.y = 16.3f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 24.4f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * The same two titled lines as the 100 by 45 version, on a 90 by 30 label. The text spans x
	 * 3.5 to 69.5 and y 11 to 28 and is centred vertically; the QR code runs from x 72 to 87.
	 */
	public static Label prinTag30_90_5(String qrcontent, List<String> info, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 90;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		List<String> list1 = new ArrayList<String>();
		list1.add(infoTitle.get(0)+"："+info.get(0));
		list1.add(infoTitle.get(1)+"："+info.get(1));//1-2
		String contentinfo = combineList(list1);
		
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 3.5f;
		textBlockDetailName.y = 11.0f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 4.0f;
		textBlockDetailName.maxW = 66;
		textBlockDetailName.maxH = 17f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.5f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlockDetailName.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 72f;
		qrcodeBlock.y = 12f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 15f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Builds a 100 by 45 label with a fixed heading at the top right, every info entry as a titled
	 * line, and two captioned QR codes on the right. The upper code holds the last info entry and
	 * the lower one holds qrcontent. The layout matches printTag45_100 apart from the heading and
	 * the body text, which moves to x 2, y 13.6 with maxH 30.
	 */
	public static Label prinTagRingDevice(String qrcontent, List<String> info, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		TextBlock companydetailinfo = new TextBlock();
		// The heading is inserted first, so it comes before the body text in the array. It starts
		// at x 41, y 4.1, above the body text at y 13.6.
		companydetailinfo.x = 41;
		companydetailinfo.y = 4.1f;
		companydetailinfo.content = "示例单位";
		companydetailinfo.fontSize = 5f;
		companydetailinfo.maxW = 56;
		companydetailinfo.maxH = 15;
		companydetailinfo.needResize = true;
		companydetailinfo.lineOffset = 0f;
		companydetailinfo.oritention = WwCommon.Oritention.Oritention0;
		companydetailinfo.horizontalAlignment = WwCommon.HorizontalAlignment.Left;//从左侧开始排版
		blocks = insertElement(blocks, companydetailinfo, 0);
		
		String detail_info="";
		// As in printTag45_100, each line ends with a newline, and infoTitle must cover every
		// index of info. An empty info list makes info.get(-1) throw later, when the upper code is
		// built.
		for (int i = 0; i < info.size(); i++) {
			detail_info=detail_info+infoTitle.get(i)+"："+info.get(i)+"\n" ;
		}
		TextBlock textBlockDetailContent = new TextBlock();
		textBlockDetailContent.x = 2f;
		textBlockDetailContent.y = 13.6f;
		textBlockDetailContent.content = detail_info;
		textBlockDetailContent.fontSize = 4.8f;
		textBlockDetailContent.maxW = 75;
		textBlockDetailContent.maxH = 30;
		textBlockDetailContent.needResize = true;
		textBlockDetailContent.lineOffset = -0.8f;
		textBlockDetailContent.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailContent.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailContent, blocks.length);
		
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 84.8f;
		textBlockDetailName.y = 27.3f;
		textBlockDetailName.content = "资源二维码";
		textBlockDetailName.fontSize = 2.3f;
		textBlockDetailName.maxW = 20;
		textBlockDetailName.maxH = 45;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = 0f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, blocks.length);
		
		TextBlock textBlockDetailName1 = new TextBlock();
		textBlockDetailName1.x = 84.6f;
		textBlockDetailName1.y = 10.40f;
		textBlockDetailName1.content = "资产二维码";
		textBlockDetailName1.fontSize = 2.3f;
		textBlockDetailName1.maxW = 20;
		textBlockDetailName1.maxH = 45;
		textBlockDetailName1.needResize = true;
		textBlockDetailName1.lineOffset = 0f;
		textBlockDetailName1.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName1.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName1, blocks.length);
		
		QrcodeBlock qrcodeBlock1 = new QrcodeBlock();
		qrcodeBlock1.x = 84;
		qrcodeBlock1.y = 13.5f;
		// The last info entry appears twice: as the last text line and as the content of this
		// upper code.
		qrcodeBlock1.content = info.get(info.size()-1);
		qrcodeBlock1.width = 13.1f;
		qrcodeBlock1.needResize = true;
		qrcodeBlock1.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock1, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 84;
		qrcodeBlock.y = 30.0f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 13.1f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Builds a 100 by 45 label with the fixed heading, titled lines and a single QR code of
	 * qrcontent. The loop runs over infoTitle rather than info, so info needs at least as many
	 * entries as infoTitle. Extra info entries are ignored, and an empty infoTitle gives empty
	 * body text.
	 */
	public static Label prinTag_45_100(String qrcontent, List<String> info, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		TextBlock companydetailinfo = new TextBlock();
		companydetailinfo.x = 41;
		companydetailinfo.y = 4.1f;
		companydetailinfo.content = "示例单位";
		companydetailinfo.fontSize = 5f;
		companydetailinfo.maxW = 56;
		companydetailinfo.maxH = 15;
		companydetailinfo.needResize = true;
		companydetailinfo.lineOffset = 0f;
		companydetailinfo.oritention = WwCommon.Oritention.Oritention0;
		companydetailinfo.horizontalAlignment = WwCommon.HorizontalAlignment.Left;//从左侧开始排版
		blocks = insertElement(blocks, companydetailinfo, 0);
		
		String detail_info="";
		// Example: titles [T0, T1] and info [a, b, c] give "T0：a\nT1：b\n". The value c is dropped
		// because it has no title.
		for (int i = 0; i < infoTitle.size(); i++) {
			detail_info=detail_info+infoTitle.get(i)+"："+info.get(i)+"\n" ;
		}
		TextBlock textBlockDetailContent = new TextBlock();
		textBlockDetailContent.x = 3.5f;
		textBlockDetailContent.y = 13.6f;
		textBlockDetailContent.content = detail_info;
		textBlockDetailContent.fontSize = 4.8f;
		textBlockDetailContent.maxW = 71;
		textBlockDetailContent.maxH = 30;
		textBlockDetailContent.needResize = true;
		textBlockDetailContent.lineOffset = -0.8f;
		textBlockDetailContent.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailContent.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailContent, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		// x 76.5 plus width 20 reaches 96.5, and from y 19 the code ends at 39 on the 45-high
		// label. The body text starts at x 3.5 and maxW 71 takes it to 74.5.
		qrcodeBlock.x = 76.5f;
		qrcodeBlock.y = 19f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 20f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Builds a 32 by 20 label holding the same text twice, in two narrow columns. It is the only
	 * label here given Oritention0 as its orientation. The text is the first four info entries
	 * joined with no separator, so info needs at least four entries.
	 */
	public static Label prinTagSwitch(List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 32;
		label.labelHeight = 20;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention0;
		
		TextBlock textBlockDetailContent = new TextBlock();
		textBlockDetailContent.x = 1.5f;
		textBlockDetailContent.y = 5.0f;
		// Example: info [A, B, C, D] gives "ABCD", so any separators must already be inside the
		// entries. The column starts at x 1.5 and maxW 13 takes it to 14.5.
		textBlockDetailContent.content = info.get(0)+info.get(1)+info.get(2)+info.get(3);
		textBlockDetailContent.fontSize = 2.5f;
		textBlockDetailContent.maxW = 13;
		textBlockDetailContent.maxH = 18.0f;
		textBlockDetailContent.needResize = true;
		textBlockDetailContent.lineOffset = 0;
		textBlockDetailContent.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailContent.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailContent, 0);
		
		// The second copy runs from x 18 to 31, which leaves x 14.5 to 18 between the two columns
		// on the 32-wide label.
		TextBlock textBlockDetail = new TextBlock();
		textBlockDetail.x = 18.0f;
		textBlockDetail.y = 5.0f;
		textBlockDetail.content = info.get(0)+info.get(1)+info.get(2)+info.get(3);
		textBlockDetail.fontSize = 2.5f;
		textBlockDetail.maxW = 13;
		textBlockDetail.maxH = 18.0f;
		textBlockDetail.needResize = true;
		textBlockDetail.lineOffset = 0;
		textBlockDetail.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetail.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetail, blocks.length);
		label.blocks = blocks;
		
		return label;
	}
	/**
	 * Builds a 100 by 45 label with info entries 0 and 1 as untitled lines, a fixed heading at the
	 * top and a large QR code of qrcontent on the right. info needs at least two entries.
	 */
	public static Label prinTagRingTerminal45_100(String qrcontent, List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		List<String> detailinfo = new ArrayList<String>(info.subList(0, 2));
		
		String detailinfo_contentinfo = combineList(detailinfo);

		TextBlock textBlockDetail = new TextBlock();
		textBlockDetail.x = 2.5f;
		textBlockDetail.y = 14.0f;
		textBlockDetail.content = detailinfo_contentinfo;
		textBlockDetail.fontSize = 4.4f;
		textBlockDetail.maxW = 65;
		textBlockDetail.maxH = 30;
		textBlockDetail.needResize = true;//需要重新排版
		textBlockDetail.lineOffset = -0.8f;
		textBlockDetail.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetail.horizontalAlignment = WwCommon.HorizontalAlignment.Left;//从左侧开始排版
		blocks = insertElement(blocks, textBlockDetail, 0);
		
		TextBlock companydetailinfo = new TextBlock();
		// The heading is appended after the body text, so the array order is body, heading, QR
		// code. It starts at x 40, y 4.5, above the body at y 14.
		companydetailinfo.x = 40;
		companydetailinfo.y = 4.50f;
		companydetailinfo.content = "示例单位分部";
		companydetailinfo.fontSize = 5f;
		companydetailinfo.maxW = 56;
		companydetailinfo.maxH = 15;
		companydetailinfo.needResize = true;
		companydetailinfo.lineOffset = 0f;
		companydetailinfo.oritention = WwCommon.Oritention.Oritention0;

		companydetailinfo.horizontalAlignment = WwCommon.HorizontalAlignment.Left;//从左侧开始排版
		blocks = insertElement(blocks,companydetailinfo,blocks.length);
		
		QrcodeBlock qrCodeBlock = new QrcodeBlock();
		// x 69 plus width 26.3 reaches 95.3. The body text starts at x 2.5 and maxW 65 takes it to
		// 67.5.
		qrCodeBlock.x = 69f;
		qrCodeBlock.y = 14f;
		qrCodeBlock.content = qrcontent;
		qrCodeBlock.width = 26.3f;
		qrCodeBlock.needResize = true;//需要重新排版
		qrCodeBlock.oritention = WwCommon.Oritention.Oritention0;
		
		blocks = insertElement(blocks,qrCodeBlock,blocks.length);
		label.blocks = blocks;
		
		return label;
	}
	
	/**
	 * Builds a 70 by 50 label with info entries 0 and 1 as untitled lines on the left and a QR
	 * code of qrcontent on the right. A small fixed caption sits under the code, and a bitmap
	 * image sits at the top. The Context is used only to construct the GraphicBlock. info needs at
	 * least two entries.
	 */
	public static Label prinTagRingTerminal50_70(Context context,String qrcontent, List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 70;
		label.labelHeight = 50;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		List<String> detailinfo = new ArrayList<String>(info.subList(0, 2));
		
		
		String detailinfo_contentinfo = combineList(detailinfo);

		TextBlock textBlockDetail = new TextBlock();
		textBlockDetail.x = 2.1f;
		textBlockDetail.y = 18.0f;
		textBlockDetail.content = detailinfo_contentinfo;
		textBlockDetail.fontSize = 4.4f;
		textBlockDetail.maxW = 35;
		textBlockDetail.maxH = 30;
		textBlockDetail.needResize = true;//需要重新排版
		textBlockDetail.lineOffset = -0.8f;
		textBlockDetail.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetail.horizontalAlignment = WwCommon.HorizontalAlignment.Left;//从左侧开始排版
		blocks = insertElement(blocks, textBlockDetail, 0);
		
		TextBlock companydetailinfo = new TextBlock();
		// The caption at y 42.4 sits under the QR code, which starts at y 18.6 and, with width
		// 22.5, ends at 41.1. Caption and code both start near x 44.
		companydetailinfo.x = 44.8f;
		companydetailinfo.y = 42.4f;
		companydetailinfo.content = "示例单位";
		companydetailinfo.fontSize = 2.5f;
		companydetailinfo.maxW = 20;
		companydetailinfo.maxH = 50;
		companydetailinfo.needResize = true;
		companydetailinfo.lineOffset = 0f;
		companydetailinfo.oritention = WwCommon.Oritention.Oritention0;

		companydetailinfo.horizontalAlignment = WwCommon.HorizontalAlignment.Left;//从左侧开始排版
		blocks = insertElement(blocks,companydetailinfo,blocks.length);
		
		QrcodeBlock qrCodeBlock = new QrcodeBlock();
		qrCodeBlock.x = 44f;
		qrCodeBlock.y = 18.60f;
		qrCodeBlock.content = qrcontent;
		qrCodeBlock.width = 22.5f;
		qrCodeBlock.needResize = true;//需要重新排版
		qrCodeBlock.oritention = WwCommon.Oritention.Oritention0;
		
		blocks = insertElement(blocks,qrCodeBlock,blocks.length);
		
		// The graphic is added last. It is given the name CM2.bmp and sized 23.7 by 7.3 at x 22.6,
		// y 3.8. How that name is resolved is left to GraphicBlock and the Context it receives.
		GraphicBlock graphicBlock = new GraphicBlock(context);
		graphicBlock.x = 22.6f;
		graphicBlock.y = 3.80f;
		graphicBlock.width = 23.7f;
		graphicBlock.height = 7.30f;
		graphicBlock.graphic = "CM2.bmp";
		graphicBlock.oritention = WwCommon.Oritention.Oritention0;
		
		blocks = insertElement(blocks,graphicBlock,blocks.length);
		
		label.blocks = blocks;
		
		return label;
	}
	
	/**
	 * Builds a 95 by 30 label with info.get(0) at the top and info.get(1) below it, turned by
	 * Oritention180. The same qrcontent is encoded twice: once upright at the top right of the
	 * text, and once turned by Oritention180 at the lower left. info needs at least two entries.
	 */
	public static Label prinTagRingTerminalQS_03F(String qrcontent, List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 95;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		List<String> list1 = new ArrayList<String>(info.subList(0, 1));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 7.10f;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 24;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(1, 2));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 15;
		textBlockDetailName_2.y = 16.70f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 3.1f;
		textBlockDetailName_2.maxW = 24;
		textBlockDetailName_2.maxH = 13f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention180;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		// The upper code runs from x 32.6 to 43.9, right of the top text, which spans x 7.1 to
		// 31.1.
		qrcodeBlock.x = 32.6f;
		qrcodeBlock.y = 1.80f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 11.3f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		QrcodeBlock qrcodeBlock1 = new QrcodeBlock();
		// The lower code runs from x 2.4 to 13.7 and shares the 180 orientation with the lower
		// text starting at x 15. Both halves of the label therefore carry the same code, one
		// turned against the other.
		qrcodeBlock1.x = 2.4f;
		qrcodeBlock1.y = 17.30f;
		qrcodeBlock1.content = qrcontent;
		qrcodeBlock1.width = 11.3f;
		qrcodeBlock1.needResize = true;
		qrcodeBlock1.oritention = WwCommon.Oritention.Oritention180;
		blocks = insertElement(blocks, qrcodeBlock1, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * A variant with a single QR code. info.get(0) sits at the top, spanning x 7.6 to 42.6.
	 * info.get(1) and the QR code of qrcontent sit in the lower half, both turned by
	 * Oritention180. info needs at least two entries.
	 */
	public static Label prinTagRingTerminalQS_03F_2(String qrcontent, List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 95;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		List<String> list1 = new ArrayList<String>(info.subList(0, 1));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 7.6f;
		textBlockDetailName.y = 1.5f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 35;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(1, 2));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		textBlockDetailName_2.y = 16.6f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 3.1f;
		textBlockDetailName_2.maxW = 24;
		textBlockDetailName_2.maxH = 13f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention180;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		// The code spans x 26.5 to 37.8, right of the lower text, which runs from x 2 to 26.
		qrcodeBlock.x = 26.5f;
		qrcodeBlock.y = 17.10f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 11.3f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention180;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Builds a 70 by 50 label from qrinfo values paired with titles, plus a QR code of qrcontent.
	 * Here title and value are joined with an ASCII colon, unlike the full-width colon used by the
	 * titled templates above.
	 */
	public static Label printTagOPT_SECT(Context context,List<String> qrinfo, String qrcontent, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 70;
		label.labelHeight = 50;
		// blackMarkLabel is used as the type here and in print_G50_70; all other templates use
		// spaceLabel.
		label.labelType = WwCommon.LabelType.blackMarkLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		List<String> text = new ArrayList<String>();
		// infoTitle needs at least as many entries as qrinfo, and combineList joins the lines with
		// no trailing newline. Example: titles [T0, T1] and values [a, b] give "T0:a\nT1:b". An
		// empty qrinfo gives empty text.
		for(int i=0;i<qrinfo.size();i++){
			text.add(infoTitle.get(i)+":"+qrinfo.get(i));
		}
		String content = combineList(text);
		
		TextBlock textBlockBody = new TextBlock();
		textBlockBody.x = 3;
		// The body text spans x 3 to 45.5 and is centred vertically between y 15 and 48. The QR
		// code starts at x 47 and width 20 takes it to 67 on the 70-wide label.
		textBlockBody.y = 15f;
		textBlockBody.content =  content;
		textBlockBody.fontSize = 3.5f;
		textBlockBody.maxW = 42.5f;
		textBlockBody.maxH = 33;
		textBlockBody.needResize = true;
		textBlockBody.lineOffset = 0f;
		textBlockBody.oritention = WwCommon.Oritention.Oritention0;
		textBlockBody.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlockBody.verticalAlignment = WwCommon.VerticalAlignment.Center;
		
		blocks = insertElement(blocks, textBlockBody, 0);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 47f;
		qrcodeBlock.y = 22f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 20f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Builds a 100 by 45 label with qrinfo values and titles joined by an ASCII colon, a centred
	 * caption, and a QR code of qrcontent on the right. infoTitle needs at least as many entries
	 * as qrinfo.
	 */
	public static Label printTagOPT_CNT_BOX(Context context,List<String> qrinfo, String qrcontent, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		List<String> text = new ArrayList<String>();
		for(int i=0;i<qrinfo.size();i++){
			text.add(infoTitle.get(i)+":"+qrinfo.get(i));
		}
		String content = combineList(text);
		
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 3;
		textBlockDetailName.y = 15f;
		textBlockDetailName.content = content;
		textBlockDetailName.fontSize =4.3f;
		textBlockDetailName.maxW = 70;
		textBlockDetailName.maxH = 28f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = 0f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlockDetailName.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		TextBlock textBlockDetailName1 = new TextBlock();
		// The caption has the same x 75.5 and width 21 as the QR code and is centred horizontally,
		// so it is centred over the code. From y 15.5, maxH 3.5 takes it to 19, exactly where the
		// code begins.
		textBlockDetailName1.x = 75.5f;
		textBlockDetailName1.y = 15.5f;
		textBlockDetailName1.content = "资源二维码";
		textBlockDetailName1.fontSize = 3f;
		textBlockDetailName1.maxW = 21;
		textBlockDetailName1.maxH = 3.5f;
		textBlockDetailName1.needResize = true;
		textBlockDetailName1.lineOffset = 0f;
		textBlockDetailName1.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName1.horizontalAlignment = WwCommon.HorizontalAlignment.Center;
		blocks = insertElement(blocks, textBlockDetailName1, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 75.5f;
		qrcodeBlock.y = 19f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 21f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Here qrcontent is a list. Element 0 feeds the upper QR code and element 1 the lower one, so
	 * the list needs at least two elements. All info entries become titled lines with a full-width
	 * colon, and infoTitle must cover every index of info.
	 */
	public static Label prinTag45_100_OPT_CNT_BOX(List<String> qrcontent, List<String> info, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		// Example: titles [T0, T1] and info [a, b] give "T0：a\nT1：b" with no trailing newline.
		// This differs from the inline loops of printTag45_100 because combineList does the
		// joining.
		List<String> content = new ArrayList<String>();
		for(int i=0;i<info.size();i++){
			content.add(infoTitle.get(i)+"："+info.get(i));
		}
		String contentinfo = combineList(content);
		
		TextBlock textBlockDetailContent = new TextBlock();
		textBlockDetailContent.x = 3f;
		textBlockDetailContent.y = 15.5f;
		textBlockDetailContent.content = contentinfo;
		textBlockDetailContent.fontSize = 4f;
		textBlockDetailContent.maxW = 80.5f;
		textBlockDetailContent.maxH = 28f;
		textBlockDetailContent.needResize = true;
		textBlockDetailContent.lineOffset = -0.5f;
		textBlockDetailContent.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailContent.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailContent, 0);
		
		TextBlock textBlockDetailName = new TextBlock();
		// The caption at y 28.9 heads the lower code at y 31.6, which holds qrcontent element 1.
		// The caption at y 14 heads the upper code at y 16.8, which holds element 0. Codes and
		// captions share the column from about x 85.5 to 96.8.
		textBlockDetailName.x = 86;
		textBlockDetailName.y = 28.90f;
		textBlockDetailName.content = "资产二维码";
		textBlockDetailName.fontSize = 2f;
		textBlockDetailName.maxW = 20;
		textBlockDetailName.maxH = 45;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = 0f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, blocks.length);
		
		TextBlock textBlockDetailName1 = new TextBlock();
		textBlockDetailName1.x = 86;
		textBlockDetailName1.y = 14f;
		textBlockDetailName1.content = "资源二维码";
		textBlockDetailName1.fontSize = 2f;
		textBlockDetailName1.maxW = 20;
		textBlockDetailName1.maxH = 45;
		textBlockDetailName1.needResize = true;
		textBlockDetailName1.lineOffset = 0f;
		textBlockDetailName1.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName1.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName1, blocks.length);
		
		QrcodeBlock qrcodeBlock1 = new QrcodeBlock();
		qrcodeBlock1.x = 85.5f;
		qrcodeBlock1.y = 31.6f;
		qrcodeBlock1.content = qrcontent.get(1);
		qrcodeBlock1.width = 11.3f ;
		qrcodeBlock1.needResize = true;
		qrcodeBlock1.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock1, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 85.5f;
		qrcodeBlock.y = 16.8f;
		qrcodeBlock.content = qrcontent.get(0);
		qrcodeBlock.width =  11.3f ;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Joins qrinfo and titles the same way as printTagOPT_CNT_BOX, on a 90 by 30 label without a
	 * caption. The body text starts at x 3.5, y 11 with maxW 66 and maxH 17 and is centred
	 * vertically; the QR code runs from x 72 to 87.
	 */
	public static Label printTagOPT_CNT_BOX_30_90(Context context,List<String> qrinfo, String qrcontent, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 90;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		List<String> text = new ArrayList<String>();
		for(int i=0;i<qrinfo.size();i++){
			text.add(infoTitle.get(i)+":"+qrinfo.get(i));
		}
		String content = combineList(text);
		
		TextBlock textBlockBody = new TextBlock();
		textBlockBody.x = 3.5f;
		textBlockBody.y = 11f;
		textBlockBody.content =  content;
		textBlockBody.fontSize = 4f;
		textBlockBody.maxW = 66;
		textBlockBody.maxH = 17;
		textBlockBody.needResize = true;
		textBlockBody.lineOffset = -0.5f;
		textBlockBody.oritention = WwCommon.Oritention.Oritention0;
		textBlockBody.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlockBody.verticalAlignment = WwCommon.VerticalAlignment.Center;
		
		blocks = insertElement(blocks, textBlockBody, 0);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 72f;
		qrcodeBlock.y = 12f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 15f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Builds a 100 by 45 label with ASCII-colon titled lines, a QR code of qrcontent on the right,
	 * and qrcontent printed again as text under the code. infoTitle needs at least as many entries
	 * as qrinfo.
	 */
	public static Label printTagTRANS_PTN(Context context,List<String> qrinfo, String qrcontent, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		List<String> text = new ArrayList<String>();
		for(int i=0;i<qrinfo.size();i++){
			text.add(infoTitle.get(i)+":"+qrinfo.get(i));
		}
		String content = combineList(text);
		TextBlock textBlock = new TextBlock();
		textBlock.x = 3f;
		textBlock.y = 15f;
		textBlock.content =  content;
		textBlock.fontSize = 4.3f;
		textBlock.maxW = 68;
		textBlock.maxH = 28;
		textBlock.needResize = true;
		textBlock.lineOffset = 0f;
		textBlock.oritention = WwCommon.Oritention.Oritention0;
		textBlock.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock.verticalAlignment = WwCommon.VerticalAlignment.Center;
		
		blocks = insertElement(blocks, textBlock, 0);
		
		TextBlock barcode_text = new TextBlock();
		// The QR code is built after this text but placed above it. The code starts at y 17 and
		// width 22 takes it to 39; this text starts at y 40, in the same column from x 74.
		barcode_text.x = 74f;
		barcode_text.y = 40f;
		barcode_text.content = qrcontent;
		barcode_text.fontSize = 3.1f;
		barcode_text.maxW = 22;
		barcode_text.maxH = 10f;
		barcode_text.needResize  = true;
		barcode_text.lineOffset = 0f;
		barcode_text.oritention = WwCommon.Oritention.Oritention0;
		barcode_text.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, barcode_text, blocks.length);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 74f;
		qrcodeBlock.y = 17f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 22f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		
		return label;
	}
	
	/**
	 * Builds a 100 by 45 label with a QR code of qrcontent on the right and ASCII-colon titled
	 * lines on the left. The code is inserted first and the text appended, so the code comes
	 * before the text in the array, the reverse of most templates here.
	 */
	public static Label printTagTRANS_GF_TRANS_OBD(Context context,List<String> qrinfo, String qrcontent, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		// blocks is still empty at this point, so inserting at blocks.length means inserting at
		// position 0. The code spans x 72 to 96.4. The text starts at x 3 and maxW 68 takes it to
		// 71.
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 72f;
		qrcodeBlock.y = 17f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 24.4f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		List<String> text = new ArrayList<String>();
		for(int i=0;i<qrinfo.size();i++){
			text.add(infoTitle.get(i)+":"+qrinfo.get(i));
		}
		String content = combineList(text);
		
		TextBlock textBlock1 = new TextBlock();
		textBlock1.x = 3f;
		textBlock1.y = 15f;
		textBlock1.content =  content;
		textBlock1.fontSize = 4.3f;
		textBlock1.maxW = 68;
		textBlock1.maxH = 28;
		textBlock1.needResize = true;
		textBlock1.lineOffset = 0f;
		textBlock1.oritention = WwCommon.Oritention.Oritention0;
		textBlock1.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock1.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlock1, blocks.length);
		
		label.blocks = blocks;
		
		return label;
	}
	
	
	/**
	 * The 90 by 30 version of the same layout. The QR code runs from x 72 to 87 at y 12. The text
	 * starts at x 3.5, y 11 with maxW 66 and maxH 17 and is centred vertically.
	 */
	public static Label printTagTRANS_GF_TRANS_OBD_30_90(Context context,List<String> qrinfo, String qrcontent, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 90;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 72f;
		qrcodeBlock.y = 12f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 15f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		List<String> text = new ArrayList<String>();
		for(int i=0;i<qrinfo.size();i++){
			text.add(infoTitle.get(i)+":"+qrinfo.get(i));
		}
		String content = combineList(text);
		
		TextBlock textBlock1 = new TextBlock();
		textBlock1.x = 3.5f;
		textBlock1.y = 11f;
		textBlock1.content =  content;
		textBlock1.fontSize = 4f;
		textBlock1.maxW = 66;
		textBlock1.maxH = 17;
		textBlock1.needResize = true;
		textBlock1.lineOffset = -0.5f;
		textBlock1.oritention = WwCommon.Oritention.Oritention0;
		textBlock1.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock1.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlock1, blocks.length);
		
		label.blocks = blocks;
		
		return label;
	}
	
	
	/**
	 * Uses exactly the same label size, block order, positions and sizes as
	 * printTagTRANS_GF_TRANS_OBD, so the two produce equal layouts for equal arguments.
	 */
	public static Label printTagTRANS_DMT(Context context,List<String> qrinfo, String qrcontent, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 100;
		label.labelHeight = 45;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 72f;
		qrcodeBlock.y = 17f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 24.4f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		List<String> text = new ArrayList<String>();
		for(int i=0;i<qrinfo.size();i++){
			text.add(infoTitle.get(i)+":"+qrinfo.get(i));
		}
		String content = combineList(text);
		
		TextBlock textBlock1 = new TextBlock();
		textBlock1.x = 3f;
		textBlock1.y = 15f;
		textBlock1.content =  content;
		textBlock1.fontSize = 4.3f;
		textBlock1.maxW = 68;
		textBlock1.maxH = 28;
		textBlock1.needResize = true;
		textBlock1.lineOffset = 0f;
		textBlock1.oritention = WwCommon.Oritention.Oritention0;
		textBlock1.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock1.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlock1, blocks.length);
		
		label.blocks = blocks;
		
		return label;
	}
	
	/**
	 * Uses the same settings as printTagTRANS_GF_TRANS_OBD_30_90: the QR code first, at x 72, y 12
	 * with width 15, then the vertically centred text block from x 3.5, y 11.
	 */
	public static Label printTagTRANS_DMT_30_90(Context context,List<String> qrinfo, String qrcontent, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 90;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 72f;
		qrcodeBlock.y = 12f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 15f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		List<String> text = new ArrayList<String>();
		for(int i=0;i<qrinfo.size();i++){
			text.add(infoTitle.get(i)+":"+qrinfo.get(i));
		}
		String content = combineList(text);
		
		TextBlock textBlock1 = new TextBlock();
		textBlock1.x = 3.5f;
		textBlock1.y = 11f;
		textBlock1.content =  content;
		textBlock1.fontSize = 4f;
		textBlock1.maxW = 66;
		textBlock1.maxH = 17;
		textBlock1.needResize = true;
		textBlock1.lineOffset = -0.5f;
		textBlock1.oritention = WwCommon.Oritention.Oritention0;
		textBlock1.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock1.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlock1, blocks.length);
		
		label.blocks = blocks;
		
		return label;
	}
	
	
	/**
	 * Builds a 38 by 25 label from qrinfo indexes 0 to 3 and their matching titles. A small QR
	 * code sits at the top right and a two-line date block at the top left. Entries 2 and 3 sit in
	 * the lower half, turned by Oritention180. Both lists need at least four entries, and later
	 * ones are ignored. The date is taken when the method runs.
	 */
	public static Label printTagTRANS_OPT_ROAD(Context context,List<String> qrinfo, String qrcontent, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 38;
		label.labelHeight = 25;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		// The QR code spans x 27.3 to 36.7. The date text at the top left starts at x 6.6 and maxW
		// 20 takes it to 26.6, just before the code.
		qrcodeBlock.x = 27.3f;
		qrcodeBlock.y = 1.60f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 9.4f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		List<String> text = new ArrayList<String>();
		// Entries 2 and 3 become two ASCII-colon lines, for example "T2:c\nT3:d", in a block that
		// starts at y 13.5 in the lower half.
		text.add(infoTitle.get(2)+":"+qrinfo.get(2));
		text.add(infoTitle.get(3)+":"+qrinfo.get(3));
		String content = combineList(text);
		
		TextBlock textBlock1 = new TextBlock();
		textBlock1.x = 2f;
		textBlock1.y = 13.5f;
		textBlock1.content =  content;
		textBlock1.fontSize = 3.1f;
		textBlock1.maxW = 28;
		textBlock1.maxH = 10.5f;
		textBlock1.needResize = true;
		textBlock1.lineOffset = 0f;
		textBlock1.oritention = WwCommon.Oritention.Oritention180;
		textBlock1.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock1.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlock1, blocks.length);
		
		// SimpleDateFormat built from a pattern alone uses the default locale and time zone. The
		// pattern puts literal characters after year, month and day. A new formatter is created on
		// each call, so no formatter instance is shared between calls.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
		
		List<String> dateinfo = new ArrayList<String>();
		// Chooses the titled value that heads the date block. If qrinfo.get(1) is exactly the
		// empty string, entry 0 with title 0 is used instead. Example: qrinfo [x, "", c, d] gives
		// "T0:x", while [x, y, c, d] gives "T1:y". A null entry 1 does not equal "", so title 1 is
		// used and the value prints as "null".
		if("".equals(qrinfo.get(1))){
			dateinfo.add(infoTitle.get(0)+":"+qrinfo.get(0));
		}else{
			dateinfo.add(infoTitle.get(1)+":"+qrinfo.get(1));
		}
		// The formatted current date is always the second line, so this block holds exactly two
		// lines, joined by combineList.
		dateinfo.add(sf.format(new Date()));
		String dateinfocontent = combineList(dateinfo);
		
		TextBlock textBlock = new TextBlock();
		textBlock.x = 6.6f;
		textBlock.y = 1.60f;
		textBlock.content =  dateinfocontent;
		textBlock.fontSize = 3.1f;
		textBlock.maxW = 20;
		textBlock.maxH = 10.5f;
		textBlock.needResize = true;
		textBlock.lineOffset = 0f;
		textBlock.oritention = WwCommon.Oritention.Oritention0;
		textBlock.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlock, blocks.length);
		label.blocks = blocks;
		
		return label;
	}
	
	/**
	 * The 45 by 30 version of printTagTRANS_OPT_ROAD, with the same data rules and block order.
	 * The QR code runs from x 31.5 to 43.5. Entries 2 and 3 are turned by Oritention180 from y
	 * 16.5. The chosen value and today's date sit at the top from x 8.5.
	 */
	public static Label printTagTRANS_OPT_ROAD_03F(Context context,List<String> qrinfo, String qrcontent, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 45;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 31.5f;
		qrcodeBlock.y = 1.75f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 12f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		List<String> text = new ArrayList<String>();
		text.add(infoTitle.get(2)+":"+qrinfo.get(2));
		text.add(infoTitle.get(3)+":"+qrinfo.get(3));
		String content = combineList(text);
		
		TextBlock textBlock1 = new TextBlock();
		textBlock1.x = 2f;
		textBlock1.y = 16.5f;
		textBlock1.content =  content;
		textBlock1.fontSize = 4f;
		textBlock1.maxW = 35;
		textBlock1.maxH = 13f;
		textBlock1.needResize = true;
		textBlock1.lineOffset = 0f;
		textBlock1.oritention = WwCommon.Oritention.Oritention180;
		textBlock1.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock1.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlock1, blocks.length);
		
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
		List<String> dateinfo = new ArrayList<String>();
		// Makes the same choice as the 38 by 25 version: an empty qrinfo.get(1) falls back to
		// entry 0 with title 0.
		if("".equals(qrinfo.get(1))){
			dateinfo.add(infoTitle.get(0)+":"+qrinfo.get(0));
		}else{
			dateinfo.add(infoTitle.get(1)+":"+qrinfo.get(1));
		}
		dateinfo.add(sf.format(new Date()));
		String dateinfocontent = combineList(dateinfo);
		
		TextBlock textBlock = new TextBlock();
		textBlock.x = 8.5f;
		textBlock.y = 1.25f;
		textBlock.content =  dateinfocontent;
		textBlock.fontSize = 4f;
		textBlock.maxW = 21;
		textBlock.maxH = 13f;
		textBlock.needResize = true;
		textBlock.lineOffset = 0f;
		textBlock.oritention = WwCommon.Oritention.Oritention0;
		textBlock.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlock, blocks.length);
		label.blocks = blocks;
		
		return label;
	}
	
	/**
	 * The 64 by 32 version. The QR code runs from x 48 to 62. The lower text block starts at x 2
	 * and maxW 54 takes it to 56. The date block starts at x 8 and maxW 38 takes it to 46, left of
	 * the code.
	 */
	public static Label printTagTRANS_OPT_ROAD_05F(Context context,List<String> qrinfo, String qrcontent, List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 64;
		label.labelHeight = 32;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 48f;
		qrcodeBlock.y = 1.75f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.width = 14f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		List<String> text = new ArrayList<String>();
		text.add(infoTitle.get(2)+":"+qrinfo.get(2));
		text.add(infoTitle.get(3)+":"+qrinfo.get(3));
		String content = combineList(text);
		
		TextBlock textBlock1 = new TextBlock();
		textBlock1.x = 2f;
		textBlock1.y = 17.5f;
		textBlock1.content =  content;
		textBlock1.fontSize = 4f;
		textBlock1.maxW = 54;
		textBlock1.maxH = 14f;
		textBlock1.needResize = true;
		textBlock1.lineOffset = 0f;
		textBlock1.oritention = WwCommon.Oritention.Oritention180;
		textBlock1.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock1.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlock1, blocks.length);
		
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
		List<String> dateinfo = new ArrayList<String>();
		// The fallback to entry 0 applies only to the exact empty string; a value made of spaces
		// still counts as present.
		if("".equals(qrinfo.get(1))){
			dateinfo.add(infoTitle.get(0)+":"+qrinfo.get(0));
		}else{
			dateinfo.add(infoTitle.get(1)+":"+qrinfo.get(1));
		}
		dateinfo.add(sf.format(new Date()));
		String dateinfocontent = combineList(dateinfo);
		
		TextBlock textBlock = new TextBlock();
		textBlock.x = 8f;
		textBlock.y = 1.25f;
		textBlock.content =  dateinfocontent;
		textBlock.fontSize = 4f;
		textBlock.maxW = 38;
		textBlock.maxH = 14f;
		textBlock.needResize = true;
		textBlock.lineOffset = 0f;
		textBlock.oritention = WwCommon.Oritention.Oritention0;
		textBlock.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlock, blocks.length);
		label.blocks = blocks;
		
		return label;
	}
	
	/**
	 * Builds a 45 by 30 label with QrContent1 as plain text at the top and a QR code of QrContent2
	 * in the lower half. The code is inserted first at position 0 and the text appended, so the
	 * code comes first in the array.
	 */
	public static Label print_QS_03F(String QrContent1,String QrContent2) {//QrContent1为文本，QrContent2为二维码内容
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 45;
		label.labelHeight = 30;
		// previewGraphicName is assigned only in this template and in print_G45_60, print_G50_70,
		// the three-argument prinTagQS_02F, prinTagQS_05F and prinTag25_75.
		label.previewGraphicName = "QS-03F.png";
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		QrcodeBlock qrCodeBlock = new QrcodeBlock();
		qrCodeBlock.content = QrContent2;
		qrCodeBlock.width = 13f;
		// The code runs from x 16 to 29 and y 16 to 29, under the text block, which spans y 1.5 to
		// 14.5.
		qrCodeBlock.x = 16f;
		qrCodeBlock.y = 16f;
		qrCodeBlock.needResize = true;
		qrCodeBlock.oritention = WwCommon.Oritention.Oritention0;
		blocks = insertElement(blocks, qrCodeBlock, 0);
		
		TextBlock textBlock = new TextBlock();
		textBlock.x = 2f;
		textBlock.y = 1.5f;
		textBlock.content = QrContent1;
		textBlock.fontSize = 3.5f;
		textBlock.maxW = 41;
		textBlock.maxH = 13;
		textBlock.needResize = true;
		textBlock.lineOffset = 0;
		textBlock.oritention = WwCommon.Oritention.Oritention0;
		textBlock.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlock, blocks.length);
	
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * G45-60
	 * @param QrContent1
	 * @param QrContent2
	 * @return
	 */
	public static Label print_G45_60(String QrContent1,String QrContent2) {//QrContent1为文本，QrContent2为二维码内容
		// Follows the same two-block pattern as print_QS_03F on a 60 by 45 label. The QR code of
		// QrContent2 runs from x 33 to 57. The text of QrContent1 starts at x 2 and maxW 26 takes
		// it to 28; it spans y 12 to 43.
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 60;
		label.labelHeight = 45;
		label.previewGraphicName = "G45-60.png";
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		QrcodeBlock qrCodeBlock = new QrcodeBlock();
		qrCodeBlock.content = QrContent2;
		qrCodeBlock.width = 24f;
		qrCodeBlock.x = 33f;
		qrCodeBlock.y = 15.5f;
		qrCodeBlock.needResize = true;
		qrCodeBlock.oritention = WwCommon.Oritention.Oritention0;

		blocks = insertElement(blocks, qrCodeBlock, 0);

		TextBlock textBlock = new TextBlock();
		textBlock.x = 2f;
		textBlock.y = 12f;
		textBlock.content = QrContent1;
		textBlock.fontSize = 3.5f;
		textBlock.maxW = 26;
		textBlock.maxH = 31;
		textBlock.needResize = true;
		textBlock.lineOffset = 0;
		textBlock.oritention = WwCommon.Oritention.Oritention0;
		textBlock.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlock, blocks.length);
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * G50-70
	 * @param QrContent1
	 * @param QrContent2
	 * @return
	 */
	public static Label print_G50_70(String QrContent1,String QrContent2) {//QrContent1为文本，QrContent2为二维码内容
		// The 70 by 50 version, with blackMarkLabel as its type. The QR code of QrContent2 runs
		// from x 43.5 to 65.5. The text of QrContent1 runs from x 2 to 41 and is centred
		// vertically between y 13 and 49.
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 70;
		label.labelHeight = 50;
		label.previewGraphicName = "G50-70.png";
		label.labelType = WwCommon.LabelType.blackMarkLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		QrcodeBlock qrCodeBlock = new QrcodeBlock();
		qrCodeBlock.content = QrContent2;
		qrCodeBlock.width = 22f;
		qrCodeBlock.x = 43.5f;
		qrCodeBlock.y = 20f;
		qrCodeBlock.needResize = true;
		qrCodeBlock.oritention = WwCommon.Oritention.Oritention0;

		blocks = insertElement(blocks, qrCodeBlock, 0);

		TextBlock textBlock = new TextBlock();
		textBlock.x = 2f;
		textBlock.y = 13f;
		textBlock.content = QrContent1;
		textBlock.fontSize = 3.5f;
		textBlock.maxW = 39;
		textBlock.maxH = 36;
		textBlock.needResize = true;
		textBlock.lineOffset = 0;
		textBlock.oritention = WwCommon.Oritention.Oritention0;
		textBlock.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlock.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlock, blocks.length);
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * A text-only 95 by 30 label. Entries 0 and 1 go on two lines at the top, and entry 2 goes in
	 * a lower block turned by Oritention180. info needs at least three entries.
	 */
	public static Label prinTagZWQS_03F( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 95;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 2));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 41;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(2, 3));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		textBlockDetailName_2.y = 17f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 3.1f;
		textBlockDetailName_2.maxW = 41;
		textBlockDetailName_2.maxH = 13f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention180;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * A single-block variant: only info.get(0) is printed, at the top left of the 95 by 30 label,
	 * and the lower half stays empty. An empty info list makes subList(0, 1) throw.
	 */
	public static Label prinTagZWQS_03F_2( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 95;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 1));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 41;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Two upright blocks: info.get(0) at y 2 and info.get(1) at y 17, both with Oritention0. The
	 * _03F and _03F_4 variants turn the lower block instead. info needs at least two entries.
	 */
	public static Label prinTagZWQS_03F_3( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 95;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 1));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 41;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(1, 2));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		textBlockDetailName_2.y = 17f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 3.1f;
		textBlockDetailName_2.maxW = 41;
		textBlockDetailName_2.maxH = 13f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	/**
	 * Two lines per block. Entries 0 and 1 go at the top, and entries 2 and 3 go in the lower
	 * block turned by Oritention180. subList(2, 4) needs at least four entries. Example: [a, b, c,
	 * d] gives "a\nb" and "c\nd".
	 */
	public static Label prinTagZWQS_03F_4( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 95;
		label.labelHeight = 30;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 2));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 41;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(2, 4));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		textBlockDetailName_2.y = 17f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 3.1f;
		textBlockDetailName_2.maxW = 41;
		textBlockDetailName_2.maxH = 13f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention180;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	
	/**
	 * A 38 by 25 text-only layout. Entries 0 and 1 go at the top and entry 2 below, turned by
	 * Oritention180; both blocks use font size 2.5 and maxW 34. info needs at least three entries.
	 */
	public static Label prinTagZWQS_02F( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 38;
		label.labelHeight = 25;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 2));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 1.8f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 2.5f;
		textBlockDetailName.maxW = 34;
		textBlockDetailName.maxH = 11f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(2, 3));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		textBlockDetailName_2.y = 13.8f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 2.5f;
		textBlockDetailName_2.maxW = 34;
		textBlockDetailName_2.maxH = 11f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention180;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		label.blocks = blocks;
		
		return label;
	}
	
	/**
	 * Prints only info.get(0), in one block at the top of the 38 by 25 label; the lower half stays
	 * empty.
	 */
	public static Label prinTagZWQS_02F_2( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 38;
		label.labelHeight = 25;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 1));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 1.8f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 2.5f;
		textBlockDetailName.maxW = 34;
		textBlockDetailName.maxH = 11f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		label.blocks = blocks;
		
		return label;
	}
	/**
	 * Places info.get(0) at y 1.8 and info.get(1) at y 13.8, both upright. info needs two entries.
	 */
	public static Label prinTagZWQS_02F_3( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 38;
		label.labelHeight = 25;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 1));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 1.8f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 2.5f;
		textBlockDetailName.maxW = 34;
		textBlockDetailName.maxH = 11f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(1, 2));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		textBlockDetailName_2.y = 13.8f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 2.5f;
		textBlockDetailName_2.maxW = 34;
		textBlockDetailName_2.maxH = 11f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		label.blocks = blocks;
		
		return label;
	}
	/**
	 * Places entries 0 and 1 at the top and entries 2 and 3 from y 13.8, turned by Oritention180.
	 * info needs four entries.
	 */
	public static Label prinTagZWQS_02F_4( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 38;
		label.labelHeight = 25;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 2));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 1.8f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 2.5f;
		textBlockDetailName.maxW = 34;
		textBlockDetailName.maxH = 11f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(2, 4));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		textBlockDetailName_2.y = 13.8f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 2.5f;
		textBlockDetailName_2.maxW = 34;
		textBlockDetailName_2.maxH = 11f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention180;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		label.blocks = blocks;
		
		return label;
	}
	
	/**
	 * A 99 by 32 text-only layout with maxW 60 blocks. Entries 0 and 1 go at the top, and entry 2
	 * is turned by Oritention180 from y 18.
	 */
	public static Label prinTagZWQS_05F( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 99;
		label.labelHeight = 32;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 2));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 60;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(2, 3));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		textBlockDetailName_2.y = 18f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 3.1f;
		textBlockDetailName_2.maxW = 60;
		textBlockDetailName_2.maxH = 13f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention180;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	/**
	 * Prints only info.get(0), in the top block of the 99 by 32 label.
	 */
	public static Label prinTagZWQS_05F_2( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 99;
		label.labelHeight = 32;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 1));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 60;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * Places info.get(0) at y 2 and info.get(1) at y 18, both upright.
	 */
	public static Label prinTagZWQS_05F_3( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 99;
		label.labelHeight = 32;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 1));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 60;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(1, 2));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		textBlockDetailName_2.y = 18f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 3.1f;
		textBlockDetailName_2.maxW = 60;
		textBlockDetailName_2.maxH = 13f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	/**
	 * Places entries 0 and 1 at the top and entries 2 and 3 from y 18, turned by Oritention180.
	 * subList(2, 4) throws when info has fewer than four entries.
	 */
	public static Label prinTagZWQS_05F_4( List<String> info) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 99;
		label.labelHeight = 32;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
			
		
		List<String> list1 = new ArrayList<String>(info.subList(0, 2));
		String contentinfo = combineList(list1);
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2;
		textBlockDetailName.y = 2f;
		textBlockDetailName.content = contentinfo;
		textBlockDetailName.fontSize = 3.1f;
		textBlockDetailName.maxW = 60;
		textBlockDetailName.maxH = 13f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		List<String> list2 = new ArrayList<String>(info.subList(2, 4));
		String contentinfo_2 = combineList(list2);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2;
		textBlockDetailName_2.y = 18f;
		textBlockDetailName_2.content = contentinfo_2;
		textBlockDetailName_2.fontSize = 3.1f;
		textBlockDetailName_2.maxW = 60;
		textBlockDetailName_2.maxH = 13f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention180;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	//零配置二维码
	public static Label prinTagZW25_25( String QrContent) {
		// Builds a 25 by 25 label with a QR code of QrContent and a fixed caption beside it. Both
		// are set to Oritention270, and they are the only blocks in this class with that value.
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 25;
		label.labelHeight = 25;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		TextBlock textBlockDetailName = new TextBlock();
		// The caption starts at x 20.8, where the code ends (x 0.8 plus width 20), and is centred
		// horizontally.
		textBlockDetailName.x = 20.8f;
		textBlockDetailName.y = 3f;
		textBlockDetailName.content = "零配置二维码";
		textBlockDetailName.fontSize = 2.8f;
		textBlockDetailName.maxW = 34f;
		textBlockDetailName.maxH = 20;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.6f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention270;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Center;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 0.8f;
		qrcodeBlock.y = 3f;
		qrcodeBlock.content = QrContent;
		qrcodeBlock.width =20f;
		qrcodeBlock.needResize = true;
		qrcodeBlock.oritention = WwCommon.Oritention.Oritention270;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	/**
	 * Builds a 38 by 25 label with two captioned lines from kdzh and printtime at the top, a
	 * barcode of content in the middle, and content printed again as centred text under the
	 * barcode.
	 */
	public static Label prinTagZWQS_02F_1011( String kdzh,String printtime,String content) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 38;
		label.labelHeight = 25;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 1.5f;
		textBlockDetailName.y = 1.25f;
		// The captions are fixed strings, and a newline follows the first value, so the block
		// always has two lines, ending in kdzh and printtime. Null values print as "null". The
		// block is aligned to the bottom of its 10.5-high area.
		textBlockDetailName.content = "宽带账号："+kdzh+"\n打印时间："+printtime;
		textBlockDetailName.fontSize = 3f;
		textBlockDetailName.maxW = 35f;
		textBlockDetailName.maxH = 10.5f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.2f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlockDetailName.verticalAlignment = WwCommon.VerticalAlignment.Bottom;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2f;
		// This centred line at y 21.5 follows the barcode, which starts at y 14 and, with height
		// 7, ends at 21. maxH 3.25 takes the line to 24.75 on the 25-high label.
		textBlockDetailName_2.y = 21.5f;
		textBlockDetailName_2.content = content ;
		textBlockDetailName_2.fontSize = 3f;
		textBlockDetailName_2.maxW = 34f;
		textBlockDetailName_2.maxH = 3.25f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.2f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Center;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		
		// The barcode spans x 2 to 36. No orientation is assigned, so it keeps the BarcodeBlock
		// default.
		BarcodeBlock barcodeBlock = new BarcodeBlock();
		barcodeBlock.x = 2f;
		barcodeBlock.y = 14f;
		barcodeBlock.width = 34f;
		barcodeBlock.height = 7f;
		barcodeBlock.content = content;
		barcodeBlock.needResize = true;
		blocks = insertElement(blocks, barcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	
	/**
	 * Builds a 64 by 32 text-only label from twelve separate strings. The first two form the top
	 * block, and the other ten are packed into four lines of the lower block.
	 */
	public static Label prinTagZWQS_05F_1012( String qxi,String qxj,String zym,String yf,String cf,String qk,String cs,String dq,String lbj1,String lbj2,String lbj3,String dl) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 64;
		label.labelHeight = 32;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2f;
		textBlockDetailName.y = 1.5f;
		textBlockDetailName.content = qxi+"\n"+qxj ;
		textBlockDetailName.fontSize = 3.25f;
		textBlockDetailName.maxW = 60f;
		textBlockDetailName.maxH = 13.5f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.2f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2f;
		textBlockDetailName_2.y = 17.5f;
		// The lower block has four lines: zym; then yf, cf, qk, cs and dq separated by spaces;
		// then lbj1; then lbj2 and lbj3 joined by a hyphen, followed by a space and dl. Example:
		// values a to j in that order give "a\nb c d e f\ng\nh-i j".
		textBlockDetailName_2.content = zym+"\n"+yf+" "+cf+" "+qk+" "+cs+" "+dq+"\n"+lbj1+"\n"+lbj2+"-"+lbj3+" "+dl ;
		textBlockDetailName_2.fontSize = 3.25f;
		textBlockDetailName_2.maxW = 60f;
		textBlockDetailName_2.maxH = 13.5f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.2f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	
	/**
	 * A 64 by 32 text-only label. qx and zym go on two lines at the top, and yz, ld and cs go on
	 * three lines from y 17.5, all upright.
	 */
	public static Label prinTagZWQS_05F_1013(String qx,String zym,String yz,String ld,String cs) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 64;
		label.labelHeight = 32;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2f;
		textBlockDetailName.y = 1.5f;
		textBlockDetailName.content = qx+"\n"+zym ;
		textBlockDetailName.fontSize = 3.25f;
		textBlockDetailName.maxW = 60f;
		textBlockDetailName.maxH = 13.5f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.2f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2f;
		textBlockDetailName_2.y = 17.5f;
		textBlockDetailName_2.content =yz+"\n"+ld+"\n"+cs ;
		textBlockDetailName_2.fontSize = 3.25f;
		textBlockDetailName_2.maxW = 60f;
		textBlockDetailName_2.maxH = 13.5f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.2f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	/**
	 * The 64 by 32 version of prinTagZWQS_02F_1011: captioned account and printTime at the top, a
	 * barcode of accountCode, and accountCode printed again as centred text below the barcode.
	 */
	public static Label prinTagZWQS_05F_1011( String account,String printTime,String accountCode) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 64;
		label.labelHeight = 32;
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		TextBlock textBlockDetailName = new TextBlock();
		textBlockDetailName.x = 2.5f;
		textBlockDetailName.y = 1.5f;
		textBlockDetailName.content = "宽带账号："+account+"\n打印时间："+printTime;
		textBlockDetailName.fontSize = 3.5f;
		textBlockDetailName.maxW = 60f;
		textBlockDetailName.maxH = 14f;
		textBlockDetailName.needResize = true;
		textBlockDetailName.lineOffset = -0.2f;
		textBlockDetailName.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlockDetailName.verticalAlignment = WwCommon.VerticalAlignment.Bottom;
		blocks = insertElement(blocks, textBlockDetailName, 0);
		
		TextBlock textBlockDetailName_2 = new TextBlock();
		textBlockDetailName_2.x = 2f;
		// The text at y 27 with maxH 4.25 ends at 31.25, below the barcode, which runs from y 18
		// to 26.5.
		textBlockDetailName_2.y = 27f;
		textBlockDetailName_2.content = accountCode ;
		textBlockDetailName_2.fontSize = 3f;
		textBlockDetailName_2.maxW = 60f;
		textBlockDetailName_2.maxH = 4.25f;
		textBlockDetailName_2.needResize = true;
		textBlockDetailName_2.lineOffset = -0.6f;
		textBlockDetailName_2.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetailName_2.horizontalAlignment = WwCommon.HorizontalAlignment.Center;
		blocks = insertElement(blocks, textBlockDetailName_2, blocks.length);
		
		
		BarcodeBlock barcodeBlock = new BarcodeBlock();

		// The barcode spans x 7 to 58, so its middle at 32.5 lies near the middle of the 64-wide
		// label.
		barcodeBlock.x = 7f;
		barcodeBlock.y = 18f;
		barcodeBlock.width = 51f;
		barcodeBlock.height = 8.5f;
		barcodeBlock.content = accountCode;
		barcodeBlock.needResize = true;
		blocks = insertElement(blocks, barcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	/**
	 * An overload of prinTagQS_02F that takes a QR string and titles. Every info entry becomes a
	 * titled line with a full-width colon, followed by a QR code of qrcontent, on a 38 by 25 label
	 * with preview image QS-02F.png. infoTitle must cover every index of info.
	 */
	public static Label prinTagQS_02F(String qrcontent, List<String> info,List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 38;
		label.labelHeight = 25;
		
		label.previewGraphicName = "QS-02F.png";
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		String content = "";
		// Each line ends with a newline, so the text has a trailing one. The block is centred
		// vertically between y 1.25 and 11.75.
		for(int i=0; i<info.size(); i++){
			content = content + infoTitle.get(i) + "："+ info.get(i) + "\n";
		}
		
		TextBlock textBlockDetail = new TextBlock();
		textBlockDetail.x = 2f;
		textBlockDetail.y = 1.25f;
		textBlockDetail.content = content;
		textBlockDetail.fontSize =3f;
		textBlockDetail.maxW = 34f;
		textBlockDetail.maxH = 10.5f;
		textBlockDetail.needResize = true;
		textBlockDetail.lineOffset = -0.2f;
		textBlockDetail.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetail.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlockDetail.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlockDetail, 0);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		// The code starts at x 13.75 and width 10.5 takes it to 24.25, which centres it on the
		// 38-wide label (midpoint 19). No orientation is set on it, unlike most QR codes here.
		qrcodeBlock.x = 13.75f;
		qrcodeBlock.y = 14f;
		qrcodeBlock.width = 10.5f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.needResize = true;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	
	/**
	 * The 64 by 32 counterpart, with preview image QS-05F.png. Titled lines sit in the top 14 of
	 * height, and a QR code runs from x 25.5 to 38.5, centred around x 32, starting at y 18.
	 */
	public static Label prinTagQS_05F(String qrcontent, List<String> info,List<String> infoTitle) {
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 64;
		label.labelHeight = 32;
		
		label.previewGraphicName = "QS-05F.png";
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		String content = "";
		for(int i=0; i<info.size(); i++){
			content = content + infoTitle.get(i) + "："+ info.get(i) + "\n";
		}
		
		TextBlock textBlockDetail = new TextBlock();
		textBlockDetail.x = 2.5f;
		textBlockDetail.y = 1.5f;
		textBlockDetail.content = content;
		textBlockDetail.fontSize =3.5f;
		textBlockDetail.maxW = 60f;
		textBlockDetail.maxH = 14f;
		textBlockDetail.needResize = true;
		textBlockDetail.lineOffset = -0.2f;
		textBlockDetail.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetail.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlockDetail.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlockDetail, 0);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 25.5f;
		qrcodeBlock.y = 18f;
		qrcodeBlock.width = 13f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.needResize = true;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	
	/**
	 * 25_75
	 * @param qrcontent
	 * @param info
	 * @param infoTitle
	 * @return
	 */
	public static Label prinTag25_75(String qrcontent, List<String> info,List<String> infoTitle) {
		// Builds a 75 by 25 label with preview image TCM25-75.png. Titled lines with a full-width
		// colon fill a text area from x 22 to 54, and a QR code of qrcontent runs from x 56 to 73.
		// No block covers x 0 to 22.
		Label label = new Label();
		Block[] blocks = new Block[0];
		label.labelWidth = 75;
		label.labelHeight = 25;
		
		label.previewGraphicName = "TCM25-75.png";
		label.labelType = WwCommon.LabelType.spaceLabel;
		label.oritention = WwCommon.Oritention.Oritention90;
		
		String content = "";
		for(int i=0; i<info.size(); i++){
			content = content + infoTitle.get(i) + "："+ info.get(i) + "\n";
		}
		
		TextBlock textBlockDetail = new TextBlock();
		textBlockDetail.x = 22f;
		textBlockDetail.y = 1.75f;
		textBlockDetail.content = content;
		textBlockDetail.fontSize =3.5f;
		textBlockDetail.maxW = 32f;
		textBlockDetail.maxH = 22f;
		textBlockDetail.needResize = true;
		textBlockDetail.lineOffset = -0.2f;
		textBlockDetail.oritention = WwCommon.Oritention.Oritention0;
		textBlockDetail.horizontalAlignment = WwCommon.HorizontalAlignment.Left;
		textBlockDetail.verticalAlignment = WwCommon.VerticalAlignment.Center;
		blocks = insertElement(blocks, textBlockDetail, 0);
		
		QrcodeBlock qrcodeBlock = new QrcodeBlock();
		qrcodeBlock.x = 56f;
		qrcodeBlock.y = 4f;
		qrcodeBlock.width = 17f;
		qrcodeBlock.content = qrcontent;
		qrcodeBlock.needResize = true;
		blocks = insertElement(blocks, qrcodeBlock, blocks.length);
		
		label.blocks = blocks;
		return label;
	}
	
	
	/**
	 * Returns a new array one element longer than blocks, with block at index position and the
	 * later elements shifted right. The input array is left unchanged, so callers must keep the
	 * returned array. position must lie between 0 and blocks.length inclusive, or System.arraycopy
	 * throws IndexOutOfBoundsException. A null blocks throws NullPointerException at
	 * blocks.length.
	 */
	public static Block[] insertElement(Block[] blocks, Block block, int position) {
		int length = blocks.length;
		// Example: [A, B] with block C at position 1 gives [A, C, B]; at position 2 it gives [A,
		// B, C]. Every caller in this class inserts at 0 or at blocks.length.
		Block[] cblocks = new Block[length + 1];
		// 位置0到position-1的原封经输出
		System.arraycopy(blocks, 0, cblocks, 0, position);
		// A null block is accepted and stored like any other element.
		cblocks[position] = block;
		// position位置到末尾原封接驳输出
		System.arraycopy(blocks, position, cblocks, position + 1, length - position);
		return cblocks;
	}

	/**
	 * Joins the strings with a newline between items and none after the last. Examples: [] gives
	 * "", [a] gives "a", and [a, b, c] gives "a\nb\nc". A null list throws NullPointerException,
	 * and a null element prints as "null".
	 */
	public static String combineList(List<String> codeList) {
		String codes = "";
		for (int i = 0; i < codeList.size(); i++) {
			// Checking for the last index inside the loop is what keeps a trailing newline off the
			// result. The inline loops in the templates do not do this, so their text ends with a
			// newline.
			if (i == codeList.size() - 1) {
				codes = codes + codeList.get(i);
			} else {
				codes = codes + codeList.get(i) + "\n";
			}
		}
		return codes;
	}
	
}
