/*
 * Shows one contact row whose avatar, title and chat target depend on the IM token kept in SpUtils
 * under "im_token". initData and the click handler test the token with the same two contains
 * checks in the same order, so the row shown and the chat opened match. With an empty or missing
 * token, neither the row nor the tap does anything.
 */
package com.selvizo.main.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.fragment.BaseFragment;
import com.selvizo.common.ui.base.view.IBasePresenter;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.im.ImUtil;
import com.selvizo.main.R;
import com.selvizo.main.R2;
import com.jakewharton.rxbinding2.view.RxView;

import io.rong.imkit.widget.AsyncImageView;

import java.util.concurrent.TimeUnit;

@Route(path = RouterPath.Main.fragmentTab33)
public class Tab33Fragment extends BaseFragment {
    @BindView(R2.id.image)
    AsyncImageView mImage;
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.layout)
    View layout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab33;
    }

    @Override
    protected void initData() {
        super.initData();
        // The token is read here once, while the click handler reads it again on every tap, so a
        // token stored later only changes where a tap leads, not the row's look.
        String s=SpUtils.decodeString("im_token");
        if(!TextUtils.isEmpty(s))
        {
            // The first marker is tested first, so a token holding both markers takes this branch.
            // A token holding neither falls to the else branch, which shows the same avatar and
            // title as this one.
            if(s.contains("oX1xgCiORUamhjFEgF3zb"))
            {
                layout.setVisibility(View.VISIBLE);
                mImage.setAvatar("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3559867358,2290005351&fm=26&gp=0.jpg",0);
                mTitle.setText("特朗普");
            }else if(s.contains("ZAwZWrTwqJtxgCiORUamhk21isFh"))
            {
                layout.setVisibility(View.VISIBLE);
                mImage.setAvatar("https://dss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=3123765718,3071569660&fm=111&gp=0.jpg",0);
                mTitle.setText("小鲸同学");
            }else
            {
                layout.setVisibility(View.VISIBLE);
                mImage.setAvatar("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3559867358,2290005351&fm=26&gp=0.jpg",0);
                mTitle.setText("特朗普");
            }
        }
    }

    @Override
    protected IBasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap opens the chat once.
        RxView.clicks(layout).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            String s=SpUtils.decodeString("im_token");
            if(!TextUtils.isEmpty(s))
            {
                if(s.contains("oX1xgCiORUamhjFEgF3zb"))
                {
                    // The second argument is the chat target id and the third the title. Tokens
                    // with the first marker or with neither marker go to "222"; tokens with the
                    // second marker go to "111".
                    ImUtil.toImChat(mContext,"222","特朗普");
                }else if(s.contains("ZAwZWrTwqJtxgCiORUamhk21isFh"))
                {
                    ImUtil.toImChat(mContext,"111","小鲸同学");
                }else
                {
                    ImUtil.toImChat(mContext,"222","特朗普");
                }
            }
        });
    }
}
