/*
 * Manages the photos linked to one map resource. The grid shows the photos passed in as JSON plus
 * a trailing "add" tile. A picture taken from that tile is uploaded; uploadFile links it with
 * createFileRel, and the list is reloaded through getFileRel. Deleting unlinks the photo through
 * removeFileRel and also reloads. Saving compares each caption with loadedDesc and sends one
 * createFileRel per changed caption, counted in savingCount. That count lets createFileRelSuc tell
 * a caption save, which closes the screen at zero, from a new-photo link, which reloads.
 */
package com.selvizo.gis.activity;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ds.imagepicker.ImagePickerView;
import com.selvizo.common.model.response.FileBean;
import com.selvizo.common.model.response.GisAroundItemBean;
import com.selvizo.common.model.response.UploadImgItem;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.dialog.MessageDialog;
import com.selvizo.common.utils.JsonUtil;
import com.selvizo.gis.R;
import com.selvizo.gis.adapter.GisAddPicAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The photos of one map resource: shows those linked to it ("pics"), adds one (picked, uploaded,
 * then linked), unlinks one, and saves the typed captions. The map reloads the photos on return.
 */
@Route(path = RouterPath.Gis.add_pic)
public class GisAddPicActivity extends BaseGisDataActivity {

    @BindView(R.id.head_title)
    TextView tvTitle;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;

    /**
     * Supplies the title and the resId of every request; initData reads it at once.
     */
    @Autowired
    GisAroundItemBean gisAroundItemBean;
    /**
     * JSON array of FileBean; when it is empty or missing, only the add tile is shown.
     */
    @Autowired
    String pics;

    private GisAddPicAdapter adapter;
    /**
     * Caption of each linked photo as last loaded, by url, to tell which captions were edited.
     */
    private final Map<String, String> loadedDesc = new HashMap<>();
    /**
     * Caption saves still running after "保存"; the screen closes when the last one answers.
     */
    private int savingCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gis_add_pic;
    }

    @Override
    protected void initData() {
        tvTitle.setText(TextUtils.isEmpty(gisAroundItemBean.getName()) ? getString(R.string.gistrace_pic_title) : gisAroundItemBean.getName());
        adapter = new GisAddPicAdapter();
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvPic.setAdapter(adapter);
        // A tap on the add tile, marked by the url "add", opens the camera. A tap on a photo
        // previews all real photos, starting at the tapped one.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            FileBean bean = adapter.getItem(position);
            if (view.getId() == R.id.img) {
                if (TextUtils.equals("add", bean.getUrl())) {
                    takeCamera(new ImagePickerView.OnImageChoiceListener() {
                        @Override
                        public void onPickerImages(List<String> imgList) {
                            // Mode 0 goes to onImagePicker; uploadFile below receives the uploaded
                            // item and does not read its mode.
                            onImagePicker(0, imgList);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    // The add tile is left out, so the preview index counts photos only.
                    ArrayList<String> urls = new ArrayList<>();
                    for (FileBean file : adapter.getData()) {
                        if (!TextUtils.equals("add", file.getUrl())) {
                            urls.add(file.getUrl());
                        }
                    }
                    ActivityJumper.toPicturePreview(urls, urls.indexOf(bean.getUrl()));
                }
            } else if (view.getId() == R.id.img_del) {
                new MessageDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("是否删除此照片？")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(dialog -> getPresenter().removeFileRel(fileParams(bean.getUrl())))
                        .show();
            }
        });
        showPics(TextUtils.isEmpty(pics) ? null : Arrays.asList(JsonUtil.fromJson(pics, FileBean[].class)));
    }

    private void showPics(List<FileBean> files) {
        // loadedDesc is rebuilt together with the list, so edits are always compared with the
        // captions last shown. A null caption is stored as "", matching how onClickView reads
        // captions. The add tile goes last and never enters loadedDesc.
        List<FileBean> list = new ArrayList<>();
        loadedDesc.clear();
        if (files != null) {
            for (FileBean file : files) {
                loadedDesc.put(file.getUrl(), file.getDesc() == null ? "" : file.getDesc());
                list.add(file);
            }
        }
        FileBean add = new FileBean();
        add.setUrl("add");
        list.add(add);
        adapter.setNewData(list);
    }

    /**
     * resId and the file's id, which is the "id" of its download url.
     */
    private Map<String, String> fileParams(String url) {
        // For example, a url ending in "?id=42" gives fileId "42"; a url with no id parameter
        // gives a null fileId.
        Map<String, String> map = new HashMap<>();
        map.put("resId", gisAroundItemBean.getResid());
        map.put("fileId", Uri.parse(url).getQueryParameter("id"));
        return map;
    }

    private void loadPics() {
        Map<String, String> map = new HashMap<>();
        map.put("resId", gisAroundItemBean.getResid());
        getPresenter().getFileRel(map);
    }

    public void onClickView(View view) {
        if (view.getId() == R.id.head_back) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (view.getId() == R.id.tv_sure) {
            // Only photos that are in loadedDesc and whose caption differs are sent, which also
            // skips the add tile. Each send raises savingCount before the request goes out.
            savingCount = 0;
            for (FileBean file : adapter.getData()) {
                String desc = file.getDesc() == null ? "" : file.getDesc();
                if (loadedDesc.containsKey(file.getUrl()) && !TextUtils.equals(desc, loadedDesc.get(file.getUrl()))) {
                    Map<String, String> map = fileParams(file.getUrl());
                    map.put("desc", desc);
                    savingCount++;
                    getPresenter().createFileRel(map);
                }
            }
            // Nothing changed, so the screen closes at once with RESULT_OK, as the back button
            // does.
            if (savingCount == 0) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void uploadFile(int mode, UploadImgItem itemBean) {
        // The uploaded file's id is linked to the resource. createFileRelSuc tells this link from
        // caption saves only by savingCount.
        hideProgress();
        Map<String, String> map = new HashMap<>();
        map.put("resId", gisAroundItemBean.getResid());
        map.put("fileId", itemBean.getId());
        getPresenter().createFileRel(map);
    }

    @Override
    public void createFileRelSuc() {
        // While caption saves are outstanding, each success counts one down, and the last one
        // closes the screen. Otherwise the success came from a new photo link, and the list is
        // reloaded.
        if (savingCount > 0) {
            if (--savingCount == 0) {
                setResult(Activity.RESULT_OK);
                finish();
            }
            return;
        }
        loadPics();
    }

    @Override
    public void removeFileRelSuc() {
        loadPics();
    }

    @Override
    public void getFileRelSuc(List<FileBean> files) {
        // The reloaded list replaces both the grid and the loaded captions.
        showPics(files);
    }
}
