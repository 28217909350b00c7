/*
 * Evidence task for the case 4 autopsy, which CaseMenu lists once the saved stage is past
 * INVESTIGATE. When its progress completes, conversation 228 plays and then 229. Closing the last
 * one advances the stage to EXPLORE_OFFICE and, on a CaseMenu screen, unlocks the Mayor's Office
 * entry and starts its mission.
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

public final class AutopsyScene extends InvestigationTask {
	private CaseMenu menu;
	
	public AutopsyScene(CaseMenu menu) {
		super("Case5 Autopsy", true, 6 * 3600, ((TextureAtlas)MainGame.getInstance().assetManager.get("ui/CaseMain.atlas")).findRegion("victim", 4));
		this.monitorGroup = CaseBoard.autopsy;
		this.menu = menu;
	}
	
	@Override
	public final void progressDoneCallback() {
		DialogManager.showConversation(228, ConversationDialog.createCallback(229, new ConversationDialog.Callback() {
			@Override
			public final void close() {
				// Both checks must pass; advancing happens first, so the stage moves on even off
				// the menu, and CaseMenu.init restores the unlock later.
				if(SaveData.advanceProgress(SenatorProgress.EXPLORE_OFFICE) && MainGame.getInstance().screen instanceof CaseMenu) {
					// Uses the menu now on screen rather than the one stored at construction.
					menu = (CaseMenu)MainGame.getInstance().screen;
					menu.clearMission();
					menu.unlockMayorOffice();
					menu.addMission("Explore Mayor's Office", "EXPLORE", true, 20, 0, 1);
					menu.switchTab(3);
				}
			}
		}));
	}

}
