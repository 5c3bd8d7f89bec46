/*
 * Declares an empty model class with no fields or methods.
 */
package com.obdato.jianpu.mvp.moudel.activity;

public class EditJpActivityModel {
}
