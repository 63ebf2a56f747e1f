/*
 * Starts QR scanning in two ways and hands the decoded text to a QrResultListener. start
 * configures the shared QrManager with the common style and scans directly. startMultiScan first
 * asks for camera permission, then opens MultiScanActivity through a RequestFragment and reads the
 * text back from the result Intent. In both paths the listener is called only when text comes
 * back, so a cancel or a denied permission produces no callback.
 */
package com.selvizo.common.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;
import cn.bertsir.zbar.utils.PermissionUtils;

import com.selvizo.common.R;
import com.selvizo.common.ui.base.fragment.RequestFragment;
import com.selvizo.common.ui.view.multiscan.MultiScanActivity;
import com.socks.library.KLog;

import java.util.List;

public class QrCodeUtil {

    public static void start(final Activity activity, final QrResultListener listener) {
        QrConfig options = getCommonStyle(activity);
        // The lambda runs when the scanner returns a result; its content is logged and then passed
        // unchanged to the listener.
        QrManager.getInstance().init(options).startScan(activity, result -> {
            KLog.d("Qr Result = " + result.getContent());
            listener.onScanSuccess(result.getContent());

        });
    }

    public static void startMultiScan(final FragmentActivity activity, final QrResultListener listener) {
        // rationale always answers again(true), so after a rationale is shown the permission is
        // requested once more.
        PermissionUtils.permission(activity, "android.permission-group.CAMERA")
                .rationale(shouldRequest -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        Intent intent = new Intent(activity, MultiScanActivity.class);
                        // Request code 1 is both sent here and checked in the callback, so the two
                        // must change together; it equals ActivityJumper.ReqCode.MULTI_SCAN.
                        RequestFragment.getFragment(activity).requestIntent(1, intent, (requestCode, resultCode, data) -> {
                            if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                                // A canceled scan, or a result without the qrcode extra, is
                                // dropped without calling the listener.
                                if (data.getStringExtra("qrcode") != null) {
                                    listener.onScanSuccess(data.getStringExtra("qrcode"));
                                }
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        Toast.makeText(activity, "摄像头权限被拒绝！", Toast.LENGTH_SHORT).show();
                    }
                })
                .request();
    }

    /**
     * Colors are resolved through the activity as a Context, so the scanner's title bar, corners
     * and scan line follow the app's color resources.
     */
    private static QrConfig getCommonStyle(Activity activity) {
        return new QrConfig.Builder()
                        .setShowDes(false)
                        .setShowLight(true)
                        .setAutoZoom(true)
                        .setFingerZoom(true)
                        .setShowAlbum(false)
                        .setTitleTextColor(ContextCompat.getColor(activity, R.color.black))
                        .setTitleBackgroudColor(ContextCompat.getColor(activity, R.color.white))
                        .setBackImageRes(R.drawable.common_ic_title_back)
                        .setCornerColor(ContextCompat.getColor(activity, R.color.colorAccent))
                        .setLineColor(ContextCompat.getColor(activity, R.color.colorAccent))
                        .setScreenOrientation(1)
                        .setScanLineStyle(3)
                        .create();
    }
}
