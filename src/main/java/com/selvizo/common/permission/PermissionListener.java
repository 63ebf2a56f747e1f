/*
 * Callback base for permission requests: subclasses must handle full success, while partial
 * success does nothing and both denial kinds show the same failure toast unless overridden.
 */
package com.selvizo.common.permission;

import com.selvizo.common.utils.ToastUtil;

public abstract class PermissionListener {

    /**
     * 授权成功
     */
    public abstract void onGrantSuccess();


    /**
     * 授权部分成功
     */
    public void onGrantSuccessButNotAll() {

    }

    /**
     * 授权被拒绝
     */
    public void onGrantDeny(){
        ToastUtil.show("权限申请失败");
    }

    /**
     * 授权被永久拒绝
     */
    public void onGrantDenyNever() {
        ToastUtil.show("权限申请失败");
    }

}
