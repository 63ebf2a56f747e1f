/*
 * Turns responses from several AI image-recognition services into values a screen can show. Most
 * methods null-check each level of the bean and stop as soon as a level is missing, returning null
 * for map results and an empty string for text results. The terminal and flange builders check the
 * service code, then the detect code in the first output row, and only then read grid or port
 * lists. The terminal builder uses getMaxRowCol and isFree to lay terminals out on a grid, and the
 * flange builder orders ports with FlangeComparator. The text methods format fields of a
 * recognition result into labelled or newline-separated text.
 */
package com.selvizo.gis.utils;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvizo.common.app.App;
import com.selvizo.common.model.response.AiBrandCheckBean;
import com.selvizo.common.model.response.AiDumbResourceBean;
import com.selvizo.common.model.response.AiElectricPoleBean;
import com.selvizo.common.model.response.AiEquipmentBean;
import com.selvizo.common.model.response.AiFlangeBean;
import com.selvizo.common.model.response.AiMeterScaleBean;
import com.selvizo.common.model.response.AiOLTBoardBean;
import com.selvizo.common.model.response.AiOLTPortBean;
import com.selvizo.common.model.response.AiOdnPortBean;
import com.selvizo.common.model.response.AiPigtailLabelBean;
import com.selvizo.common.model.response.AiProcessComplianceBean;
import com.selvizo.common.model.response.AiTerminalBean;
import com.selvizo.common.model.response.AiTerminalItemBean;
import com.selvizo.common.model.response.AiTowerBean;
import com.selvizo.common.model.response.FlangeItemBean;
import com.selvizo.gis.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AI 识别结果处理工具类
 * return Map<String,Object> 处理结果对应关系说明
 * <ol>
 *     <li>key:code,value:代表为错误码，接口返回数据非成功时，直接取此 code 值显示弹窗即可</li>
 *     <li>key:detectCode 识别结果不为 1 时的识别码</li>
 * </ol>
 */
public class AiIdentificationUtils {

    /**
     * 处理终端识别接口数据
     */
    public static Map<String, Object> getAiTerminalData(AiTerminalBean bean) {
        // Null means the response or its result object is absent; once the result exists, a map is
        // always returned, holding only code when the service code is not "0".
        if (bean == null) {
            return null;
        }
        //请求接口错误状态码
        JsonObject result = bean.getResult();
        if (result == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        String code = bean.getCode();
        // TextUtils.equals treats a null code as different from "0", so a response without a code
        // also ends here, with a null value under code.
        if (!TextUtils.equals("0", code)) {
            params.put("code", code);
            return params;
        }
        //非有效识图情况
        JsonArray detectRulesArr = result.getAsJsonArray("output");
        // The first output entry is read by position: index 1 holds the detect code, index 3 the
        // terminal count, and index 4 the list of [row, column] points of free terminals.
        String detectCode = detectRulesArr.get(0).getAsJsonArray().get(1).getAsString();
        if (!TextUtils.equals("1", detectCode)) {
            params.put("detectCode", detectCode);
            return params;
        }
        //AI终端识别列表
        int termialNum = detectRulesArr.get(0).getAsJsonArray().get(3).getAsInt();
        JsonArray termialPosition = detectRulesArr.get(0).getAsJsonArray().get(4).getAsJsonArray();
        List<AiTerminalItemBean> termialList = new ArrayList<>();
        // getMaxRowCol returns the largest row and the largest column among the free points, and
        // only the row value is used.
        int[] rowColumns = getMaxRowCol(termialPosition);  //行数 跨数
        // Columns per row is the terminal count spread over the highest free row, rounded up. For
        // example, 10 terminals over 3 rows gives 4 columns. With no free points all terminals
        // make one row.
        int rows = Math.max(1, rowColumns[0]);
        int sum = (int) Math.ceil(termialNum / (double) rows);
        int freeNum = 0;//可用
        // Cells are generated row by row until termialNum items exist, so the last row may be
        // short. For example, 10 terminals with free points (1,2) and (3,1) give 3 rows of 4
        // columns. Rows 1 and 2 fill 8 cells, row 3 stops after (3,2), and the result has free 2
        // and occupy 8. A count of 0 gives an empty list.
        for (int i = 1; i <= rows && termialList.size() < termialNum; i++) {
            for (int j = 1; j <= sum; j++) {
                //判断坐标是否在列表中，在则为可用，否则为已用
                boolean isFree = isFree(i, j, termialPosition);
                if (isFree) {
                    freeNum++;
                }
                // Each cell is labelled "row,column" with 1-based indices, the same form in which
                // isFree compares it against the service's points.
                termialList.add(new AiTerminalItemBean(i + "," + j, isFree));
                if (termialList.size() == termialNum) {
                    break;
                }
            }
        }
        // spanCount holds the columns per row, data holds the cells in row order, and occupy and
        // free count them.
        params.put("spanCount", sum);
        params.put("data", termialList);
        params.put("occupy", termialList.size() - freeNum);
        params.put("free", freeNum);
        return params;
    }

    /**
     * A linear scan of the position list. A cell is free only when some point equals it exactly,
     * so duplicate points do not change the result. Each point must be an array whose first two
     * elements are integers.
     */
    private static boolean isFree(int x, int y, JsonArray termialPosition) {
        for (int i = 0; i < termialPosition.size(); i++) {
            JsonArray termialPoint = termialPosition.get(i).getAsJsonArray();
            int termialX = termialPoint.get(0).getAsInt();
            int termialY = termialPoint.get(1).getAsInt();
            if (x == termialX && y == termialY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns {largest first coordinate, largest second coordinate}, both starting at 0, so an
     * empty list yields {0, 0}.
     */
    private static int[] getMaxRowCol(JsonArray termialPosition) {
        int maxX = 0;
        int maxY = 0;
        for (int i = 0; i < termialPosition.size(); i++) {
            JsonArray termialPoint = termialPosition.get(i).getAsJsonArray();
            int termialX = termialPoint.get(0).getAsInt();
            int termialY = termialPoint.get(1).getAsInt();
            if (maxX < termialX) {
                maxX = termialX;
            }
            if (maxY < termialY) {
                maxY = termialY;
            }
        }
        return new int[]{maxX, maxY};
    }


    /**
     * 处理传入单张 olt 端口鉴别接口,获取端口数据
     *
     * @param bean 接口返回数据 JavaBean
     */
    public static Map<String, Object> getAiOLTPortData(AiOLTPortBean bean) {
        if (bean == null) {
            return null;
        }
        AiOLTPortBean.ResultBean result = bean.getResult();
        if (result == null) {
            return null;
        }
        List<AiOLTPortBean.ResultBean.RetDataBean> retDataList = result.getRet_data();
        if (retDataList == null || retDataList.isEmpty()) {
            return null;
        }
        //只取/接收第一个识别数据
        AiOLTPortBean.ResultBean.RetDataBean retDataBean = retDataList.get(0);
        if (retDataBean == null) {
            return null;
        }
        List<List<Integer>> ponList = retDataBean.getPort();
        if (ponList == null || ponList.isEmpty()) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        //判断 PON 板列的数量
        int maxCount = ponList.get(0).size();
        params.put("num", maxCount);
        List<Integer> portPosition = new ArrayList<>();
        // Rows are flattened in order into one list, skipping null rows; for example
        // [[1,2,3],[4,5,6]] gives num 3 and data [1,2,3,4,5,6].
        for (int i = 0; i < ponList.size(); i++) {
            List<Integer> integers = ponList.get(i);
            if (integers != null) {
                portPosition.addAll(integers);
            }
        }
        params.put("data", portPosition);
        return params;
    }

    /**
     * 返回 olt 板卡鉴别接口,处理PON板坐标和数量后组合成字符串
     *
     * @param bean 接口返回数据 JavaBean
     */
    public static String getAiOLTBoardContent(AiOLTBoardBean bean) {
        if (bean == null) {
            return "";
        }
        AiOLTBoardBean.ResultBean result = bean.getResult();
        if (result == null) {
            return "";
        }
        List<AiOLTBoardBean.ResultBean.RetDataBean> retDataList = result.getRet_data();
        if (retDataList == null || retDataList.isEmpty()) {
            return "";
        }
        //只取/接收第一个识别数据
        AiOLTBoardBean.ResultBean.RetDataBean retDataBean = retDataList.get(0);
        StringBuilder content = new StringBuilder();
        List<List<Integer>> ponPositionList = retDataBean.getPon_position();
        // Only the first coordinate list is printed, followed by a newline, so [[2,5]] with a
        // count of 4 gives "坐标：[2, 5]\nPON板数量：4". When pon_num is null the text ends with that
        // newline, and when both are missing the result is empty.
        if (ponPositionList != null && !ponPositionList.isEmpty()) {
            content.append("坐标：");
            content.append(Arrays.toString(retDataBean.getPon_position().get(0).toArray()));
            content.append("\n");
        }
        if (retDataBean.getPon_num() != null) {
            content.append("PON板数量：");
            content.append(retDataBean.getPon_num());
        }
        return content.toString();
    }

    /**
     * 处理传入单张法兰端口识别接口,获取法兰端口列表
     *
     * @param bean 接口返回数据 JavaBean
     */
    public static Map<String, Object> getAiFlangeData(AiFlangeBean bean) {
        if (bean == null) {
            return null;
        }
        //请求接口错误状态码
        JsonObject result = bean.getResult();
        if (result == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        String code = bean.getCode();
        // Same code and detect-code checks as getAiTerminalData, giving the same code or
        // detectCode maps on failure.
        if (!TextUtils.equals("0", code)) {
            params.put("code", code);
            return params;
        }
        //非有效识图情况
        JsonArray detectRulesArr = result.getAsJsonArray("output");
        String detectCode = detectRulesArr.get(0).getAsJsonArray().get(1).getAsString();
        if (!TextUtils.equals("1", detectCode)) {
            params.put("detectCode", detectCode);
            return params;
        }
        List<FlangeItemBean> flangeList = new ArrayList<>();
        //占用中的法兰端口
        JsonArray portOccupy = detectRulesArr.get(0).getAsJsonArray().get(5).getAsJsonArray();
        for (int i = 0; i < portOccupy.size(); i++) {
            flangeList.add(new FlangeItemBean("" + portOccupy.get(i).getAsInt(), 0));
        }
        //空闲的法兰端口
        JsonArray portFree = detectRulesArr.get(0).getAsJsonArray().get(6).getAsJsonArray();
        for (int i = 0; i < portFree.size(); i++) {
            flangeList.add(new FlangeItemBean("" + portFree.get(i).getAsInt(), 1));
        }
        // Ports are sorted by number across both groups; for example, occupied [3,1] and free [2]
        // give 1 (0), 2 (1), 3 (0). occupy and free count the two input lists as given, so a
        // repeated number is counted each time.
        Collections.sort(flangeList, new FlangeComparator());
        params.put("flange", flangeList);
        params.put("occupy", portOccupy.size());
        params.put("free", portFree.size());
        return params;
    }

    /**
     * 返回 施工合规性鉴别接口 格式：施工工艺合规性：类型1，类型2...
     *
     * @param bean AI模型识别JavaBean 返回数据
     */
    public static String getAiProcessComplianceContent(AiProcessComplianceBean bean) {
        // Any exception while reading the JSON, such as a missing index, is caught and turned into
        // an empty string, the same value returned for a failed code.
        try {
            if (bean == null) {
                return "";
            }
            //请求接口错误状态码
            JsonObject result = bean.getResult();
            if (result == null) {
                return "";
            }
            JsonArray detectRulesArr = result.getAsJsonArray("output");
            // This read comes before the code check, so a non-"0" response with malformed output
            // also ends in the catch and returns empty.
            JsonArray processCodeArr = detectRulesArr.get(0).getAsJsonArray().get(4).getAsJsonArray();
            if (!TextUtils.equals("0", bean.getCode())) {
                return "";
            }
            //识图结果不为 1 时图片不合格
            String processInformation = detectRulesArr.get(0).getAsJsonArray().get(1).getAsString();
            // A detect code other than "1" returns the localized unqualified-image message instead
            // of the compliance list.
            if (!TextUtils.equals("1", processInformation)) {
                return App.getContext().getString(R.string.image_unqualified);
            }
            StringBuilder content = new StringBuilder();
            content.append("施工工艺合规性：");
            // Codes are joined with a full-width comma in array order; for example ["001","003"]
            // gives 施工工艺合规性：尾纤凌乱，分光器未固定.
            for (int i = 0; i < processCodeArr.size(); i++) {
                if (i != 0) {
                    content.append("，");
                }
                content.append(getAiProcessComplianceText(processCodeArr.get(i).getAsString()));
            }
            return content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 处理 合规性Code 值返回中文说明内容
     *
     * @param processCode 合规性Code
     */
    public static String getAiProcessComplianceText(String processCode) {
        // Matches the exact codes 000 to 005. Any other value, including null, gives an empty
        // string, which leaves an empty item between commas in the joined text.
        if (TextUtils.equals("000", processCode)) {
            return "施工符合规范要求";
        } else if (TextUtils.equals("001", processCode)) {
            return "尾纤凌乱";
        } else if (TextUtils.equals("002", processCode)) {
            return "底部挡板缺失";
        } else if (TextUtils.equals("003", processCode)) {
            return "分光器未固定";
        } else if (TextUtils.equals("004", processCode)) {
            return "加塞成端";
        } else if (TextUtils.equals("005", processCode)) {
            return "熔纤盘未固定";
        }
        return "";
    }

    /**
     * 返回 設備類型識別接口 格式：类型1\n类型2...
     *
     * @param bean AI模型识别JavaBean 返回数据
     */
    public static String getAiEquipmentContent(AiEquipmentBean bean) {
        if (bean == null) {
            return "";
        }
        List<AiEquipmentBean.RetDataBean> retDataList = bean.getRet_data();
        if (retDataList == null || retDataList.isEmpty()) {
            return "";
        }
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < retDataList.size(); i++) {
            AiEquipmentBean.RetDataBean retDataBean = retDataList.get(i);
            // Null entries and blank category names are skipped. The newline depends on the index,
            // not on whether text was already written, so a skipped first entry makes the result
            // start with a newline.
            if (retDataBean != null && !TextUtils.isEmpty(retDataBean.getCategory_name())) {
                if (i != 0) {
                    content.append("\n");
                }
                content.append(retDataBean.getCategory_name());
            }
        }
        return content.toString();
    }

    /**
     * 返回 鐵塔類型識別接口 格式：铁塔类型：类型
     *
     * @param bean AI模型识别JavaBean 返回数据
     */
    public static String getAiTowerContent(AiTowerBean bean) {
        if (bean == null) {
            return "";
        }
        // String concatenation prints a null tower type as the text "null".
        return "铁塔类型：" + bean.getTower_type();
    }

    /**
     * 返回 ODN戶外分光器光行跳纖內容 格式：工程名称：project
     *
     * @param bean AI模型识别JavaBean 返回数据
     */
    public static String getAiOdnPortContent(AiOdnPortBean bean) {
        if (bean == null) {
            return "";
        }
        AiOdnPortBean.ResultBean portBean = bean.getResult();
        if (portBean == null) {
            return "";
        }
        // Five labelled lines in fixed order; any null field appears as "null".
        String odnPortBuilder = "工程名称：" + portBean.getProject() +
                "\n段落名称：" + portBean.getName() +
                "\n光缆型号：" + portBean.getModel() +
                "\n施工单位：" + portBean.getConstructionUnit() +
                "\n施工日期：" + portBean.getDate();
        return odnPortBuilder;
    }

    /**
     * 返回 尾纤標籤識別接口 格式： FR、TO和Others房间名 光交箱名
     *
     * @param bean AI模型识别JavaBean 返回数据
     */
    public static String getAiPigtailLabelContent(AiPigtailLabelBean bean) {
        if (bean == null) {
            return "";
        }
        AiPigtailLabelBean.ResultBean portBean = bean.getResult();
        if (portBean == null) {
            return "";
        }
        StringBuilder content = new StringBuilder();
        List<String> frList = portBean.getFr();
        // Only the first element of each list is shown. The newline before To and Others is added
        // whether or not an earlier line was written, so the output can begin with a newline.
        if (frList != null && !frList.isEmpty()) {
            content.append("Fr: ");
            content.append(frList.get(0));
        }
        List<String> toList = portBean.getTo();
        if (toList != null && !toList.isEmpty()) {
            content.append("\n");
            content.append("To: ");
            content.append(toList.get(0));
        }
        List<String> othersList = portBean.getOthers();
        if (othersList != null && !othersList.isEmpty()) {
            content.append("\n");
            content.append("Others: ");
            content.append(othersList.get(0));
        }
        return content.toString();
    }

    /**
     * 返回 哑资源摆放合规性识别 第一个识别结果的 logic_ret
     *
     * @param bean AI模型识别JavaBean 返回数据
     */
    public static String getAiDumbResourceContent(AiDumbResourceBean bean) {
        if (bean == null) {
            return "";
        }
        List<AiDumbResourceBean.OutputDataBean> outputDataList = bean.getOutput_data();
        if (outputDataList == null || outputDataList.isEmpty()) {
            return "";
        }

        AiDumbResourceBean.OutputDataBean outputData = outputDataList.get(0);
        if (outputData == null) {
            return "";
        }
        // Returns logic_ret unchanged, without replacing a null value with an empty string as the
        // earlier checks do.
        return outputData.getLogic_ret();
    }

    /**
     * 返回 表箱标尺识别，返回：年份\n是否中国移动\n长度\n标签\n类型
     *
     * @param bean AI模型识别JavaBean 返回数据
     */
    public static String getAiMeterScaleContent(AiMeterScaleBean bean) {
        if (bean == null) {
            return "";
        }
        AiMeterScaleBean.ResultBean content = bean.getResult();
        if (content == null) {
            return "";
        }
        // Fields are joined with newlines in the order year, isChinaMobile, length, label, type;
        // null fields print as "null".
        return content.getYear() + "\n" +
                content.getIsChinaMobile() + "\n" +
                content.getLength() + "\n" +
                content.getLabel() + "\n" +
                content.getType();
    }

    /**
     * 返回 電線杆和杆號牌识别，返回：杆号
     *
     * @param bean AI模型识别JavaBean 返回数据
     */
    public static String getAiElectricPoleContent(AiElectricPoleBean bean) {
        if (bean == null) {
            return "";
        }
        AiElectricPoleBean.ResultDTO content = bean.getResult();
        if (content == null) {
            return "";
        }
        // The pole number is returned unchanged, without the empty-string fallback used for the
        // missing-object cases above.
        return content.getNum();
    }

    /**
     * 品牌核对接口 返回数据格式为：key:value\nkey:value...
     *
     * @param bean AI模型识别JavaBean 返回数据
     */
    public static String getLabelContent(AiBrandCheckBean bean) {
        if (bean == null) {
            return "";
        }
        AiBrandCheckBean.RetDataBean retData = bean.getRet_data();
        if (retData == null) {
            return "";
        }
        Map<String, String> stringMap = retData.getLabel_content();
        if (stringMap == null || stringMap.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Entries come out in the map's own iteration order, one key:value per line, and null keys
        // or values print as "null".
        for (Map.Entry<String, String> next : stringMap.entrySet()) {
            stringBuilder.append(next.getKey())
                    .append(":")
                    .append(next.getValue())
                    .append("\n");
        }
        String content = stringBuilder.toString();
        //去掉末尾的换行
        return content.substring(0, content.length() - 1);
    }

    /**
     * Orders items by the integer value of their text, so "10" sorts after "9". Each text must
     * parse as an int, which holds for the flange items built from JSON integers.
     */
    protected static class FlangeComparator implements Comparator<FlangeItemBean> {
        @Override
        public int compare(FlangeItemBean o1, FlangeItemBean o2) {
            return Integer.parseInt(o1.getText()) - Integer.parseInt(o2.getText());
        }
    }

}
