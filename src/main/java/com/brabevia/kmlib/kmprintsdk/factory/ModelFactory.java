/*
 * Maps a data-model type to a concrete class named in an asset properties file and creates that
 * class reflectively.
 */
package com.brabevia.kmlib.kmprintsdk.factory;

import com.brabevia.kmlib.kmcommon.common.Clog;
import com.brabevia.kmlib.kmcommon.view.KMContext;
import com.brabevia.kmlib.kmprintsdk.model.dataModel.BaseDataModel;

import java.io.InputStream;
import java.util.Properties;

/**
 * 其他项目可以在库项目的assert下kmconfig.ini修改绑定关系
 *
 */
public class ModelFactory {

    /**
     * Returns null when the asset, the key or the class is missing or construction fails; the
     * target needs an accessible no-argument constructor.
     */
    public static BaseDataModel getModel(Class<? extends BaseDataModel> clazz) {

        BaseDataModel imap = null;
        InputStream inputStream = null;
        Properties p;
        try {

            inputStream = KMContext.getApplicationContext().getAssets().open("kmconfig.ini");

            p = new Properties();

            p.load(inputStream);

            // Keyed by simple name, so same-named classes in different packages share one entry.
            String className = p.getProperty(clazz.getSimpleName());

            Class class1 = Class.forName(className);

            imap = (BaseDataModel) class1.newInstance();

        } catch (Exception e) {
            Clog.e(e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Clog.v(e.getMessage());
                }
            }
        }
        return imap;
    }

}
