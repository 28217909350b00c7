/*
 * Case menu for case 4. It creates three location entries, then rebuilds the mission, suspect and
 * evidence lists from the saved SenatorProgress stage. That stage is the evidence count stored for
 * SenatorProgress, compared against enum ordinals. Dialog callbacks, the killer's runnables and
 * the evidence tasks advance the stage later, and each unlocks a location or swaps the mission to
 * match what init restores on the next open.
 */
package com.bradetor.criminal.office;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradetor.criminal.casescreen.CaseList;
import com.bradetor.criminal.casescreen.CaseScreen;
import com.bradetor.criminal.casescreen.Suspect;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.criminal.progress.SenatorProgress;

public class CaseMenu extends CaseScreen {
	
	/**
	 * The first runnable plays conversations 201 and 202 and then opens Seeking Justice; the
	 * second, passed after 281, closes the case by showing killer, weapon and foods and filling
	 * the bar.
	 */
	Suspect killer = new Suspect("killerIcon_4", "killer_4", "Douglas Ingram", "Senator", "57", "Black", "92KG", "B", 203, new Runnable() {

		@Override
		public final void run() {
			DialogManager.showConversation(201, ConversationDialog.createCallback(202, new ConversationDialog.Callback() {
				@Override
				public final void close() {
					SaveData.advanceProgress(SenatorProgress.EXPLORER_SENATOR_HOUSE);
					unlockSenatorsHouse();
					addMission("Search the corridor", "EXPLORE", true, 20, 0, 2);
				}
			}));
		}
	}, true, 281, new Runnable() {
		@Override
		public final void run() {
			switchTab(3);
			showKiller(4);
			showWeapon(4);
			showExchangeFoods(4);
			// An ordinal divided by itself gives 1, a full bar, provided DONE's ordinal is
			// non-zero; the bar is set before the save reaches DONE.
			setProgress((float) SenatorProgress.DONE.ordinal() / SenatorProgress.DONE.ordinal());
			SaveData.advanceProgress(SenatorProgress.DONE);
		}
	});

	public CaseMenu() {
		super(1, 0);
	}

	@Override
	public void init() {
		caseTitle.setText("WHO ARE YOU?");
		SaveData.clearCaseFlag(4, "The Fall");
		menuGroup.addActor(new CaseList.CaseItem("The Fall", "downstairs", null, DownStairsScene.class, 0));
		menuGroup.addActor(new CaseList.CaseItem("Mayor's Office", "mayor office", MayorOfficeScene2.class, MayorOfficeScene.class, 1));
		menuGroup.addActor(new CaseList.CaseItem("Seeking Justice", "senators house", SenatorsHouseScene2.class, SenatorsHouseScene.class, 2));
		
		setProgress(SenatorProgress.progressFraction(SaveData.getEvidenceCountForClass(SenatorProgress.class)));
		// add missions; on resume the previous mission is shown, dropped and replaced by the current one
		if (SaveData.getEvidenceCountForClass(SenatorProgress.class) == SenatorProgress.BEFORE_START.ordinal()) {
			
			// First open: once conversations 186 and 187 close, the stage becomes INVESTIGATE and
			// the first mission appears, tied to row 0.
			DialogManager.showConversation(186, ConversationDialog.createCallback(187, new ConversationDialog.Callback() {
				@Override
				public final void close() {
					SaveData.advanceProgress(SenatorProgress.INVESTIGATE);
					addMission("Find Mr.Anderson", "GO", true, 20, 0, 0);
				}
			}));
		} else if (SaveData.getEvidenceCountForClass(SenatorProgress.class) == SenatorProgress.INVESTIGATE.ordinal()) {
			addMission("Investigate crime scene", "INVESTIGATE", true, 20, 0, 0);
		} else if (SaveData.getEvidenceCountForClass(SenatorProgress.class) == SenatorProgress.AUTOPSY.ordinal()) {
			// Each resume sequence runs on the root: the previous mission at once, its pop and
			// hide after 0.2 s, and the current mission 1.6 s later, 1.8 s after init.
			root.addAction(Actions.sequence(Actions.run(new Runnable() {
				@Override
				public final void run() {
					addMission("Find Mr.Anderson", "GO", true, 20, 0);
				}
			}), Actions.delay(0.2F), Actions.run(new Runnable() {
				@Override
				public final void run() {
					missionList.pop().hide(true);
				}
			}), Actions.delay(1.6F), Actions.run(new Runnable() {
				@Override
				public final void run() {
					addMission("Autopsy", "GO", false, 1, 1);
				}
			})));
		} else if (SaveData.getEvidenceCountForClass(SenatorProgress.class) == SenatorProgress.EXPLORE_OFFICE.ordinal()) {
			// Unlocked before the sequence starts, so the entry is usable while the animation
			// plays.
			unlockMayorOffice();
			root.addAction(Actions.sequence(Actions.run(new Runnable() {
				@Override
				public final void run() {
					addMission("Investigate crime scene", "INVESTIGATE", true, 20, 0);
				}
			}), Actions.delay(0.2F), Actions.run(new Runnable() {
				@Override
				public final void run() {
					missionList.pop().hide(true);
				}
			}), Actions.delay(1.6F), Actions.run(new Runnable() {
				@Override
				public final void run() {
					addMission("Explore Mayor's Office", "EXPLORE", true, 20, 0, 1);
				}
			})));
		} else if (SaveData.getEvidenceCountForClass(SenatorProgress.class) == SenatorProgress.ANALYSE_EVIDENCE.ordinal()) {
			root.addAction(Actions.sequence(Actions.run(new Runnable() {
				@Override
				public final void run() {
					addMission("Explore Mayor's Office", "EXPLORE", true, 20, 0);
				}
			}), Actions.delay(0.2F), Actions.run(new Runnable() {
				@Override
				public final void run() {
					missionList.pop().hide(true);
				}
			}), Actions.delay(1.6F), Actions.run(new Runnable() {
				@Override
				public final void run() {
					addMission("Analyse the Account Book", "ANALYSE", false, 1, 1);
				}
			})));
		} else if (SaveData.getEvidenceCountForClass(SenatorProgress.class) == SenatorProgress.EXPLORER_SENATOR_HOUSE.ordinal()) {
			unlockSenatorsHouse();
			root.addAction(Actions.sequence(Actions.run(new Runnable() {
				@Override
				public final void run() {
					addMission("Analyse the Account Book", "ANALYSE", false, 1, 1);
				}
			}), Actions.delay(0.2F), Actions.run(new Runnable() {
				@Override
				public final void run() {
					missionList.pop().hide(true);
				}
			}), Actions.delay(1.6F), Actions.run(new Runnable() {
				@Override
				public final void run() {
					addMission("Seeking Justice", "EXPLORE", true, 20, 0, 2);
				}
			})));
		} else if (SaveData.getEvidenceCountForClass(SenatorProgress.class) == SenatorProgress.ARREST_KILLER.ordinal()) {
			// The three conversations chain with no close action, and the value 2 is stored under
			// this class and the killer's name at once, not on close.
			DialogManager.showConversation(259, ConversationDialog.createCallback(260, ConversationDialog.createCallback(261, null)));
			SaveData.setCompoundInt(this.getClass().getName(), killer.name, 2);
			addMission("Arrest killer", "GO", false, 1, 2);
		} else if (SaveData.getEvidenceCountForClass(SenatorProgress.class) == SenatorProgress.DONE.ordinal()) {
			// At DONE no mission is added; only the solved results are shown.
			showKiller(4);
			showWeapon(4);
			showExchangeFoods(4);
		}
		
		// Unlike the exact matches above, these are threshold tests, so a stage past a bound keeps
		// what that bound grants, and a stage with ordinal at most INVESTIGATE's gets none.
		if (SaveData.getEvidenceCountForClass(SenatorProgress.class) >= SenatorProgress.ARREST_KILLER.ordinal()) {
			suspects.addSuspect(killer);
		}
		if (SaveData.getEvidenceCountForClass(SenatorProgress.class) >= SenatorProgress.ANALYSE_EVIDENCE.ordinal()) {
			evidences.addEvidence(new AccountBookScene(this));
		}
		if (SaveData.getEvidenceCountForClass(SenatorProgress.class) > SenatorProgress.INVESTIGATE.ordinal()) {
			evidences.addEvidence(new AutopsyScene(this));
			showVictim(4);
		}
	}

	void unlockMayorOffice() {
		// Clears the saved flag for this case 4 location and unlocks the entry found by the title
		// string used in init; if findActor returns null, unlock throws.
		SaveData.clearCaseFlag(4, "Mayor's Office");
		((CaseList.CaseItem) menuGroup.findActor("Mayor's Office")).unlock();
	}

	void unlockSenatorsHouse() {
		SaveData.clearCaseFlag(4, "Seeking Justice");
		((CaseList.CaseItem) menuGroup.findActor("Seeking Justice")).unlock();
	}

	void addMission(String titleText, String stepLabel, boolean useFlask, int count, int tab) {
		// Both overloads fix the case number to 4; this one passes no row, as with the missions
		// shown briefly on resume.
		super.addMission(4, titleText, stepLabel, useFlask, count, tab);
	}
	
	void addMission(String titleText, String stepLabel, boolean useFlask, int count, int tab, int switchToRow) {
		super.addMission(4, titleText, stepLabel, useFlask, count, tab, switchToRow);
	}
	

}
