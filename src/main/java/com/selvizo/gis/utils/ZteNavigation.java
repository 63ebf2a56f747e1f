/*
 * Launches turn-by-turn directions to a stored destination in an installed Baidu or AMap app, or
 * through a Google Maps directions URL. Each static entry creates a short-lived instance holding
 * the activity and destination, then calls one navigator. For Baidu and AMap, startNavigation
 * checks the installed packages. If neither app is present it shows a message, if both are present
 * it asks the user, otherwise it opens the one found. Those two navigators convert the destination
 * from the base map's projection to WGS84 and then to the target app's coordinate system before
 * building the app URI. The Google paths pass the stored values unchanged.
 */
package com.selvizo.gis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;

import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.location.ZTECoordinateConverter;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.ui.base.dialog.MenuDialog;
import com.selvizo.common.ui.base.dialog.MessageDialog;
import com.selvizo.gis.context.MapConfig;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZteNavigation {

    public static final String PACKAGE_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PACKAGE_GAODE_MAP = "com.autonavi.minimap";
    public static final String PACKAGE_GOOGLE_MAP = "com.google.android.apps.maps";

    /**
     * Destination for the navigators. The Baidu and AMap paths treat these values as projected
     * base-map coordinates, while the Google paths use them directly as latitude and longitude.
     */
    private double mLatitude;
    private double mLongitude;
    private Activity mActivity;



    //启动导航栏
    public static void startNavigation(Activity activity, double latitude, double longitude) {
        boolean isAppBaidu = isAvilible(activity, PACKAGE_BAIDU_MAP);
        boolean isAppGaode = isAvilible(activity, PACKAGE_GAODE_MAP);
        // With neither app installed, the user sees a message and nothing is launched.
        if (!isAppBaidu && !isAppGaode) {
            new MessageDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("请安装百度地图或者高德地图")
                    .setConfirm("确定")
                    .setCancel(null)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
            return;
        }
        ZteNavigation navigation = new ZteNavigation();
        navigation.mLatitude = latitude;
        navigation.mLongitude = longitude;
        navigation.mActivity = activity;
        // Both installed leads to a choice dialog. Only one installed opens that app without
        // asking.
        if (isAppBaidu && isAppGaode) {
            navigation.selectMap();
        } else if (isAppBaidu) {
            navigation.navigateUseBaidu();
        } else {
            navigation.navigateUseGaode();
        }
    }

    // 谷歌地图导航
    public static void startNavigationByGoogleMap(Activity activity, double latitude, double longitude) {
        ZteNavigation navigation = new ZteNavigation();
        navigation.mLatitude = latitude;
        navigation.mLongitude = longitude;
        navigation.mActivity = activity;
        // Passing 0,0 as origin leaves the origin out of the URL, so Google chooses the start
        // point.
        navigation.navigationUseGoogle(0, 0);
    }

    public static void startNavigationByGoogleMapWithOrginalCoordinate(Activity activity, double latitude, double longitude) {
        ZteNavigation navigation = new ZteNavigation();
        navigation.mLatitude = latitude;
        navigation.mLongitude = longitude;
        navigation.mActivity = activity;
    }

    /**
     * Opens Google directions between two fixed points and passes the second pair as the origin.
     */
    public static void test(Activity activity) {
        ZteNavigation navigation = new ZteNavigation();
        navigation.mLatitude = 22.687690;
        navigation.mLongitude = 90.356355;
        navigation.mActivity = activity;
        navigation.navigationUseGoogle(22.710095, 90.371052);
    }

    /**
     * Does the same as startNavigationByGoogleMap: destination only, with no origin.
     */
    public static void navigationByGoogle(Activity activity, double latitude, double longitude) {
        ZteNavigation navigation = new ZteNavigation();
        navigation.mLatitude = latitude;
        navigation.mLongitude = longitude;
        navigation.mActivity = activity;
        navigation.navigationUseGoogle(0, 0);
    }

    //检测是否安装相应的地图app
    public static boolean isAvilible(Context context, String packageName) {
        // Builds the list of installed package names and checks for an exact match. A null result
        // from the package manager counts as not installed.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packName = pinfo.get(i).packageName;
                pName.add(packName);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    //选择地图
    private void selectMap() {
        List<String> list = Arrays.asList("百度地图", "高德地图");
        new MenuDialog.Builder(mActivity)
                .setGravity(Gravity.CENTER)
                .setTitle("选择地图")
                .setList(list)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        // Positions follow the list order: 0 is Baidu, 1 is AMap.
                        if (position == 0) {
                            navigateUseBaidu();
                        } else if (position == 1) {
                            navigateUseGaode();
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    //百度地图导航
    private void navigateUseBaidu() {
        try {
            double latitude = 0;
            double longitude = 0;

            // The base map type decides the inverse projection. The converters take their
            // arguments in different orders. When no branch matches, the WGS84 point stays at 0,0
            // before the Baidu conversion.
            if (ShopUtils.isUseBaseAmap()) {
                // 高德墨卡托转WGS84
                ZTECoordinateConverter.ZTEPoint firstPos = ZTECoordinateConverter.gcMcToGps84(mLongitude, mLatitude);
                longitude = firstPos.getX();
                latitude = firstPos.getY();
            } else if (TextUtils.equals(MapConfig.baseType, "baidu")) {
                // 百度墨卡托转WGS84
                ZTECoordinateConverter.ZTEPoint firstPos = ZTECoordinateConverter.convertBDMCToWgs84(mLatitude, mLongitude);
                longitude = firstPos.getX();
                latitude = firstPos.getY();
            } else if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
                // arcgis墨卡托转WGS84
                double[] position = ZTECoordinateConverter.gxydWebMercatorToWGS84(mLatitude, mLongitude);
                longitude = position[0];
                latitude = position[1];
            }

            // WGS84转百度坐标
            ZTECoordinateConverter.ZTEPoint secondPos = ZTECoordinateConverter.Gps84_To_bd09(latitude, longitude);

            // The Baidu URI takes latitude first: Y of the converted point, then X. An empty
            // origin lets the app start from the current position.
            Intent i1 = new Intent();
            i1.setPackage("com.baidu.BaiduMap");
            Uri uri = Uri.parse(String.format("baidumap://map/direction?&origin=&destination=%s,%s", secondPos.getY(), secondPos.getX()));
            KLog.d("==========navigateUseBaidu========" + uri.toString());
            i1.setData(uri);
            mActivity.startActivity(i1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //高德地图导航
    private void navigateUseGaode() {
        try {

            double latitude = 0;
            double longitude = 0;

            // Uses the same base-map choice and WGS84 step as navigateUseBaidu, but converts to
            // GCJ-02, the system AMap uses.
            if (ShopUtils.isUseBaseAmap()) {
                // 高德墨卡托转WGS84
                ZTECoordinateConverter.ZTEPoint firstPos = ZTECoordinateConverter.gcMcToGps84(mLongitude, mLatitude);
                longitude = firstPos.getX();
                latitude = firstPos.getY();
            } else if (TextUtils.equals(MapConfig.baseType, "baidu")) {
                // 百度墨卡托转WGS84
                ZTECoordinateConverter.ZTEPoint firstPos = ZTECoordinateConverter.convertBDMCToWgs84(mLatitude, mLongitude);
                longitude = firstPos.getX();
                latitude = firstPos.getY();
            } else if (TextUtils.equals(MapConfig.baseType, "arcgis")) {
                // arcgis墨卡托转WGS84
                double[] position = ZTECoordinateConverter.gxydWebMercatorToWGS84(mLatitude, mLongitude);
                longitude = position[0];
                latitude = position[1];
            }

            // WGS84转高德坐标
            ZTECoordinateConverter.ZTEPoint secondPos = ZTECoordinateConverter.gps84_To_Gcj02(latitude, longitude);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage("com.autonavi.minimap");
            // dlat and dlon take the converted Y and X. Any failure to start the activity is
            // caught and printed.
            Uri uri = Uri.parse(String.format("amapuri://route/plan/?sourceApplication=ztesoft&dlat=%s&dlon=%s&dev=0&t=0", secondPos.getY(), secondPos.getX()));
            KLog.d("==========navigateUseGaode========" + uri.toString());
            intent.setData(uri);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //谷歌地图App导航
    private void navigateUseGoogleApp() {
        try {
            // Passes the stored values unconverted as the navigation target, restricted to the
            // Google Maps package.
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + mLatitude + "," + mLongitude);
            Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            intent.setPackage(PACKAGE_GOOGLE_MAP);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //谷歌地图导航
    private void navigationUseGoogle(double startLat, double startLng) {

        try {
            StringBuilder sb = new StringBuilder();
            sb.append("https://www.google.com/maps/dir/?api=1&");
            // The origin is added only when both values are nonzero, so a point with exactly zero
            // latitude or longitude is treated as no origin.
            if ( startLat != 0 && startLng != 0) {
                sb.append("origin=" ).append(startLat).append(",").append(startLng).append("&");
            }
            sb.append("destination=").append(mLatitude).append(",").append(mLongitude).append("&travelmode=driving");
            Uri mapUri = Uri.parse(sb.toString());
            Intent i2 = new Intent();
            // No package is set, so any handler for the https URL, either a browser or a maps app,
            // may open the directions.
            i2.setData(mapUri);
            i2.setAction(Intent.ACTION_VIEW);
            mActivity.startActivity(i2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
