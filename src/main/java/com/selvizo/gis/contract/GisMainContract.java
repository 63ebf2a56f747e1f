/*
 * Declares the view/presenter contract behind the main GIS screen: map-point and geometry
 * searches, design-resource creation, cable sections and systems, OBD cascades, buildings and file
 * links. A presenter request usually has a view callback named after it with a Suc or Success
 * suffix. Some share the exact name, and some take different arguments. The view mixes abstract
 * callbacks, which each implementing view must provide, with default no-op ones it may override.
 * Parameters travel mostly as string-keyed maps, some with String values and some with Object
 * values.
 */
package com.selvizo.gis.contract;

import com.google.gson.JsonArray;
import com.selvizo.common.model.entity.DesignBean;
import com.selvizo.common.model.entity.DesignLastPoint;
import com.selvizo.common.model.entity.DesignMarkBean;
import com.selvizo.common.model.entity.DesignTypeBean;
import com.selvizo.common.model.entity.SearchGisPerimeterEntity;
import com.selvizo.common.model.response.AZBean;
import com.selvizo.common.model.response.AddDesignBean;
import com.selvizo.common.model.response.AroundOltAndObdBean;
import com.selvizo.common.model.response.BoxTypeBean;
import com.selvizo.common.model.response.BuildRelAddressBean;
import com.selvizo.common.model.response.BuildingDetailBean;
import com.selvizo.common.model.response.CableBean;
import com.selvizo.common.model.response.CheckOpticalData;
import com.selvizo.common.model.response.ComboxItem;
import com.selvizo.common.model.response.DesignGisPipeLineData;
import com.selvizo.common.model.response.EqpPortBean;
import com.selvizo.common.model.response.FileBean;
import com.selvizo.common.model.response.GisAroundByGeomData;
import com.selvizo.common.model.response.GisAroundForPoiBean;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.GisOrderItemBean;
import com.selvizo.common.model.response.GisResData;
import com.selvizo.common.model.response.LayerItem;
import com.selvizo.common.model.response.OBDParentInfoBean;
import com.selvizo.common.model.response.OCOwerBean;
import com.selvizo.common.model.response.QueryColorRangeBean;
import com.selvizo.common.model.response.RectificationResBean;
import com.selvizo.common.model.response.RelocationCableBean;
import com.selvizo.common.model.response.RoleBean;
import com.selvizo.common.model.response.TerminalsUtilizationBean;
import com.selvizo.common.model.response.UploadImgItem;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.ui.base.view.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GisMainContract {

    /**
     * Abstract callbacks here must be implemented by every view; the default ones do nothing
     * unless overridden.
     */
    public interface View extends IBaseView {
        /**
         * 查询订单数量成功
         */
        void getOrderCount(List<GisOrderItemBean> orders);

        /**
         * 查询角色权限
         */
        void qryRoleSuccess(List<RoleBean> data);

        /**
         * 上传图片文件
         *
         * @param uploadImgItem 文件对象
         */
        void uploadFile(int eventType, UploadImgItem uploadImgItem);

        /**
         * 查询gis管线
         */
        void qryGisPipeLineSuccess();

        /**
         * 查询设计侧管线
         */
        void qryDesignGisPipeLineSuccess(DesignGisPipeLineData data);

        /**
         * 根据地图点获取多个资源信息
         *
         * @param data 资源列表数据
         */
        void findByGeomSuc(GisAroundByGeomData data);

        /**
         * Takes the same GisAroundByGeomData as findByGeomSuc but, unlike it, is optional; it
         * matches the presenter's longPressFindByGeom.
         */
        default void longPressFindByGeomSuc(GisAroundByGeomData bean) {
        }

        /**
         * 添加新的标签
         */
        void addMarkSuccess();

        /**
         * 查询局部信息
         *
         * @param data xy
         */
        void resXYGISCollect(String data);

        /**
         * 点击查询
         *
         * @param markList   选中资源列表
         * @param detailType 详情类型
         */
        void showHighLight(int detailType, List<DesignMarkBean> markList, DesignMarkBean data);

        /**
         * 根据资源id 查询更多资源信息
         *
         * @param data 选择的管线
         */
        void qryGisResInfoByResId(GisAroundItemBean data);


        /**
         * 查询附近点
         *
         * @param data aroundlist
         */
        void queryPipeListInfoSuc(List<GisAroundItemBean> data, int type);

        /**
         * 获取底图图层列表
         */
        void getBaseLayerList(GisResData gisResData);

        /**
         * 添加成功
         */
        void addDesignRes(AddDesignBean addDesignBean);

        /**
         * 合并成功
         */
        void mergeSuccess();

        /**
         * 开始自动连线
         */
        void startAutoCreateLine(String resName, String resTypeId, String resId, String sectNum, String sectId,
                                 String sectResId, boolean addNewXY);

        /**
         * 获取最后一个点位置成功
         */
        void getLastPointLocationSuc(DesignLastPoint data);

        /**
         * 创建段关联文件
         */
        void createFileRelSuc();

        /**
         * 删除段关联文件
         */
        void removeFileRelSuc();

        /**
         * 查询段关联文件
         */
        void getFileRelSuc(List<FileBean> fileBeans);

        /**
         * Receives resName, resTypeId, resId in that order. createSectStepSuc takes the same three
         * strings in reverse order, so argument order must be checked at each call site.
         */
        default void createLineSystemSuc(String resName, String resTypeId, String resId) {
        }

        /**
         * Order is resId, resTypeId, resName, the reverse of createLineSystemSuc.
         */
        default void createSectStepSuc(String resId, String resTypeId, String resName) {
        }

        /**
         * Shares its name with the presenter's createSectStep but not its parameters. This view
         * form receives the owners list, optical check data, pipe-line data and base-layer beans.
         */
        void createSectStep(int markType, String sectId, List<OCOwerBean> ownerBean, CheckOpticalData checkOpticalData,
                            DesignGisPipeLineData data, List<DesignBean> beseLayerList);

        /**
         * Carries the step number as an int together with the message text and a separate showMsg
         * flag.
         */
        void createSectError(boolean showMsg, int step, String msg);

        /**
         * 创建段a，z关联成功
         */
        void startCreateLine(GisAroundItemBean startObj, GisAroundItemBean endObj, String selectSectNum,
                             String selectSectType);

        /**
         * 创建光缆成功
         */
        default void createOpticalCableSuccess(String resId, String resName) {
        }


        /**
         * 创建终端连单段关联成功
         */
        void checkAddBatch(String selectSectNum, String selectSectId, String sectNameA, String sectTypeA, String sectBSectId);

        /**
         * 通过管线/余留点 穿越
         */
        void getResultForPoiSuc(GisAroundForPoiBean data);

        /**
         * 删除资源
         */
        void deleteResSuccess();

        /**
         * 查询ODF列表成功
         */
        void getODFListByFacilityIdSuc(List<GisAroundItemBean> data);

        /**
         * 校验起点资源成功
         */
        void checkStartPointResSuccess(CheckOpticalData data);

        /**
         * 查询终端利用率成功
         */
        void getTerminalUtilizationNewSuc(TerminalsUtilizationBean data);

        /**
         * Matches the presenter's modifyBuildInfo; the result arrives untyped as Object.
         */
        default void modifyBuildInfoSuc(Object obj) {
        }

        /**
         * Matches deleteCableSection and receives no data.
         */
        default void deleteCableSectionSuc() {
        }

        /**
         * 判断光缆系统名称是否存在
         */
        void qryOpticalCableListSuccess();


        /**
         * 查询光缆业主
         */
        void qryOCOwerListSuccess(List<OCOwerBean> data);

        /**
         * 纠偏成功
         */
        default void rectifyDeviationSuc(RectificationResBean o){}

        /**
         * Callback for saveRectifyDeviation by name; its result is an untyped Object, unlike the
         * RectificationResBean that rectifyDeviationSuc receives.
         */
        default void saveRectifyDeviationSuc(Object o){}
        /**
         * 查询OBD上级信息
         */
        void getObdParentInfoSuc(OBDParentInfoBean bean);


        /**
         * 修改OBD
         * */
        default void modifyObdParentInfoSuc(){}

        /**
         * 修改OBD分光级别
         * */
        default void modifyObdSplitLevelSuc(){}

        /**
         * 查询周边OLT和OBD
         * */
        default void queryAroundOltAndObdByGeomSuc(List<AroundOltAndObdBean> data){}

        /**
         * 查询下游级联列表
         * */
        default void getEqpListByParentPortIdSuc(List<AroundOltAndObdBean> data){}

        /**
         * 查询设备端口
         * */
        default void getEqpPortListSuc(List<EqpPortBean> data){}

        /**
         * 根据设备查询光缆列表
         * */
        void getCableListInfoByDeviceIdSuc(List<GisAroundItemBean> data);


        /**
         * 查询设计菜单
         */
        void queryDesignMenuSuc(List<DesignTypeBean> list);

        /**
         * 利旧资源成功
         */
        void useOldResForOrder();

        /**
         * 穿缆成功
         */
        void throughCable();

        /**
         * 开始合并段
         */
        void startGisMergePre(GisAroundItemBean bLineOwnerBean, JsonArray sects);

        /**
         * 获取建筑关联地址信息
         */
        void getBuildRelAddressInfoSuc(BuildRelAddressBean bean);

        /**
         * 开始截断段前添加点
         */
        void startGisCutPreAddPoint(GisAroundItemBean a, AZBean z);

        /**
         * 根据设施查询光缆
         * */
        void getCableListByFacilityIdSuc(CableBean cableBean);

        /**
         *  删除地图标识时，删除段与占用的关系
         * */
        void delCablePipeLineRelSuc();

        /**
         * Receives a resTypeId along with the specification list, while the presenter's
         * findModuleSpecificationByResType takes only a typeCode string.
         */
        default void findModuleSpecificationByResTypeSuc(String resTypeId, List<DesignTypeBean.ListBean> data) {
        }

        /**
         * Callback by name for findBraceCableListByGeom.
         */
        default void findBraceCableListByGeomSuc(List<GisAroundItemBean> data) {
        }

        /**
         * Has exactly the name of the presenter's queryBoxType request, without a Suc suffix; this
         * form takes a BoxTypeBean, the request a Map.
         */
        default void queryBoxType(BoxTypeBean data) {
        }

        /**
         * Also named exactly like its presenter request; this form takes a list of
         * BuildingDetailBean.
         */
        default void queryBuildingDetail(List<BuildingDetailBean> bean) {
        }

        /**
         * Receives a map of item lists keyed by String, the same type the presenter's
         * comboboxItems takes as its third argument.
         */
        default void comboboxItemsSuc(Map<String, List<ComboxItem>> data) {
        }

        /**
         * Receives the data nested as a list of lists of DesignBean.
         */
        default void qryOptSectLineSuc(List<List<DesignBean>> data) {
        }

        /**
         * Abstract, so every view must handle it; it matches querySignBuildPoints by name.
         */
        void querySignBuildPointsSuc(List<GisAroundItemBean> data);

        /**
         * Callback by name for truncateSect; receives no data.
         */
        void truncateSectSuccess();

        /**
         * Matches the argument-less queryColorRange request.
         */
        default void queryColorRangeSuc(List<QueryColorRangeBean> bean) {
        }

        default void relocationCableRouteSuc() {
        }

        /**
         * Matches saveMapFilter, which takes the LayerItem list to save.
         */
        default void saveMapFilterSuccess() {
        }

        /**
         * Matches getOccupyInfo and receives CableSectionBean items.
         */
        default void getOccupyInfoSuc(List<RelocationCableBean.CableSectionBean> bean) {
        }

        /**
         * Same name as the presenter's queryCoveringBuilding; this form receives a list of
         * GisAroundItemBean.
         */
        default void queryCoveringBuilding(List<GisAroundItemBean> bean) {
        }

        /**
         * Receives resource ids, type ids and names as three separate lists, while the presenter's
         * getPipelineListByResId takes one AddDesignBean.
         */
        default void getPipelineListByResIdSuc(List<String> resIds, List<String> resTypeIds, List<String> resNames) {
        }

        /**
         * Abstract; receives the same CheckOpticalData type as checkStartPointResSuccess and the
         * view's createSectStep.
         */
        void checkOpticalCableSuccess(CheckOpticalData data);


        /**
         * Receives routes as a list of lists of RouteBean; matches searchRoute, which takes two
         * GisAroundItemBean arguments, a and z.
         */
        default void searchRouteSuc(List<List<RelocationCableBean.RouteBean>> data) {
        }

    }

    /**
     * Every request returns void, so results can only reach the view through the View callbacks.
     * Parameter maps are Map<String, String> or Map<String, Object> depending on the method.
     */
    public interface Presenter extends IBasePresenter<View> {

        /**
         * 查询订单
         */
        void getOrderCount();

        /**
         * 查询角色权限
         */
        void qryAllPermissionByUser();

        /**
         * 上传文件
         */
        void uploadFile(int eventType, RequestBody sectId, MultipartBody.Part file);

        /**
         * 查询gis管线
         */
        void qryGisPipeLine(Map<String, String> paramsMap);

        /**
         * 查询设计侧管线
         */
        void qryDesignGisPipeLine(Map<String, String> paramsMap);

        /**
         * 根据地图点查询资源列表
         */
        void findByGeom(Map<String, String> paramsMap, final boolean doRefresh);

        /**
         * Same parameters as findByGeom, including doRefresh; its callback by name is
         * longPressFindByGeomSuc.
         */
        void longPressFindByGeom(Map<String, String> paramsMap, final boolean doRefresh);

        /**
         * 添加标识
         */
        void addMark(Map<String, String> params);

        /**
         * 查询局部信息
         */
        void resXYGISCollect(SearchGisPerimeterEntity entity);

        /**
         * 根据资源id 查询更多资源信息
         *
         * @param str type eqp point  enclosure trouble
         */
        void qryGisResInfoByResId(SearchGisPerimeterEntity str);

        /**
         * 根据资源id 查询更多资源信息, 段要合并,右键合并的时候提前对段进行合并
         *
         * @param str type eqp point  enclosure trouble
         */
        void qryGisResInfoByResId2AndMerge(SearchGisPerimeterEntity str, JsonArray merge);

        /**
         * 查询附近点
         */
        void queryPipeListInfo(Map<String, String> aroundParams, int num);

        /**
         * 获取底图图层列表
         */
        void getBaseLayerList(Map<String, String> paramsMap);

        /**
         * 添加资源
         *
         * @param paramsMap 添加资源
         */
        void addDesignRes(Map<String, Object> paramsMap);

        /**
         * 添加资源后自动连线
         */
        void autoLineAfterAddDesgin(AddDesignBean firstPourbounds, AddDesignBean isCreateLineForAlert);

        /**
         * 获取最后一个点位置
         */
        void getLastPointLocation(Map<String, String> sctId);

        /**
         * 创建段关联文件
         *
         * @param params 创建段关联文件参数
         */
        void createFileRel(Map<String, String> params);

        /**
         * Callback by name is delCablePipeLineRelSuc.
         */
        void delCablePipeLineRel(Map<String, String> g);

        /**
         * 删除段关联文件
         *
         * @param params 删除段关联文件参数
         */
        void removeFileRel(Map<String, String> params);

        /**
         * 获取段关联文件
         *
         * @param params 获取段关联文件参数
         */
        void getFileRel(Map<String, String> params);

        /**
         * 创建线路系统
         */
        void createLineSystem(String resId, String taskId, String sectId, String nodeId, String nodeName);

        /**
         * 创建段
         */
        void createSectStep(int markType, String num, Map<String, Object> taskId);


        /**
         * 创建光缆
         */
        void createOpticalCable(Map<String, String> startResid);

        /**
         * 校验起点资源
         *
         * @param params 参数
         */
        void checkStartPointRes(Map<String, String> params);

        /**
         * 通过管线/余留点 穿越
         *
         * @param paramsMap 穿越的参数
         */
        void getResultForPoi(Map<String, String> paramsMap);

        /**
         * 删除资源
         *
         * @param paramsMap 删除的参数
         */
        void deleteRes(Map<String, String> paramsMap);

        /**
         * 根据设施查询ODF列表
         */
        void getODFListByFacilityId(Map<String, String> paramsMap);


        /**
         * 标记建筑点
         */
        void signBuildPoints(Map<String, String> eqpLayerList);

        /**
         * 根据设施查询光缆列表
         */
        void getCableListByFacilityId(Map<String, String> params);

        /**
         * 查询终端利用率
         */
        void getTerminalUtilizationNew(String id, String portA);

        /**
         * 利旧资源
         */
        void useOldResForOrder(Map<String, String> paramsMap);

        /**
         * 删除光缆段
         * */
        void deleteCableSection(Map<String, Object> params);

        /**
         * 判断光缆系统名称是否存在
         *
         * @param object 判断光缆系统名称是否存在
         */
        void qryOpticalCableList(Map<String, String> object);

        /**
         * 查询光缆业主
         */
        void qryOCOwerList(Map<String, String> paramsTemp);

        /**
         * 查询周边OLT和OBD
         * */
        void queryAroundOltAndObdByGeom(Map<String, Object> map);

        /**
         * 修改建筑信息
         * */
        void modifyBuildInfo(Map<String, Object> map);

        /**
         * 批量删除
         */
        void batchDelete(String resIds, String resId);


        /**
         * Same name and Map<String, Object> parameter as the request in
         * CorrigendumContract.Presenter.
         */
        void generalKwQueryWoRes(Map<String, Object> paramsMap);

        /**
         * Paired with rectifyDeviation below; saveRectifyDeviationSuc and rectifyDeviationSuc are
         * their callbacks by name.
         */
        void saveRectifyDeviation(Map<String, Object> map);

        void rectifyDeviation(Map<String, Object> map);

        /**
         * Takes a GisAroundItemBean rather than a parameter map.
         */
        void checkPointEnableCutOver(GisAroundItemBean bean);

        /**
         * Its abstract callback is getCableListInfoByDeviceIdSuc. The separate
         * getCableListByFacilityId request matches getCableListByFacilityIdSuc, which receives a
         * CableBean.
         */
        void getCableListInfoByDeviceId(Map<String, String> params);


        /**
         * Callback by name, getObdParentInfoSuc, is abstract and receives an OBDParentInfoBean.
         */
        void getObdParentInfo(Map<String, Object> map);

        /**
         * This request and modifyObdSplitLevel both match argument-less default callbacks.
         */
        void modifyObdParentInfo(Map<String, Object> map);

        void modifyObdSplitLevel(Map<String, Object> map);
        /**
         * 查询下游级联设备
         * */
        void getEqpListByParentPortId(Map<String, Object> map);
        /**
         * 查询设备端口
         * */
        void getEqpPortList(Map<String, Object> map);


        /**
         * Takes two string lists, a map of the same type comboboxItemsSuc receives, and an int
         * named num.
         */
        void comboboxItems(List<String> list, List<String> objects, Map<String, List<ComboxItem>> map, int num);

        /**
         * Takes one AddDesignBean; getPipelineListByResIdSuc receives its data as three lists.
         */
        void getPipelineListByResId(AddDesignBean resIdArr);


        void batchAddLine(String curNext, String First, String markId);

        /**
         * Seven positional arguments, six strings then an int pos, so argument order must match at
         * each call site.
         */
        void batchAdd(String resId, String o, String attr, String startSectId, String startPointId, String ownerId, int pos);

        /**
         * Takes a single GisAroundItemBean point instead of a map.
         */
        void getAZPointResOfFacilitySect(GisAroundItemBean point);

        /**
         * Takes two separate parameter maps, pramsA and pramsB.
         */
        void batchDelOccupyRoute(Map<String, Object> pramsA, Map<String, Object> pramsB);

        /**
         * Abstract callback getBuildRelAddressInfoSuc receives a BuildRelAddressBean.
         */
        void getBuildRelAddressInfo(Map<String, Object> paramsMap);

        /**
         * Takes a point, an AZBean and an AddDesignBean; truncateSectSuccess is its callback by
         * name.
         */
        void truncateSect(GisAroundItemBean point, AZBean resIds, AddDesignBean sectId);

        /**
         * 根据点查询支撑段
         * */
        void getSupportSectByPointInfos(GisAroundItemBean a, GisAroundItemBean z);

        /**
         * String-id form of getSupportSectByPointInfos, which takes two beans; this form also
         * takes a sectId.
         */
        void getSupportSectByPointInfosAndUseOld(String aResId, String zResId, String sectId);

        /**
         * 校验光缆
         * */
        void checkOpticalCable(Map<String, Object> hashMap);

        /**
         * Callback by name, findBraceCableListByGeomSuc, defaults to a no-op.
         */
        void findBraceCableListByGeom(Map<String, Object> hashMap);

        /**
         * 道路查询拐点
         * */
        void searchRoute(GisAroundItemBean a, GisAroundItemBean z);

        /**
         *  获取占用信息
         * */
        void getOccupyInfo(Map<String, Object> generalKw);

        /**
         * Takes no parameters; queryColorRangeSuc receives QueryColorRangeBean items.
         */
        void queryColorRange();

        /**
         * 查询覆盖建筑
         * */
        void queryCoveringBuilding(Map<String, Object> resIds);

        /**
         * Its callback also receives a resTypeId alongside the list.
         */
        void findModuleSpecificationByResType(String typeCode);

        /**
         * 保存方案
         * */
        void saveMapFilter(List<LayerItem> tempList);

        void queryBoxType(Map<String, Object> stringObjectHashMap);

        void queryBuildingDetail(Map<String,Object> params);

        /**
         * Takes section ids as a JsonArray, the same form used by qryGisResInfoByResId2AndMerge
         * and the view's startGisMergePre.
         */
        void joinSect(JsonArray sectId, GisAroundItemBean a, GisAroundItemBean z);

        /**
         * 查询工单信息
         * */
        void queryByWoId(String woId);

        /**
         * Abstract callback queryDesignMenuSuc receives DesignTypeBean items.
         */
        void queryDesignMenu(Map<String, String> params);

        /**
         * Sibling of signBuildPoints; both take a map named eqpLayerList, and
         * querySignBuildPointsSuc is the callback by name.
         */
        void querySignBuildPoints(Map<String, String> eqpLayerList);

        /**
         * Shares the name throughCable with an argument-less abstract View callback.
         */
        void throughCable(Map<String, String> params);
    }
}
