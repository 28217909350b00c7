/*
 * Exam task for the key, which CaseMainScene.init adds once the save is past
 * INVESTIGATE_ABANDON_FACTORY; finishing it plays conversation 295.
 */
package com.bradetor.criminal.aisle;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.casescreen.CaseBoard;
import com.bradetor.criminal.casescreen.InvestigationTask;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.util.MainGame;

public final class ExamKey extends InvestigationTask{
	public ExamKey(){
		super("ExamKey", true, 300, MainGame.getInstance().assetManager.<TextureAtlas>a("ui/CaseMain.atlas").a("key"));
        monitorGroup = CaseBoard.commonExam;
		// A state from getState below 3 is raised to 2; 3 or more is left as is.
		if(getState() < 3) setState(2);
	}
	

	@Override
	public final void progressDoneCallback() {
        DialogManager.showConversation(295, null);
	}
}
