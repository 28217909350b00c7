/*
 * Fingerprint scan of the gun for the first case. init() builds the gun background and the
 * highlight image, then adds three polygon regions. When the scan is done, complete() marks the
 * ExamGunTutorial done, moves the saved stage to ARREST_KILLER and shows clue 1. It then opens a
 * fresh CrisisCase through a loading screen, and that menu's init() reads the new stage.
 */
package com.bradetor.criminal.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.loading.CommonLoadingScreen;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.scene2.EvidenceScanScreen;
import com.bradetor.util.MainGame;
import com.bradetor.util.PolygonActor;

final class ExamGunScene extends EvidenceScanScreen {

	/**
	 * Gives complete() access to the tutorial item and, through its menu, to the case's two
	 * suspects.
	 */
	ExamGunTutorial examGun;
	public ExamGunScene(ExamGunTutorial examGun) {
		super(CrisisCase.class);
		this.examGun = examGun;
	}

	@Override
	public final void loadAssets() {
		loadList.put("case/Case2/gunFingerprint.atlas", TextureAtlas.class);
	}
	
	@Override
	public final void init() {
		TextureAtlas atlas = (TextureAtlas)MainGame.getInstance().assetManager.a("case/Case2/gunFingerprint.atlas");
		background = new Image(atlas.a("gun"));
		clipCircleImage = new PolygonActor(atlas.a("gunYellow"));

		initEvidence();

		// Each array holds four x,y vertex pairs, for example (300,175), (320,170), (340,215) and
		// (310,225).
		Polygon shape = new Polygon(new float[]{300, 175, 320, 170, 340, 215, 310, 225});
		polygonArray.a(shape);

		shape = new Polygon(new float[]{370, 160, 405, 165, 420, 120, 380, 115});
		polygonArray.a(shape);

		shape = new Polygon(new float[]{40, 180, 80, 175, 65, 125, 30, 130});
		polygonArray.a(shape);
	}

	@Override
	public final void complete() {
		examGun.setDone();
		SaveData.advanceProgress(HouseProgress.ARREST_KILLER);
		// Sets both talk records to 2, a nonzero value, so the TALK-stage checks in CrisisCase
		// treat both suspects as already talked to.
		SaveData.setCompoundInt(examGun.menu.getClass().getName(), examGun.menu.suspect.name, 2);
		SaveData.setCompoundInt(examGun.menu.getClass().getName(), examGun.menu.killer.name, 2);
		TextureAtlas dialogs = (TextureAtlas)MainGame.getInstance().assetManager.a("ui/Dialogs.atlas");
		Image clue = new Image(dialogs.a("clue", 1));
		DialogManager.showNewClue(clue, null, false);
		CommonLoadingScreen loadingScreen = new CommonLoadingScreen(new CrisisCase());
		MainGame.getInstance().a(loadingScreen);
	}
}
