/*
 * Runs the main screen of one case from the saved FactoryProgress step, which SaveData returns as
 * an evidence count for that class. init lists the four scenes and sets the progress bar. Then, in
 * one branch per step, it unlocks what that step allows and sets up that step's missions, and
 * finally adds the exam tasks and suspect earned so far. Some steps are saved outside init: by the
 * intro dialog callback, by AbandonFactoryScene.complete and by the killer Suspect's two
 * runnables.
 */
package com.bradetor.criminal.aisle;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;
import com.bradetor.criminal.casescreen.CaseList;
import com.bradetor.criminal.casescreen.CaseScreen;
import com.bradetor.criminal.casescreen.Suspect;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.FactoryProgress;
import com.bradetor.criminal.progress.SaveData;

public class CaseMainScene extends CaseScreen{
	
	/**
	 * When its first runnable runs, it saves EXPLORER_AISLE and unlocks the corridor at once.
	 * After a 1.2-second Timer delay it plays conversations 201 and 202 and posts the corridor
	 * mission on row 2.
	 */
	Suspect killer = new Suspect("killerIcon_3", "killer_3", "Cosimo Bruno", "Contract", "35", "Brown", "74KG", "O", 203, 
			new Runnable() {
				@Override
				public void run() {
					clearMission();
					SaveData.advanceProgress(FactoryProgress.EXPLORER_AISLE);
					unlockAisle();
					
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							DialogManager.showConversation(201, ConversationDialog.createCallback(202, null));
							addMission("Search the corridor", "EXPLORE", true, 20, 0, 2);
							switchTab(3);
						}
					}, 1.2f);
				}
	}, true, 278, new Runnable(){
		// The second runnable finishes the case: it shows the killer and exchange foods on tab 3,
		// fills the bar, saves DONE and unlocks case 4, the same end state the DONE branch of init
		// rebuilds.
		@Override
		public void run() {
			switchTab(3);
			showKiller(3);
			showExchangeFoods(3);

			setProgress(1.f * FactoryProgress.DONE.ordinal() / FactoryProgress.DONE.ordinal());
			SaveData.advanceProgress(FactoryProgress.DONE);
			SaveData.unlockCase(4);
		}
		
		});
	
	public CaseMainScene(){
		super(1, 0);
	}

	public void init() {
		caseTitle.a("DARKNESS OF LIGHT");
        // The first scene's flag is cleared on every init. The other three are cleared only
        // through the unlock methods below, at their own steps.
        SaveData.clearCaseFlag(3, "Abandoned Factory");
        menuGroup.addActor(new CaseList.CaseItem("Abandoned Factory","abandon factory", null,AbandonFactoryScene.class,0));
		menuGroup.addActor(new CaseList.CaseItem("Strange Hospital","hospital",HospitalScene2.class,HospitalScene.class,1));
		menuGroup.addActor(new CaseList.CaseItem("Before the night ends","aisle",AislePipeScene.class,AisleScene.class,2));
		menuGroup.addActor(new CaseList.CaseItem("When the dawn comes","factory",FactoryScene2.class,FactoryScene.class,3));
		
        // Every branch below rereads the same saved step and tests one exact ordinal, so at most
        // one branch runs per init.
        setProgress(FactoryProgress.progressFraction(SaveData.getEvidenceCountForClass(FactoryProgress.class)));
		// At the start the mission appears only after dialogs 186 and 187 close. The close
		// callback saves INVESTIGATE_ABANDON_FACTORY, so the next init takes the following branch
		// and shows the mission without the dialogs.
		if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.BEFORE_START.ordinal()) { 
			DialogManager.showConversation(186, ConversationDialog.createCallback(187, new ConversationDialog.Callback() {
				public void close() {
                    SaveData.advanceProgress(FactoryProgress.INVESTIGATE_ABANDON_FACTORY);
					addMission("Find Mr.Anderson", "GO", true, 20, 0, 0);
				}
			}));
		} else if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.INVESTIGATE_ABANDON_FACTORY.ordinal()) {
			addMission("Find Mr.Anderson", "GO", true, 20, 0, 0);
		} else if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.EXPLORE_HOSPITAL.ordinal()) {
			// unlockHospital runs at once; the swap below depends on pop returning the mission the
			// first runnable just added.
			unlockHospital();
			// show the previous mission, hide it, then show the current one
			root.addAction(Actions.a(
				Actions.run(new Runnable(){
					public void run() {
						addMission("Find Mr.Anderson", "GO", true, 20, 0, 0);
					}					
				}),
				Actions.a(0.2f),
				Actions.run(new Runnable(){
					public void run() {
						missionList.pop().hide(true);
					}					
				}), Actions.a(1.6f),
				Actions.run(new Runnable(){
					public void run() {
						addMission("Continue the search", "EXPLORE", true, 20, 0, 1);
					}
					
				})
				)
			);
		} else if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.TALK_TO_KILLER.ordinal()) {
			// Same replay-and-swap, but the suspect mission uses the five-argument overload, which
			// passes no row to switch to.
			root.addAction(Actions.a(
					Actions.run(new Runnable(){
						public void run() {
							addMission("Continue the search", "EXPLORE", true, 20, 0, 1);
						}					
					}),
					Actions.a(0.2f),
					Actions.run(new Runnable(){
						public void run() {
							missionList.pop().hide(true);
						}					
					}), Actions.a(1.6f),
					Actions.run(new Runnable(){
						public void run() {
							addMission("Talk to suspect", "TALK", false, 1, 2);
						}
						
					})
					)
				);
		} else if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.EXPLORER_AISLE.ordinal()) {
			unlockAisle();
			root.addAction(Actions.a(
				Actions.run(new Runnable(){
					public void run() {
						addMission("Talk to suspect", "TALK", false, 1, 2);
					}					
				}),
				Actions.a(0.2f),
				Actions.run(new Runnable(){
					public void run() {
						missionList.pop().hide(true);
					}					
				}), Actions.a(1.6f),
				Actions.run(new Runnable(){
					public void run() {
						addMission("Explore the corridor", "EXPLORE", true, 20, 0, 2);
					}

				})
				)
			);
		} else if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.EXPLORER_FACTORY.ordinal()) {
			unlockFactory();
			
			root.addAction(Actions.a(
				Actions.run(new Runnable(){
					public void run() {
						addMission("Explore the corridor", "EXPLORE", true, 20, 0, 2);
					}					
				}),
				Actions.a(0.2f),
				Actions.run(new Runnable(){
					public void run() {
						missionList.pop().hide(true);
					}					
				}), Actions.a(1.6f),
				Actions.run(new Runnable(){
					public void run() {
						addMission("Explore the factory", "EXPLORE", true, 20, 0, 3);
					}

				})
				)
			);
		} else if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.ARREST_KILLER.ordinal()) {
			SaveData.setCompoundInt(getClass().getName(), killer.name, 2);
			addMission("Arrest killer", "GO", false, 1, 2);
		} else if (SaveData.getEvidenceCountForClass(FactoryProgress.class) == FactoryProgress.DONE.ordinal()) {
			showKiller(3);
			showExchangeFoods(3);
			SaveData.unlockCase(4);
		}
		
		// The > comparisons make these additions cumulative: every step ordered after
		// INVESTIGATE_ABANDON_FACTORY gets ExamKey. Every step after EXPLORE_HOSPITAL also gets
		// the killer and ExamDrugBottle, so such a step gets all three.
		if (SaveData.getEvidenceCountForClass(FactoryProgress.class) > FactoryProgress.INVESTIGATE_ABANDON_FACTORY.ordinal()) {
			evidences.addEvidence(new ExamKey());
		}
		
		if (SaveData.getEvidenceCountForClass(FactoryProgress.class) > FactoryProgress.EXPLORE_HOSPITAL.ordinal()) {
			addKiller();
			evidences.addEvidence(new ExamDrugBottle());
		}
	}
	
	void addKiller() {
		suspects.addSuspect(killer);
		suspects.showSuspect(0);
	}

    /**
     * findActor searches by actor name, so each title here must equal its CaseItem's name;
     * otherwise the cast yields null and unlock throws a NullPointerException.
     */
    void unlockHospital(){
        SaveData.clearCaseFlag(3,"Strange Hospital");
        ((CaseList.CaseItem)menuGroup.findActor("Strange Hospital")).unlock();

    }

    void unlockAisle(){
        SaveData.clearCaseFlag(3, "Before the night ends");
        ((CaseList.CaseItem)menuGroup.findActor("Before the night ends")).unlock();
    }

    void unlockFactory(){
        SaveData.clearCaseFlag(3, "When the dawn comes");
        ((CaseList.CaseItem)menuGroup.findActor("When the dawn comes")).unlock();
    }

    /**
     * Both overloads pin the leading argument to 3, the value this class also passes to switchTab,
     * showKiller and clearCaseFlag.
     */
    void addMission(final String titleText, final String stepLabel, final boolean useFlask, final int count, final int tab){
		super.addMission(3, titleText, stepLabel, useFlask, count, tab);
	}
	
    void addMission(final String titleText, final String stepLabel, final boolean useFlask, final int count, final int tab, final int switchToRow){
		super.addMission(3, titleText, stepLabel, useFlask, count, tab, switchToRow);
	}
}
