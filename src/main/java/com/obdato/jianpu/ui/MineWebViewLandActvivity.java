package com.obdato.jianpu.ui;

import com.telsanix.main.ui.MineWebViewActvivity;

/**
 * The web page screen fixed to landscape (screenOrientation in the manifest).
 */
public class MineWebViewLandActvivity extends MineWebViewActvivity {
}
