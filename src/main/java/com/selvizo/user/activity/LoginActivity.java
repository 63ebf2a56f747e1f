/*
 * Login screen: pre-fills the account and password from SpUtils storage, shows an image
 * verification code fetched through LoginPresenter, and submits account, password, login type and
 * that code. initListener wires throttled clicks and text watchers that toggle the code and submit
 * buttons. changeLoginType switches the same two fields between password mode (loginType 0) and
 * SMS mode (loginType 1). getCode runs a 60-second countdown whose Disposable is kept in
 * countDownDisposable and disposed in onDestroy. The presenter replies through
 * getVerificationCodeSuccess, getSmsCodeSuccess, startMain or loginFail.
 */
package com.selvizo.user.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.selvizo.common.event.ExternalOpenEvent;
import com.selvizo.common.gis.ShopUtils;
import com.selvizo.common.model.response.UserInfo;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.utils.CodeUtils;
import com.selvizo.common.utils.JsonUtil;
import com.selvizo.common.utils.SpUtils;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.user.R;
import com.selvizo.user.R2;
import com.selvizo.user.contract.LoginContract;
import com.selvizo.user.presenter.LoginPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = RouterPath.User.login)
public class LoginActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter>
        implements LoginContract.View {

    @BindView(R2.id.close)
    ImageView close;
    @BindView(R2.id.loginType_tv)
    TextView loginTypeTv;
    @BindView(R2.id.username_et)
    EditText usernameEt;
    @BindView(R2.id.pwd_et)
    EditText pwdEt;
    @BindView(R2.id.btnCode)
    Button btnCode;
    @BindView(R2.id.rl_verifyCode)
    RelativeLayout rlVerifyCode;
    @BindView(R2.id.et_verifyCode)
    EditText etVerifyCode; // 图片验证码
    @BindView(R2.id.iv_verifyCode)
    ImageView ivVerifyCode;
    @BindView(R2.id.checkbox)
    CheckBox checkbox;
    @BindView(R2.id.submit_bt)
    Button submitBt;
    @BindView(R2.id.tvService)
    View tvService;
    @BindView(R2.id.forgetpass)
    ImageView forgetpass;


    // 登录类型 0 账号密码登录 1 动态码登录
    private int loginType = 0;

    /**
     * Holds the subscription of the running countdown so onDestroy can stop it; each new getCode
     * call overwrites it with the newest one.
     */
    private Disposable countDownDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_login;
    }

    @Override
    protected LoginContract.Presenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initData() {
        // Stored values under "user_phone" and "user_pwd" fill the two fields. getVerificationCode
        // then starts the image-code cycle that getVerificationCodeSuccess keeps going.
        String name = SpUtils.decodeString("user_phone");
        usernameEt.setText(name);
        String pwd = SpUtils.decodeString("user_pwd");
        pwdEt.setText(pwd);

        mPresenter.getVerificationCode();
    }

    @Override
    protected boolean setKeyboardEnable() {
        return false;
    }

    private int throttleClickTimes = 0;
    @Override
    protected void initListener() {
        RxView.clicks(close)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish());
        RxView.clicks(loginTypeTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> changeLoginType());
        RxView.clicks(btnCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> getCode());
        // Clicks on the service view are consumed and do nothing.
        RxView.clicks(tvService)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                });
        RxView.clicks(submitBt)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> loginAction());
        RxView.clicks(forgetpass)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ActivityJumper.toModifyPwd());
        RxTextView.textChangeEvents(usernameEt)
                .subscribe(textViewTextChangeEvent -> {
                    String userStr = usernameEt.getText().toString().trim();
                    boolean isUserStr = !TextUtils.isEmpty(userStr);
                    String pwdStr = pwdEt.getText().toString().trim();
                    //检查密码是否为空
                    boolean isPwdStr = !TextUtils.isEmpty(pwdStr);
                    // The code button needs exactly 11 trimmed characters, while submit needs both
                    // fields non-empty. With two ready booleans, & gives the same result as &&.
                    btnCode.setEnabled(userStr.length() == 11);

                    submitBt.setEnabled(isUserStr & isPwdStr);
                });

        // Password edits only affect submit; the code button depends on the account length alone.
        RxTextView.textChangeEvents(pwdEt)
                .subscribe(textViewTextChangeEvent -> {
                    String userStr = usernameEt.getText().toString().trim();
                    boolean isUserStr = !TextUtils.isEmpty(userStr);
                    String pwdStr = pwdEt.getText().toString().trim();
                    //检查密码是否为空
                    boolean isPwdStr = !TextUtils.isEmpty(pwdStr);

                    submitBt.setEnabled(isUserStr & isPwdStr);
                });
        // 连续点击 7 次进入测试页面
        findViewById(R.id.copyRight).setOnClickListener(view -> {
            ++throttleClickTimes;
            if(throttleClickTimes == 7){
                throttleClickTimes = 0;
                ActivityJumper.testPage();
            }
        });

        // The type toggle is made INVISIBLE, so it keeps its space in the layout but is not shown.
        loginTypeTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Flips the mode, and each direction rewrites the filters, input type and hint of both fields.
     * Password mode allows 20 characters of text, hides the code button and shows the image-code
     * row. SMS mode limits the account to 11 phone characters, shows the code button, hides the
     * image-code row and makes the second field numeric.
     */
    private void changeLoginType() {
        if (this.loginType == 1) {
            loginType = 0;
            loginTypeTv.setText(R.string.login_sms);
            btnCode.setVisibility(View.GONE);

            usernameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            // Clearing the text fires the text watchers, so submit is disabled until both fields
            // are filled again.
            usernameEt.setText("");
            usernameEt.setInputType(InputType.TYPE_CLASS_TEXT);
            usernameEt.setHint(R.string.login_pwd_user_hint);

            pwdEt.setText("");
            pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pwdEt.setHint(R.string.login_pwd_pwd_hint);
            rlVerifyCode.setVisibility(View.VISIBLE);
        } else {
            loginType = 1;
            loginTypeTv.setText(R.string.login_pwd);
            btnCode.setVisibility(View.VISIBLE);

            usernameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            usernameEt.setText("");
            usernameEt.setMaxLines(11);
            usernameEt.setInputType(InputType.TYPE_CLASS_PHONE);
            usernameEt.setHint(R.string.login_sms_user_hint);

            pwdEt.setText("");
            pwdEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            pwdEt.setHint(R.string.login_sms_pwd_hint);
            rlVerifyCode.setVisibility(View.GONE);
        }
    }

    private void getCode() {
        //发送验证码
        btnCode.setEnabled(false);
        btnCode.setText(60 + "S");
        // intervalRange emits 1 to 60, the first value after 1 s and then one each second. Value 1
        // shows 59S, value 59 shows 1S, and value 60 at 60 s restores the label and re-enables the
        // button.
        Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == 60) {
                            btnCode.setText(R.string.get_sms_code);
                            // observeOn already moved this callback to the main thread, so
                            // runOnUiThread runs the Runnable at once.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btnCode.setEnabled(true);
                                }
                            });
                        } else {
                            btnCode.setText(60 - aLong + "S");
                        }
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable here is the only way onDestroy can stop the
                        // countdown; onNext and the other callbacks do nothing.
                        countDownDisposable = d;
                    }
                    @Override
                    public void onNext(Long aLong) {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });

        // The SMS request goes out at once with the trimmed account, alongside the countdown.
        // There is no empty check here, because the code button is enabled only for 11 characters.
        String username = usernameEt.getText().toString().trim();
        getPresenter().getSmsCode(username);
    }

    private void loginAction() {
        // Checks run in order: agreement box, then both fields, then the image code, and the first
        // failure shows its toast and stops.
        if (!checkbox.isChecked()) {
            ToastUtil.show("请先同意平台服务协议");
            return;
        }
        String username = usernameEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();
        String code = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请先输入用户名或密码");
            return;
        }
        // TextUtils.equals compares exactly, so the typed code must match the one stored by
        // getVerificationCodeSuccess, including letter case.
        if (TextUtils.isEmpty(code) || !TextUtils.equals(CodeUtils.getInstance().getCode(), code)) {
            ToastUtil.show("请输入正确的验证码");
            return;
        }

        // The mode goes to the presenter as the string "1" for SMS login and "0" for password
        // login.
        String type = "";
        if (loginType == 1) {
            type = "1";
        } else {
            type = "0";
        }

        getPresenter().login(username, pwd, type, code);
    }

    @Override
    public void loginFail() {
        ToastUtil.show("登录失败！");
    }

    @Override
    public void startMain(UserInfo userInfo) {
        // If storage holds a JSON string under "fgq_expansion", it is parsed as ExternalOpenEvent
        // and passed to ShopUtils.goFgqCapacity instead of opening the main screen. Either way
        // this screen then finishes.
        String jsonStr = SpUtils.decodeString("fgq_expansion");
        if(TextUtils.isEmpty(jsonStr)){
            ActivityJumper.toMain(mContext);
        }else {
            Object obj = JsonUtil.fromJson(jsonStr
                    ,ExternalOpenEvent.class);
            ShopUtils.goFgqCapacity((ExternalOpenEvent)obj);
        }
        finish();
    }

    @Override
    public void getSmsCodeSuccess() {
        ToastUtil.show(mContext, R.string.push_sms_success);
    }

    @Override
    public void getVerificationCodeSuccess(String valiCode) {
        /**
         * 获取并设置验证码
         */
        CodeUtils.getInstance().setCode(valiCode);
        ivVerifyCode.setImageBitmap(CodeUtils.getInstance().createBitmap());//将新创建的文本信息绑定到ImageView上
        ivVerifyCode.setVisibility(View.VISIBLE);
        //定时任务
        ivVerifyCode.postDelayed(() -> {
            if (!isFinishing()) {
                mPresenter.getVerificationCode();
            }
        }, 55000);
    }

    @Override
    public void modifySuccess() {
    }

    @Override
    protected void onDestroy() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }
}
