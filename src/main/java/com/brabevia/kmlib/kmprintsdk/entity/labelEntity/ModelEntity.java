/*
 * Describes one label model and, for each print step, the template paths keyed by printer type,
 * with a fallback path.
 */
package com.brabevia.kmlib.kmprintsdk.entity.labelEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ModelEntity {

    public String LabelID;
    public String LabelName;
    public boolean relyOnPrinter;

    public ArrayList<LabelModelPath> LabelPathArr;

    public static class LabelModelPath {
        public Map<String, String> labelpath = new HashMap<String, String>();
        public String defpath;
        public String printertype;
        public int printtimes;

        public LabelModelPath(int Times) {
            this.printtimes=Times;
        }

        /**
         * The first path ever added becomes defpath; later ones only go into the map, and a
         * repeated key overwrites.
         */
        public void Add(String key,String item){
            if(this.defpath==null)this.defpath=item;
            this.labelpath.put(key,item);
        }
        /**
         * Returns the path of the first key contained in printerType, so key "AB" matches "XAB1".
         * HashMap order decides between overlapping keys, and no match gives defpath.
         */
        public String get(String printerType){
            for (String key:labelpath.keySet()){
                if(printerType.contains(key)){
                    return labelpath.get(key);
                }
            }
           return this.defpath;
        }
    }
}
