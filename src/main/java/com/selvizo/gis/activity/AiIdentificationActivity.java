/*
 * Takes a snapshot from the CameraView on each throttled tap, saves it as a JPEG in the external
 * cache, and uploads it with the fields of aiParam through the presenter. The presenter answers
 * through the Suc and Fail callbacks. The brand check returns a bean; every other check returns a
 * JSON string that aiIntfComparmAllSuc parses according to interfaceType. showResult opens the
 * dialog. mResult is cleared before each upload and set only when something was recognised, and it
 * decides whether the dialog's confirm ends the screen.
 */
package com.selvizo.gis.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.selvizo.common.model.response.AiBrandCheckBean;
import com.selvizo.common.model.response.AiDumbResourceBean;
import com.selvizo.common.model.response.AiElectricPoleBean;
import com.selvizo.common.model.response.AiEquipmentBean;
import com.selvizo.common.model.response.AiFlangeBean;
import com.selvizo.common.model.response.AiMeterScaleBean;
import com.selvizo.common.model.response.AiOLTBoardBean;
import com.selvizo.common.model.response.AiOLTPortBean;
import com.selvizo.common.model.response.AiOdnPortBean;
import com.selvizo.common.model.response.AiParamBean;
import com.selvizo.common.model.response.AiPigtailLabelBean;
import com.selvizo.common.model.response.AiProcessComplianceBean;
import com.selvizo.common.model.response.AiTerminalBean;
import com.selvizo.common.model.response.AiTowerBean;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.view.camera.BitmapUtils;
import com.selvizo.common.utils.JsonUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.contract.AiIdentificationContract;
import com.selvizo.gis.dialog.AiIdentificationDialog;
import com.selvizo.gis.presenter.AiIdentificationPresenter;
import com.selvizo.gis.utils.AiIdentificationUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * AI智能研判: photographs a resource and sends the picture to the AI check of aiParam's interface
 * type. The result shows in AiIdentificationDialog; "确定" ends the screen with RESULT_OK, the
 * check's answer in the "data" extra and aiParam back.
 */
@Route(path = RouterPath.Gis.ai_identification)
public class AiIdentificationActivity extends BaseActivity<AiIdentificationContract.View, AiIdentificationContract.Presenter>
        implements AiIdentificationContract.View {

    /** The AI checks, by AiParamBean.interfaceType. */
    public static final int TYPE_BRAND = 0;
    /**
     * Values 1 to 12 all go to aiIntfComparmAll, and they are told apart only when the answer is
     * parsed.
     */
    public static final int TYPE_TERMINAL = 1;
    public static final int TYPE_FLANGE = 2;
    public static final int TYPE_OLT_PORT = 3;
    public static final int TYPE_OLT_BOARD = 4;
    public static final int TYPE_PROCESS_COMPLIANCE = 5;
    public static final int TYPE_EQUIPMENT = 6;
    public static final int TYPE_TOWER = 7;
    public static final int TYPE_ODN_PORT = 8;
    public static final int TYPE_PIGTAIL_LABEL = 9;
    public static final int TYPE_DUMB_RESOURCE = 10;
    public static final int TYPE_METER_SCALE = 11;
    /**
     * Also the switch's default, so any type not listed there is parsed as an electric-pole
     * answer.
     */
    public static final int TYPE_ELECTRIC_POLE = 12;

    @BindView(R2.id.cameraView)
    CameraView mCameraView;
    @BindView(R2.id.btnTake)
    View btnTake;

    @Autowired
    AiParamBean aiParam;

    /** The answer of the last check that recognised something; null otherwise. */
    private String mResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_identification;
    }

    @Override
    protected AiIdentificationContract.Presenter initPresenter() {
        return new AiIdentificationPresenter();
    }

    @Override
    protected void initData() {
        initTitle("AI智能研判");
        if (aiParam == null) {
            // Without an incoming parameter a fresh bean is used, so check can call its getters.
            aiParam = new AiParamBean();
        }
        // The camera opens and closes with this activity's lifecycle.
        mCameraView.setLifecycleOwner(this);
    }

    @Override
    protected void initListener() {
        // throttleFirst lets one tap through per second, so a double tap takes only one picture.
        RxView.clicks(btnTake).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->
                mCameraView.takePictureSnapshot());
        mCameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                // toBitmap hands the bitmap to the callback later; a null bitmap ends this shot
                // without sending a request.
                result.toBitmap(bitmap -> {
                    if (bitmap == null) {
                        return;
                    }
                    // The current time in milliseconds names the file, so each shot gets a new
                    // file in the external cache directory.
                    String path = getExternalCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
                    BitmapUtils.saveBitmap(bitmap, path);
                    check(new File(path));
                });
            }
        });
    }

    /**
     * Builds the upload from the saved file and aiParam and starts one request; the result comes
     * back through a Suc or Fail callback.
     */
    private void check(File picture) {
        // The picture goes as the multipart part named file, typed image/jpeg.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", picture.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), picture));
        Map<String, Object> params = new HashMap<>();
        // interfaceType and index are always sent; the three ids are sent only when the bean holds
        // them.
        params.put("interfaceType", aiParam.getInterfaceType());
        params.put("index", aiParam.getIndex());
        putIfSet(params, "resId", aiParam.getResId());
        putIfSet(params, "specId", aiParam.getSpecId());
        putIfSet(params, "superResId", aiParam.getSuperResId());
        // Cleared before the request, so a confirm cannot return the answer of an earlier picture.
        mResult = null;
        // The brand check has its own presenter call and result bean; every other type shares
        // aiIntfComparmAll.
        if (aiParam.getInterfaceType() == TYPE_BRAND) {
            getPresenter().aiBrandCheck(file, params);
        } else {
            getPresenter().aiIntfComparmAll(file, params);
        }
    }

    private static void putIfSet(Map<String, Object> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public void aiBrandCheckSuc(AiBrandCheckBean data) {
        // The bean is turned back into JSON, so the returned data extra is a string, as it is for
        // the other checks.
        String content = AiIdentificationUtils.getLabelContent(data);
        showResult(JsonUtil.toJson(data), content, null);
    }

    @Override
    public void aiBrandCheckFail(String msg) {
        // RxConsumer has told the user already; the camera stays ready for another picture
    }

    @Override
    public void aiIntfComparmAllSuc(String data) {
        // Three types produce a map of ports for the dialog's grid; the rest produce text.
        // Example: with interfaceType 2 the string is parsed as AiFlangeBean, and its map goes on
        // to showFlange.
        switch (aiParam.getInterfaceType()) {
            case TYPE_TERMINAL:
                showResult(data, null, AiIdentificationUtils.getAiTerminalData(JsonUtil.fromJson(data, AiTerminalBean.class)));
                break;
            case TYPE_FLANGE:
                showResult(data, null, AiIdentificationUtils.getAiFlangeData(JsonUtil.fromJson(data, AiFlangeBean.class)));
                break;
            case TYPE_OLT_PORT:
                showResult(data, null, AiIdentificationUtils.getAiOLTPortData(JsonUtil.fromJson(data, AiOLTPortBean.class)));
                break;
            case TYPE_OLT_BOARD:
                showResult(data, AiIdentificationUtils.getAiOLTBoardContent(JsonUtil.fromJson(data, AiOLTBoardBean.class)), null);
                break;
            case TYPE_PROCESS_COMPLIANCE:
                showResult(data, AiIdentificationUtils.getAiProcessComplianceContent(JsonUtil.fromJson(data, AiProcessComplianceBean.class)), null);
                break;
            case TYPE_EQUIPMENT:
                showResult(data, AiIdentificationUtils.getAiEquipmentContent(JsonUtil.fromJson(data, AiEquipmentBean.class)), null);
                break;
            case TYPE_TOWER:
                showResult(data, AiIdentificationUtils.getAiTowerContent(JsonUtil.fromJson(data, AiTowerBean.class)), null);
                break;
            case TYPE_ODN_PORT:
                showResult(data, AiIdentificationUtils.getAiOdnPortContent(JsonUtil.fromJson(data, AiOdnPortBean.class)), null);
                break;
            case TYPE_PIGTAIL_LABEL:
                showResult(data, AiIdentificationUtils.getAiPigtailLabelContent(JsonUtil.fromJson(data, AiPigtailLabelBean.class)), null);
                break;
            case TYPE_DUMB_RESOURCE:
                showResult(data, AiIdentificationUtils.getAiDumbResourceContent(JsonUtil.fromJson(data, AiDumbResourceBean.class)), null);
                break;
            case TYPE_METER_SCALE:
                showResult(data, AiIdentificationUtils.getAiMeterScaleContent(JsonUtil.fromJson(data, AiMeterScaleBean.class)), null);
                break;
            default:
                showResult(data, AiIdentificationUtils.getAiElectricPoleContent(JsonUtil.fromJson(data, AiElectricPoleBean.class)), null);
                break;
        }
    }

    @Override
    public void aiIntfComparmAllFail(String msg) {
        // Unlike a failed brand check, this failure is shown to the user here.
        showToast(msg);
    }

    /**
     * Shows a text result, or the grid of a port check's map; a map holding only an error code or
     * a detect code says why nothing was recognised.
     */
    private void showResult(String data, String content, Map<String, Object> ports) {
        AiIdentificationDialog dialog = new AiIdentificationDialog(this, new AiIdentificationDialog.OnListener() {
            @Override
            public void onDismiss() {
            }

            // Asking again needs no work here: the next tap on btnTake runs check, which clears
            // mResult.
            @Override
            public void onAgain() {
            }

            @Override
            public void onSure() {
                // Confirming an error or an empty result does nothing, because mResult is still
                // null then.
                if (mResult != null) {
                    // The starting intent is reused as the result, so its own extras go back along
                    // with aiParam and data.
                    Intent intent = getIntent();
                    intent.putExtra("aiParam", aiParam);
                    intent.putExtra("data", mResult);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        dialog.show();
        // A code key in the map means the check failed, and the dialog shows the code; a
        // detectCode key means the picture itself was unusable. Only the other cases set mResult.
        if (ports != null && ports.containsKey("code")) {
            dialog.setContent(getString(R.string.ai_error_code, String.valueOf(ports.get("code"))));
        } else if (ports != null && ports.containsKey("detectCode")) {
            dialog.setContent(getString(R.string.image_unqualified));
        } else if (ports != null) {
            // Confirm returns the raw string, not the parsed map.
            mResult = data;
            int type = aiParam.getInterfaceType();
            if (type == TYPE_TERMINAL) {
                dialog.showTerminal(ports);
            } else if (type == TYPE_FLANGE) {
                dialog.showFlange(ports);
            } else {
                // Of the types that pass a map, only TYPE_OLT_PORT reaches this branch.
                dialog.showOLTPort(ports);
            }
        } else if (!TextUtils.isEmpty(content)) {
            mResult = data;
            dialog.setContent(content);
        } else {
            // Blank text from the parser counts as nothing recognised.
            dialog.setContent(getString(R.string.ai_nothing_found));
        }
    }
}
