/*
 * Renders one label text element into a bitmap and draws it onto a preview canvas. drawPreView
 * picks the content, converts the element's millimetre geometry to pixels, and builds the bitmap
 * with either DrawsText (when the static ifUseDOTFont is set) or drawAllText. It then rotates the
 * bitmap and places it, possibly just below another element named by FollowPos. drawAllText lays
 * text out with getOneLineData (wrapping) or getSingleLineData (one line), takes line height and
 * spacing from calcTextHeight and calcRowSpace, and first shrinks the font through justifySize
 * when chkAdjust is set. calcSizes is a separate measuring pass that fills realWidth, realHeight,
 * readyWidths and readyContents.
 */
package com.brabevia.kmlib.kmprintsdk.entity.labelEntity.elementEntity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.brabevia.kmlib.kmcommon.common.KMBitmap;
import com.brabevia.kmlib.kmcommon.common.KMString;
import com.brabevia.kmlib.kmcommon.draws.DrawsText;
import com.brabevia.kmlib.kmcommon.utils.UnitConvert;
import com.brabevia.kmlib.kmpresent.KMPrintFonts;
import com.brabevia.kmlib.kmprintsdk.annotation.LabelAnnotation;
import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.LabelEntity;
import com.brabevia.kmlib.kmprintsdk.utils.Dimension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 普通文本字体类
 */
public class KmElementText extends KmElementFont {
    /**
     * Font name handed to KMPrintFonts.setFont in setFont; being static, changing it affects every
     * instance, while drawAllText2 uses its own fixed name instead.
     */
    public static String choosedFontName = "font_kaima_heiti";
    //是否使用点阵字体
    public static boolean ifUseDOTFont = false;

    /**
     * Read by the switch in drawAllText, where any value other than 0 or 1 falls through to bottom
     * alignment.
     */
    @LabelAnnotation(name = "textVertAlignMode", def = "1", type = "Integer")
    public int textVertAlignMode = 1; // 文本框垂直对齐方式 0--top，1--middle, 2--bottom
    /**
     * Only a positive value truncates content in drawPreView; the default -1 keeps all characters.
     */
    @LabelAnnotation(name = "maxContentSize", def = "-1", type = "Integer")
    public int maxContentSize = -1; //文本框内容最大长度
    /**
     * drawAllText wraps only when this is exactly 1 and treats any other value as a single line,
     * whereas calcSizes suppresses wrapping only when it is 0.
     */
    @LabelAnnotation(name = "textMode", def = "1", type = "Integer")
    public int textMode = 1; // 文本框模式 0--不换行，1--自动换行
    /**
     * drawAllText stops drawing after this many lines when positive; justifySize treats any
     * non-positive value as a limit of 1000 lines.
     */
    @LabelAnnotation(name = "maxLineNum", def = "-1", type = "Integer")
    public int maxLineNum = -1; //文本框最大行数，-1为没有限制
    /**
     * When true, drawAllText asks justifySize for the largest size not above the requested one at
     * which the text fits.
     */
    @LabelAnnotation(name = "chkAdjust", def = "false", type = "Boolean")
    public boolean chkAdjust = false; // 文本框是否自适应
    @LabelAnnotation(name = "chkManual", def = "true", type = "Boolean")
    public boolean chkManual = true;
    @LabelAnnotation(name = "chkWidth", def = "false", type = "Boolean")
    public boolean chkWidth = false;
    @LabelAnnotation(name = "chkHeight", def = "false", type = "Boolean")
    public boolean chkHeight = false;


    //站位信息
    float realHeight;
    float realWidth;
    /**
     * Parallel lists rebuilt by each calcSizes call, holding one measured width and one string per
     * laid-out line.
     */
    List<Float> readyWidths;
    List<String> readyContents;
    /**
     * Left alignment (0) is the only mode where paragraph indents apply; 4 (stretch to width) is
     * honoured only in single-line mode.
     */
    @LabelAnnotation(name = "textAlignMode", def = "0", type = "Integer")
    public int textAlignMode;  //文本框水平对齐方式 0--left，1--center, 2--right，3—Justify
    /**
     * Indent in millimetres, used only when sectionIndentWord is 0; a positive value indents the
     * first line of each paragraph, a negative one indents every other line instead.
     */
    @LabelAnnotation(name = "sectionIndent", def = "0", type = "Float")
    public float sectionIndent;    //文本框段落缩进值
    /**
     * Mapped by calcRowSpace: 0 none, 1 half the line height, 2 a full line height, 3
     * textRowSpaceHeight in mm, anything else none, so the default -1 gives no extra spacing.
     */
    @LabelAnnotation(name = "rowSpaceMode", def = "-1", type = "Integer")
    public int rowSpaceMode = -1;   //行间距模式
    @LabelAnnotation(name = "textRowSpaceHeight", def = "0", type = "Float")
    public float textRowSpaceHeight; //文本间行间距
    /**
     * Converted from mm to pixels in drawAllText and justifySize, but calcSizes adds it to line
     * widths unconverted.
     */
    @LabelAnnotation(name = "textCellSpace", def = "0", type = "Float")
    public float textCellSpace; //文本框字符间距
    /**
     * Indent measured in widths of one reference character (see getTextWidth); any nonzero value
     * overrides sectionIndent.
     */
    @LabelAnnotation(name = "sectionIndentWord", def = "0", type = "Float")
    public float sectionIndentWord; //字符缩进


    /**
     * Clamps the size into the range 4 to 72, so 3 becomes 4 and 80 becomes 72; it always returns
     * true.
     */
    public boolean changeFontSize(float size) {

        if (size < 4) {
            size = (float) 4.0;
        }
        if (size > 72) {
            size = (float) 72.0;
        }
        fontSize = size;
        return true;
    }

    /**
     * Stored as given; setFont treats any nonzero value as bold.
     */
    public boolean changeFontBold(int bold) {

        fontBold = bold;
        return true;
    }

    /**
     * Draws the element at its own left and computed top; the result also updates m_realtop and,
     * through drawAllText, m_realheight, which elements following this one read.
     */
    @Override
    public void drawPreView(Canvas canvas, String content, LabelEntity labelEntity) {
        // An empty argument falls back to the element's stored content; if that is empty too,
        // nothing is drawn.
        if (content == null || "".equals(content)) {
            if (this.content == null || this.content.equals("")) {
                return;
            }
            //如果没有数据源则使用标签中的内容
            if (dataSourceColName.size() == 0) {
                // The stored content is decoded as a UTF-8 byte string only when no data source
                // columns are bound; a bound but empty value draws a blank box.
                content = KMString.byteStringToString(this.content, "UTF-8");
            } else {
                content = "";
            }
        }

        // For example, maxContentSize 5 turns "ABCDEFG" into "ABCDE".
        if (maxContentSize > 0 && content.length() > maxContentSize) {
            content = content.substring(0, maxContentSize);
        }
        // fontSize is in points and one point is 0.3527 mm, so 10 pt becomes 3.527 mm before the
        // pixel conversion.
        int size = Dimension.mm2px(fontSize * 0.3527f);


        int left = Dimension.mm2px(ElementLeft);
        int top = Dimension.mm2px(ElementTop);
        int width = Dimension.mm2px(ElementWidth);
        int height = Dimension.mm2px(ElementHeight);
        // Kept apart from height because height may be replaced below by the canvas height, while
        // the 180° placement needs the element's real height.
        int elementheight = Dimension.mm2px(ElementHeight);

        // An element with zero height lays out against the full canvas height.
        if (height == 0) {
            height = canvas.getHeight();
        }

        Bitmap bmp;

        if (ifUseDOTFont) {
            //点阵字体
            bmp = drawAllText2(width, height, size, content);
        } else {
            //旧标签文本框
            bmp = drawAllText(width, height, size, content);
        }

        //旋转处理
        if (Rotation != 0) {
            bmp = KMBitmap.bmpRotate(bmp, Rotation);
        }


        //绘制
        m_realtop = top;
        // When rotated 180°, the top is shifted so that the bitmap's bottom edge stays on the
        // element's bottom edge.
        if (Rotation == 180) {
            m_realtop += elementheight - bmp.getHeight();
        }
        // Places this element directly under the first element whose Title equals FollowPos, using
        // that element's last stored top plus height.
        if (!TextUtils.isEmpty(FollowPos)) {
            for (int i = 0; i < labelEntity.elements.size(); i++) {
                KmElementBase kmElementBase = labelEntity.elements.get(i);
                if (kmElementBase.Title != null && kmElementBase.Title.equals(FollowPos)) {
                    m_realtop = kmElementBase.m_realtop + kmElementBase.m_realheight;
                    break;
                }
            }
        }
        canvas.drawBitmap(bmp, left, m_realtop, new Paint());
        // The bitmap was created for this single draw, so it is released once copied to the
        // canvas.
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * Delegates layout and drawing to DrawsText, keeps its unrotated and rotated bitmaps in
     * originBmp and rotatedBmp, and returns the unrotated one, which drawPreView rotates itself.
     */
    private Bitmap drawAllText2(int width, int height, int size, String content) {

        DrawsText drawsText = new DrawsText(width, height, Rotation, content);
        drawsText.fontBold = fontBold;
        drawsText.fontUnderline = fontUnderline;
        drawsText.fontItalic = fontItalic;
        drawsText.scale = scale / 8.0f * UnitConvert.mm2px(1.0f);
        drawsText.fontSize = (float) size / 8;
        drawsText.vertAlignMode = textVertAlignMode;
        drawsText.horzAlignMode = textAlignMode;
        drawsText.textMode = textMode;
        drawsText.cellSpace = textCellSpace;
        drawsText.lineSpace = textRowSpaceHeight;
        drawsText.lineSpaceMode = rowSpaceMode;
        drawsText.sectionSpace = 0;
        drawsText.chkAdjust = chkAdjust;
        drawsText.autoHeight = false;
        drawsText.autoWidth = false;
        drawsText.scale = 1;
        // Uses a fixed font name here, not choosedFontName.
        drawsText.fontType = KMPrintFonts.getFont("font_kaima_heiti");
        drawsText.buildBitmap();

        originBmp = drawsText.originBmp;
        rotatedBmp = KMBitmap.bmpRotate(originBmp, Rotation);
        return originBmp;
    }


    private Bitmap drawAllText(int width, int height, int size, String content) {
        // 去掉回车符及末尾换行
        String str = content.replaceAll("\r", "");
        // Carriage returns and trailing newlines are removed so that no empty trailing lines add
        // height to the layout.
        while (str.endsWith("\n")) {
            str = str.substring(0, str.length() - 1);
        }
        char[] ca = str.toCharArray();

        // Scratch bitmap of the element's size; text laid out beyond its height is clipped.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas rectCanvas = new Canvas(bitmap);
        TextPaint txtPaint = new TextPaint();
        setFont(txtPaint);

        int textSize;
        if (chkAdjust) {
            textSize = justifySize(width, height, size, str);
        } else {
            textSize = size;
        }

        txtPaint.setTextSize(textSize);
        txtPaint.setColor(Color.BLACK);
        // Records the size actually used, converted back so it is comparable with fontSize.
        fontSizeJustified = Dimension.px2mm(textSize / 0.3527f);
        txtPaint.setAntiAlias(false);
        int cellSpace = Dimension.mm2px(textCellSpace);
        float charHeight = calcTextHeight(txtPaint, textSize);
        float rowSpace = calcRowSpace(charHeight, rowSpaceMode, textRowSpaceHeight);
        float accheight = 0;


        if (textMode == 1) {
            float d = getTextWidth(txtPaint);
            float sectionIndentPixel;
            // For example, sectionIndentWord 2 with a reference character 20 px wide gives a 40 px
            // indent.
            if (sectionIndentWord != 0) {
                sectionIndentPixel = sectionIndentWord * d;
            } else {
                sectionIndentPixel = Dimension.mm2px(sectionIndent);
            }
            int strPos = 0;
            int linenum = 0;
            boolean firstline = true;
            // auto newline
            while (strPos < ca.length) {
                // Each pass lays out one line; firstline takes the previous line's hardline flag,
                // so the line after a newline starts a new paragraph and gets the paragraph
                // indent.
                LineInfo lineInfo = getOneLineData(txtPaint, ca, strPos, width, cellSpace, textAlignMode, sectionIndentPixel, firstline);
                float linestart = lineInfo.startpos;
                int charnum = lineInfo.charnum;
                float gapchar = lineInfo.gapChar;
                firstline = lineInfo.hardline;
                // Characters are drawn one at a time so that gapchar, the cell space or the
                // justify spacing, lands between every pair; the baseline sits charHeight below
                // the line's top.
                for (int n = 0; n < charnum; n++) {
                    String nowString = String.valueOf(ca[n + strPos]);
                    rectCanvas.drawText(nowString, linestart, accheight + charHeight, txtPaint);
                    float w = txtPaint.measureText(nowString);
                    linestart += w + gapchar;
                }

                strPos += charnum;
                accheight += charHeight + rowSpace;

                // 字符宽于文本框时无法继续排版
                if (charnum == 0) {
                    // charnum is 0 only when the next character is wider than the box, so stopping
                    // here keeps the loop from spinning without progress.
                    break;
                }

                if (maxLineNum > 0) {
                    linenum++;
                    if (linenum >= maxLineNum) {
                        break;
                    }
                }
            }
        } else {
            // The returned array holds the start x, the per-character gap, the character count and
            // the horizontal stretch, in that order.
            float[] lineInfo = getSingleLineData(txtPaint, ca, 0, width, cellSpace, textAlignMode);
            float lineStart = lineInfo[0];
            float fontScale = lineInfo[3];  //字体拉伸倍率
            int charnum = (int) lineInfo[2];
            float gapChar = lineInfo[1];

            // Scaling is wrapped in save and restore so that only this line is stretched;
            // lineStart is measured in the scaled coordinates.
            if (fontScale != 1) {
                rectCanvas.save();
                rectCanvas.scale(fontScale, 1);
            }
            for (int n = 0; n < charnum; n++) {
                String nowString = String.valueOf(ca[n]);
                rectCanvas.drawText(nowString, lineStart, accheight + charHeight, txtPaint);
                float w = txtPaint.measureText(nowString);
                lineStart += w + gapChar;
            }
            if (fontScale != 1) {
                rectCanvas.restore();
            }
            accheight = accheight + charHeight + rowSpace;
        }

        // Drops the row space added after the last line and adds a 3 px margin; two lines with
        // charHeight 20 and rowSpace 10 give 60 - 10 + 3 = 53.
        accheight = accheight - rowSpace;
        accheight += 3;

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        float accheightWithOverlay = accheight;
        // A block that fits gets 1 px more; one that overflows is clamped to the box height, which
        // makes every alignment's top 0.
        if (accheight < (float) height) {
            accheightWithOverlay += 1;
        } else {
            accheightWithOverlay = height;
        }
        float top;
        // With height 100 and 54 px of text, top is 0, 23 or 46 for top, centre or bottom
        // alignment.
        switch (textVertAlignMode) {
            case 0: //TOP
                top = 0;
                break;
            case 1: //CENTER
                top = (height - accheightWithOverlay) / 2;
                break;
            case 2: //BOTTOM
            default:
                top = (float) height - accheightWithOverlay;
                break;
        }

        // Bottom edge of the drawn text inside the box, 23 + 54 + 1 = 78 in the centred example,
        // read by elements that follow this one.
        m_realheight = (int) (top + accheightWithOverlay + 1);

        // 排版结束
        Bitmap retbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas retCanvas = new Canvas(retbmp);
        // Copies the scratch layout shifted down by top into a fresh bitmap of the same size, so
        // anything pushed below the box is clipped.
        retCanvas.drawBitmap(bitmap, 0, top, paint);

        return retbmp;
    }

    /**
     * Width of one fixed reference character, the unit for sectionIndentWord.
     */
    private float getTextWidth(Paint txtPaint) {
        String str = "国";
        return txtPaint.measureText(str);
    }


    /**
     * Tries sizes from size downward one pixel at a time, laying the text out as drawAllText does,
     * and returns the first size that fits; if none fits before the loop ends it returns 10, and a
     * starting size of 10 or less is returned unchanged.
     */
    private int justifySize(int width, int height, int size, String str) {
        int linenum = 0;
        // A non-positive limit becomes 1000 lines so that only the height test constrains the
        // size.
        int maxLineNum = this.maxLineNum > 0 ? this.maxLineNum : 1000;

        char[] ca = str.toCharArray();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas rectCanvas = new Canvas(bitmap);
        TextPaint txtPaint = new TextPaint();
        txtPaint.setAntiAlias(true);
        txtPaint.setColor(Color.BLACK);
        setFont(txtPaint);

        float charHeight = 0;
        int cellSpace = Dimension.mm2px(textCellSpace);
        int textSize = size;

        while (textSize > 10) {
            txtPaint.setTextSize(textSize);
            charHeight = calcTextHeight(txtPaint, textSize);
            float rowSpace = calcRowSpace(charHeight, rowSpaceMode, textRowSpaceHeight);
            float accHeight = 0;
            int strPos = 0;
            boolean firstline = true;

            float d = getTextWidth(txtPaint);
            float sectionIndentPixel;
            if (sectionIndentWord != 0) {
                sectionIndentPixel = sectionIndentWord * d;
            } else {
                sectionIndentPixel = Dimension.mm2px(sectionIndent);
            }

            linenum = 0;
            while (strPos < ca.length) {
                LineInfo linedata = getOneLineData(txtPaint, ca, strPos, width, cellSpace, textAlignMode, sectionIndentPixel, firstline);
                int charnum = linedata.charnum;
                if (charnum == 0) {  //have overflow character
                    // A character wider than the box makes this size fail whatever the line limit
                    // is.
                    linenum = 99999;
                    break;
                } else {
                    strPos += charnum;
                    accHeight += charHeight + rowSpace;
                    linenum++;
                    firstline = linedata.hardline;
                }

            }

            // Unlike drawAllText, accHeight here still includes the row space after the last line,
            // and it must stay strictly below the box height.
            if (linenum <= maxLineNum && accHeight < height) {
                return textSize;
            }

            textSize--;
        }

        return textSize;
    }


    /**
     * Measures the stored content at fontSize times ratio and returns the line count, filling
     * readyContents and readyWidths per line and setting realHeight and realWidth; spaces are
     * measured as the width of 'M', and widths are multiplied by fontWidthScale.
     */
    public int calcSizes(Paint txtPaint, float ratio, float width) {
        txtPaint.setTextSize(this.fontSize * ratio);
        float charHeight = txtPaint.getTextSize();
        this.realHeight = 0.0F;
        this.realWidth = 0.0F;
        this.readyContents = new ArrayList();
        this.readyWidths = new ArrayList();
        String[] paragraphs;
        if (this.textMode == 0) {
            // With wrapping off, carriage returns and line feeds are removed, so the content is
            // measured as one paragraph.
            paragraphs = this.content.replace("\r", "").replace("\n", "").split("\r\n");
        } else {
            paragraphs = this.content.split("\r\n");
        }

        charHeight = this.calcTextHeight(txtPaint, charHeight);
        float rowSpace = this.calcRowSpace(charHeight, this.rowSpaceMode, this.textRowSpaceHeight);
        String tmpString = "";
        float accWidth = 0.0F;
        int lineNums = 0;

        for (int row = 0; row < paragraphs.length; ++row) {
            float one_char_width;
            // Each paragraph after the first flushes the line in progress and adds one line height
            // plus row space.
            if (row > 0) {
                this.readyWidths.add(accWidth);
                this.readyContents.add(tmpString);
                this.realHeight += charHeight;
                rowSpace = this.calcRowSpace(charHeight, this.rowSpaceMode, this.textRowSpaceHeight);
                this.realHeight += rowSpace;
                ++lineNums;
                tmpString = "";
                accWidth = 0.0F;
            }

            char[] chars = paragraphs[row].toCharArray();

            for (char one_char : chars) {
                if (one_char == ' ') {
                    one_char_width = txtPaint.measureText(String.valueOf('M'));
                } else {
                    one_char_width = txtPaint.measureText(String.valueOf(one_char));
                }

                // Wraps before the character that would reach or pass the width, but the test uses
                // the unscaled character width while accWidth grows by the scaled one.
                if (this.textMode != 0 && accWidth + one_char_width + this.textCellSpace >= width) {
                    this.readyWidths.add(accWidth);
                    this.readyContents.add(tmpString);
                    rowSpace = this.calcRowSpace(charHeight, this.rowSpaceMode, this.textRowSpaceHeight);
                    this.realHeight += charHeight + rowSpace;
                    ++lineNums;
                    tmpString = "";
                    accWidth = 0.0F;
                }

                tmpString = tmpString + one_char;
                accWidth += one_char_width * fontWidthScale + this.textCellSpace;
            }
        }

        // The last line is flushed only if it has width, and it adds no trailing row space.
        if (accWidth > 0.0F) {
            this.readyWidths.add(accWidth);
            this.readyContents.add(tmpString);
            ++lineNums;
            this.realHeight += charHeight;
        }

        // A single-line element is always one line height tall, whatever was accumulated.
        if (this.textMode == 0) {
            this.realHeight = charHeight;
        }

        // realWidth is the widest line, or 0 when nothing was measured.
        this.realWidth = this.readyWidths.isEmpty() ? 0.0F : Collections.max(this.readyWidths);

        return lineNums;
    }

    /**
     * Greedily fits characters from strpos into width; a newline ends the line, is counted in
     * charnum so the caller steps past it, and sets hardline.
     */
    private LineInfo getOneLineData(Paint txtPaint, char[] ts, int strpos, int width, int cellSpace, int textAlignMode, float sectionIndent, boolean firstline) {
        LineInfo lineInfo = new LineInfo();
        float startpos = 0;
        float gapchar = cellSpace;
        float linewidth = 0;
        int charnum = 0;
        // Indents apply only to left-aligned text.
        if (textAlignMode == 0 && sectionIndent != 0) {
            if (sectionIndent > 0 && firstline) {
                linewidth += sectionIndent;
                startpos = sectionIndent;
            }
            if (sectionIndent < 0 && !firstline) {
                startpos = -sectionIndent;
                linewidth += -sectionIndent;
            }
        }


        for (int n = strpos; n < ts.length; n++) {
            if (ts[n] == (char) 10) {
                lineInfo.hardline = true;
                charnum++;
                break;
            }

            float w = txtPaint.measureText(String.valueOf(ts[n]));
            // The fit test ignores the gap, but each accepted character then adds its gap, so
            // linewidth ends with one trailing gap.
            if (linewidth + w > (float) width) break;
            linewidth += w + gapchar;
            charnum++;
        }

        // With width 200 and linewidth 150, centring starts at 25 and right alignment at 50.
        if (linewidth < (float) width) {
            switch (textAlignMode) {
                case 0:
                    break;
                case 1:
                    startpos = (width - linewidth) / 2;
                    break;
                case 2:
                    startpos = width - linewidth;
                    break;
                case 3:
                    // Justify spreads the leftover width across the gaps, leaving a newline out of
                    // the count; 50 px left over on a five-character line adds 12.5 px per gap.
                    gapchar = gapchar + (width - linewidth) / (charnum - 1 - (lineInfo.hardline ? 1 : 0));
                    break;
            }
        }

        lineInfo.startpos = startpos;
        lineInfo.charnum = charnum;
        lineInfo.gapChar = gapchar;

        return lineInfo;
    }

    /**
     * Measures everything up to the first newline without breaking at the width, so the single
     * line may be wider than the box.
     */
    private float[] getSingleLineData(Paint txtPaint, char[] ts, int strpos, int width, int cellSpace, int textAlignMode) {
        float startpos = 0;
        float gapchar = cellSpace;
        float linewidth = 0;
        float fontScale = 1;
        int charnum = 0;

        for (int n = strpos; n < ts.length; n++) {
            float w = txtPaint.measureText(String.valueOf(ts[n]));  //英文是半角
            if (ts[n] == (char) 10) {
                charnum = n - strpos;
                break;
            }
            linewidth = linewidth + w + gapchar;
            charnum++;
        }

        if (linewidth < (float) width) {
            switch (textAlignMode) {
                case 0:
                    break;
                case 1:
                    startpos = (width - linewidth) / 2;
                    break;
                case 2:
                    startpos = width - linewidth;
                    break;
                case 3:
                    gapchar = gapchar + (width - linewidth) / (charnum - 1);
                    break;
                // Stretch mode scales the line to fill the width, for example 200 / 250 = 0.8 when
                // the text is too wide.
                case 4:
                    fontScale = (float) width / linewidth;
                    break;
            }
        } else {
            // When the text is too wide, only stretch mode adjusts; the other modes start at 0 and
            // the excess is clipped.
            if (textAlignMode == 4) {
                fontScale = (float) width / linewidth;
            }

        }

        float[] lineInfo = new float[4];

        lineInfo[0] = startpos;
        lineInfo[1] = gapchar;
        lineInfo[2] = (float) charnum;
        lineInfo[3] = fontScale;
        return lineInfo;
    }

    /**
     * The cast applies before the division, so charHeight 25.6 in mode 1 gives 25 / 2 = 12 px.
     */
    private int calcRowSpace(float charHeight, int linespace_mode, float textRowSpaceHeight) {
        int rspace;
        switch (linespace_mode) {
            case 0:
                rspace = 0;
                break;
            case 1:
                rspace = (int) charHeight / 2;
                break;
            case 2:
                rspace = (int) charHeight;
                break;
            case 3:
                rspace = Dimension.mm2px(textRowSpaceHeight);
                break;
            default:
                rspace = 0;
        }
        return rspace;
    }

    /**
     * Line height is the smaller of the requested size and the font's ascent-to-descent span.
     */
    private float calcTextHeight(Paint txtPaint, float size) {
        Paint.FontMetrics fm = txtPaint.getFontMetrics();
        float height = fm.descent - fm.ascent;
        if (height < size) size = height;
        return size;
    }

    /**
     * Bold together with italic switches to a BOLD_ITALIC typeface; bold alone uses fake bold and
     * italic alone a -0.5 skew; a nonzero fontWidthScale sets the horizontal text scale.
     */
    private void setFont(TextPaint txtPaint) {

        KMPrintFonts.setFont(txtPaint, choosedFontName);

        txtPaint.setUnderlineText(fontUnderline != 0);

        if (fontBold != 0 && fontItalic != 0) {
            Typeface typefaceBackUp = txtPaint.getTypeface();
            txtPaint.setTypeface(Typeface.create(typefaceBackUp, Typeface.BOLD_ITALIC));
        } else if (fontBold != 0) {
            txtPaint.setFakeBoldText(fontBold != 0);
        } else if (fontItalic != 0) {
            txtPaint.setTextSkewX(fontItalic != 0 ? (float) -0.5 : 0);
        }

        if (fontWidthScale != 0) {
            txtPaint.setTextScaleX(fontWidthScale);
        }

    }

    /**
     * Carries one line's result out of getOneLineData: start x, character count, per-character
     * gap, and whether the line ended at a newline.
     */
    private static class LineInfo {
        float startpos;
        int charnum;
        float linewidth;
        float fontScale;
        float gapChar;
        boolean hardline = false;
    }
}
