/*
 * Header settings of a label, stored as public annotated fields so that FieldValue can fill them
 * from XML elements and write them back, each under the element name in its label.
 */
package com.brabevia.kmlib.kmprintsdk.entity.labelEntity;

import com.brabevia.kmlib.kmprintsdk.annotation.LabelAnnotation;

public class LabelHeaderEntity {

    /**
     * Every field is public because FieldValue reflects over public fields only; a non-public
     * field here would be neither read nor written.
     */
    @LabelAnnotation(name = "Width", type = "Float", def = "0")
    public float Width;
    @LabelAnnotation(name = "Height", type = "Float", def = "0")
    public float Height;
    @LabelAnnotation(name = "PrintDirect", type = "Float", def = "0")
    public float PrintDirect;
    @LabelAnnotation(name = "leftMargin", type = "Float", def = "0")
    public float leftMargin;
    @LabelAnnotation(name = "topMargin", type = "Float", def = "0")
    public float topMargin;
    /**
     * Starts at 1, so an object whose XML has no scale element keeps a scale of 1 rather than 0,
     * the same as its def.
     */
    @LabelAnnotation(name = "scale", type = "Float", def = "1")
    public float scale = 1f;

    /**
     * String fields start null and are not written while null; an empty string equals def and is
     * skipped too.
     */
    @LabelAnnotation(name = "LabelId", type = "String", def = "")
    public String LabelId;
    /**
     * Labelled String, not IMAGE, so its text is stored and written as given, without Base64
     * conversion.
     */
    @LabelAnnotation(name = "backGroundBMP", type = "String", def = "")
    public String backGroundBMP;
    @LabelAnnotation(name = "backGroundImageUrl", type = "String", def = "")
    public String backGroundImageUrl;
    @LabelAnnotation(name = "LabelName", type = "String", def = "")
    public String LabelName;
    @LabelAnnotation(name = "PaperSize_PaperName", type = "String", def = "")
    public String PaperSize_PaperName;
    @LabelAnnotation(name = "PaperSize_PrinterName", type = "String", def = "")
    public String PaperSize_PrinterName;
    @LabelAnnotation(name = "LastUpdateTime", type = "String", def = "")
    public String LastUpdateTime;
    @LabelAnnotation(name = "DataSourcePath", type = "String", def = "")
    public String DataSourcePath;
    @LabelAnnotation(name = "PaperSize_PaperWidth", type = "Float", def = "0")
    public float PaperSize_PaperWidth;
    @LabelAnnotation(name = "PaperSize_PaperHeight", type = "Float", def = "0")
    public float PaperSize_PaperHeight;
    /**
     * An int labelled Integer: 0 equals def "0" and is not written, while 3 becomes
     * <PaperSize_Rows>3</PaperSize_Rows>.
     */
    @LabelAnnotation(name = "PaperSize_Rows", type = "Integer", def = "0")
    public int PaperSize_Rows;
    @LabelAnnotation(name = "PaperSize_Cols", type = "Integer", def = "0")
    public int PaperSize_Cols;
    @LabelAnnotation(name = "PaperSize_RowMargin", type = "Float", def = "0")
    public float PaperSize_RowMargin;
    @LabelAnnotation(name = "PaperSize_ColMargin", type = "Float", def = "0")
    public float PaperSize_ColMargin;
    @LabelAnnotation(name = "PaperSize_MarginTop", type = "Float", def = "0")
    public float PaperSize_MarginTop;
    @LabelAnnotation(name = "PaperSize_MarginLeft", type = "Float", def = "0")
    public float PaperSize_MarginLeft;
    @LabelAnnotation(name = "gap", type = "Integer", def = "0")
    public int gap;
    /**
     * These boxed fields start at 0 rather than null, so saveFields, which skips nulls, has a
     * value to write or compare with def.
     */
    @LabelAnnotation(name = "T10Direct", type = "Integer", def = "0")
    public Integer T10Direct = 0;
    /**
     * From here on no def is given, so whether a 0 is written follows the annotation's declared
     * default for def.
     */
    @LabelAnnotation(name = "T10down", type = "Integer")
    public Integer T10down = 0;
    @LabelAnnotation(name = "T10left", type = "Integer")
    public Integer T10left = 0;
    @LabelAnnotation(name = "T10expand", type = "Integer")
    public Integer T10expand = 0;
    /**
     * Each prefix repeats the same four settings, Direct, down, left and expand, each under its
     * own element name.
     */
    @LabelAnnotation(name = "T20Direct", type = "Integer")
    public Integer T20Direct = 0;
    @LabelAnnotation(name = "T20down", type = "Integer")
    public Integer T20down = 0;
    @LabelAnnotation(name = "T20left", type = "Integer")
    public Integer T20left = 0;
    @LabelAnnotation(name = "T20expand", type = "Integer")
    public Integer T20expand = 0;
    @LabelAnnotation(name = "C600Direct", type = "Integer")
    public Integer C600Direct = 0;
    @LabelAnnotation(name = "C600down", type = "Integer")
    public Integer C600down = 0;
    @LabelAnnotation(name = "C600left", type = "Integer")
    public Integer C600left = 0;
    @LabelAnnotation(name = "C600expand", type = "Integer")
    public Integer C600expand = 0;
    @LabelAnnotation(name = "C800Direct", type = "Integer")
    public Integer C800Direct = 0;
    @LabelAnnotation(name = "C800down", type = "Integer")
    public Integer C800down = 0;
    @LabelAnnotation(name = "C800left", type = "Integer")
    public Integer C800left = 0;
    @LabelAnnotation(name = "C800expand", type = "Integer")
    public Integer C800expand = 0;
    @LabelAnnotation(name = "D20Direct", type = "Integer")
    public Integer D20Direct = 0;
    @LabelAnnotation(name = "D20down", type = "Integer")
    public Integer D20down = 0;
    @LabelAnnotation(name = "D20left", type = "Integer")
    public Integer D20left = 0;
    @LabelAnnotation(name = "D20expand", type = "Integer")
    public Integer D20expand = 0;
    @LabelAnnotation(name = "D30Direct", type = "Integer")
    public Integer D30Direct = 0;
    @LabelAnnotation(name = "D30down", type = "Integer")
    public Integer D30down = 0;
    @LabelAnnotation(name = "D30left", type = "Integer")
    public Integer D30left = 0;
    @LabelAnnotation(name = "D30expand", type = "Integer")
    public Integer D30expand = 0;

}
