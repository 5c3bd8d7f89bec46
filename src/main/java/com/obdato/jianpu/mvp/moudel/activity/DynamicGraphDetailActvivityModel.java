package com.obdato.jianpu.mvp.moudel.activity;

/**
 * Has no fields or methods: the presenter sends its requests through NetWorks.
 */
public class DynamicGraphDetailActvivityModel {
}
