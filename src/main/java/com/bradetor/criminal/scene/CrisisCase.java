/*
 * Builds the menu for the first case and drives its story from one saved stage value:
 * SaveData.getEvidenceCountForClass(HouseProgress.class), compared against HouseProgress ordinals.
 * init() uses that value to pick the current mission, dialog or unlock. It then adds suspects,
 * evidence and clues for every stage already reached. Talking to either Suspect runs afterTalk(),
 * which moves the story on only once allTalked() finds both talk records set. The killer's second
 * callback closes the case, and switchTab() shows stage-specific conversations when tab 1 opens.
 */
package com.bradetor.criminal.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.bradetor.criminal.casescreen.CaseList.CaseItem;
import com.bradetor.criminal.casescreen.CaseScreen;
import com.bradetor.criminal.casescreen.Suspect;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.HouseProgress;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.MainGame;

public class CrisisCase extends CaseScreen {
	/**
	 * Its name is the key, under this class's name, for a per-case talk record in SaveData; the
	 * record reads 0 until the talk is recorded.
	 */
	Suspect killer;
	Suspect suspect;

	public CrisisCase() {
		super(2, 2);
		// The first Runnable runs after a talk with this suspect. The second runs when the case is
		// finished: it switches to tab 3, shows the result panels, stores the DONE stage and
		// unlocks the next case.
		killer = new Suspect("killerIcon_0", "killer_0", "George Lopez", "Unemployed", "32", "Brown", "60KG", "B", 1,
        		new Runnable() {
        			@Override
        			public void run() {
        				afterTalk();
        			}
        		}, true, 269, new Runnable() {
        			@Override
        			public void run() {
        				switchTab(3);
        				showKiller(0);
        				showExchangeFoods(0);
        				// Evaluates to 1.0f, a full bar, as long as DONE's ordinal is nonzero.
        				setProgress(HouseProgress.DONE.ordinal() * 1.0f / HouseProgress.DONE.ordinal());
        				// This writes 3 under the other suspect's name, using the same key that
        				// allTalked() and init() read.
        				SaveData.setCompoundInt(CrisisCase.this.getClass().getName(), suspect.name, 3);
        				SaveData.advanceProgress(HouseProgress.DONE);
        				SaveData.unlockCase(1);
        			}
        		}
        		);
		// Gets only the talk callback, so only the killer object carries a case-closing Runnable.
		suspect = new Suspect("suspectIcon_0", "suspect_0", "Maria Gonzalez", "Hospital Janitor", "35", "Blue", "56KG", "AB", 31,
	        		new Runnable() {
	        			@Override
	        			public void run() {
	        				afterTalk();
	        			}
	        		}, 285
	        		);
	}
	
	/**
	 * Rebuilds the mission list from scratch and returns true only when both talk records are
	 * nonzero. Each suspect still at 0 gets a "Talk to suspect" mission. For example, killer 1 and
	 * suspect 0 gives one mission for the suspect and returns false.
	 */
	boolean allTalked() {
		// Clearing first keeps missions for suspects who have already talked from staying on the
		// list.
		clearMission();
		boolean allTalked = false;
		if (SaveData.getCompoundInt(getClass().getName(), killer.name) == 0) {
        	addMission("Talk to suspect " + killer.name, "GO", false, 1, 2);
		} else {
			allTalked = true;
		}

		if (SaveData.getCompoundInt(getClass().getName(), suspect.name) == 0) {
        	addMission("Talk to suspect " + suspect.name, "GO", false, 1, 2);
			// Forces the result back to false, because the flag above was set from the killer's
			// record alone.
			allTalked = false;
		}
		return allTalked;
	}
	
	/**
	 * Acts only while the saved stage is TALK, so a talk at any other stage changes nothing here.
	 * When both talks are recorded it advances to EXPLORER_YARD and unlocks the yard entry. After
	 * a 1.2 s delay it chains conversation 34 into 35; closing that adds the yard mission and
	 * switches to tab 3.
	 */
	void afterTalk() {
		if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.TALK.ordinal()) {
			if (allTalked()) {
				SaveData.advanceProgress(HouseProgress.EXPLORER_YARD);
				addYard();
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {
						DialogManager.showConversation(34, 0, ConversationDialog.createCallback(35, new ConversationDialog.Callback() {
							
							@Override
							public void close() {
								addMission("Explore yard", "EXPLORE", true, 20, 0, 2);
								switchTab(3);
							}
						}));
					}
				}, 1.2f);
			}
		}
	}
	
	/**
	 * Builds the four menu entries, then runs at most one stage branch. After that, cumulative
	 * checks add everything unlocked at or past each stage.
	 */
	@Override
	public void init() {
		final TextureAtlas dialogs = (TextureAtlas)MainGame.getInstance().assetManager.a("ui/Dialogs.atlas");

		caseTitle.a("THE BEGINNING");

		SaveData.clearCaseFlag(0, "Hangar \"Crisis\"");
		// The later findActor calls look up entries by these exact titles, so a title changed here
		// must also change there.
		menuGroup.addActor(new CaseItem("Hangar \"Crisis\"", "hangar", HangarScene.class, null, 0));
		menuGroup.addActor(new CaseItem("Bloody Night", "street", null, StreetTutorial.class, 1));
		menuGroup.addActor(new CaseItem("Countryside Cabin", "yard", YardScene.class, YardTutorial.class, 2));
		menuGroup.addActor(new CaseItem("Inside Out", "house", HouseScene.class, HouseTutorial.class, 3));

		setProgress(HouseProgress.progressFraction(SaveData.getEvidenceCountForClass(HouseProgress.class)));
		// Each test reads the saved stage again; at most one of these branches matches.
		if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXPLORER.ordinal()) {
   			addMission("HAVE A DREAM", "EXPLORE", true, 20, 0);
		} else if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.TABLET.ordinal()) {
			// The closed flag, checked inside a synchronized close(), makes the unlock and the
			// stage advance run once even if close() is called again.
			DialogManager.showConversation(12, 0, new ConversationDialog.Callback() {
				boolean closed = false;
				
				@Override
				public synchronized void close() {
					if (!closed) {
						closed = true;
						tabletGroup.addAction(
				   				Actions.a(
				   					Actions.run(new Runnable() {
				   						public void run() {
				   							// Adds a mission only when the list is empty, so the
				   							// pop() step queued after it always has an entry to
				   							// take.
				   							if (missionList.size() == 0)
				   								addMission("Explore hangar in a dream", "EXPLORE", true, 20, 0);
				   						}
				   					}),
				   					Actions.a(.2f),
				   					Actions.run(new Runnable() {
				   						public void run() {
				   							missionList.pop().hide(true);
				   						}
				   					}),
				   					Actions.a(1.6f),
				   					Actions.run(new Runnable() {
				   						public void run() {
				   							addMission("Investigate street", "INVESTIGATE", true, 20, 0, 1);
				   						}
				   					})
				   				)
				   		);
						// The street unlock and the advance to INVESTIGATE happen right away; they
						// don't wait for the queued mission steps.
						menuGroup.<CaseItem>findActor("Bloody Night").unlock();
						SaveData.clearCaseFlag(0, "Bloody Night");

						SaveData.advanceProgress(HouseProgress.INVESTIGATE);
					}
				}
			});
		} else if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.INVESTIGATE.ordinal()) {
			addMission("Investigate street", "INVESTIGATE", true, 20, 0, 1);
		} else if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXAM_CAMERA.ordinal()) {
			// Replays the replacement of the street mission with the camera mission. It adds the
			// old mission itself first, so the pop() that follows has an entry.
			root.addAction(
	   				Actions.a(
	   					Actions.run(new Runnable() {
	   						public void run() {
			   					addMission("Investigate street", "INVESTIGATE", true, 20, 0, 1);
	   						}
	   					}),
	   					Actions.a(.2f),
	   					Actions.run(new Runnable() {
	   						public void run() {
	   							missionList.pop().hide(true);
	   						}
	   					}),
	   					Actions.a(1.6f),
	   					Actions.run(new Runnable() {
	   						public void run() {
	   							addMission("Examine camera", "EXAMINE", false, 1, 1);
	   						}
	   					})
	   				)
	   		);
		} else if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.TALK.ordinal()) {
			// Lists only suspects whose talk record is still 0, the same test that allTalked()
			// uses.
			if (SaveData.getCompoundInt(getClass().getName(), suspect.name) == 0) {
	        	addMission("Talk to suspect " + suspect.name, "GO", false, 1, 2);
			}
			if (SaveData.getCompoundInt(getClass().getName(), killer.name) == 0) {
	        	addMission("Talk to suspect " + killer.name, "GO", false, 1, 2);
			}
		} else if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXPLORER_YARD.ordinal()) {
        	addMission("Explore yard", "EXPLORE", true, 20, 0, 2);
		} else if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXPLORER_HOUSE.ordinal()) {
			SaveData.clearCaseFlag(0, "Inside Out");
			menuGroup.<CaseItem>findActor("Inside Out").unlock();
   			addMission("Explore house", "EXPLORE", true, 20, 0, 3);
		} else if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXAM_GUN.ordinal()) {
			addMission("Examine gun", "EXAMINE", false, 1, 1);
		} else if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.ARREST_KILLER.ordinal()) {
        	addMission("Arrest killer", "GO", false, 1, 2);
		} else if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.DONE.ordinal()) {
			// Runs on every menu open once the case is done, so the result panels and the
			// next-case unlock are restored each time.
			showKiller(0);
			showExchangeFoods(0);
			SaveData.unlockCase(1);
		}
		
		// From here on the checks are cumulative by ordinal, so a later stage also gets everything
		// from the stages before it.
		if (SaveData.getEvidenceCountForClass(HouseProgress.class) >= HouseProgress.TALK.ordinal()) {
			addSuspect();
			addKiller();
		}
		if (SaveData.getEvidenceCountForClass(HouseProgress.class) >= HouseProgress.EXAM_CAMERA.ordinal()) {
			addExamCamera();
			showVictim(0);
		}
		if (SaveData.getEvidenceCountForClass(HouseProgress.class) > HouseProgress.EXAM_CAMERA.ordinal()) {
			suspects.setClue(new TextureRegionDrawable(dialogs.a("clue", 0)));
		}
		// At this stage the check above also holds, so setClue is called twice and the clue 1
		// drawable is set last.
		if (SaveData.getEvidenceCountForClass(HouseProgress.class) > HouseProgress.EXAM_GUN.ordinal()) {
			suspects.setClue(new TextureRegionDrawable(dialogs.a("clue", 1)));
		}
		if (SaveData.getEvidenceCountForClass(HouseProgress.class) >= HouseProgress.EXAM_GUN.ordinal()) {
			showWeapon(0);
			addExamGun();
		}
	}

	void addExamCamera() {
		evidences.addEvidence(new ExamCameraTutorial(this));
	}
	
	void addExamGun() {
		evidences.addEvidence(new ExamGunTutorial(this));
	}
	
	void addYard() {
		SaveData.clearCaseFlag(0, "Countryside Cabin");
		menuGroup.<CaseItem>findActor("Countryside Cabin").unlock();
	}
	
	void addSuspect() {
		suspects.addSuspect(suspect);
		suspects.showSuspect(1);
	}
	
	void addKiller() {
		suspects.addSuspect(killer);
		suspects.showSuspect(0);
	}
	
	/**
	 * Shows the clue 0 image in the new-clue dialog and gives the suspects panel a value taken
	 * from that same Image.
	 */
	void addBlueShirtClue() {
		TextureAtlas dialogs = (TextureAtlas)MainGame.getInstance().assetManager.a("ui/Dialogs.atlas");
		Image clue = new Image(dialogs.a("clue", 0));
		DialogManager.showNewClue(clue, null, false);
		suspects.setClue(clue.b_3);
	}
	
	/**
	 * Both overloads pass 0 as the leading argument, so every mission this case adds shares that
	 * first value.
	 */
	void addMission(String titleText, String stepLabel, boolean useFlask, int count, int tab) {
		super.addMission(0, titleText, stepLabel, useFlask, count, tab);
	}
	
	void addMission(String titleText, String stepLabel, boolean useFlask, int count, int tab, int switchToRow) {
		super.addMission(0, titleText, stepLabel, useFlask, count, tab, switchToRow);
	}
	
	/**
	 * The killer's finishing callback also goes through this override, with tab 3, so these
	 * conversations can appear only for tab 1.
	 */
	@Override
	public void switchTab(int tab) {
		super.switchTab(tab);
		if (tab == 1) {
			if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXAM_CAMERA.ordinal()) {
        		DialogManager.showConversation(23, null);
			} else if (SaveData.getEvidenceCountForClass(HouseProgress.class) == HouseProgress.EXAM_GUN.ordinal()) {
        		DialogManager.showConversation(44, 0, null);
			}
		}
	}
}
