package com.dorreza.jianzaoshi.login.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Posted on LiveEventBus: 1 logged in, 4 logged out, 6 subject changed.
 */
public class LoginEvent implements LiveEvent {

    private int mType;

    public LoginEvent(int mType) {
        this.mType = mType;
    }

    public int getmType() {
        return mType;
    }
}
