/*
 * Login-family password reset screen: the user types an account, asks for an SMS code, then
 * submits that code with a new password through LoginPresenter. initListener wires throttled
 * clicks on the back, code and submit buttons, plus two text-change streams that enable those
 * buttons only when their inputs are filled. getCode and loginAction re-check the fields before
 * calling the presenter. The presenter answers through getSmsCodeSuccess or modifySuccess; the
 * login callbacks of LoginContract.View are left empty here.
 */
package com.selvizo.user.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.selvizo.common.model.response.UserInfo;
import com.selvizo.common.router.ActivityJumper;
import com.selvizo.common.router.RouterPath;
import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.utils.ToastUtil;
import com.selvizo.user.R;
import com.selvizo.user.R2;
import com.selvizo.user.contract.LoginContract;
import com.selvizo.user.presenter.LoginPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Registered under RouterPath.User.forget, so other modules open this screen by route path rather
 * than by class reference.
 */
@Route(path = RouterPath.User.forget)
public class ForgetPwdActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View {

    @BindView(R2.id.tvBack)
    TextView tvBack;
    @BindView(R2.id.username_et)
    EditText usernameEt;
    @BindView(R2.id.username_code)
    EditText usernameCode;
    @BindView(R2.id.btnCode)
    Button btnCode;
    @BindView(R2.id.pwd_et)
    EditText pwdEt;
    @BindView(R2.id.submit_bt)
    Button submitBt;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_forget;
    }

    @Override
    protected LoginContract.Presenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected boolean setKeyboardEnable() {
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap does not send two SMS requests or two reset requests.
        RxView.clicks(tvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> finish());
        RxView.clicks(btnCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> getCode());
        RxView.clicks(submitBt)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> loginAction());
        // RxBinding emits the current text once on subscribe and then on every edit, so the
        // buttons get their starting state here as well as after each change to the account field.
        RxTextView.textChangeEvents(usernameEt)
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        String userStr = usernameEt.getText().toString().trim();
                        boolean isUserStr = !TextUtils.isEmpty(userStr);
                        // Only an account of exactly 11 characters after trimming passes; for
                        // example, ten digits leaves the code button disabled.
                        boolean isLengh = userStr.length() == 11;
                        String pwdStr = pwdEt.getText().toString().trim();
                        //检查密码是否为空
                        boolean isPwdStr = !TextUtils.isEmpty(pwdStr);
                        String codeStr  = usernameCode.getText().toString().trim();
                        boolean isCodeStr = !TextUtils.isEmpty(codeStr);
                        btnCode.setEnabled(isUserStr&&isLengh);
                        // Here submit needs the 11-character rule, while the handler below, fired
                        // by the password and code fields, only needs a non-empty account, so the
                        // resulting state depends on which field changed last.
                        submitBt.setEnabled(isLengh&&isPwdStr&&isCodeStr);
                    }
                });

        // merge lets one consumer serve edits in both the new-password and code fields; it ignores
        // the event and recomputes from the current text of all three fields.
        Observable.merge(RxTextView.textChangeEvents(pwdEt), RxTextView.textChangeEvents(usernameCode))
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        String userStr = usernameEt.getText().toString().trim();
                        boolean isUserStr = !TextUtils.isEmpty(userStr);
                        String pwdStr = pwdEt.getText().toString().trim();
                        //检查密码是否为空
                        boolean isPwdStr = !TextUtils.isEmpty(pwdStr);
                        String codeStr  = usernameCode.getText().toString().trim();
                        boolean isCodeStr = !TextUtils.isEmpty(codeStr);

                        submitBt.setEnabled(isUserStr&&isPwdStr&&isCodeStr);
                    }
                });
    }

    /**
     * Rejects an empty trimmed account with a toast before asking the presenter for an SMS code;
     * the 11-character rule is enforced only through the button's enabled state.
     */
    private void getCode(){
        String username = usernameEt.getText().toString().trim();
        if (TextUtils.isEmpty(username)){
            ToastUtil.show("请先输入用户名");
            return;
        }
        getPresenter().getSmsCode(username);
    }

    /**
     * Checks account, then code, then password, so the toast names the first missing field. The
     * presenter receives the trimmed values in the order account, new password, code.
     */
    private void loginAction(){
        String username = usernameEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();
        String code = usernameCode.getText().toString().trim();
        if (TextUtils.isEmpty(username)){
            ToastUtil.show("请先输入用户名");
            return;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtil.show("请先输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)){
            ToastUtil.show("请先输入新密码");
            return;
        }

        getPresenter().modifyPwd(username,pwd,code);//修改密码
    }

    @Override
    public void modifySuccess() {
        ToastUtil.show("密码修改成功！");
        ActivityJumper.exit();
    }

    /**
     * This screen never calls login, so this callback and startMain have nothing to do.
     */
    @Override
    public void loginFail() {

    }

    @Override
    public void startMain(UserInfo userInfo) {

    }

    /**
     * Only confirms with a toast. The code button stays in whatever state the text watcher left
     * it.
     */
    @Override
    public void getSmsCodeSuccess() {
        ToastUtil.show(mContext, R.string.push_sms_success);
    }
}
