/*
 * Empty model class with no fields or methods, holding no state.
 */
package com.obdato.jianpu.mvp.moudel.fragment;

public class CollectionFragmentModel {
}
