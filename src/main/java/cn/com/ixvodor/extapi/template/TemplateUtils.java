/*
 * Builds printable Label lists from provider XML, parsed by XmlUtil into PrintInfo records, and
 * chooses a label layout from each record's entity type id. initLabels looks only at the first
 * record's type. For types with one layout it calls init with a placeholder key and hands the
 * result straight to the callback. For types with several layouts it calls init once per template
 * name, then shows a CreateDialog whose buttons pass the chosen list to the callback. A static
 * initializer sets two WwPrintUtils flags when the class first loads, so they hold before any
 * method here runs, and initBitmaps separately supplies one blank bitmap.
 */
package cn.com.ixvodor.extapi.template;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.ixvodor.extapi.model.Label;
import cn.com.ixvodor.extapi.toast.ToastUtils;
import cn.com.ixvodor.extapi.universal.WwBoundDeviceUtils;
import cn.com.ixvodor.extapi.universal.WwCommon;
import cn.com.ixvodor.extapi.universal.WwPrintUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 功能说明: 模板工具类
 */
public class TemplateUtils {

    static {
        // 预览不跟随纸张方向
        WwPrintUtils.previewFollowPaperDirection = false;

        // 关闭调试日志
        WwPrintUtils.ifDebug = false;

    }

    /**
     * Each call allocates a fresh blank bitmap, 400 × 640 pixels at 4 bytes each, so 400*640*4 =
     * 1,024,000 bytes, wrapped in a new single-element list.
     */
    public static List<Bitmap> initBitmaps() {
        List<Bitmap> bitmaps = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(400, 640, Bitmap.Config.ARGB_8888);
        bitmaps.add(bitmap);
        return bitmaps;
    }

    /**
     * Delivers labels through callBack, either at once or after the user taps a template in a
     * dialog. The list this method returns is always empty, because nothing is ever added to
     * labels, so callers must take results from selectCallBack. The checks below are separate ifs
     * rather than else-if, so a type id listed in two groups would run both branches. It must run
     * on the UI thread, since the dialog branches create views and show a dialog.
     */
    public static List<Label> initLabels(Context context, String ProviderData, ITemplateCallBack callBack) {
        // A null result means the XML could not be parsed. The method then shows a toast and
        // returns the empty list without ever calling callBack.
        List<PrintInfo> printInfoList = XmlUtil.getPrintInfos(ProviderData);
        List<Label> labels = new ArrayList<>();
        if (printInfoList == null) {
            ToastUtils.show("xml 解析错误");
            return labels;
        }
        // Only the first record picks the branch, and the list must hold at least one record
        // because get(0) is read without a size check. init later handles each record by its own
        // type, so a record whose type does not use the chosen template key adds no label.
        String txt0 = printInfoList.get(0).getEntityTypeId();
        // 设备标签
        if (txt0.equals("ROFH_TRANS_ELEMENT") || txt0.equals("T_LOGIC_DEVICE_BTS")
                || txt0.equals("FIBER_CAB") || txt0.equals("FIBER_DP")
                || txt0.equals("T_LOGIC_NODEB") || txt0.equals("T_LOGIC_DEVICE_ENODEB")
                || txt0.equals("T_LOGIC_DEVICE_BSC") || txt0.equals("T_LOGIC_DEVICE_RNC")
                || txt0.equals("ROFH_AN_ONU") || txt0.equals("TRANS_ELEMENT")
                || txt0.equals("ROFH_AN_POS") || txt0.equals("IAD") || txt0.equals("PBX")
                || txt0.equals("XYZHQ") || txt0.equals("GXSFQ") || txt0.equals("AG")
                || txt0.equals("IP_PBX") || txt0.equals("GDJ")
                || txt0.equals("T_LOGIC_DEVICE_HLR") || txt0.equals("T_LOGIC_DEVICE_MGW")
                || txt0.equals("GDJ") || txt0.equals("T_LOGIC_DEVICE_STP")
                || txt0.equals("T_PHY_COMMON_EXT_IT") || txt0.equals("T_LOGIC_DEVICE_MSCSERVER")
                || txt0.equals("T_LOGIC_DEVICE_SWITCH_MSC") || txt0.equals("T_LOGIC_DEVICE_BBU")
                || txt0.equals("T_LOGIC_DEVICE_EPC_MME") || txt0.equals("T_LOGIC_DEVICE_EPC_PCRF")
                || txt0.equals("T_LOGIC_DEVICE_EPC_PGW") || txt0.equals("T_LOGIC_DEVICE_RRU")
                || txt0.equals("T_LOGIC_DEVICE_EPC_SAEGW") || txt0.equals("T_LOGIC_DEVICE_EPC_SGW")
                || txt0.equals("ROFH_FIBER_CAB") || txt0.equals("ROFH_FIBER_DP2")
                || txt0.equals("ROFH_FIBER_DP") || txt0.equals("ROFH_FIBER_DP_UNFINISH")
                || txt0.equals("ROFH_FIBER_CAB_UNFINISH") || txt0.equals("AN_POS_UNFINISH")
                || txt0.equals("T_LOGIC_IP_PS_CE") || txt0.equals("T_LOGIC_NODE_IPCARRY")
                || txt0.equals("T_LOGIC_CMNET") || txt0.equals("T_LOGIC_CITYNET_NODE")
                || txt0.equals("T_LOGIC_DEVICE_EPC_DISTRIBUTED_HSS")
                || txt0.equals("T_LOGIC_DEVICE_EPC_HSS_FE") || txt0.equals("T_LOGIC_DEVICE_EPC_HSS_BE")
                || txt0.equals("T_LOGIC_DEVICE_EPC_HSS_PG") || txt0.equals("T_LOGIC_DEVICE_HLR_FE")
                || txt0.equals("T_LOGIC_DEVICE_EPC_PCRF_BE") || txt0.equals("T_LOGIC_DEVICE_EPC_DRA")
                || txt0.equals("T_LOGIC_DEVICE_IMS_SUMNE") || txt0.equals("T_LOGIC_DEVICE_IMS_BGCF")
                || txt0.equals("T_LOGIC_DEVICE_IMS_MMTAS")
                || txt0.equals("T_LOGIC_COM_IMS_CTXAS_SCP_SP") || txt0.equals("T_LOGIC_GPRS_ROUTE_IMS")
                || txt0.equals("T_LOGIC_GPRS_FIREWALL_IMS") || txt0.equals("T_LOGIC_DEVICE_IMS_AGCF")
                || txt0.equals("T_LOGIC_DEVICE_IMS_TMS") || txt0.equals("T_LOGIC_COM_INTELLIGENT_SPU")
                || txt0.equals("T_LOGIC_COM_INTELLIGENT_CPU") || txt0.equals("T_LOGIC_DEVICE_PINODEB")
                || txt0.equals("T_LOGIC_DISTRIBUTOR") || txt0.equals("T_LOGIC_DEVICE_PCU")
                || txt0.equals("T_LOGIC_DEVICE_FBTS") || txt0.equals("T_LOGIC_IP_NETWORK_RADIUS")
                || txt0.equals("T_EXT_DEVICE_IDC_CFG") || txt0.equals("T_LOGIC_DEVICE_IMS_AS")
                || txt0.equals("T_LOGIC_DEVICE_IMS_TAS") || txt0.equals("T_LOGIC_DEVICE_IMS_SCC_AS")
                || txt0.equals("T_LOGIC_DEVICE_VOLTE_MRFC") || txt0.equals("T_LOGIC_DEVICE_IMS_AP")
                || txt0.equals("T_LOGIC_DEVICE_VOLTE_MRFP") || txt0.equals("T_LOGIC_DEVICE_IMS_PSBC")
                || txt0.equals("T_LOGIC_DEVICE_IMS_ATCF") || txt0.equals("T_LOGIC_DEVICE_IMS_ATGW")
                || txt0.equals("T_LOGIC_DEVICE_IMS_BCF") || txt0.equals("T_LOGIC_DEVICE_IMS_BGW")
                || txt0.equals("T_LOGIC_DEVICE_VOLTE_SUMNE")
                || txt0.equals("T_LOGIC_DEVICE_VOLTE_SCSCF")
                || txt0.equals("T_LOGIC_DEVICE_VOLTE_ICSCF") || txt0.equals("T_LOGIC_DEVICE_VOLTE_BGCF")
                || txt0.equals("T_LOGIC_DEVICE_VOLTE_MGCF") || txt0.equals("T_LOGIC_DEVICE_VOLTE_IMGW")
                || txt0.equals("T_LOGIC_DEVICE_VOLTE_DNS_ENUM") || txt0.equals("T_LOGIC_IP_NETWORK_AC")
                || txt0.equals("T_LOGIC_IP_NETWORK_SWITCH") || txt0.equals("T_LOGIC_CMNET")
                || txt0.equals("T_LOGIC_CITYNET_NODE") || txt0.equals("T_LOGIC_IP_PS_CE")
                || txt0.equals("T_LOGIC_NODE_IPCARRY") || txt0.equals("T_LOGIC_DEVICE_IMS_SCSF")
                || txt0.equals("T_LOGIC_DEVICE_IMS_PCSF") || txt0.equals("T_LOGIC_DEVICE_IMS_CG")
                || txt0.equals("T_LOGIC_DEVICE_IMS_IMGW") || txt0.equals("T_LOGIC_DEVICE_IMS_ICSF")
                || txt0.equals("T_LOGIC_DEVICE_IMS_VIGM")
                || txt0.equals("T_LOGIC_DEVICE_INTELLIGENT_DEVICE")
                || txt0.equals("T_LOGIC_DEVICE_IMS_HSS") || txt0.equals("T_LOGIC_DEVICE_IMS_DNS_ENUM")
                || txt0.equals("T_LOGIC_GPRS_SWITCH") || txt0.equals("T_LOGIC_GPRS_ROUTE")
                || txt0.equals("T_LOGIC_DEVICE_GPRS_GGSN") || txt0.equals("T_LOGIC_GPRS_FIREWALL")
                || txt0.equals("T_LOGIC_DEVICE_GPRS_SGSN") || txt0.equals("T_LOGIC_DEVICE_GPRS_CG")
                || txt0.equals("T_LOGIC_DEVICE_IMS_SLF") || txt0.equals("T_LOGIC_DEVICE_IMS_SBC")
                || txt0.equals("T_LOGIC_DEVICE_IMS_CTXAS_IMS_AS")
                || txt0.equals("T_LOGIC_COM_IMS_CTXAS_SCPSIG_P")
                || txt0.equals("T_LOGIC_DEVICE_IMS_MRFP")
                || txt0.equals("T_LOGIC_COMMON_SMSCGETWAY_BASIC")
                || txt0.equals("T_LOGIC_COMMON_MMS_BASIC") || txt0.equals("T_LOGIC_DEVICE_IMS_MGCF")
                || txt0.equals("T_LOGIC_DEVICE_IMS_VIG") || txt0.equals("T_LOGIC_DEVICE_IMS_MRFC")
                || txt0.equals("T_LOGIC_COMMON_SMSC_BASIC") || txt0.equals("T_LOGIC_GPRS_DNS")
                || txt0.equals("T_LOGIC_DEVICE_INTELLIGENT_NET_EQUIPMENT") || txt0.equals("POLE")
                || txt0.equals("STONE") || txt0.equals("MANHLE") || txt0.equals("FIBER_DB")
                || txt0.equals("INFLEXION")) {
            // Several templates apply to this device group. Every candidate is rendered before the
            // dialog opens, and each init call parses ProviderData again, so this branch parses
            // the same XML three times in all. The map goes from template name to the ready
            // labels.
            Map<String, List<Label>> hashMap = new HashMap<>();
            {
                // Keys must equal, character for character, the textIsNeed strings that init
                // tests. A key no branch recognises yields an empty list, and tapping its button
                // would hand that empty list to the callback.
                String txtA = "30-90";
                List<Label> labelList = init(context, ProviderData, txtA);
                hashMap.put(txtA, labelList);

                String txtB = "45-100";
                List<Label> labelList2 = init(context, ProviderData, txtB);
                hashMap.put(txtB, labelList2);
            }
            // show() returns at once, so initLabels finishes before any choice is made.
            // selectCallBack runs later, only when a template button is tapped, and not at all if
            // the user presses 取消.
            CreateDialog(context, callBack, hashMap).show();
        }
        if (txt0.equals("IRMS_RACK") || txt0.equals("TNMS_RACK") || txt0.equals("RACK")
                || txt0.equals("MISCRACK")) {
            // Rack types have a single layout. init ignores textIsNeed for them, so the
            // single-space key is only a placeholder, and the labels go to the callback with no
            // dialog.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            // This direct path calls callBack without a null check, so types delivered here need a
            // non-null callback. CreateDialog checks for null before calling.
            callBack.selectCallBack(labelList3);
        }
        // This id gets its own prinTag_45_100 layout in init. It is a different string from
        // T_PHY_COM_POWER_CACH in the power-distribution group further down.
        if (txt0.equals("T_PHY_COM_POWER_CACH_END")) {
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }
        // ODF and DDF records become printTag45_100_3 labels whatever key is passed, so the
        // placeholder works here too.
        if (txt0.equals("ODF") || txt0.equals("DDF")) {
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }

        //光纤标签-光纤固定连接
        if (txt0.equals("PTP")) {
            // PTP offers two templates. In init both builders take only textList, with no code or
            // name list.
            Map<String, List<Label>> hashMap = new HashMap<>();
            {
                String txtA = "02F";
                List<Label> labelList = init(context, ProviderData, txtA);
                hashMap.put(txtA, labelList);

                String txtB = "03F";
                List<Label> labelList2 = init(context, ProviderData, txtB);
                hashMap.put(txtB, labelList2);
            }
            CreateDialog(context, callBack, hashMap).show();
        }

        // 光纤标签-光纤跳纤
        if (txt0.equals("JUMP_FIBER") || txt0.equals("TRAPH")) {
            // These two types offer three templates, and each map entry becomes one button, so the
            // dialog shows three choices plus 取消.
            Map<String, List<Label>> hashMap = new HashMap<>();
            {
                String txtA = "02F";
                List<Label> labelList = init(context, ProviderData, txtA);
                hashMap.put(txtA, labelList);

                String txtB = "03F";
                List<Label> labelList2 = init(context, ProviderData, txtB);
                hashMap.put(txtB, labelList2);

                String txtC = "05F";
                List<Label> labelList3 = init(context, ProviderData, txtC);
                hashMap.put(txtC, labelList3);
            }
            // The dialog iterates a HashMap, which keeps no insertion order, so the button order
            // can differ from the order the keys were put in.
            CreateDialog(context, callBack, hashMap).show();
        }

        // 模块标签模板解析
        if (txt0.equals("DDFMODULE") || txt0.equals("ODFMODULE")) {
            // Module types have one layout, prinTag15_20, built from textList alone.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }

        // 缆线标签模板
        if (txt0.equals("WIRE_SYSTEM")) {
            // WIRE_SYSTEM always maps to prinTag54_86, which takes the code and textList.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }

        //机房楼宇标签模板
        if (txt0.equals("ROOM") || txt0.equals("ROOM_CORE") || txt0.equals("SITE") || txt0.equals("SITE_RESOURCE")) {
            // All four room and site ids share the prinTag45_100_4 builder, so one placeholder
            // list covers them.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }

        //设备面板孔位标签模板
        if (txt0.equals("T_PHY_SHELFRACK_UNIT")) {
            // This type reuses the device group's "30-90" and "45-100" keys, but init maps them to
            // the separate _5 builders.
            Map<String, List<Label>> hashMap = new HashMap<>();
            {
                String txtA = "30-90";
                List<Label> labelList = init(context, ProviderData, txtA);
                hashMap.put(txtA, labelList);

                String txtB = "45-100";
                List<Label> labelList2 = init(context, ProviderData, txtB);
                hashMap.put(txtB, labelList2);
            }
            CreateDialog(context, callBack, hashMap).show();
        }

        //电源配电头标签模板
        if (txt0.equals("T_PHY_COM_POWER_DISTRIBU_DC")
                || txt0.equals("T_PHY_COM_POWER_MME")
                || txt0.equals("T_PHY_COM_POWER_WEP")
                || txt0.equals("T_PHY_COM_POWER_WPC")
                || txt0.equals("T_PHY_COM_POWER_SEE")
                || txt0.equals("T_PHY_COM_POWER_MPPT")
                || txt0.equals("T_PHY_COM_POWER_VENS")
                || txt0.equals("T_PHY_COM_POWER_HES")
                || txt0.equals("T_PHY_COM_POWER_BB")
                || txt0.equals("T_PHY_COM_POWER_CC")
                || txt0.equals("T_PHY_COM_POWER_IM")
                || txt0.equals("T_PHY_COM_POWER_JZWD")
                || txt0.equals("T_PHY_COM_POWER_GRNERAT_M")
                || txt0.equals("T_PHY_COM_POWER_GRNERAT")
                || txt0.equals("T_PHY_COM_POWER_SITE")
                || txt0.equals("T_PHY_COM_POWER_OTHERS")
                || txt0.equals("T_PHY_COM_POWER_AUTOMAIC")
                || txt0.equals("T_PHY_COM_POWER_DISTRIBU_EX")
                || txt0.equals("T_PHY_COM_POWER_DISTRIBU_G")
                || txt0.equals("T_PHY_COM_POWER_DISTRIBU_L")
                || txt0.equals("T_PHY_COM_POWER_VOLTGE")
                || txt0.equals("T_PHY_COM_POWER_SMPS")
                || txt0.equals("T_PHY_COM_POWER_INVERTER")
                || txt0.equals("T_PHY_COM_POWER_FORMER")
                || txt0.equals("T_PHY_COM_POWER_UPS")
                || txt0.equals("T_PHY_COM_POWER_CACC")
                || txt0.equals("T_PHY_COM_POWER_CACH")
                || txt0.equals("T_PHY_COM_POWER_HIROSS")
                || txt0.equals("T_PHY_COM_POWER_STORAGE")
                || txt0.equals("T_PHY_COM_POWER_NA")
                || txt0.equals("T_PHY_COM_POWER_DISTRIBU_LS")
                || txt0.equals("T_PHY_COM_POWER_DISTRIBU_GS")
                || txt0.equals("T_PHY_COM_POWER_STORAGE_LC")
                || txt0.equals("T_PHY_COM_POWER_STORAGE_LI")
                || txt0.equals("T_PHY_COM_POWER_SMPS_HVDC")
                || txt0.equals("T_PHY_COM_POWER_EXP_IN")
                || txt0.equals("T_PHY_COM_POWER_UPS_PD")
                ||txt0.equals("T_LOGIC_DEVICE_AAU")
                ||txt0.equals("ANTENNA")
                || txt0.equals("CU")
                || txt0.equals("DU")
                || txt0.equals("GNODEB")
        )
        {
            // The power-distribution ids and the radio ids listed with them (AAU, ANTENNA, CU, DU,
            // GNODEB) all go to prinTagRingDevice, so a single list is delivered with no choice.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }
        //交换机标签模板
        if (txt0.equals("T_PHY_COM_POWER_SMS")) {
            // T_PHY_COM_POWER_SMS has one layout, built by prinTagSwitch from textList only.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }
        //电缆标签模板
        if (txt0.equals("T_PHY_COM_POWER_PORT")) {
            // Four templates keyed by Chinese display names. The same strings are button captions
            // and the textIsNeed values init matches with equals, so changing one spelling without
            // the other leaves that button producing an empty list.
            Map<String, List<Label>> hashMap = new HashMap<>();
            {
                String txtA = "电缆标签粘贴型";
                List<Label> labelList = init(context, ProviderData, txtA);
                hashMap.put(txtA, labelList);

                String txtB = "电缆标牌挂牌型";
                List<Label> labelList2 = init(context, ProviderData, txtB);
                hashMap.put(txtB, labelList2);
                String txtC = "信号缆端口标签";
                List<Label> labelList3 = init(context, ProviderData, txtC);
                hashMap.put(txtC, labelList3);
                String txtD = "信号缆名称标签";
                List<Label> labelList4 = init(context, ProviderData, txtD);
                hashMap.put(txtD, labelList4);
            }
            CreateDialog(context, callBack, hashMap).show();
        }
        // 管道标签
        if (txt0.equals("OPT_SECT")) {
            // Pipe-section labels have one layout, and init passes the context through to its
            // builder.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }
        // 接头盒/熔接点
        if (txt0.equals("OPT_CNT_BOX") || txt0.equals("TRANS_GF")) {
            // Five templates are rendered up front. In init the QS-02F, QS-05F and TCM25-75 keys
            // slice textList to its first two entries, and the TCM keys read codeList. Each record
            // therefore needs at least two text entries and one code, or the slicing throws before
            // the dialog appears.
            Map<String, List<Label>> hashMap = new HashMap<>();
            {
                String txtA = "QS-02F";
                List<Label> labelList = init(context, ProviderData, txtA);
                hashMap.put(txtA, labelList);

                String txtB = "QS-05F";
                List<Label> labelList2 = init(context, ProviderData, txtB);
                hashMap.put(txtB, labelList2);
                String txtC = "TCM25-75";
                List<Label> labelList3 = init(context, ProviderData, txtC);
                hashMap.put(txtC, labelList3);
                String txtD = "TCM30-90";
                List<Label> labelList4 = init(context, ProviderData, txtD);
                hashMap.put(txtD, labelList4);
                String txtE = "TCM45-100";
                List<Label> labelList5 = init(context, ProviderData, txtE);
                hashMap.put(txtE, labelList5);
            }
            CreateDialog(context, callBack, hashMap).show();
        }

        // 工井井牌/管道 子节点
        if (txt0.equals("TRANS_PTN") || txt0.equals("TRANS_JK")) {
            // TRANS_PTN and TRANS_JK share the single printTagTRANS_PTN layout, so no choice is
            // offered.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }

        // 交接箱的 其他标签
        if (txt0.equals("TRANS_OBD")) {
            // TRANS_OBD uses the same two size keys as the device group, but init sends them to
            // the TRANS_GF_TRANS_OBD builders.
            Map<String, List<Label>> hashMap = new HashMap<>();
            {
                String txtA = "30-90";
                List<Label> labelList = init(context, ProviderData, txtA);
                hashMap.put(txtA, labelList);

                String txtB = "45-100";
                List<Label> labelList2 = init(context, ProviderData, txtB);
                hashMap.put(txtB, labelList2);
            }
            CreateDialog(context, callBack, hashMap).show();
        }

        // 引上点其他标签
        if (txt0.equals("TRANS_DMT")) {
            // TRANS_DMT likewise offers the two size keys, mapped in init to the TRANS_DMT
            // builders.
            Map<String, List<Label>> hashMap = new HashMap<>();
            {
                String txtA = "30-90";
                List<Label> labelList = init(context, ProviderData, txtA);
                hashMap.put(txtA, labelList);

                String txtB = "45-100";
                List<Label> labelList2 = init(context, ProviderData, txtB);
                hashMap.put(txtB, labelList2);
            }
            CreateDialog(context, callBack, hashMap).show();
        }

        //实体-光路业务的其他标签
        if (txt0.equals("TRANS_OPT_ROAD")) {
            // Three QS templates, each matched in init to its own TRANS_OPT_ROAD builder.
            Map<String, List<Label>> hashMap = new HashMap<>();
            {
                String txtA = "QS-02F";
                List<Label> labelList = init(context, ProviderData, txtA);
                hashMap.put(txtA, labelList);

                String txtB = "QS-03F";
                List<Label> labelList2 = init(context, ProviderData, txtB);
                hashMap.put(txtB, labelList2);

                String txtC = "QS-05F";
                List<Label> labelList3 = init(context, ProviderData, txtC);
                hashMap.put(txtC, labelList3);
            }
            CreateDialog(context, callBack, hashMap).show();
        }

        // 电源模块的 输出分路
        if (txt0.equals("T_PHY_COM_POWER_EXP_OUT") || txt0.equals("OUTPUT_SHUNT")) {
            // In init each output-shunt record yields two labels per template, one front and one
            // reversed. For example, 3 records give a 6-label list behind whichever button is
            // tapped.
            Map<String, List<Label>> hashMap = new HashMap<>();
            {
                String txtA = "QS-03F";
                List<Label> labelList = init(context, ProviderData, txtA);
                hashMap.put(txtA, labelList);

                String txtB = "G45-60";
                List<Label> labelList2 = init(context, ProviderData, txtB);
                hashMap.put(txtB, labelList2);

                String txtC = "G50-70";
                List<Label> labelList3 = init(context, ProviderData, txtC);
                hashMap.put(txtC, labelList3);
            }
            CreateDialog(context, callBack, hashMap).show();
        }

        // 通道端口标签
        if (txt0.equals("1001")
                || txt0.equals("1007")
                || txt0.equals("1009")) {

            // These port ids get one list with no dialog, but in init its contents depend on the
            // bound printer's device type. A device type outside the handled ones gives an empty
            // list, which is still passed to the callback.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }

        //波道端口标签
        if (txt0.equals("1002")
                || txt0.equals("1003")
                || txt0.equals("1004")
                || txt0.equals("1005")
        ) {
            // The same device-type rule applies here, with the _2 builders.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }

        if (txt0.equals("1006")
        ) {
            // 1006 uses the _3 builders and follows the same device-type rule.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }

        //指配标签-设备端口子节点
        if (txt0.equals("1008")) {
            // 1008 uses the _4 builders and follows the same device-type rule.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }

        //局站、机房标签
        if (txt0.equals("1010")) {
            // 1010 needs no template or device check. init builds its label from the record's code
            // alone.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }

        //跳纤标签
        if (txt0.equals("1011")) {
            // 1011 offers three templates, all built in init from the accout, time and sn fields,
            // not from textList.
            Map<String, List<Label>> hashMap = new HashMap<>();
            {
                String txtA = "QS-02F";
                List<Label> labelList = init(context, ProviderData, txtA);
                hashMap.put(txtA, labelList);

                String txtB = "QS-07F";
                List<Label> labelList2 = init(context, ProviderData, txtB);
                hashMap.put(txtB, labelList2);

                String txtC = "QS-05F";
                List<Label> labelList3 = init(context, ProviderData, txtC);
                hashMap.put(txtC, labelList3);
            }
            CreateDialog(context, callBack, hashMap).show();
        }

        //子通道标签
        if (txt0.equals("1012")) {
            // 1012 delivers a single list built from the record's service fields.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }

        //实体-光路业务的主干标签
        if (txt0.equals("1013")) {
            // 1013 delivers a single list built from a smaller set of service fields than 1012.
            String txtC = " ";
            List<Label> labelList3 = init(context, ProviderData, txtC);
            callBack.selectCallBack(labelList3);
        }
        // A type id that matches no branch falls through every check, so no dialog appears,
        // callBack is not called, and the empty list comes back.
        return labels;
    }

    /**
     * Parses ProviderData again and turns every record into zero, one or two labels, chosen by
     * that record's own entity type. textIsNeed matters only for types with several templates.
     * Labels come out in record order.
     */
    public static List<Label> init(Context context, String ProviderData, String textIsNeed) {
        List<PrintInfo> printInfoList = XmlUtil.getPrintInfos(ProviderData);
        // This list stays empty when parsing fails, and it is also empty when no record's type and
        // key match a branch.
        List<Label> labelList = new ArrayList<>();
        // On a parse failure the toast appears once per init call. A branch that calls init
        // several times can therefore show the same message repeatedly.
        if (printInfoList == null) {
            ToastUtils.show("xml 解析错误");
        } else {
            for (int i = 0; i < printInfoList.size(); i++) {
                // Every field any branch might need is read here for each record, even though most
                // branches use only a few of them.
                String entityTypeId = printInfoList.get(i).getEntityTypeId();
                String code = printInfoList.get(i).getCode();
                String accout = printInfoList.get(i).getAccout();
                String time = printInfoList.get(i).getTime();
                String sn = printInfoList.get(i).getSn();

                String fr = printInfoList.get(i).getFr();
                String to = printInfoList.get(i).getTo();
                String customName = printInfoList.get(i).getCustomName();
                String serviceLevel = printInfoList.get(i).getServiceLevel();
                String bizSecurityLv = printInfoList.get(i).getBizSecurityLv();
                String product = printInfoList.get(i).getProduct();
                String bandWidth = printInfoList.get(i).getBandWidth();
                String bandwidth = printInfoList.get(i).getBandwidth();
                String serviceId = printInfoList.get(i).getServiceId();

                // cityA cityZ
                String cityA = printInfoList.get(i).getCityA();
                String cityZ = printInfoList.get(i).getCityZ();
                String center = printInfoList.get(i).getCircuitCode();

                // These lists are handed to the MyBarcode builders as they are. Only the
                // junction-box and output-shunt branches slice them or rebuild them first.
                List<String> textList = printInfoList.get(i).getTextList();
                List<String> nameList = printInfoList.get(i).getNamelist();
                List<String> codeList = printInfoList.get(i).getCodeList();

                // This is the same device list initLabels checks. Key "30-90" or "45-100" picks
                // the builder, and any other key adds nothing for the record.
                if (entityTypeId.equals("ROFH_TRANS_ELEMENT") || entityTypeId.equals("T_LOGIC_DEVICE_BTS")
                        || entityTypeId.equals("FIBER_CAB") || entityTypeId.equals("FIBER_DP") || entityTypeId.equals("T_LOGIC_NODEB") || entityTypeId.equals("T_LOGIC_DEVICE_ENODEB")
                        || entityTypeId.equals("T_LOGIC_DEVICE_BSC") || entityTypeId.equals("T_LOGIC_DEVICE_RNC") || entityTypeId.equals("ROFH_AN_ONU") || entityTypeId.equals("TRANS_ELEMENT")
                        || entityTypeId.equals("ROFH_AN_POS") || entityTypeId.equals("IAD") || entityTypeId.equals("PBX")
                        || entityTypeId.equals("XYZHQ") || entityTypeId.equals("GXSFQ") || entityTypeId.equals("AG")
                        || entityTypeId.equals("IP_PBX") || entityTypeId.equals("GDJ")
                        || entityTypeId.equals("T_LOGIC_DEVICE_HLR") || entityTypeId.equals("T_LOGIC_DEVICE_MGW")
                        || entityTypeId.equals("GDJ") || entityTypeId.equals("T_LOGIC_DEVICE_STP") || entityTypeId.equals("T_PHY_COMMON_EXT_IT")
                        || entityTypeId.equals("T_LOGIC_DEVICE_MSCSERVER") || entityTypeId.equals("T_LOGIC_DEVICE_SWITCH_MSC") || entityTypeId.equals("T_LOGIC_DEVICE_BBU")
                        || entityTypeId.equals("T_LOGIC_DEVICE_EPC_MME") || entityTypeId.equals("T_LOGIC_DEVICE_EPC_PCRF") || entityTypeId.equals("T_LOGIC_DEVICE_EPC_PGW")
                        || entityTypeId.equals("T_LOGIC_DEVICE_RRU") || entityTypeId.equals("T_LOGIC_DEVICE_EPC_SAEGW") || entityTypeId.equals("T_LOGIC_DEVICE_EPC_SGW")
                        || entityTypeId.equals("ROFH_FIBER_CAB") || entityTypeId.equals("ROFH_FIBER_DP2") || entityTypeId.equals("ROFH_FIBER_DP")
                        || entityTypeId.equals("ROFH_FIBER_DP_UNFINISH") || entityTypeId.equals("ROFH_FIBER_CAB_UNFINISH")
                        || entityTypeId.equals("AN_POS_UNFINISH") || entityTypeId.equals("T_LOGIC_IP_PS_CE") || entityTypeId.equals("T_LOGIC_NODE_IPCARRY")
                        || entityTypeId.equals("T_LOGIC_CMNET") || entityTypeId.equals("T_LOGIC_CITYNET_NODE")
                        || entityTypeId.equals("T_LOGIC_DEVICE_EPC_DISTRIBUTED_HSS") || entityTypeId.equals("T_LOGIC_DEVICE_EPC_HSS_FE") || entityTypeId.equals("T_LOGIC_DEVICE_EPC_HSS_BE")
                        || entityTypeId.equals("T_LOGIC_DEVICE_EPC_HSS_PG") || entityTypeId.equals("T_LOGIC_DEVICE_HLR_FE") || entityTypeId.equals("T_LOGIC_DEVICE_EPC_PCRF_BE")
                        || entityTypeId.equals("T_LOGIC_DEVICE_EPC_DRA") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_SUMNE") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_BGCF")
                        || entityTypeId.equals("T_LOGIC_DEVICE_IMS_MMTAS") || entityTypeId.equals("T_LOGIC_COM_IMS_CTXAS_SCP_SP") || entityTypeId.equals("T_LOGIC_GPRS_ROUTE_IMS")
                        || entityTypeId.equals("T_LOGIC_GPRS_FIREWALL_IMS") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_AGCF") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_TMS")
                        || entityTypeId.equals("T_LOGIC_COM_INTELLIGENT_SPU") || entityTypeId.equals("T_LOGIC_COM_INTELLIGENT_CPU") || entityTypeId.equals("T_LOGIC_DEVICE_PINODEB")
                        || entityTypeId.equals("T_LOGIC_DISTRIBUTOR") || entityTypeId.equals("T_LOGIC_DEVICE_PCU") || entityTypeId.equals("T_LOGIC_DEVICE_FBTS")
                        || entityTypeId.equals("T_LOGIC_IP_NETWORK_RADIUS") || entityTypeId.equals("T_EXT_DEVICE_IDC_CFG") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_AS")
                        || entityTypeId.equals("T_LOGIC_DEVICE_IMS_TAS") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_SCC_AS") || entityTypeId.equals("T_LOGIC_DEVICE_VOLTE_MRFC")
                        || entityTypeId.equals("T_LOGIC_DEVICE_IMS_AP") || entityTypeId.equals("T_LOGIC_DEVICE_VOLTE_MRFP") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_PSBC")
                        || entityTypeId.equals("T_LOGIC_DEVICE_IMS_ATCF") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_ATGW") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_BCF")
                        || entityTypeId.equals("T_LOGIC_DEVICE_IMS_BGW") || entityTypeId.equals("T_LOGIC_DEVICE_VOLTE_SUMNE") || entityTypeId.equals("T_LOGIC_DEVICE_VOLTE_SCSCF")
                        || entityTypeId.equals("T_LOGIC_DEVICE_VOLTE_ICSCF") || entityTypeId.equals("T_LOGIC_DEVICE_VOLTE_BGCF") || entityTypeId.equals("T_LOGIC_DEVICE_VOLTE_MGCF")
                        || entityTypeId.equals("T_LOGIC_DEVICE_VOLTE_IMGW") || entityTypeId.equals("T_LOGIC_DEVICE_VOLTE_DNS_ENUM") || entityTypeId.equals("T_LOGIC_IP_NETWORK_AC")
                        || entityTypeId.equals("T_LOGIC_IP_NETWORK_SWITCH") || entityTypeId.equals("T_LOGIC_CMNET") || entityTypeId.equals("T_LOGIC_CITYNET_NODE")
                        || entityTypeId.equals("T_LOGIC_IP_PS_CE") || entityTypeId.equals("T_LOGIC_NODE_IPCARRY") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_SCSF")
                        || entityTypeId.equals("T_LOGIC_DEVICE_IMS_PCSF") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_CG") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_IMGW")
                        || entityTypeId.equals("T_LOGIC_DEVICE_IMS_ICSF") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_VIGM") || entityTypeId.equals("T_LOGIC_DEVICE_INTELLIGENT_DEVICE")
                        || entityTypeId.equals("T_LOGIC_DEVICE_IMS_HSS") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_DNS_ENUM") || entityTypeId.equals("T_LOGIC_GPRS_SWITCH")
                        || entityTypeId.equals("T_LOGIC_GPRS_ROUTE") || entityTypeId.equals("T_LOGIC_DEVICE_GPRS_GGSN") || entityTypeId.equals("T_LOGIC_GPRS_FIREWALL")
                        || entityTypeId.equals("T_LOGIC_DEVICE_GPRS_SGSN") || entityTypeId.equals("T_LOGIC_DEVICE_GPRS_CG") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_SLF")
                        || entityTypeId.equals("T_LOGIC_DEVICE_IMS_SBC") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_CTXAS_IMS_AS") || entityTypeId.equals("T_LOGIC_COM_IMS_CTXAS_SCPSIG_P")
                        || entityTypeId.equals("T_LOGIC_DEVICE_IMS_MRFP") || entityTypeId.equals("T_LOGIC_COMMON_SMSCGETWAY_BASIC") || entityTypeId.equals("T_LOGIC_COMMON_MMS_BASIC")
                        || entityTypeId.equals("T_LOGIC_DEVICE_IMS_MGCF") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_VIG") || entityTypeId.equals("T_LOGIC_DEVICE_IMS_MRFC")
                        || entityTypeId.equals("T_LOGIC_COMMON_SMSC_BASIC") || entityTypeId.equals("T_LOGIC_GPRS_DNS") || entityTypeId.equals("T_LOGIC_DEVICE_INTELLIGENT_NET_EQUIPMENT")
                        || entityTypeId.equals("POLE") || entityTypeId.equals("STONE") || entityTypeId.equals("MANHLE")
                        || entityTypeId.equals("FIBER_DB") || entityTypeId.equals("INFLEXION")) {

                    if (textIsNeed.equals("30-90")) {
                        Label label = MyBarcode.printTag30_90(code, textList, nameList);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("45-100")) {
                        Label label = MyBarcode.printTag45_100(code, textList, nameList);
                        labelList.add(label);
                    }
                }
                // Rack types add exactly one label per record whatever textIsNeed holds, which is
                // why initLabels can pass a placeholder.
                if (entityTypeId.equals("IRMS_RACK") || entityTypeId.equals("TNMS_RACK")
                        || entityTypeId.equals("RACK") || entityTypeId.equals("MISCRACK")) {
                    Label label = MyBarcode.printTag45_100_2(code, textList);
                    labelList.add(label);
                }

                if (entityTypeId.equals("ODF") || entityTypeId.equals("DDF")) {
                    Label label = MyBarcode.printTag45_100_3(code, textList, nameList);
                    labelList.add(label);
                }

                // PTP accepts only "02F" and "03F". Any other key leaves the record out.
                if (entityTypeId.equals("PTP")) {
                    if (textIsNeed.equals("02F")) {
                        Label label = MyBarcode.prinTagQS_02F(textList);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("03F")) {
                        Label label = MyBarcode.prinTagQS_03F(textList);
                        labelList.add(label);
                    }
                }

                // Each of the three keys maps to its own _Traph builder, which takes the code as
                // well as textList.
                if (entityTypeId.equals("JUMP_FIBER") || entityTypeId.equals("TRAPH")) {
                    if (textIsNeed.equals("02F")) {
                        Label label1 = MyBarcode.prinTagQS_02F_Traph(code, textList);
                        labelList.add(label1);
                    }

                    if (textIsNeed.equals("03F")) {
                        Label label = MyBarcode.prinTagQS_03F_Traph(code, textList);
                        labelList.add(label);
                    }

                    // 05F
                    if (textIsNeed.equals("05F")) {
                        Label label = MyBarcode.prinTagQS_05F_Traph(code, textList);
                        labelList.add(label);
                    }
                }

                // Module records ignore the key and always yield one prinTag15_20 label.
                if (entityTypeId.equals("DDFMODULE") || entityTypeId.equals("ODFMODULE")) {
                    Label label = MyBarcode.prinTag15_20(textList);
                    labelList.add(label);
                }

                // 缆线标签
                if (entityTypeId.equals("WIRE_SYSTEM")) {
                    Label label = MyBarcode.prinTag54_86(code, textList);
                    labelList.add(label);
                }

                // Room and site records ignore the key and always yield one prinTag45_100_4 label.
                if (entityTypeId.equals("ROOM") || entityTypeId.equals("ROOM_CORE") ||
                        entityTypeId.equals("SITE") || entityTypeId.equals("SITE_RESOURCE")) {
                    Label label = MyBarcode.prinTag45_100_4(code, textList, nameList);
                    labelList.add(label);
                }

                //设备面板孔位标签模板
                if(entityTypeId.equals("T_PHY_SHELFRACK_UNIT"))
                {
                    // The two size keys never match the same string, so which one is tested first
                    // makes no difference.
                    if (textIsNeed.equals("45-100")) {
                        Label label = MyBarcode.prinTag45_100_5(code, textList, nameList);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("30-90")) {
                        Label label = MyBarcode.prinTag30_90_5(code, textList, nameList);
                        labelList.add(label);
                    }
                }

                //电源配电头标签
                if (entityTypeId.equals("T_PHY_COM_POWER_DISTRIBU_DC") || entityTypeId.equals("T_PHY_COM_POWER_MME")
                        || entityTypeId.equals("T_PHY_COM_POWER_WEP") || entityTypeId.equals("T_PHY_COM_POWER_WPC")
                        || entityTypeId.equals("T_PHY_COM_POWER_SEE") || entityTypeId.equals("T_PHY_COM_POWER_MPPT")
                        || entityTypeId.equals("T_PHY_COM_POWER_VENS") || entityTypeId.equals("T_PHY_COM_POWER_HES")
                        || entityTypeId.equals("T_PHY_COM_POWER_BB") || entityTypeId.equals("T_PHY_COM_POWER_CC")
                        || entityTypeId.equals("T_PHY_COM_POWER_IM") || entityTypeId.equals("T_PHY_COM_POWER_JZWD")
                        || entityTypeId.equals("T_PHY_COM_POWER_GRNERAT_M") || entityTypeId.equals("T_PHY_COM_POWER_GRNERAT")
                        || entityTypeId.equals("T_PHY_COM_POWER_SITE") || entityTypeId.equals("T_PHY_COM_POWER_OTHERS")
                        || entityTypeId.equals("T_PHY_COM_POWER_AUTOMAIC") || entityTypeId.equals("T_PHY_COM_POWER_DISTRIBU_EX")
                        || entityTypeId.equals("T_PHY_COM_POWER_DISTRIBU_G") || entityTypeId.equals("T_PHY_COM_POWER_DISTRIBU_L")
                        || entityTypeId.equals("T_PHY_COM_POWER_VOLTGE") || entityTypeId.equals("T_PHY_COM_POWER_SMPS")
                        || entityTypeId.equals("T_PHY_COM_POWER_INVERTER") || entityTypeId.equals("T_PHY_COM_POWER_FORMER")
                        || entityTypeId.equals("T_PHY_COM_POWER_UPS") || entityTypeId.equals("T_PHY_COM_POWER_CACC")
                        || entityTypeId.equals("T_PHY_COM_POWER_CACH") || entityTypeId.equals("T_PHY_COM_POWER_HIROSS")
                        || entityTypeId.equals("T_PHY_COM_POWER_STORAGE") || entityTypeId.equals("T_PHY_COM_POWER_NA")
                        || entityTypeId.equals("T_PHY_COM_POWER_DISTRIBU_LS") || entityTypeId.equals("T_PHY_COM_POWER_DISTRIBU_GS")
                        || entityTypeId.equals("T_PHY_COM_POWER_STORAGE_LC") || entityTypeId.equals("T_PHY_COM_POWER_STORAGE_LI")
                        || entityTypeId.equals("T_PHY_COM_POWER_SMPS_HVDC")
                        || entityTypeId.equals("T_PHY_COM_POWER_EXP_IN")
                        || entityTypeId.equals("T_PHY_COM_POWER_UPS_PD")
                        ||entityTypeId.equals("T_LOGIC_DEVICE_AAU")
                        ||entityTypeId.equals("ANTENNA")
                        ||entityTypeId.equals("CU")
                        ||entityTypeId.equals("DU")
                        ||entityTypeId.equals("GNODEB")
                ) {
                    // This is the one builder for the whole power and radio group. It takes the
                    // code, textList and nameList.
                    Label label = MyBarcode.prinTagRingDevice(code, textList, nameList);
                    labelList.add(label);
                }

                // AN_CACH
                if (entityTypeId.equals("T_PHY_COM_POWER_CACH_END")) {
                    // T_PHY_COM_POWER_CACH_END is the only id that reaches prinTag_45_100.
                    Label label = MyBarcode.prinTag_45_100(code, textList, nameList);
                    labelList.add(label);
                }

                // 交换机标签
                if (entityTypeId.equals("T_PHY_COM_POWER_SMS")) {
                    // The switch label uses textList only, so the record's code is not printed
                    // through this builder.
                    Label label = MyBarcode.prinTagSwitch(textList);
                    labelList.add(label);
                }

                // 电缆标签
                if (entityTypeId.equals("T_PHY_COM_POWER_PORT")) {
                    // Matched against the exact Chinese keys set in initLabels. In this group only
                    // the hanging-tag builder also receives the context.
                    if (textIsNeed.equals("电缆标签粘贴型")) {
                        Label label = MyBarcode.prinTagRingTerminal45_100(code, textList);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("电缆标牌挂牌型")) {
                        Label label = MyBarcode.prinTagRingTerminal50_70(context, code, textList);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("信号缆端口标签")) {
                        Label label = MyBarcode.prinTagRingTerminalQS_03F(code, textList);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("信号缆名称标签")) {
                        Label label = MyBarcode.prinTagRingTerminalQS_03F_2(code, textList);
                        labelList.add(label);
                    }
                }

                // 管道标签
                if (entityTypeId.equals("OPT_SECT")) {
                    // The pipe label passes the context, textList, code and nameList, in the
                    // argument order this builder declares.
                    Label label = MyBarcode.printTagOPT_SECT(context, textList, code, nameList);
                    labelList.add(label);
                }

                // 接头盒
                if (entityTypeId.equals("OPT_CNT_BOX") || entityTypeId.equals("TRANS_GF")) {
                    if (textIsNeed.equals("QS-02F")) {
                        // subList(0, 2) is a view of the first two entries. For example,
                        // ["A","B","C"] becomes ["A","B"], while a list with fewer than two
                        // entries throws IndexOutOfBoundsException.
                        List<String> qs_02fLists = textList.subList(0, 2);
                        Label label = MyBarcode.prinTagQS_02F(code, qs_02fLists, nameList);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("QS-05F")) {
                        List<String> qs_02fLists = textList.subList(0, 2);
                        Label label = MyBarcode.prinTagQS_05F(code, qs_02fLists, nameList);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("TCM25-75")) {
                        List<String> qs_02fLists = textList.subList(0, 2);
                        Label label = MyBarcode.prinTag25_75(code, qs_02fLists, nameList);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("TCM45-100")) {
                        // The 45-100 layout uses the full codeList only when it holds exactly two
                        // codes and the second is non-empty. For example, ["C1","S1"] goes to
                        // prinTag45_100_OPT_CNT_BOX, while ["C1",""] or ["C1"] fall back to
                        // printTagOPT_CNT_BOX with "C1".
                        if (codeList.size() == 2) {
                            String serialCode = codeList.get(1);
                            if (!serialCode.equals("")) {
                                Label label = MyBarcode.prinTag45_100_OPT_CNT_BOX(codeList, textList, nameList);
                                labelList.add(label);
                            } else {
                                // temp.get(0) is just codeList.get(0). The fallback also prints
                                // only the first two text entries.
                                List<String> temp = codeList.subList(0, 1);
                                Label label = MyBarcode.printTagOPT_CNT_BOX(context, textList.subList(0, 2), temp.get(0), nameList);
                                labelList.add(label);
                            }
                        } else {
                            // Any codeList size other than two, such as one or three, takes this
                            // fallback. An empty codeList throws at subList(0, 1).
                            List<String> temp = codeList.subList(0, 1);
                            Label label = MyBarcode.printTagOPT_CNT_BOX(context, textList.subList(0, 2), temp.get(0), nameList);
                            labelList.add(label);
                        }
                    }

                    if (textIsNeed.equals("TCM30-90")) {
                        // Unlike the other box templates, TCM30-90 passes the whole textList and
                        // reads the first code directly, so codeList must not be empty.
                        Label label = MyBarcode.printTagOPT_CNT_BOX_30_90(context, textList, codeList.get(0), nameList);
                        labelList.add(label);
                    }
                }

                // 工井井牌/管道
                if (entityTypeId.equals("TRANS_PTN") || entityTypeId.equals("TRANS_JK")) {
                    // TRANS_PTN and TRANS_JK records yield one label each whatever key is passed.
                    Label label = MyBarcode.printTagTRANS_PTN(context, textList, code, nameList);
                    labelList.add(label);
                }

                // 交接箱
                if (entityTypeId.equals("TRANS_OBD")) {
                    // 45-100 maps to printTagTRANS_GF_TRANS_OBD and 30-90 to its _30_90 variant.
                    // Other keys add nothing.
                    if (textIsNeed.equals("45-100")) {
                        Label label = MyBarcode.printTagTRANS_GF_TRANS_OBD(context, textList, code, nameList);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("30-90")) {
                        Label label = MyBarcode.printTagTRANS_GF_TRANS_OBD_30_90(context, textList, code, nameList);
                        labelList.add(label);
                    }
                }

                //引上点
                if (entityTypeId.equals("TRANS_DMT")) {
                    // The same two-key split as TRANS_OBD, using the TRANS_DMT builders.
                    if (textIsNeed.equals("45-100")) {
                        Label label = MyBarcode.printTagTRANS_DMT(context, textList, code, nameList);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("30-90")) {
                        Label label = MyBarcode.printTagTRANS_DMT_30_90(context, textList, code, nameList);
                        labelList.add(label);
                    }
                }

                //实体-光路业务的其他标签
                if (entityTypeId.equals("TRANS_OPT_ROAD")) {
                    // Each QS key has its own builder. A key outside the three adds nothing for
                    // the record.
                    if (textIsNeed.equals("QS-02F")) {
                        Label label = MyBarcode.printTagTRANS_OPT_ROAD(context, textList, code, nameList);
                        labelList.add(label);
                    }
                    if (textIsNeed.equals("QS-03F")) {
                        Label label = MyBarcode.printTagTRANS_OPT_ROAD_03F(context, textList, code, nameList);
                        labelList.add(label);
                    }
                    if (textIsNeed.equals("QS-05F")) {
                        Label label = MyBarcode.printTagTRANS_OPT_ROAD_05F(context, textList, code, nameList);
                        labelList.add(label);
                    }
                }

                // 电源输出分路：每条记录打印正反两张标签
                if (entityTypeId.equals("T_PHY_COM_POWER_EXP_OUT") || entityTypeId.equals("OUTPUT_SHUNT")) {
                    // Builds a copy in which each zero-length entry becomes the literal text
                    // "null", so a blank end still prints a visible marker. For example, ["A",""]
                    // becomes ["A","null"]. Entries must not be null, since length() is called on
                    // each.
                    List<String> newTextList = new ArrayList<>();
                    for (int s = 0; s < textList.size(); s++) {
                        int length = textList.get(s).length();
                        if (length == 0) {
                            newTextList.add("null");
                        } else {
                            newTextList.add(textList.get(s));
                        }
                    }
                    String strReal = "";
                    String strReal2 = "";
                    // With two entries both sides are read from newTextList, so either empty end
                    // shows "null". Example: ["A", ""] gives
                    // "from：A\nto：null" and ["", "B"] gives "from：null\nto：B". Any size other than 2
                    // or 3 leaves both strings empty, and the labels below are still printed with
                    // blank text.
                    if (newTextList.size() == 2) {
                        strReal = "from：" + newTextList.get(0) + "\n" + "to：" + newTextList.get(1);
                        strReal2 = "to：" + newTextList.get(1) + "\n" + "from：" + newTextList.get(0);
                    }

                    // With three entries the third is joined to the second with "||". For example,
                    // ["A","B","C"] gives "from：A\nto：B||C" and the reversed "to：B||C\nfrom：A".
                    if (newTextList.size() == 3) {
                        strReal = "from：" + newTextList.get(0) + "\n" + "to：" + newTextList.get(1) + "||" + newTextList.get(2);
                        strReal2 = "to：" + newTextList.get(1) + "||" + newTextList.get(2) + "\n" + "from：" + newTextList.get(0);
                    }
                    // Each template adds the front label and then the reversed one with the same
                    // code, so the list alternates front and reverse, record by record.
                    if (textIsNeed.equals("QS-03F")) {
                        Label label = MyBarcode.print_QS_03F(strReal, code);
                        labelList.add(label);

                        Label label2 = MyBarcode.print_QS_03F(strReal2, code);
                        labelList.add(label2);
                    }

                    if (textIsNeed.equals("G45-60")) {
                        Label label = MyBarcode.print_G45_60(strReal, code);
                        labelList.add(label);

                        Label label2 = MyBarcode.print_G45_60(strReal2, code);
                        labelList.add(label2);
                    }

                    if (textIsNeed.equals("G50-70")) {
                        Label label = MyBarcode.print_G50_70(strReal, code);
                        labelList.add(label);

                        Label label2 = MyBarcode.print_G50_70(strReal2, code);
                        labelList.add(label2);
                    }
                }

                // 通道端口标签 1001/1007/1009
                if (entityTypeId.equals("1001")
                        || entityTypeId.equals("1007")
                        || entityTypeId.equals("1009")) {
                    // The bound device is looked up again for each comparison and must not be
                    // null. p30 or p31 selects the 02F builder and p50 or p51 the 03F builder,
                    // while any other device type adds no label.
                    if (WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p30 || WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p31) {
                        Label label = MyBarcode.prinTagZWQS_02F(textList);
                        labelList.add(label);
                    }

                    if (WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p50 || WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p51) {
                        Label label = MyBarcode.prinTagZWQS_03F(textList);
                        labelList.add(label);
                    }
                }

                // 1002 -1005
                if (entityTypeId.equals("1002")
                        || entityTypeId.equals("1003")
                        || entityTypeId.equals("1004")
                        || entityTypeId.equals("1005")) {

                    // The same device-type split for ids 1002 to 1005, using the _2 builders.
                    if (WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p30 ||
                            WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p31) {
                        Label label = MyBarcode.prinTagZWQS_02F_2(textList);
                        labelList.add(label);
                    }
                    if (WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p50 || WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p51) {
                        Label label = MyBarcode.prinTagZWQS_03F_2(textList);
                        labelList.add(label);
                    }
                }

                // 1006 端口 链路
                if (entityTypeId.equals("1006")) {
                    // The same device-type split for 1006, using the _3 builders.
                    if (WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p30 ||
                            WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p31) {
                        Label label = MyBarcode.prinTagZWQS_02F_3(textList);
                        labelList.add(label);
                    }
                    if (WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p50 || WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p51) {
                        Label label = MyBarcode.prinTagZWQS_03F_3(textList);
                        labelList.add(label);
                    }
                }

                // 设备端口标签 1008
                if (entityTypeId.equals("1008")) {
                    // The same device-type split for 1008, using the _4 builders.
                    if (WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p30 ||
                            WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p31) {
                        Label label = MyBarcode.prinTagZWQS_02F_4(textList);
                        labelList.add(label);
                    }

                    if (WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p50 || WwBoundDeviceUtils.getWwBoundDevice().getDeviceType() == WwCommon.DeviceType.p51) {
                        Label label = MyBarcode.prinTagZWQS_03F_4(textList);
                        labelList.add(label);
                    }
                }

                // 局站、机房 1010
                if (entityTypeId.equals("1010")) {
                    // Only the code is printed here. textList and nameList are not used for 1010.
                    Label label = MyBarcode.prinTagZW25_25(code);
                    labelList.add(label);
                }

                // 跳纤标签 1011
                if (entityTypeId.equals("1011")) {
                    // Each key picks a builder fed only by accout, time and sn. Any other key adds
                    // nothing.
                    if (textIsNeed.equals("QS-02F")) {
                        Label label = MyBarcode.prinTagZWQS_02F_1011(accout, time, sn);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("QS-07F")) {
                        Label label = MyBarcode.prinTagZWQS_02F_1011(accout, time, sn);
                        labelList.add(label);
                    }

                    if (textIsNeed.equals("QS-05F")) {
                        Label label = MyBarcode.prinTagZWQS_05F_1011(accout, time, sn);
                        labelList.add(label);
                    }
                }

                // 子通道标签 1012
                if (entityTypeId.equals("1012")) {
                    // Twelve fields are passed in this fixed order. bandWidth and bandwidth come
                    // from two separate getters and are forwarded as two arguments.
                    Label label = MyBarcode.prinTagZWQS_05F_1012(fr, to, customName, serviceLevel, bizSecurityLv, product, bandWidth, bandwidth, serviceId, cityA, cityZ, center);
                    labelList.add(label);
                }

                //实体-光路业务的主干标签 1013
                if (entityTypeId.equals("1013")) {
                    // Only five of the service fields reach the 1013 builder, so the rest read
                    // above go unused for this type.
                    Label label = MyBarcode.prinTagZWQS_05F_1013(fr, to, customName, serviceLevel, bandWidth);
                    labelList.add(label);
                }
            }
        }
        // Both the parse-failure case and the normal loop end here with the same list.
        return labelList;
    }

    /**
     * Builds but does not show the dialog, so the caller must call show(). There is one full-width
     * button per map entry, captioned with its key. The context must be able to host a dialog,
     * such as an Activity.
     */
    public static Dialog CreateDialog(Context context, ITemplateCallBack callBack, Map<String, List<Label>> hashMap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A negative button with a null listener still closes the dialog on tap, as AlertDialog
        // does by default, and no callback runs.
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        // Because the dialog cannot be cancelled, back presses and outside touches do not close
        // it. The user has to tap a template button or 取消.
        dialog.setCancelable(false);
        LinearLayout linearLayout = new LinearLayout(context);
        // The vertical layout wraps its content, so the dialog's height grows with the number of
        // templates.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        Set<Map.Entry<String, List<Label>>> entries = hashMap.entrySet();
        // An empty map adds no template buttons, which leaves only 取消.
        for (Map.Entry<String, List<Label>> entry : entries) {
            Button btn = new Button(context);
            btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            btn.setText(entry.getKey());
            // Each listener captures its own entry, because the enhanced-for loop declares a new
            // variable on every pass.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null callBack is tolerated here: tapping a template then only closes the
                    // dialog.
                    if (callBack != null) {
                        callBack.selectCallBack(entry.getValue());
                    }
                    // Dismissal happens after the callback returns. If the callback throws, this
                    // line is not reached and the dialog stays open.
                    dialog.dismiss();
                }
            });
            linearLayout.addView(btn);
        }
        // The custom button layout is attached before show() is called, and it sits above the 取消
        // button.
        dialog.setView(linearLayout);
        return dialog;
    }
}
