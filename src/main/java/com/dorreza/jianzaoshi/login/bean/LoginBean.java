package com.dorreza.jianzaoshi.login.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

/**
 * Login response: data is the signed-in user.
 */
public class LoginBean extends BaseBean {

    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
