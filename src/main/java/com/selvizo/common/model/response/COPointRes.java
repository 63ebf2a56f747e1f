/*
 * Describes one resource record with its ids, name and number, two int flags and an optional
 * LatLong point. LatLong keeps a raw point text in value and derives latitude and longitude from
 * it on each getter call, writing the stripped text back into value. The int fields choose and
 * startStop read 0 both when never set and when set to 0.
 */
package com.selvizo.common.model.response;

import android.text.TextUtils;

public class COPointRes {

    private String resname;
    private String woid;
    private String resid;
    private String resno;
    private String objectid;
    private String typeid;

    private int choose;
    private String mnt_state_id;
    private int startStop;

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public int getStartStop() {
        return startStop;
    }

    public void setStartStop(int startStop) {
        this.startStop = startStop;
    }

    public String getMnt_state_id() {
        return mnt_state_id;
    }

    public void setMnt_state_id(String mnt_state_id) {
        this.mnt_state_id = mnt_state_id;
    }

    public String getResname() {
        return resname;
    }

    public void setResname(String resname) {
        this.resname = resname;
    }

    public String getWoid() {
        return woid;
    }

    public void setWoid(String woid) {
        this.woid = woid;
    }

    public String getResid() {
        return resid;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public String getResno() {
        return resno;
    }

    public void setResno(String resno) {
        this.resno = resno;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public LatLong getPoints() {
        return points;
    }

    public void setPoints(LatLong points) {
        this.points = points;
    }

    /**
     * Null when no point was supplied, so callers check getPoints() before calling getLat() or
     * getLongitude() on it.
     */
    private LatLong points;

    public static class LatLong {
        private String lat,longitude;

        private String type;
        private String value;

        /**
         * Example: value "POINT ( 116.3 39.9 )" loses POINT, then " ( ", then ")", leaving "116.3
         * 39.9 "; split gives ["116.3", "39.9"] because the trailing empty piece is dropped, so
         * lat is 39.9 and longitude 116.3. The stripped text is stored back in value, so later
         * calls and getValue() see "116.3 39.9 ", which the replaces leave unchanged.
         */
        public String getLat() {
            try {
                // value holds "POINT ( <longitude> <latitude> )"
                if(!TextUtils.isEmpty(value)){
                    value = value.replace("POINT", "").replace(" ( ","").replace(")","");
                    String[] arr = value.split(" ");
                    // With fewer than two pieces this index throws; the catch swallows the
                    // exception and the method returns whatever lat already held, null or a value
                    // from setLat.
                    lat = arr[1];
                    longitude = arr[0];
                }
            }catch (Exception e){

            }
            return lat;
        }

        /**
         * A value set here is overwritten by the next getLat or getLongitude call whenever value
         * is non-empty.
         */
        public void setLat(String lat) {
            this.lat = lat;
        }

        /**
         * Runs the same parse as getLat and sets both fields, so either getter alone fills lat and
         * longitude; with an empty value it returns the field as last set, possibly by
         * setLongitude.
         */
        public String getLongitude() {
            try {
                if(!TextUtils.isEmpty(value)){
                    value = value.replace("POINT", "").replace(" ( ","").replace(")","");
                    String[] arr = value.split(" ");
                    lat = arr[1];
                    longitude = arr[0];
                }
            }catch (Exception e){

            }
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
