/*
 * Turns location fixes from a LocationService into a recorded track with a running length, and
 * reports it to an ITraceListener. startTrace resets the state and sets the start time, so it must
 * run before fixes arrive. Each successful fix becomes a TraceLocation and goes through filterPos.
 * filterPos adds it to listPoints and adds to traceDistance, and then the listener gets the
 * points, the fix, the elapsed seconds and the distance. stopTrace appends the pending temporary
 * points and reports the final track. filterPos2 holds a second filter built on two anchor points,
 * and formatTime and formatDistance turn the totals into display text.
 */
package com.selvizo.gis.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;
import com.selvizo.common.location.AMapUtil;
import com.selvizo.common.location.LocationService;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class TracePositionHandle {
    private ITraceListener listener;
    private LocationService locationService;
    private float traceDistance;
    private Long traceStartTime;
    /**
     * Used as a threshold in metres in filterPos, and as metres per second in filterPos2, where a
     * gap of 5 s allows up to 10 m.
     */
    private final int MAX_SPEED = 2;

    /**
     * Anchors and pending runs for filterPos2. weightLocation1 is the accepted anchor,
     * weightLocation2 a candidate jump that has not yet been confirmed.
     */
    private Boolean isFirst = true;
    private TraceLocation weightLocation1 = new TraceLocation();
    private TraceLocation weightLocation2;
    /**
     * 以weightLocation1为基准的临时点
     */
    private List<TraceLocation> w1TempList = new ArrayList<>();
    /**
     * 以weightLocation2为基准的临时点
     */
    private List<TraceLocation> w2TempList = new ArrayList<>();

    /**
     * The committed track. Only addPoint and addPoints append to it, so traceDistance always
     * matches the sum of its segments.
     */
    private List<TraceLocation> listPoints = new ArrayList<>();
    private List<TraceLocation> tempPoints = new ArrayList<>();
    private boolean isStartLocation = false;


    /**
     * If LocationService construction throws, the error is only printed and registration still
     * runs on the field.
     */
    public TracePositionHandle(Context context, ITraceListener listener) {
        try {
            locationService = new LocationService(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //注册监听定位
        locationService.registerListener(aMapLocationListener);

        this.listener = listener;
    }

    /**
     * Fixes with a nonzero error code are ignored. Each accepted fix is copied with only bearing,
     * position, speed and time.
     */
    private AMapLocationListener aMapLocationListener = location -> {
        KLog.d(AMapUtil.getLocationStr(location));
        if (location.getErrorCode() == 0) {
            TraceLocation traceLocation = new TraceLocation();
            traceLocation.setBearing(location.getBearing()); // 方向角
            traceLocation.setLatitude(location.getLatitude());
            traceLocation.setLongitude(location.getLongitude());
            traceLocation.setSpeed(location.getSpeed());
            traceLocation.setTime(location.getTime());
            if (filterPos(traceLocation) && listener != null) {
                // The same tempPoints instance is handed out on every callback and cleared on the
                // next fix. A listener that keeps the reference will see later contents.
                tempPoints.clear();
                tempPoints.addAll(listPoints);
                // The candidate run in w2TempList takes precedence over w1TempList, matching the
                // choice stopTrace makes when it flushes.
                if (!w2TempList.isEmpty()) {
                    tempPoints.addAll(w2TempList);
                } else {
                    tempPoints.addAll(w1TempList);
                }
                // Elapsed time is whole seconds since startTrace. For example, 65 400 ms gives 65.
                listener.traceListener(tempPoints, traceLocation, (System.currentTimeMillis() - traceStartTime) / 1000L, traceDistance);
            }
        }
    };

    /**
     * 启动轨迹纠偏
     */
    public void startTrace() {
        // Clears the track and the pending runs and restarts location updates with the trace
        // option. traceDistance restarts at zero.
        isFirst = true;
        listPoints.clear();
        w1TempList.clear();
        w2TempList.clear();
        locationService.start(locationService.getTraceOption());
        traceStartTime = System.currentTimeMillis();
        traceDistance = 0;
        isStartLocation = true;
    }

    /**
     * 停止轨迹纠偏
     *
     * @param isCallback 是否回调停止结果
     */
    public void stopTrace(boolean isCallback) {
        // A second stop, or a stop before any start, does nothing.
        if (!isStartLocation) return;
        locationService.stop();
        isStartLocation = false;
        if (isCallback) {
            // Appends whichever pending run is active, w2 before w1, so points not yet committed
            // still count toward the final track and distance.
            if (!w2TempList.isEmpty()) {
                addPoints(w2TempList);
            } else {
                addPoints(w1TempList);
            }
            // A track with fewer than two points produces no stop callback.
            if (listPoints.size() > 1) {
                listener.traceStopListener(listPoints, (System.currentTimeMillis() - traceStartTime) / 1000L, traceDistance);
            }
        }
    }

    public boolean isStartLocation() {
        return isStartLocation;
    }

    /**
     * Decides whether a fix is reported and whether it joins the track. An exact repeat of the
     * last track point is rejected. The first point is always added. A point less than MAX_SPEED
     * metres from the last is reported but not stored, so 1.5 m is shown but not recorded, while 3
     * m is both shown and appended.
     */
    private  Boolean filterPos(TraceLocation aMapLocation) {

        // 与上一个点重合则过滤
        if (listPoints.size() > 0
                && aMapLocation.getLatitude() == listPoints.get(listPoints.size() - 1).getLatitude()
                && aMapLocation.getLongitude() == listPoints.get(listPoints.size() - 1).getLongitude()) {
            return false;
        }
        if (listPoints.isEmpty()) {
            addPoint(aMapLocation);
            return true;
        }

        float distance = AMapUtils.calculateLineDistance(new LatLng(listPoints.get(listPoints.size() - 1).getLatitude(),
                        listPoints.get(listPoints.size() - 1).getLongitude()),
                new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

        if (distance < MAX_SPEED) {
            return true;
        }
        addPoint(aMapLocation);
        return true;
    }

    /*加权计算核心逻辑*/
    private boolean filterPos2(TraceLocation aMapLocation) {
        String logs = "";
        try {
            // The first fix after startTrace seeds weightLocation1 and w1TempList with a copy
            // holding only position and time.
            if (isFirst) {
                isFirst = false;
                weightLocation1 = new TraceLocation();
                weightLocation1.setLatitude(aMapLocation.getLatitude());
                weightLocation1.setLongitude(aMapLocation.getLongitude());
                weightLocation1.setTime(aMapLocation.getTime());
                TraceLocation traceLocation = new TraceLocation();
                traceLocation.setLatitude(aMapLocation.getLatitude());
                traceLocation.setLongitude(aMapLocation.getLongitude());
                traceLocation.setTime(aMapLocation.getTime());
                w1TempList.add(traceLocation);
                return true;
            }
            logs += "非第一次 : ";
            if (weightLocation2 == null) {
                logs += "weight2=null : ";
                // Integer division drops partial seconds, so fixes 1500 ms apart count as 1 s and
                // fixes under 1 s apart are rejected below.
                long seconds = (aMapLocation.getTime() - weightLocation1.getTime()) / 1000;
                long maxDistance = MAX_SPEED * seconds;
                float distance = AMapUtils.calculateLineDistance(new LatLng(weightLocation1.getLatitude(),
                        weightLocation1.getLongitude()), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                logs += "distance = " + distance + ",maxDistance = " + maxDistance + " : ";
                if (distance < 1.0F || seconds <= 0) {
                    return false;
                }
                // A point farther than the allowed speed permits becomes the candidate anchor
                // weightLocation2 and is held back. With 5 s elapsed, maxDistance is 10, so a 14 m
                // jump starts a w2 run and returns false.
                if (distance > maxDistance) {
                    logs += "distance > maxDistance当前点 距离大: 设置w2位新的点，并添加到w2TempList";
                    weightLocation2 = new TraceLocation();
                    weightLocation2.setLatitude(aMapLocation.getLatitude());
                    weightLocation2.setLongitude(aMapLocation.getLongitude());
                    weightLocation2.setTime(aMapLocation.getTime());
                    TraceLocation traceLocation = new TraceLocation();
                    traceLocation.setLatitude(aMapLocation.getLatitude());
                    traceLocation.setLongitude(aMapLocation.getLongitude());
                    traceLocation.setTime(aMapLocation.getTime());
                    w2TempList.add(traceLocation);
                    return false;
                } else {
                    logs += "distance < maxDistance当前点 距离小 : 添加到w1TempList";
                    TraceLocation traceLocation = new TraceLocation();
                    traceLocation.setLatitude(aMapLocation.getLatitude());
                    traceLocation.setLongitude(aMapLocation.getLongitude());
                    traceLocation.setTime(aMapLocation.getTime());
                    w1TempList.add(traceLocation);
                    weightLocation1.setLatitude(aMapLocation.getLatitude());
                    weightLocation1.setLongitude(aMapLocation.getLongitude());
                    weightLocation1.setTime(aMapLocation.getTime());
                    weightLocation1.setSpeed(aMapLocation.getSpeed());

                    // Once three nearby points have gathered, they are committed to the track
                    // through addPoints and the run restarts empty.
                    if (w1TempList.size() > 2) {
                        logs += "d1TempList.size() > 2 : 更新";
                        addPoints(w1TempList);
                        w1TempList.clear();
                        return true;
                    } else {
                        logs += "d1TempList.size() < 2 : 不更新";
                        return true;
                    }
                }
            } else {
                logs += "weight2 != null : ";
                long seconds = (aMapLocation.getTime() - weightLocation2.getTime()) / 1000;
                long maxDistance = MAX_SPEED * seconds;
                float distance = AMapUtils.calculateLineDistance(new LatLng(weightLocation2.getLatitude(),
                        weightLocation2.getLongitude()), new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                logs += "distance = " + distance + ",maxDistance = " + maxDistance + " : ";
                if (distance < 1.0F || seconds <= 0) {
                    return false;
                }
                // A point that is also far from the candidate anchor discards the candidate run
                // and falls back to filterPos for the plain distance check.
                if (distance > maxDistance) {
                    logs += "当前点 距离大: weight2 更新";
                    w2TempList.clear();
                    weightLocation2 = null;
                    return filterPos(aMapLocation);
                } else {
                    logs += "当前点 距离小: 添加到w2TempList";
                    TraceLocation traceLocation = new TraceLocation();
                    traceLocation.setLatitude(aMapLocation.getLatitude());
                    traceLocation.setLongitude(aMapLocation.getLongitude());
                    traceLocation.setTime(aMapLocation.getTime());
                    w2TempList.add(traceLocation);
                    weightLocation2.setLatitude(aMapLocation.getLatitude());
                    weightLocation2.setLongitude(aMapLocation.getLongitude());
                    weightLocation2.setTime(aMapLocation.getTime());
                    weightLocation2.setSpeed(aMapLocation.getSpeed());
                    // Three points that agree with the candidate confirm the jump. The run is
                    // committed and the candidate becomes the new weightLocation1.
                    if (w2TempList.size() > 2) {
                        logs += "w2TempList.size() > 2 : 更新到偏移点";
                        addPoints(w2TempList);
                        w2TempList.clear();
                        w1TempList.clear();
                        // Both fields briefly refer to one object. Clearing weightLocation2 leaves
                        // weightLocation1 holding it.
                        weightLocation1 = weightLocation2;
                        weightLocation2 = null;
                        return true;
                    } else {
                        logs += "w2TempList.size() < 2\r\n";
                        return true;
                    }
                }
            }
        } finally {
            // The finally block logs the decision trail for every exit path, including the early
            // returns.
            KLog.e("GisTraceActivity", logs);
        }
    }

    /**
     * Adds the straight-line distance from the current last point before appending, so the first
     * point adds nothing.
     */
    private void addPoint(TraceLocation traceLocation) {
        if (!listPoints.isEmpty()) {
            traceDistance += AMapUtils.calculateLineDistance(
                    new LatLng(listPoints.get(listPoints.size() - 1).getLatitude(), listPoints.get(listPoints.size() - 1).getLongitude()),
                    new LatLng(traceLocation.getLatitude(), traceLocation.getLongitude()));
        }
        listPoints.add(traceLocation);
    }

    private void addPoints(List<TraceLocation> traceLocations) {
        // With an empty track there is no previous point, so the loop skips the joining segment.
        // Three points added to an empty track add the distances 0→1 and 1→2.
        int start = listPoints.isEmpty() ? 1 : 0;
        for (int i = start; i < traceLocations.size(); i++) {
            // Index 0 measures from the last committed point, which joins the run onto the
            // existing track.
            if (i == 0) {
                traceDistance += AMapUtils.calculateLineDistance(
                        new LatLng(listPoints.get(listPoints.size() - 1).getLatitude(),
                                listPoints.get(listPoints.size() - 1).getLongitude()),
                        new LatLng(traceLocations.get(i).getLatitude(), traceLocations.get(i).getLongitude()));
            } else {
                traceDistance += AMapUtils.calculateLineDistance(
                        new LatLng(traceLocations.get(i - 1).getLatitude(), traceLocations.get(i - 1).getLongitude()),
                        new LatLng(traceLocations.get(i).getLatitude(), traceLocations.get(i).getLongitude()));
            }
        }
        // Every point in the run is appended, whether or not it added distance.
        listPoints.addAll(traceLocations);

    }

    /**
     * traceListener fires per accepted fix with the working track. traceStopListener fires once
     * from stopTrace with the committed track.
     */
    public interface ITraceListener {
        void traceListener(List<TraceLocation> allPoints, TraceLocation location, long traceTime, float traceDistance);
        void traceStopListener(List<TraceLocation> allPoints, long traceTime, float traceDistance);
    }

    public String formatTime(long seconds) {
        StringBuilder time = new StringBuilder();

        // Each unit shows only when the remainder strictly exceeds it, so 3725 gives 1小时2分5秒 while
        // exactly 3600 gives 60分0秒.
        if (seconds > 24 * 60 * 60) {
            time.append(seconds / (24 * 60 * 60)).append("天");
            seconds = seconds % (24 * 60 * 60);
        }

        if (seconds > 60 * 60) {
            time.append(seconds / (60 * 60)).append("小时");
            seconds = seconds % (60 * 60);
        }

        if (seconds > 60) {
            time.append(seconds / (60)).append("分");
            seconds = seconds % (60);
        }
        time.append(seconds).append("秒");
        return time.toString();
    }

    public String formatDistance(float distance) {
        String disStr = "";
        // Below 1000 the metres are truncated, so 999.9 gives 999m. From 1000 upward, kilometres
        // show two decimals, so 1234.5 gives 1.23km.
        if (distance < 1000) {
            disStr = (int) distance + "m";
        } else {
            disStr = String.format("%.2f", distance / 1000f) + "km";
        }
        return disStr;
    }
}
