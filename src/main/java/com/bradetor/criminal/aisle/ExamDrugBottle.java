/*
 * Exam task for the drug bottle, which CaseMainScene.init adds once the save is past
 * EXPLORE_HOSPITAL; finishing it plays conversation 294.
 */
package com.bradetor.criminal.aisle;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.casescreen.CaseBoard;
import com.bradetor.criminal.casescreen.InvestigationTask;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.util.MainGame;

public final class ExamDrugBottle extends InvestigationTask{
	public ExamDrugBottle(){
		super("ExamDrugBottle", true, 300, MainGame.getInstance().assetManager.<TextureAtlas>a("ui/CaseMain.atlas").a("bottle"));
        monitorGroup = CaseBoard.commonExam;
		// A state from getState below 3 is raised to 2; 3 or more is left as is.
		if(getState() < 3) setState(2);
	}
	

	@Override
	public final void progressDoneCallback() {
        DialogManager.showConversation(294, null);
	}
}
