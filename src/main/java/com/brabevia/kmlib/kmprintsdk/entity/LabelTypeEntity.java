/*
 * Builds the list of label types from a JSON asset. Each array element becomes one entity: its
 * ordinary keys form match conditions, and its reserved key holds the label models with their
 * template paths. isSameAs and checkCondition then test data against those conditions.
 */
package com.brabevia.kmlib.kmprintsdk.entity;

import android.content.Context;

import com.brabevia.kmlib.kmprintsdk.entity.labelEntity.ModelEntity;
import com.brabevia.kmlib.kmprintsdk.utils.AssetsReader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelTypeEntity {
    public List<PropCell> condition;
    public ArrayList<ModelEntity> models;
    /**
     * The one JSON key that holds the models array; every other key of a label-type object is read
     * as a condition.
     */
    private static final String default_Key = "fa2105bc-073b-4545-b436-d3d578a2e73f";

    public static List<LabelTypeEntity> getPropListEntityForReader(Context ctx) throws JSONException {
        List<LabelTypeEntity> result = new ArrayList<LabelTypeEntity>();
        // The second asset is read only when this read returns an empty string. If both are empty,
        // parsing "" as a JSONArray throws JSONException.
        String serverContent = AssetsReader.getTextFromFile(ctx, "kmlabeltype.json", "UTF-8", "");
        if (serverContent.equals("")) {
            serverContent = AssetsReader.getTextFromFile(ctx, "labeltype.txt", "UTF-8", "");
        }
        JSONArray jPropList = new JSONArray(serverContent);
        for (int i = 0; i < jPropList.length(); i++) {
            LabelTypeEntity labelTypeEntity = new LabelTypeEntity();
            labelTypeEntity.condition = new ArrayList<PropCell>();
            labelTypeEntity.models = new ArrayList<ModelEntity>();

            JSONObject jlabelType = (JSONObject) jPropList.get(i);
            Iterator labeltypeKeys = jlabelType.keys();
            while (labeltypeKeys.hasNext()) {
                String labeltypeKey = (String) labeltypeKeys.next();
                // Condition values go through getString, so numbers or booleans are stored as
                // their text.
                if (!labeltypeKey.equals(default_Key)) {
                    labelTypeEntity.condition.add(new PropCell(labeltypeKey, jlabelType.getString(labeltypeKey)));
                }
            }

            // Throws JSONException if an object lacks the models key, which aborts the whole load.
            JSONArray labelsArr = (JSONArray) jlabelType.get(default_Key);
            for (int j = 0; j < labelsArr.length(); j++) {
                JSONObject labelitem = (JSONObject) labelsArr.get(j);
                ModelEntity labelmodel = new ModelEntity();
                labelTypeEntity.models.add(labelmodel);
                labelmodel.LabelName = labelitem.getString("LabelName");
                labelmodel.LabelID = labelitem.getString("LabelID");
                labelmodel.LabelPathArr = new ArrayList<ModelEntity.LabelModelPath>();

                JSONArray labelpaths = (JSONArray) labelitem.get("LabelContent");
                for (int k = 0; k < labelpaths.length(); k++) {
                    String labelpath = labelpaths.getString(k);
                    // Entries whose text contains a brace are read as objects. Plain strings
                    // become a single path under "Any" that is printed once.
                    if (labelpath.contains("{")) {
                        JSONObject labeloj = labelpaths.getJSONObject(k);
                        // printtimes defaults to 1 when the object omits it.
                        int printtimes = 1;
                        if (labeloj.has("printtimes"))
                            printtimes = labeloj.getInt("printtimes");
                        ModelEntity.LabelModelPath labelpathitem = new ModelEntity.LabelModelPath(printtimes);
                        // A printer array maps each printer type to its own template and marks the
                        // whole model as printer-dependent. Otherwise the object's single path is
                        // stored under "Any".
                        if (labeloj.has("printer")) {
                            labelmodel.relyOnPrinter = true;
                            JSONArray printerdetailarr = (JSONArray) labeloj.get("printer");
                            for (int m = 0; m < printerdetailarr.length(); m++) {
                                JSONObject printerdetail = printerdetailarr.getJSONObject(m);
                                String printername = printerdetail.getString("type");
                                String labeltemplate = printerdetail.getString("path");
                                labelpathitem.Add(printername, labeltemplate);
                            }
                            labelmodel.LabelPathArr.add(labelpathitem);
                        } else {
                            String labeltemplate = labeloj.getString("path");
                            labelpathitem.Add("Any", labeltemplate);
                            labelmodel.LabelPathArr.add(labelpathitem);
                        }
                    } else {
                        ModelEntity.LabelModelPath labelpathitem = new ModelEntity.LabelModelPath(1);
                        labelpathitem.Add("Any", labelpath);
                        labelmodel.LabelPathArr.add(labelpathitem);
                    }
                }

            }
            result.add(labelTypeEntity);
        }
        return result;
    }

    /**
     * Finds the first condition whose name matches the entry key, ignoring case, then compares
     * values case-sensitively. A missing condition counts as null: a null data value then matches,
     * while data "A" against no condition gives false.
     */
    public boolean isSameAs(Map.Entry<String, String> entry) {
        String fieldName = entry.getKey();
        String dataValue = entry.getValue();
        String conditionValue = null;
        for (int i = 0; i < this.condition.size(); i++) {
            if (condition.get(i).getName().equalsIgnoreCase(fieldName)) {
                conditionValue = condition.get(i).getValue();
                break;
            }
        }
        if (dataValue == null && conditionValue == null) return true;

        if (dataValue == null) return false;
        return dataValue.equals(conditionValue);
    }

    /**
     * Unlike isSameAs, both name and value must match exactly, case included. Returns true as soon
     * as one condition matches.
     */
    public Boolean checkCondition(String s, String s1) {
        boolean match = false;
        for (PropCell prop : this.condition) {
            if (prop.getName().equals(s) && prop.getValue().equals(s1)) {
                match = true;
                break;
            }
        }
        return match;
    }
}
