/*
 * Sets up the case-three garage scene. loadAssets queues the garage atlas; init builds the layout
 * from garage.json with that atlas, takes its "garage" group and turns each listed name that has a
 * matching actor into DraggableEvidence. The dagger depends on saved progress: it stays only while
 * the mansion evidence count equals INVESTIGATE_GARAGE's ordinal, and otherwise its actor is
 * removed. Finishing the scene advances progress to EXAM_DAGGER.
 */
package com.bradetor.criminal.case3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.evidence.DraggableEvidence;
import com.bradetor.criminal.evidence.InvestigationScene;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.List;

public class GarageScene extends InvestigationScene {

    public GarageScene() {
        // The chapter class and index 3 go to InvestigationScene; the other case-three scenes
        // shown pass 0 to 2.
        super(CaseThreeChapter.class, 3);
    }

    @Override
    public void initNamesArray() {
        // Each string is looked up by findActor in init, so it must match an actor name in the
        // garage layout exactly, including case and spaces.
        names.a("laser");
        names.a("crowbar");
        names.a("bowling");
        names.a("horse head"); // 3
        names.a("cherry");
        names.a("basketball");
        names.a("oil tank");
        names.a("water bottle"); // 7
        names.a("umbrella");
        names.a("barricade");
        names.a("television");
        names.a("bicycle"); //11
        names.a("newspaper");
        names.a("electrical box");
        names.a("aquaplane");
        names.a("paint bucket"); // 15
        names.a("cola cup");
        names.a("cap");
        names.a("briefcase");
        names.a("potato chips"); // 19
        names.a("bow");
        names.a("mirror");
        names.a("crystal ball");
        names.a("maple leaf"); // 23
        names.a("rat");
        names.a("candy");
        names.a("3D glasses");
        names.a("magnet"); // 27
        names.a("tape");
        names.a("bulb");
        names.a("chocolate");
        names.a("rosette"); //31
        names.a("popcorn");
        names.a("clock");
        names.a("skull");
        names.a("hanger"); //35
        names.a("comb");
        names.a("photograph");
        names.a("heart");
        names.a("detergent");//39
        names.a("headband");

    }

    @Override
    public void loadAssets() {
        // The key must be the same path that init later reads from assetManager.
        loadList.put("case/Case3/Garage.atlas", TextureAtlas.class);
    }

    @Override
    public void init() {
        TextureAtlas atlas = (TextureAtlas) MainGame.getInstance().assetManager.a("case/Case3/Garage.atlas");
        List<TextureAtlas> atlases = new ArrayList<TextureAtlas>();
        atlases.add(atlas);
        evidences = (Group) (new CocoStudioUIEditor(Gdx.files.b("case/Case3/garage.json"), atlases))
                .createGroup()
                .findActor("garage");
        stage.a(evidences);

        if (SaveData.getEvidenceCountForClass(MansionProgress.class) ==
                MansionProgress.INVESTIGATE_GARAGE.ordinal()) {
            names.b(4, "dagger");
            names.a();
        } else {
            // Outside that progress state the dagger actor is removed from the layout before the
            // evidence loop, so findActor no longer finds it and it never becomes evidence.
            evidences.findActor("dagger").remove();
        }

        for (String string : names) {
            if (string.equals("dagger")) {
                // Only the dagger gets the extra true flag; ordinary names with no actor in the
                // layout are skipped by the null check below.
                new DraggableEvidence(evidences.findActor(string), this, true);
            } else {
                com.badlogic.gdx.scenes.scene2d.ui.Image actor = evidences.findActor(string);
                if (actor != null) {
                    new DraggableEvidence(actor, this);
                }
            }
        }

        switchGroupListener = new CameraZoomListener(evidences);
        stage.a(switchGroupListener);
    }

    @Override
    public void complete() {
        super.complete();
        // The parent's complete runs first, then saved progress moves to EXAM_DAGGER.
        SaveData.advanceProgress(MansionProgress.EXAM_DAGGER);
    }
}
