/*
 * Credits popup whose "close" and "okey" buttons both only hide it; the constructor also passes
 * Align.left to the a() method of the eight credit labels found in contentGroup.
 */
package com.bradetor.criminal.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradetor.util.PressScaleListener;

/**
 * 致谢名单弹窗
 */

public final class CreditsDialog extends BaseDialog {
    public CreditsDialog(Group root) {
        super(root);

        // hide() runs BaseDialog's closing actions; nothing is saved or changed.
        findActor("close").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        // Does the same as "close".
        findActor("okey").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        ((Label) contentGroup.findActor("PM")).a(Align.left);
        ((Label) contentGroup.findActor("SE")).a(Align.left);
        ((Label) contentGroup.findActor("QA")).a(Align.left);
        ((Label) contentGroup.findActor("ART")).a(Align.left);
        ((Label) contentGroup.findActor("PM_0")).a(Align.left);
        ((Label) contentGroup.findActor("SE_1")).a(Align.left);
        ((Label) contentGroup.findActor("QA_2")).a(Align.left);
        ((Label) contentGroup.findActor("ART_3")).a(Align.left);
    }
}
