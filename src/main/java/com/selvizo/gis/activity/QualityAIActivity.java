/*
 * Collects an analysis type and one picture, uploads them in a single multipart request and shows
 * the verdict. The type comes from a MenuDialog and is kept as an index into TYPES. The picture
 * path comes from the camera screen's "path" extra or, for an album pick, from a copy written to
 * the external cache. submit checks that both are set, and the success callback parses the answer
 * with the bean that matches the type selected at that moment.
 */
package com.selvizo.gis.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.model.response.AiDumbResourceBean;
import com.selvizo.common.model.response.AiProcessComplianceBean;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.dialog.BaseDialog;
import com.selvizo.common.ui.base.dialog.MenuDialog;
import com.selvizo.common.ui.base.dialog.TipsDialog;
import com.selvizo.common.utils.JsonUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.R2;
import com.selvizo.gis.contract.AiIdentificationContract;
import com.selvizo.gis.presenter.AiIdentificationPresenter;
import com.selvizo.gis.utils.AiIdentificationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * App质量AI智能分析: pick what to analyse, take a picture (or pick one from the album), submit it
 * and read the verdict.
 */
@Route(path = RouterPath.Gis.quality_ai)
public class QualityAIActivity extends BaseActivity<AiIdentificationContract.View, AiIdentificationContract.Presenter>
        implements AiIdentificationContract.View {

    /**
     * Request codes that onActivityResult tells apart.
     */
    private static final int REQ_CAMERA = 1;
    private static final int REQ_ALBUM = 2;
    /**
     * Same order as TYPES, so menu position n selects TYPES[n].
     */
    private static final List<String> TYPE_NAMES = Arrays.asList("施工工艺合规性", "哑资源摆放合规性");
    private static final int[] TYPES = {AiIdentificationActivity.TYPE_PROCESS_COMPLIANCE, AiIdentificationActivity.TYPE_DUMB_RESOURCE};

    @BindView(R2.id.tvType)
    View mTvType;
    @BindView(R2.id.ivPic)
    ImageView mIvPic;
    @BindView(R2.id.ivClean)
    ImageView mIvClean;
    @BindView(R2.id.btnSubmit)
    Button mBtnSubmit;

    /** Index into TYPES, -1 before a choice. */
    private int mType = -1;
    /**
     * Local file path of the chosen picture, null when there is none; submit requires it.
     */
    private String mPicPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_ai;
    }

    @Override
    protected AiIdentificationContract.Presenter initPresenter() {
        return new AiIdentificationPresenter();
    }

    @Override
    protected void initData() {
        initTitle("APP质量AI分析");
    }

    @Override
    protected void initListener() {
        mTvType.setOnClickListener(v -> new MenuDialog.Builder(this)
                .setList(TYPE_NAMES)
                .setListener((MenuDialog.OnListener<String>) (dialog, position, item) -> {
                    // The menu position becomes the TYPES index, and the chosen name is shown in
                    // the type field.
                    mType = position;
                    ((TextView) mTvType).setText(item);
                })
                .show());
        mIvPic.setOnClickListener(v -> new MenuDialog.Builder(this)
                .setList(Arrays.asList("拍照", "从相册选择"))
                .setListener((MenuDialog.OnListener<String>) (dialog, position, item) -> {
                    if (position == 0) {
                        // The result of this screen is read as its "path" extra in
                        // onActivityResult.
                        ActivityJumper.toAppQualityAiCamera(this, REQ_CAMERA);
                    } else {
                        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQ_ALBUM);
                    }
                })
                .show());
        // Clearing resets the placeholder image and hides this button again.
        mIvClean.setOnClickListener(v -> showPicture(null));
        mBtnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, keeps the current picture.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_CAMERA) {
            showPicture(data.getStringExtra("path"));
        } else if (requestCode == REQ_ALBUM && data.getData() != null) {
            // A content uri cannot be sent as a File, so it is copied first. copy returns null on
            // failure, which clears the picture.
            showPicture(copy(data.getData()));
        }
    }

    /** The album's picture, copied into the cache so it can be sent as a file. */
    private String copy(Uri uri) {
        // Named after the current time in milliseconds, so each album pick writes a new file.
        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1, and try-with-resources closes both
            // streams. A null stream from openInputStream fails here and is caught together with
            // the IO errors.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | NullPointerException e) {
            showToast("图片读取失败");
            return null;
        }
    }

    private void showPicture(String path) {
        mPicPath = path;
        if (path == null) {
            mIvPic.setImageResource(R.drawable.ic_add_img);
            mIvClean.setVisibility(View.GONE);
        } else {
            mIvPic.setImageBitmap(BitmapFactory.decodeFile(path));
            mIvClean.setVisibility(View.VISIBLE);
        }
    }

    private void submit() {
        // The type is checked before the picture, so with neither set only the type prompt is
        // shown.
        if (mType < 0) {
            showToast("请选择分析类型");
            return;
        }
        if (mPicPath == null) {
            showToast("请拍照或选择图片");
            return;
        }
        File picture = new File(mPicPath);
        // The part is named "file" and sent as image/jpeg whatever its source. For example, index
        // 1 sends TYPE_DUMB_RESOURCE as interfaceType.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", picture.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), picture));
        Map<String, Object> params = new HashMap<>();
        params.put("interfaceType", TYPES[mType]);
        getPresenter().aiIntfComparmAll(file, params);
    }

    @Override
    public void aiIntfComparmAllSuc(String data) {
        // mType is read here, when the answer arrives, to choose which bean the JSON is parsed
        // into. An empty verdict shows the nothing-found text instead.
        String verdict = TYPES[mType] == AiIdentificationActivity.TYPE_PROCESS_COMPLIANCE
                ? AiIdentificationUtils.getAiProcessComplianceContent(JsonUtil.fromJson(data, AiProcessComplianceBean.class))
                : AiIdentificationUtils.getAiDumbResourceContent(JsonUtil.fromJson(data, AiDumbResourceBean.class));
        new TipsDialog(this, TextUtils.isEmpty(verdict) ? getString(R.string.ai_nothing_found) : verdict).show();
    }

    @Override
    public void aiIntfComparmAllFail(String msg) {
        // The presenter's message is shown as is, and the picture and type stay set for another
        // try.
        showToast(msg);
    }
}
