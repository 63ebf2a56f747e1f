/*
 * Profile screen: shows the stored user name and id, a remote avatar and fixed gender and birth
 * texts, and lets the user pick a new avatar image. It has no presenter. initData fills the views
 * from SpUtils and constant values, and initListener attaches throttled click handlers to each
 * row. Only the avatar row does real work, replacing the shown image with the picked local file;
 * the other rows show a toast with the row's name.
 */
package com.selvizo.user.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.selvizo.common.image.ImagePickerUtil;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.utils.GlideUtil;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.user.R;
import com.selvizo.user.R2;
import com.jakewharton.rxbinding2.view.RxView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.concurrent.TimeUnit;

@Route(path = RouterPath.User.uesrInfo)
public class PersonnalInfoActivity extends BaseActivity {

    @BindView(R2.id.line_avatar)
    RelativeLayout lineAvatar;
    @BindView(R2.id.line_nickname)
    RelativeLayout lineNickname;
    @BindView(R2.id.line_gender)
    RelativeLayout lineGender;
    @BindView(R2.id.line_birth)
    RelativeLayout lineBirth;
    @BindView(R2.id.line_uid)
    RelativeLayout lineUid;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.tv_gender)
    TextView tvGender;
    @BindView(R2.id.tv_birth)
    TextView tvBirth;
    @BindView(R2.id.tv_uid)
    TextView tvUid;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_personnal_info;
    }

    @Override
    protected IBasePresenter initPresenter() {
        // Returning null means no presenter exists; nothing on this screen may call getPresenter.
        return null;
    }

    @Override
    protected void initData() {
        initTitle("个人资料");

        // Both values are read from the same SpUtils store under the keys "user_name" and
        // "user_id".
        String userName = SpUtils.decodeString("user_name");
        String userId = SpUtils.decodeString("user_id");

        String imgPath = "https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2057588226,2402156864&fm=111&gp=0.jpg";
        // The avatar always loads from a fixed remote address when the screen opens; a picked
        // image is shown only in the view and is not stored here.
        GlideUtil.loadCircleImage(imgPath, ivAvatar);
        tvNickname.setText(userName);
        // Gender and birth are constant texts, not read from storage.
        tvGender.setText("女");
        tvBirth.setText("2002-10-22");
        tvUid.setText(userId);
    }

    @Override
    protected void initListener() {
        RxView.clicks(lineAvatar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Only the first entry of the picker's result list is used, cast to
                    // LocalMedia, and its real file path is loaded as a circular image.
                    ImagePickerUtil.select(PersonnalInfoActivity.this, list -> {
                        GlideUtil.loadCircleImage(((LocalMedia) list.get(0)).getRealPath(), ivAvatar);
                    });
                })
        ;
        // The nickname, gender, birth and id rows only show a toast with their name.
        RxView.clicks(lineNickname)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ToastUtil.show("lineNickname"));
        RxView.clicks(lineGender)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ToastUtil.show("lineGender"));
        RxView.clicks(lineBirth)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ToastUtil.show("lineBirth"));
        RxView.clicks(lineUid)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ToastUtil.show("lineUid"));
    }
}
