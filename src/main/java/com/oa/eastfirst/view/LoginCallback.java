/*
 * Receives the server response to a social login. On success with code 0, it builds a new UserInfo
 * from the returned id and token plus the nickname and avatar given at construction. It then saves
 * that UserInfo through UserSession and refreshes the BottomBarView's login state.
 */
package com.oa.eastfirst.view;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.account.UserSession;
import com.oa.eastfirst.entity.LoginData;
import com.oa.eastfirst.entity.UserInfo;
import com.oa.eastfirst.net.ResultCallback;
import com.oa.eastfirst.util.ToastUtils;

/**
 * 登录回调
 */
class LoginCallback implements ResultCallback<LoginData> {
    final String nickName;
    final String avatar;
    final BottomBarView topMenu;

    LoginCallback(BottomBarView topMenu, String nickName, String avatar) {
        this.topMenu = topMenu;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    @Override
    public void onSuccess(LoginData loginData) throws Exception {
//                让loading框消失
        topMenu.loadingDialog.dismiss();
        // The dialog is already closed before this check, so a null response just ends the flow
        // with no message.
        if (loginData == null)
            return;
        // Any non-zero code leaves topMenu.userInfo and the saved session unchanged and shows
        // nothing.
        if (loginData != null && loginData.getCode() == 0) {
            topMenu.userInfo = new UserInfo();
            LoginData.DataBean dataBean = loginData.getData();
            topMenu.userInfo.setId(dataBean.getId());
            topMenu.userInfo.setToken(dataBean.getToken());
            topMenu.userInfo.setNickName(nickName);
            topMenu.userInfo.setAvatar(avatar);
            // The new UserInfo is both stored on topMenu and persisted before the login state is
            // refreshed.
            UserSession.saveUser(topMenu.context, topMenu.userInfo);
            topMenu.refreshLoginState();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any reported error closes the dialog and shows a centred network-error toast.
        topMenu.loadingDialog.dismiss();
        ToastUtils.showCenteredToast(topMenu.context, topMenu.context.getString(R.string.net_error));
    }
}
