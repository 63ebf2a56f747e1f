package com.selvizo.common.location;

import com.amap.api.location.AMapLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of AMap locations and distances.
 */
public class AMapUtil {

    private AMapUtil() {
    }

    /**
     * A readable account of a fix: the position and address on success, the error otherwise.
     */
    public static String getLocationStr(AMapLocation location) {
        StringBuilder sb = new StringBuilder();
        if (location.getErrorCode() == 0) {
            sb.append("定位成功\n");
            sb.append("定位类型: ").append(location.getLocationType()).append("\n");
            sb.append("经    度: ").append(location.getLongitude()).append("\n");
            sb.append("纬    度: ").append(location.getLatitude()).append("\n");
            sb.append("精    度: ").append(location.getAccuracy()).append("米\n");
            sb.append("提供者: ").append(location.getProvider()).append("\n");
            sb.append("速    度: ").append(location.getSpeed()).append("米/秒\n");
            sb.append("角    度: ").append(location.getBearing()).append("\n");
            sb.append("地    址: ").append(location.getAddress()).append("\n");
            sb.append("定位时间: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(location.getTime()))).append("\n");
        } else {
            sb.append("定位失败\n");
            sb.append("错误码: ").append(location.getErrorCode()).append("\n");
            sb.append("错误信息: ").append(location.getErrorInfo()).append("\n");
            sb.append("错误描述: ").append(location.getLocationDetail()).append("\n");
        }
        return sb.toString();
    }

    /**
     * A distance in metres as text: whole metres below 1 km ("356m"), else km with two decimals
     * ("1.25km").
     */
    public static String getKm(double meters) {
        if (meters < 1000) {
            return String.format(Locale.US, "%dm", Math.round(meters));
        }
        return String.format(Locale.US, "%.2fkm", meters / 1000);
    }

    public static String getKm(String meters) {
        return getKm(Double.parseDouble(meters));
    }

    /**
     * A measured length in metres as text: metres with one decimal below 10 km ("1234.5m"), else
     * km with two decimals ("12.35km").
     */
    public static String get10m(double meters) {
        if (meters < 10000) {
            return String.format(Locale.US, "%.1fm", meters);
        }
        return String.format(Locale.US, "%.2fkm", meters / 1000);
    }
}
