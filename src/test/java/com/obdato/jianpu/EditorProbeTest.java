package com.obdato.jianpu;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import androidx.recyclerview.widget.RecyclerView;

import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.ui.EditJpActivity;
import com.obdato.jianpu.utils.MapUtils;
import com.telsanix.main.R;
import com.telsanix.main.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EditorProbeTest {
    @Test
    public void probe() throws Exception {
        System.out.println("musicLoad wait " + TestUtil.waitFor(() -> Constant.musicLoad));
        Object sounds = ReflectionHelpers.getField(MapUtils.getInstance(), "sounds");
        System.out.println("sounds " + sounds);
        EditJpActivity a = Robolectric.buildActivity(EditJpActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.activity_jp_edit_recycle);
        System.out.println("wait " + TestUtil.waitFor(() -> rv.getAdapter().getItemCount() > 0));
        System.out.println("count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        System.out.println(TestUtil.texts(a.getWindow().getDecorView()));
        SoundPool pool = ReflectionHelpers.getField(MapUtils.getInstance(), "soundPool");
        MapUtils.getInstance().play("C4");
        System.out.println("played " + ReflectionHelpers.getField(shadowOf(pool), "playedSounds"));
    }
}
