package com.obdato.jianpu.interfaces;

/**
 * The two buttons of a confirm popup.
 */
public interface PopClickLisenter {
    void confirm();

    void cancle();
}
