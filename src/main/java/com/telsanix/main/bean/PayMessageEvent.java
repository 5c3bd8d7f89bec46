package com.telsanix.main.bean;

/**
 * Posted on EventBus after a payment; state "0" means paid.
 */
public class PayMessageEvent {
    private String state;

    public PayMessageEvent(String state) {
        this.state = state;
    }

    public String getState() { return state; }
}
