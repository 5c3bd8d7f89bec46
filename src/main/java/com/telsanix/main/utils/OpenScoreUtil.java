/*
 * Picks the detail screen for a score by its type and starts it, passing the score's id in every
 * case. It also records the current orientation in the shared Constant.hs_screen, 1 for landscape
 * and 0 otherwise, which chooses the dynamic screen's variant.
 */
package com.telsanix.main.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.ui.DynamicGraphDetailLandActvivity;
import com.obdato.jianpu.ui.DynamicGraphDeteailActivity;
import com.obdato.jianpu.ui.HtmlDetailActivity;
import com.obdato.jianpu.ui.SelfDetailActivity;
import com.telsanix.main.bean.ScoreListBean;

/**
 * Opens a score's page by its type; cancle marks a dynamic page's score as collected.
 */
public class OpenScoreUtil {
    public static void open(Context context, ScoreListBean.Data score, boolean cancle) {
        Intent intent;
        Constant.hs_screen = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
        // Only the exact strings "numeric" and "self" pick their screens; any other type, null
        // included, goes to the dynamic screens.
        if ("numeric".equals(score.getType())) {
            intent = new Intent(context, HtmlDetailActivity.class);
        } else if ("self".equals(score.getType())) {
            intent = new Intent(context, SelfDetailActivity.class);
        } else {//dynamic ot
            intent = new Intent(context, Constant.hs_screen == 1 ? DynamicGraphDetailLandActvivity.class : DynamicGraphDeteailActivity.class);
            // Only this branch passes url, title, type and cancle.
            intent.putExtra("url", score.getUrl());
            intent.putExtra("title", score.getTitle());
            intent.putExtra("type", score.getType());
            intent.putExtra("cancle", cancle);
        }
        intent.putExtra("id", score.getId());
        context.startActivity(intent);
    }
}
