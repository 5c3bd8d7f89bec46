package com.obdato.jianpu.bean;

/**
 * EventBus message asking the main screen to switch tabs; -1 means no switch.
 */
public class JumpBean {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
