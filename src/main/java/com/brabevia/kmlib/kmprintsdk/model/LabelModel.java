/*
 * Turns a print data record into label bitmaps. initPaths matches the record's attributes against
 * the helper's label types and picks a model's layout paths, asking the user with a dialog when
 * there are several. getLabels then parses one layout per path from the assets, and
 * buildLabelFrontBitmap draws each layout's elements with the record's values. getLabelBitmaps
 * wraps those drawings in a framed, rotated preview, and rejustBitmap adapts a bitmap to a printer
 * family. The font, rotation and current-text methods change the parsed layouts in place, so the
 * bitmaps must be rebuilt to show the change.
 */
package com.brabevia.kmlib.kmprintsdk.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brabevia.kmlib.kmcommon.common.Clog;
import com.brabevia.kmlib.kmcommon.common.KMBitmap;
import com.brabevia.kmlib.kmcommon.utils.Base64Utils;
import com.brabevia.kmlib.kmpresent.KMPrintHelper;
import com.brabevia.kmlib.kmprintsdk.entity.DataCell;
import com.brabevia.kmlib.kmprintsdk.entity.DataEntity;
import com.brabevia.kmlib.kmprintsdk.entity.LabelTypeEntity;
import com.brabevia.kmlib.kmprintsdk.entity.PropCell;
import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.LabelEntity;
import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.LabelHeaderEntity;
import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.ModelEntity;
import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.elementEntity.KmElementBase;
import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.elementEntity.KmElementText;
import com.brabevia.kmlib.kmprintsdk.utils.Dimension;
import com.brabevia.kmlib.kmprintsdk.utils.Fonts;
import com.brabevia.kmlib.kmprintsdk.utils.NoFindFileException;
import com.brabevia.kmlib.kmprintsdk.utils.NoFindPrintTypeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelModel {

    /**
     * Layout paths of the chosen model; each entry maps a printer name to a layout file name under
     * "label/". It stays null until a type matches, and getLabels uses that to decide whether to
     * call initPaths.
     */
    private List<ModelEntity.LabelModelPath> paths;

    private List<LabelEntity> labels;
    /**
     * Framed previews built from mFrontBmps, one per label, in the same order as labels; set to
     * null whenever the front bitmaps are redrawn.
     */
    private List<Bitmap> mLabelBmps;
    /**
     * Plain drawings of each label's elements, without frame or rotation; in bitmap mode it holds
     * the caller's bitmap instead.
     */
    private List<Bitmap> mFrontBmps;

    private DataEntity mData;

    private KMPrintHelper mPrintHelper;

    /**
     * True after mkbmpLabels, when the front bitmap is supplied rather than drawn from layouts;
     * the getters then skip redrawing even when asked to rebuild.
     */
    private boolean isBmp = false;

    public LabelModel(KMPrintHelper mPrintHelper) {
        this.mPrintHelper = mPrintHelper;
    }

    public void setPrintData(DataEntity mData) {
        this.mData = mData;
    }

    /**
     * Takes the first label type whose every condition is met by some attribute of mData. Names
     * match ignoring case, and values match ignoring case or when both are null. A type with an
     * empty condition list matches any data. If nothing matches and no paths were chosen earlier,
     * it throws with a message built from the first three attributes. If paths were already set,
     * the old paths are kept.
     */
    public void initPaths(Context context) throws NoFindPrintTypeException {

        HashMap<String, String> kvs = new HashMap<>();
        // Only attributes 0, 1 and 2 are collected, and they are used only for the error message.
        for (int i = 0; i < mData.attrs.size() && i <= 2; i++) {
            DataCell pc = mData.attrs.get(i);
            kvs.put(pc.getName(), pc.getValue());
        }

        List<LabelTypeEntity> typesArr = mPrintHelper.km_labelTypeList;
        for (int i = 0; i < typesArr.size(); i++) {

            LabelTypeEntity lte = typesArr.get(i);
            int conditionCount = 0;
            for (int j = 0; j < lte.condition.size(); j++) {
                PropCell pc1 = lte.condition.get(j);
                for (int k = 0; k < mData.attrs.size(); k++) {
                    DataCell pc2 = mData.attrs.get(k);
                    if (pc1.getName().equalsIgnoreCase(pc2.getName())) {
                        String value1 = pc1.getValue(), value2 = pc2.getValue();
                        if ((value1 == null && value2 == null) || (value1 != null && value2 != null && value1.equalsIgnoreCase(value2))) {
                            conditionCount++;
                            break;
                        }
                    }
                }
                // conditionCount rises at most once per condition, so a count below j + 1 means
                // condition j found no match; the scan stops there and the size check below fails.
                if (conditionCount != (j + 1)) break;
            }

            if (conditionCount == lte.condition.size()) {
                doSelectPath(context, lte);
                return;//find
            }
        }

        if (paths == null) {
            StringBuffer sbf = new StringBuffer();
            sbf.append("没有发现类型为[");
            for (Map.Entry entry : kvs.entrySet()) {
                sbf.append(entry.getKey() + ":" + entry.getValue());
            }
            sbf.append("]的标签");
            throw new NoFindPrintTypeException(sbf.toString());
        }
    }

    /**
     * Static, so the handler and the chosen index are shared by every instance; the index only has
     * meaning right after Looper.loop returns.
     */
    private static Handler selectviewHandler;
    private static int idx;//用于选择标签

    /**
     * With one model, its paths are used directly. With several, the model names are shown in a
     * single-choice dialog, and the calling thread blocks in a nested Looper.loop until the user
     * picks one. The choice sets idx, a message is posted, and the handler throws
     * SelectviewException. That exception unwinds out of Looper.loop and is caught below, and
     * control then goes on with the selected model.
     */
    private void doSelectPath(Context context, LabelTypeEntity lte) {
        if (lte.models.size() == 1) {
            ModelEntity me = lte.models.get(0);
            KMPrintHelper.m_relyonPrinter = me.relyOnPrinter;
            this.paths = me.LabelPathArr;
        } else {
            String labelNameArr = "";
            for (int i = 0; i < lte.models.size(); i++) {
                if (i < lte.models.size() - 1) {
                    labelNameArr += lte.models.get(i).LabelName + ",";
                } else {
                    labelNameArr += lte.models.get(i).LabelName;
                }
            }
            // A thread without a looper cannot create the handler or the dialog or run Looper.loop,
            // so one is prepared here.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            selectviewHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    throw new SelectviewException();
                }
            });

            AlertDialog.Builder ab = new AlertDialog.Builder(context);
            // The dialog cannot be cancelled, so the loop only ends through an item click.
            ab.setTitle("标签选择")
                    .setCancelable(false)
                    .setSingleChoiceItems(labelNameArr.split(","), 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            idx = which;
                            selectviewHandler.sendEmptyMessage(0);
                            dialog.dismiss();
                        }
                    }).show();

            try {
                Looper.loop();
            } catch (SelectviewException tse) {
                Clog.v(tse.getMessage());
            }

            ModelEntity me = lte.models.get(idx);
            this.paths = me.LabelPathArr;
            KMPrintHelper.m_relyonPrinter = me.relyOnPrinter;
        }
    }

    public void getLabels(Context context, String printerName) throws Exception {
        if (paths == null) {
            initPaths(context);
        }

        String labelPath = null;
        try {
            labels = new ArrayList<>();
            isBmp = false;
            for (int i = 0; i < paths.size(); i++) {

                // Each path is looked up by printerName. A path without that key yields
                // "label/null", which fails to open and is reported through the exception below.
                labelPath = "label/" + paths.get(i).get(printerName);
                InputStream ins = getInputStreamByName(context, labelPath);
                LabelEntity le = LabelEntity.getLabelEntityByInputStream(ins, "UTF-8");
                labels.add(le);
            }
        } catch (IOException ioe) {
            Clog.v(ioe.getMessage());
            // labelPath holds the path that failed, because it is assigned before the open.
            throw new NoFindFileException("没有" + labelPath + "文件");
        }
    }

    private InputStream getInputStreamByName(Context context, String path) throws IOException {
        return context.getAssets().open(path);
    }

    /**
     * Frame width in pixels on each side of the preview; B2 is the total added to each dimension,
     * 2 × B.
     */
    static int B = 10;
    static int B2 = 20;

    /**
     * For each label, it allocates a bitmap of the layout's size and draws every element with its
     * resolved text. Elements are handled in list order. FollowPos and FollowFont read the target
     * element's m_realtop, m_realheight and fontSizeJustified as they stand at that moment. A
     * target earlier in the list therefore reflects this pass, while a later one carries values
     * from before.
     */
    public List<Bitmap> buildLabelFrontBitmap() {
        mFrontBmps = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {

            LabelEntity le = labels.get(i);

            Bitmap bitmap2 = Bitmap.createBitmap(Dimension.mm2px(le.header.Width), Dimension.mm2px(le.header.Height), Bitmap.Config.ARGB_4444);
            Canvas cas2 = new Canvas(bitmap2);

            for (int j = 0; j < le.elements.size(); j++) {

                KmElementBase ele = le.elements.get(j);

                String _value = "";

                if (ele.dataSourceColName != null && ele.dataSourceColName.size() > 0 && !TextUtils.isEmpty(ele.dataSourceColName.get(0))) {

                    // With a format string, every "{{column}}" placeholder is replaced by that
                    // column's value. For example "{{A}}-{{B}}" with A=1 and B=2 gives "1-2".
                    if (!TextUtils.isEmpty(ele.formatContent)) {
                        int k = 0;
                        _value = ele.formatContent;
                        for (String colname : ele.dataSourceColName) {
                            _value = _value.replace("{{" + colname + "}}", mData.getAttrsValue(ele.dataSourceColName.get(k)));
                            k++;
                        }
                    } else {
                        // Without a format string, the non-empty column values are joined with
                        // newlines, and empty ones are skipped so no blank lines appear.
                        for (String colname : ele.dataSourceColName) {
                            String value = mData.getAttrsValue(colname);
                            if (!value.equals("")) {
                                if (!_value.equals("")) {
                                    _value += "\n";
                                }
                                _value += value;
                            }
                        }
                    }

                } else if (!TextUtils.isEmpty(ele.content)) {

                    _value = ele.content.trim();
                    // Image elements end with an empty value, so they take the drawing branch
                    // below with "" rather than text.
                    if (ele.type == KmElementBase.ELEMENTTYPE.IMAGE) {
                        _value = "";//图片不用生成
                    } else if (_value.equals("")) {
                        _value = "";
                    }

                }

                if (!_value.equals("")) {
                    // The regexes match a literal backslash followed by r or n. Escaped "\r"
                    // sequences are dropped, escaped "\n" becomes a real line break, and any
                    // "{{TIME}}" placeholder is removed.
                    _value = _value.replaceAll("\\\\r", "").replaceAll("\\\\n", "\n").replace("{{TIME}}", "");
                }

                // A data-bound element whose value is empty is not drawn and takes no vertical
                // space. A text element gets height 0 at its own top, or at the bottom of its
                // FollowPos target, so elements that follow it close up.
                if (_value.equals("") && ele.dataSourceColName != null && !ele.dataSourceColName.isEmpty()) {

                    //为不占位的空数据字段

                    if (ele instanceof KmElementText) {

                        KmElementText text = ((KmElementText) ele);

                        text.m_realtop = Dimension.mm2px(text.ElementTop);
                        text.m_realheight = 0;

                        if (!TextUtils.isEmpty(text.FollowPos)) {
                            String fpos_titlename = text.FollowPos;
                            int k1 = 0;
                            for (k1 = 0; k1 < le.elements.size(); k1++) {
                                KmElementBase ele1 = le.elements.get(k1);
                                if (ele1.Title != null && ele1.Title.equals(fpos_titlename)) {
                                    text.m_realtop = ele1.m_realtop + ele1.m_realheight;
                                    break;
                                }
                            }
                        }
                    }
                } else {

                    if (ele instanceof KmElementText) {//跟随处理
                        if (!TextUtils.isEmpty(ele.FollowPos)) {
                            for (int k1 = 0; k1 < le.elements.size(); k1++) {
                                KmElementBase ele1 = le.elements.get(k1);
                                if (ele.FollowPos.equals(ele1.Title)) {
                                    ele.m_realtop = ele1.m_realtop + ele1.m_realheight;
                                    break;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(ele.FollowFont)) {
                            for (int k1 = 0; k1 < le.elements.size(); k1++) {
                                KmElementBase ele1 = le.elements.get(k1);
                                if (ele.FollowFont.equals(ele1.Title)) {
                                    ((KmElementText) ele).fontSize = ((KmElementText) ele1).fontSizeJustified;
                                    break;
                                }
                            }
                        }
                    }

                    ele.drawPreView(cas2, _value, le);
                }
            }

            mFrontBmps.add(bitmap2);
        }

        return mFrontBmps;
    }

    /**
     * Counts only text elements and returns the info for the one at le.curtextidx. If that index
     * is past the last text element, it falls back to the first one and resets curtextidx to 0.
     * For example, with 3 text elements and curtextidx 3, it reports element 0. It returns "" when
     * the label has no text element.
     */
    public String getCurrTextInfo(int labelidx) {
        LabelEntity le = labels.get(labelidx);
        KmElementText curtext = null, text = null;
        int k1 = 0;
        boolean hasCurrText = false;
        for (int i = 0; i < le.elements.size(); i++) {
            KmElementBase ele = le.elements.get(i);
            if (ele instanceof KmElementText) {
                if (curtext == null) {
                    curtext = (KmElementText) ele;
                }

                if (k1++ == le.curtextidx) {
                    text = (KmElementText) ele;
                    hasCurrText = true;
                    break;
                }
            }
        }
        if (text == null) {
            text = curtext;
        }

        if (text != null) {

            if (!hasCurrText) {
                le.curtextidx = 0;
            }

            float fontSize = text.fontSize;
            String fontInfo = "文本【" + le.curtextidx + "】：" + Fonts.getFontSizeNameByPaund(fontSize);

            fontInfo += "(" + text.fontSizeJustified + (text.chkManual ? ",可调" : ",固定") + ")";
            return fontInfo;
        }

        return "";
    }

    /**
     * Moves to the next text element. Thanks to the reset in getCurrTextInfo, stepping past the
     * last one wraps around to the first.
     */
    public String changeCurrTextInfo(int labelidx) {
        LabelEntity le = labels.get(labelidx);
        le.curtextidx++;
        return getCurrTextInfo(labelidx);
    }

    /**
     * Returns the unframed bitmaps used for printing, drawing them only if none exist yet or if a
     * rebuild is asked for outside bitmap mode.
     */
    public List<Bitmap> getLabelPrintBitmaps(boolean needRebuild) {
        if (mFrontBmps == null || (needRebuild && !isBmp)) {
            buildLabelFrontBitmap();
        }
        return mFrontBmps;
    }

    /**
     * Builds the framed preview: a gray border B pixels wide, a white area, the optional Base64
     * background scaled to fit, and then the front bitmap. Each text element gets a dashed
     * outline, red for the current text and blue for the others. The whole image is then rotated
     * by the label's print direction.
     */
    public List<Bitmap> getLabelBitmaps(boolean needRebuild) {

        if ((needRebuild && !isBmp) || mFrontBmps == null) {
            buildLabelFrontBitmap();
            mLabelBmps = null;//如果更新了建议从新画一次背景
        }

        if (mLabelBmps == null) {
            mLabelBmps = new ArrayList<>();
            for (int i = 0; i < labels.size(); i++) {

                LabelEntity le0 = labels.get(i);
                Bitmap bitmap = mFrontBmps.get(i);

                Bitmap bitmapN = Bitmap.createBitmap(bitmap.getWidth() + B2, bitmap.getHeight() + B2, Bitmap.Config.ARGB_4444);
                Canvas cas1 = new Canvas(bitmapN);
                Paint paint = new Paint();
                paint.setColor(Color.GRAY);
                paint.setStyle(Style.FILL_AND_STROKE);
                cas1.drawRect(new Rect(0, 0, bitmapN.getWidth(), bitmapN.getHeight()), paint);

                paint.setColor(Color.WHITE);
                cas1.drawRect(new Rect(B, B, bitmap.getWidth() + B - 1, bitmap.getHeight() + B - 1), paint);

                //绘制背景图片;
                if (!TextUtils.isEmpty(le0.header.backGroundBMP)) {
                    Bitmap bitmap1 = Base64Utils.stringToBitmap(le0.header.backGroundBMP);
                    cas1.drawBitmap(bitmap1, new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight()),
                            new Rect(B, B, bitmap.getWidth() + B, bitmap.getHeight() + B), new Paint());
                    if (!bitmap1.isRecycled()) bitmap1.recycle();
                }

                // The offset 10 equals B, so the front bitmap lines up with the white area and the
                // background.
                cas1.drawBitmap(bitmap, 10, 10, new Paint());

                Paint paint1 = new Paint();
                paint1.setStyle(Style.STROKE);
                paint1.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

                int curtextidx1 = 0;
                for (int j = 0; j < le0.elements.size(); j++) {
                    KmElementBase ele = le0.elements.get(j);
                    if (ele.type == KmElementBase.ELEMENTTYPE.TEXT) {
                        paint1.setColor(le0.curtextidx == curtextidx1 ? Color.RED : Color.BLUE);
                        if (ele.isVertical()) {
                            // Element coordinates are multiplied by 8 and shifted by B. Vertical
                            // elements swap width and height, so the outline matches the turned
                            // text.
                            cas1.drawRect(ele.ElementLeft * 8 + B, ele.ElementTop * 8 + B,
                                    (ele.ElementLeft + ele.ElementHeight) * 8 + B, (ele.ElementTop + ele.ElementWidth) * 8 + B, paint1);
                        } else {
                            cas1.drawRect(ele.ElementLeft * 8 + B, ele.ElementTop * 8 + B,
                                    (ele.ElementLeft + ele.ElementWidth) * 8 + B, (ele.ElementTop + ele.ElementHeight) * 8 + B, paint1);
                        }
                        curtextidx1++;
                    }
                }

                int rot = (int) le0.header.PrintDirect;
                // Directions stored as 0 to 3 are quarter turns, and these become 0, 90, 180 or
                // 270 degrees; values of 90 and above are already degrees. For example, 2 becomes
                // 180.
                if (rot < 90) rot *= 90;//方向为0、1、2、3时换算为角度
                if (rot != 0) {
                    bitmapN = KMBitmap.bmpRotate(bitmapN, rot);// 旋转
                }

                mLabelBmps.add(bitmapN);
            }
        }
        return mLabelBmps;
    }


    public float getHeight() {
        return labels.get(0).header.Height;
    }

    public float getWidth() {
        return labels.get(0).header.Width;
    }

    /**
     * Moves the print direction one quarter turn forward and turns the cached preview by 90
     * degrees instead of rebuilding it. Directions in degrees are first changed to the index form:
     * 90 becomes 2 and 180 becomes 3, while any other value such as 270 becomes 0. mLabelBmps must
     * already be built by getLabelBitmaps.
     */
    public void setRotate(int idx) {
        LabelHeaderEntity header = labels.get(idx).header;
        int direct = (int) header.PrintDirect;

        switch (direct) {
            case 0:
                header.PrintDirect = 1;
                break;
            case 1:
                header.PrintDirect = 2;
                break;
            case 2:
                header.PrintDirect = 3;
                break;
            case 3:
                header.PrintDirect = 0;
                break;
            case 90://方向以角度表示时
                header.PrintDirect = 2;
                break;
            case 180:
                header.PrintDirect = 3;
                break;
            default:
                header.PrintDirect = 0;
                break;
        }

        Bitmap labelBitmap = KMBitmap.bmpRotate(mLabelBmps.get(idx), 90);// 旋转90度
        mLabelBmps.set(idx, labelBitmap);
    }

    /**
     * Results of getRejustParams, read by rejustBitmap: the rotation in degrees, the extra width
     * in pixels, and the drawing offsets.
     */
    int mm_rotate, mm_expand, mm_xoff, mm_yoff;

    /**
     * Works only from the first label's header. It starts from the base rotation in degrees and
     * then adds the settings of the first printer family whose code appears in labelName, in the
     * order of the checks. Both "600C" and "700C" use the C600 fields. For a name that matches no
     * family, only the base rotation is set. For example, PrintDirect 1 with T10Direct 1 gives
     * 180.
     */
    public void getRejustParams(String labelName) {

        LabelHeaderEntity header = labels.get(0).header;

        if (header.PrintDirect >= 90) mm_rotate = (int) header.PrintDirect;
        else mm_rotate = (int) header.PrintDirect * 90;
        mm_expand = 0;
        mm_xoff = 0;
        mm_yoff = 0;

        if (labelName.contains("T10")) {
            if (header.T10Direct.intValue() != 0) {
                mm_rotate += header.T10Direct.intValue() * 90;
            }
            mm_expand = header.T10expand;
            // The "down" value becomes a negative x offset, which shifts the image toward the left
            // edge; "left" is used unchanged as the y offset.
            mm_xoff = - header.T10down.intValue();
            mm_yoff = header.T10left;

        } else if (labelName.contains("T20")) {
            if (header.T20Direct.intValue() != 0) {
                mm_rotate += header.T20Direct.intValue() * 90;
            }
            mm_expand = header.T20expand;
            mm_xoff = - header.T20down.intValue();
            mm_yoff = header.T20left;

        } else if (labelName.contains("600C") || labelName.contains("700C")) {
            if (header.C600Direct.intValue() != 0) {
                mm_rotate += header.C600Direct.intValue() * 90;
            }
            mm_expand = header.C600expand;
            mm_xoff = - header.C600down.intValue();
            mm_yoff = header.C600left;
        } else if (labelName.contains("800C")) {
            if (header.C800Direct.intValue() != 0) {
                mm_rotate += header.C800Direct.intValue() * 90;
            }
            mm_expand = header.C800expand;
            mm_xoff = - header.C800down.intValue();
            mm_yoff = header.C800left;

        } else if (labelName.contains("D20")) {
            if (header.D20Direct.intValue() != 0) {
                mm_rotate += header.D20Direct.intValue() * 90;
            }
            mm_expand = header.D20expand;
            mm_xoff = - header.D20down.intValue();
            mm_yoff = header.D20left;

        } else if (labelName.contains("D30")) {
            if (header.D30Direct.intValue() != 0) {
                mm_rotate += header.D30Direct.intValue() * 90;
            }
            mm_expand = header.D30expand;
            mm_xoff = - header.D30down.intValue();
            mm_yoff = header.D30left;
        }
    }

    /**
     * Rotates the bitmap by the printer-specific angle. Then, if any offset or expansion is set,
     * it draws the bitmap onto a new canvas that is wider by mm_expand and of the same height.
     * Parts moved outside that canvas are cut off. For example, down 3 gives xoff -3, so the
     * leftmost 3 pixels are lost.
     */
    public Bitmap rejustBitmap(Bitmap labelBitmap, String labelName) {
        getRejustParams(labelName);
        // After getRejustParams the value is already in degrees, so 0 stays 0 and multiples of 90
        // pass unchanged.
        if (mm_rotate < 90) {//方向为0、1、2、3时换算为角度
            mm_rotate *= 90;
        }
        if (mm_rotate != 0) {
            labelBitmap = KMBitmap.bmpRotate(labelBitmap, mm_rotate);// 旋转一定角度
        }
        if (mm_expand != 0 || mm_xoff != 0 || mm_yoff != 0) {
            Bitmap newbit = Bitmap.createBitmap(labelBitmap.getWidth() + mm_expand, labelBitmap.getHeight(), Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            Canvas cas = new Canvas(newbit);

            cas.drawBitmap(labelBitmap, mm_xoff, mm_yoff, paint);
            labelBitmap = newbit;
        }
        return labelBitmap;
    }


    /**
     * Changes the font of the text element at position textidx among the text elements, or of the
     * current one when textidx is negative. It returns false if there is no such element or if its
     * font is fixed. The new table index is the current index minus delta, kept within 3 to 18.
     * For example, index 10 with delta 2 gives 8.
     */
    public boolean changeFontSize(int labelidx, int textidx, int delta) {

        LabelEntity le = labels.get(labelidx);

        if (textidx < 0) textidx = le.curtextidx;

        int idx = 0;
        boolean chd = false;

        for (int i = 0; i < le.elements.size(); i++) {
            KmElementBase ele = le.elements.get(i);
            if (ele instanceof KmElementText) {
                int currTextIdx = idx++;
                if (currTextIdx != textidx) continue;

                KmElementText newEle = (KmElementText) ele;
                if (!newEle.chkManual) return false;

                int fontIndex = Fonts.getFontPoundIdx(newEle.fontSize) - delta;

                if (fontIndex < 3) fontIndex = 3;
                else if (fontIndex > 18) fontIndex = 18;

                newEle.changeFontSize(Fonts.fontSizePaund[fontIndex]);
                newEle.fontIndex = fontIndex;

                chd = true;
            }
        }

        if (chd) {
            labels.set(labelidx, le);
            return true;
        }

        return false;
    }

    /**
     * Switches the font weight of the chosen text element between 0 and 1; any other value is
     * passed on unchanged. Fixed-font elements and missing indexes return false, as in
     * changeFontSize.
     */
    public boolean changeFontBold(int labelidx, int textidx) {

        LabelEntity le = labels.get(labelidx);

        if (textidx < 0) textidx = le.curtextidx;

        int idx = 0;
        boolean chd = false;

        for (int i = 0; i < le.elements.size(); i++) {
            KmElementBase ele = le.elements.get(i);
            if (ele instanceof KmElementText) {
                int currTextIdx = idx++;
                if (currTextIdx != textidx) continue;

                KmElementText newEle = (KmElementText) ele;
                if (!newEle.chkManual) return false;

                int newVal = newEle.fontBold;
                if (newVal == 0) {
                    newVal = 1;
                } else if (newVal == 1) {
                    newVal = 0;
                }

                newEle.changeFontBold(newVal);
                le.elements.set(i, newEle);
                chd = true;
            }
        }

        if (chd) {
            labels.set(labelidx, le);
            return true;
        }

        return false;
    }

    /**
     * Enters bitmap mode with a single label sized from the bitmap at 8 pixels per unit, so a
     * 400-pixel width becomes 50.0. Both caches are cleared before the bitmap is stored, and isBmp
     * then stops later rebuild requests from redrawing over it.
     */
    public void mkbmpLabels(Bitmap bitmap, int directRotate) {
        labels = new ArrayList<>();

        LabelEntity le = new LabelEntity();
        le.header = new LabelHeaderEntity();
        le.header.Width = bitmap.getWidth() / 8.0f;
        le.header.Height = bitmap.getHeight() / 8.0f;
        le.header.PrintDirect = directRotate;
        labels.add(le);

        mFrontBmps = null;
        mLabelBmps = null;
        setFrontBmp(bitmap);

        isBmp = true;
    }

    private void setFrontBmp(Bitmap bmp) {
        if (mFrontBmps == null) mFrontBmps = new ArrayList<>();
        mFrontBmps.add(bmp);
    }

    /**
     * Appends to any front bitmaps already held rather than replacing them.
     */
    public void setFrontBmps(List<Bitmap> frontBmps) {
        if (mFrontBmps == null) mFrontBmps = new ArrayList<>();
        mFrontBmps.addAll(frontBmps);
    }

    //自定义异常类
    private static class SelectviewException extends RuntimeException {
    }
}
