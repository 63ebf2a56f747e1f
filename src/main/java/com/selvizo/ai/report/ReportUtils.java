/*
 * Builds report titles and export file names from a report type code, writes a downloaded response
 * body to disk, and opens the saved spreadsheet in another app. getXlsxFileName relies on
 * getTitle, so both work from the same type codes. saveFile returns the File that openXlsx later
 * takes. openXlsx needs a FileProvider registered under the app package name plus ".fileprovider".
 */
package com.selvizo.ai.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.selvizo.common.model.response.StatisticalReportParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 报表工具类
 */
public class ReportUtils {

    /**
     * MIME type sent with the view intent so the system can offer apps that open spreadsheets.
     */
    public static final String MIME_TYPE_XLSX =
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    /**
     * 获取Xlsx报表的标题
     *
     * @param reportType 报表类型 ：
     *                   “1”：AI识别成功率、
     *                   “2”：质检合格率、
     *                   “3”：AI调用及资源质检报表清单
     * @return Xlsx报表标题
     */
    @NonNull
    public static String getTitle(String reportType) {
        // Stays empty for any code other than "1", "2" or "3", so callers get "" rather than null;
        // a null reportType throws NullPointerException at the switch.
        String title = "";
        switch (reportType) {
            case "1":
                title = "AI识别成功率";
                break;
            case "2":
                title = "质检合格率";
                break;
            case "3":
                title = "AI调用及资源质检报表清单";
                break;
            default:
        }
        return title;
    }

    @NonNull
    public static String getXlsxFileName(StatisticalReportParam param) {
        // The pattern gives a twelve-digit timestamp to the minute, so two exports of the same
        // range in different minutes get different names.
        String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMddHHmm");
        String title = ReportUtils.getTitle(param.getReportType());
        // Joins title, start date, end date and export time with hyphens; an unknown type leaves
        // the name starting with a hyphen.
        return title + "-" + param.getStartDate() + "-" + param.getEndDate() + "-" + currentTime + ".xlsx";
    }

    /**
     * 保存下载的文件
     *
     * @param responseBody body
     * @param destFileDir  目标目录，如：Downloads
     * @param destFileName 目标文件名 如：数据报表.xlsx
     * @return 保存的文件
     */
    public static File saveFile(ResponseBody responseBody, String destFileDir, String destFileName) throws IOException {

        // Both streams are declared outside the try so the finally block can close whichever of
        // them was opened.
        InputStream is = null;
        // Each read copies at most 2048 bytes into this buffer.
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            is = responseBody.byteStream();
            // 储存下载文件的目录
            File dir = new File(destFileDir);
            // The result of mkdirs is not checked; if the directory still cannot be used, opening
            // the FileOutputStream below throws an IOException to the caller.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            // Replaces any existing file with the same name.
            fos = new FileOutputStream(file);
            // read returns -1 at end of stream; only len bytes are written each time because a
            // read can fill less than the whole buffer.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return file;
        } finally {
            // Close failures are only printed, so they neither replace an exception from the copy
            // nor stop the file from being returned.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 打开xlsx格式数据报表文件
     *
     * @param context 上下文
     * @param file    xlsx文件
     */
    public static void openXlsx(Context context, File file) {
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context, such as the
        // application context the fragment passes in.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The grant flags let the receiving app use the content URI without holding storage
        // permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for the provider.
        Uri uri = FileProvider.getUriForFile(context,
                AppUtils.getAppPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, MIME_TYPE_XLSX);
        // Throws ActivityNotFoundException when no installed app handles the xlsx MIME type.
        context.startActivity(intent);
    }
}
