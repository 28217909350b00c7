/*
 * Evidence task for the account book, which CaseMenu lists once the saved stage reaches
 * ANALYSE_EVIDENCE. When its progress completes, conversation 241 plays and then 242. Closing the
 * last one advances the stage to EXPLORER_SENATOR_HOUSE and, on a CaseMenu screen, opens the
 * Seeking Justice entry and its mission.
 */
package com.bradetor.criminal.office;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradetor.criminal.casescreen.CaseBoard;
import com.bradetor.criminal.casescreen.InvestigationTask;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.SenatorProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;

public final class AccountBookScene extends InvestigationTask {
	private CaseMenu menu;
	
	public AccountBookScene(CaseMenu menu) {
		super("ExamAccountBook", true, 2 * 3600, ((TextureAtlas)MainGame.getInstance().assetManager.get("ui/CaseMain.atlas")).findRegion("notebook"));
		this.menu = menu;
		this.monitorGroup = CaseBoard.commonExam;
	}
	
	@Override
	public final void progressDoneCallback() {
		DialogManager.showConversation(241, ConversationDialog.createCallback(242, new ConversationDialog.Callback() {
			@Override
			public final void close() {
				// advanceProgress runs first; if another screen is showing, the stage still
				// advances, and CaseMenu.init restores the same unlock and mission on its next
				// open.
				if(SaveData.advanceProgress(SenatorProgress.EXPLORER_SENATOR_HOUSE) && MainGame.getInstance().screen instanceof CaseMenu) {
					// The live screen replaces the menu given at construction, so the changes
					// reach the menu actually shown.
					menu = (CaseMenu)MainGame.getInstance().screen;
					menu.clearMission();
					menu.unlockSenatorsHouse();
					menu.addMission("Seeking Justice", "EXPLORE", true, 20, 0, 2);
					menu.switchTab(3);
				}
			}
		}));
	}

}
