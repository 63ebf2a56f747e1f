/*
 * Parses a JSON array of flat objects into a list of entities, one per object, each holding its
 * key/value pairs as cells in input order. Repeated "text" keys are numbered so they stay
 * distinct. Subclasses supply the type name and the two data sources.
 */
package com.brabevia.kmlib.kmprintsdk.model.dataModel;

import android.app.Activity;
import android.util.JsonReader;

import com.brabevia.kmlib.kmcommon.common.Clog;
import com.brabevia.kmlib.kmprintsdk.entity.DataCell;
import com.brabevia.kmlib.kmprintsdk.entity.DataEntity;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataModel {
    public abstract String getTypeName();
    public abstract List<DataEntity> getData(Activity c);
    public abstract List<DataEntity> getData(String text);

    /**
     * json数组解析方法,最外层为[]的方式
     */
    public List<DataEntity> parseJson(String json){
        List<DataEntity> dataEntities=new ArrayList<DataEntity>();

        JsonReader reader = new JsonReader(new StringReader(json));

        try {
            reader.beginArray();
            while (reader.hasNext()) {
                reader.beginObject();

                DataEntity dataEntity=new DataEntity();
                dataEntity.attrs=new ArrayList<DataCell>();

                // The counter restarts for each object. For example, keys "Text" then "text"
                // become "Text1" and "text2", each keeping its own case.
                int textCount=1;
                while (reader.hasNext()) {

                    String name = reader.nextName();
                    // Every value is read as a string, so each object must be flat, with no nested
                    // arrays or objects.
                    String value = reader.nextString();

                    if(name.toLowerCase().equals("text")){
                        name=name+textCount++;
                    }

                    DataCell attr=new DataCell(name,value);
                    dataEntity.attrs.add(attr);

                }

                reader.endObject();

                dataEntities.add(dataEntity);
            }

            reader.endArray();

        } catch (IOException e) {
            // A read error discards the partial list, and null is returned.
            Clog.v(e.getMessage());
            return null;
        }

        return dataEntities;
    }
}
