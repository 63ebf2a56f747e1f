/*
 * Maps operational state ids to a color resource and a display label. The map is filled once in
 * the static block and keeps insertion order as a LinkedHashMap; the terminal adapters read it
 * directly.
 */
package com.selvizo.gis.portvisible.beannew;

import com.selvizo.gis.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class PortVisibleUtils {
   public final static Map<Integer,PortStateInfo> portVisMap=new LinkedHashMap<>();
    static {
        portVisMap.put(100721,new PortStateInfo(100721, R.color.black30,"空闲"));
        portVisMap.put(100722,new PortStateInfo(100722, R.color.panleter,"预占"));
        portVisMap.put(100723,new PortStateInfo(100723, R.color.wg_main_theme,"占用"));
        // Id 49 is the entry the adapters fall back to for ids not in this map.
        portVisMap.put(49,new PortStateInfo(49,R.color.color1afa29,"其它"));
    }
    public static int getColor(Integer title){
        return getPortStateInfo(title).getColor();
    }
    public static String getStateName(Integer title){
        return getPortStateInfo(title).getStateName();
    }
    /**
     * Plain Map.get, so an id missing from the map yields null here.
     */
    private static PortStateInfo getPortStateInfo(Integer title){
        return portVisMap.get(title);
    }
    /**
     * Number of listed states, four as filled above.
     */
    public static int getSize(){
        return portVisMap.size();
    }
}
