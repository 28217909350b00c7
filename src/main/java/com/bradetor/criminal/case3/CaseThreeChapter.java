/*
 * Runs one investigation case screen and rebuilds its state from the saved step, which is read as
 * the evidence count stored for MansionProgress. init builds the four scene menu entries, shows
 * the mission prompts for the exact current step, then adds the evidence exams, suspects and
 * reveals for every step already passed. Each suspect's callback calls afterTalk, which moves the
 * case on to the garage once no suspect still needs a talk. The killer's second callback finishes
 * the case and saves completion. Per-suspect state is a compound int keyed by this class name and
 * the suspect's name; a value of 0 is treated as still needing a talk, 2 is written for the arrest
 * and 3 for done.
 */
package com.bradetor.criminal.case3;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.utils.Timer;
import com.bradetor.criminal.casescreen.CaseList;
import com.bradetor.criminal.casescreen.CaseScreen;
import com.bradetor.criminal.casescreen.Suspect;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.MansionProgress;
import com.bradetor.criminal.progress.SaveData;

public class CaseThreeChapter extends CaseScreen {
    /**
     * Every suspect gets a Runnable that calls afterTalk, so each one can trigger the check that
     * moves on from the talk step.
     */
    Suspect suspect_1 = new Suspect("suspectIcon_1", "suspect_1", "James White", "Bank Manager", "43", "Brown", "95KG", "A", 158, new Runnable() {
        @Override
        public void run() {
            afterTalk();
        }
    }, 287);
    Suspect suspect_2 = new Suspect("suspectIcon_2", "suspect_2", "Molly Smith", "Maid", "37", "Black", "51KG", "AB", 160, new Runnable() {
        @Override
        public void run() {
            afterTalk();
        }
    }, 289);
    Suspect suspect_3 = new Suspect("suspectIcon_3", "suspect_3", "Reed Foster", "Truck Driver", "30", "Black", "89KG", "B", 164, new Runnable() {
        @Override
        public void run() {
            afterTalk();
        }
    }, 291);
    /**
     * Unlike the other three, the killer takes a true flag and a second Runnable, and that second
     * Runnable closes the case.
     */
    Suspect killer = new Suspect("killerIcon_2", "killer_2", "Matt Hernandez", "Cashier", "29", "Blue", "63KG", "O", 162, new Runnable() {
        @Override
        public void run() {
            afterTalk();
        }
    }, true, 275, new Runnable() {
        @Override
        public void run() {
            switchTab(3);
            showKiller(2);
            showWeapon(2);
            showExchangeFoods(2);
            // Evaluates to 1, a full bar, as long as DONE's ordinal is not zero.
            setProgress(MansionProgress.DONE.ordinal() * 1f / MansionProgress.DONE.ordinal());
            setAllSuspectsDone();
            // Advance progress.
            SaveData.advanceProgress(MansionProgress.DONE);
            // init's DONE branch unlocks the same case again, so reopening a finished case keeps
            // it unlocked.
            SaveData.unlockCase(3);
        }
    });

    public CaseThreeChapter() {
        super(4, 0);
    }

    /**
     * Writes 3 for the three innocent suspects only; the killer's entry keeps whatever value it
     * had before.
     */
    private void setAllSuspectsDone() {
        SaveData.setCompoundInt(getClass().getName(), suspect_1.name, 3);
        SaveData.setCompoundInt(getClass().getName(), suspect_2.name, 3);
        SaveData.setCompoundInt(getClass().getName(), suspect_3.name, 3);
    }

    /**
     * Rebuilds the talk prompts from scratch and returns true only when none of the four suspects
     * still has a flag of 0.
     */
    boolean allTalked() {
        clearMission();
        boolean allTalked = true;
        if (SaveData.getCompoundInt(getClass().getName(), killer.name) == 0) {
            addMission("Talk to suspect " + killer.name, "GO", false, 1, 2);
            allTalked = false;
        }
        if (SaveData.getCompoundInt(getClass().getName(), suspect_1.name) == 0) {
            addMission("Talk to suspect " + suspect_1.name, "GO", false, 1, 2);
            allTalked = false;
        }
        if (SaveData.getCompoundInt(getClass().getName(), suspect_2.name) == 0) {
            addMission("Talk to suspect " + suspect_2.name, "GO", false, 1, 2);
            allTalked = false;
        }
        if (SaveData.getCompoundInt(getClass().getName(), suspect_3.name) == 0) {
            // The third suspect is listed only while fewer than three prompts are shown. Here the
            // cap falls on the third suspect, while in init's talk branch it falls on the killer,
            // because the two methods check the suspects in a different order.
            if (missionList.size() < 3) {
                addMission("Talk to suspect " + suspect_3.name, "GO", false, 1, 2);
                allTalked = false;
            }
        }
        return allTalked;
    }

    /**
     * Does nothing unless the saved step is exactly TALK_TO_SUSPECT, so talking to suspects at any
     * other step never changes progress.
     */
    void afterTalk() {
        if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.TALK_TO_SUSPECT.ordinal()) {
            if (allTalked()) {
                clearMission();
                // Progress is saved and the garage entry unlocked right away, before the delayed
                // dialog, so leaving during the delay still keeps the new step.
                SaveData.advanceProgress(MansionProgress.EXPLORER_GARAGE);
                unlockGarage();

                // After 1.2 seconds, shows conversation 169, adds the garage mission and switches
                // to tab 3.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        DialogManager.showConversation(169, null);
                        addMission("Explore the garage", "EXPLORE", true, 20, 0, 3);
                        switchTab(3);
                    }
                }, 1.2f);
            }
        }
    }

    @Override
    public void init() {
        caseTitle.a("CHAOS");
        // Only the first entry's flag is cleared on every init; the other three are cleared by the
        // unlock methods when their step is reached.
        SaveData.clearCaseFlag(2, "Missing Witness");
        // The unlock methods find these entries with findActor using the same title strings, so a
        // title must be changed in both places.
        menuGroup.addActor(new CaseList.CaseItem("Missing Witness", "case3livingRoom", null, LivingRoomScene.class, 0));
        menuGroup.addActor(new CaseList.CaseItem("Swimming Pool", "swimmingPool", SwimmingPoolScene2.class, SwimmingPoolScene.class, 1));
        menuGroup.addActor(new CaseList.CaseItem("New Lead", "backyard", YardScene2.class, YardScene.class, 2));
        menuGroup.addActor(new CaseList.CaseItem("Garage Puzzle", "garage", GarageScene2.class, GarageScene.class, 3));


        setProgress(MansionProgress.progressFraction(SaveData.getEvidenceCountForClass(MansionProgress.class)));

        // Each branch matches the saved step exactly, so only one set of prompts is added for the
        // current step.
        if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.BEFORE_START.ordinal()) {
            // On a first visit, shows conversation 131 followed by 132. Only when that dialog
            // closes is progress saved as INVESTIGATE_LIVING_ROOM and the first mission added.
            DialogManager.showConversation(131, ConversationDialog.createCallback(132, new ConversationDialog.Callback() {
                @Override
                public void close() {
                    // Begin case.
                    SaveData.advanceProgress(MansionProgress.INVESTIGATE_LIVING_ROOM);
                    addMission("Protect Mr.Anderson", "GO", true, 20, 0, 0);
                }
            }));
        } else if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.INVESTIGATE_LIVING_ROOM.ordinal()) {
            addMission("Protect Mr.Anderson", "GO", true, 20, 0, 0);
        } else if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.AUTOPSY.ordinal()) {
            // Replays the handover: the previous mission is added, removed with pop and hidden 0.2
            // seconds later, and the autopsy mission appears 1.6 seconds after that.
            root.addAction(sequence(run(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Protect Mr.Anderson", "GO", true, 20, 0);
                        }
                    }),
                    delay(0.2f),
                    run(new

                            Runnable() {
                                @Override
                                public void run() {
                                    missionList.pop().hide(true);
                                }
                            }), delay(1.6f),

                    run(new

                            Runnable() {
                                @Override
                                public void run() {
                                    addMission("Autopsy", "GO", false, 1, 1);

                                }
                            })
            ));
        } else if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.EXPLORE_SWIMMING_POOL.ordinal()) {
            // The pool entry is unlocked at once, before the timed mission handover on tabletGroup
            // begins.
            unlockSwimmingPool();
            tabletGroup.addAction(sequence(run(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Autopsy", "GO", true, 20, 0);
                        }
                    }),
                    delay(0.2f),
                    run(new
                            Runnable() {
                                @Override
                                public void run() {
                                    missionList.pop().hide(true);
                                }
                            }), delay(1.6f),
                    run(new
                            Runnable() {
                                @Override
                                public void run() {
                                    addMission("Investigate Mr.Anderson's Pool", "INVESTIGATE", true, 20, 0, 1);
                                }
                            })
            ));
        } else if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.EXPLORER_YARD.ordinal()) {
            unlockBackyard();
            tabletGroup.addAction(sequence(run(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Investigate Mr.Anderson's Pool", "INVESTIGATE", true, 20, 0, 1);
                        }
                    }),
                    delay(0.2f),
                    run(new
                            Runnable() {
                                @Override
                                public void run() {
                                    missionList.pop().hide(true);
                                }
                            }), delay(1.6f),
                    run(new
                            Runnable() {
                                @Override
                                public void run() {
                                    addMission("Explore the back yard", "EXPLORE", true, 20, 0, 2);
                                }
                            })
            ));
        } else if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.TALK_TO_SUSPECT.ordinal()) {
            // Lists every suspect not yet talked to. The killer comes last and is added only while
            // fewer than three prompts are shown.
            if (SaveData.getCompoundInt(getClass().getName(), suspect_1.name) == 0)
                addMission("Talk to suspect " + suspect_1.name, "GO", false, 1, 2);

            if (SaveData.getCompoundInt(getClass().getName(), suspect_2.name) == 0)
                addMission("Talk to suspect " + suspect_2.name, "GO", false, 1, 2);

            if (SaveData.getCompoundInt(getClass().getName(), suspect_3.name) == 0)
                addMission("Talk to suspect " + suspect_3.name, "GO", false, 1, 2);

            if (SaveData.getCompoundInt(getClass().getName(), killer.name) == 0) {
                if (missionList.size() < 3)
                    addMission("Talk to suspect " + killer.name, "GO", false, 1, 2);
            }
        } else if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.EXPLORER_GARAGE.ordinal()) {
            unlockGarage();
            addMission("Explore the garage", "EXPLORE", true, 20, 0, 3);
        } else if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.EXAM_DIAMOND.ordinal()) {
            addMission("Analyse the jewel", "GO", false, 1, 1);
        } else if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.INVESTIGATE_GARAGE.ordinal()) {
            // Calls the inherited overload directly, passing the same leading 2 that the wrappers
            // below supply.
            addMission(2, "Investigate the garage AGAIN", "INVESTIGATE", true, 20, 0, 3);
        } else if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.EXAM_DAGGER.ordinal()) {
            addMission("Analyse the dagger", "GO", false, 1, 1);
        } else if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.ARREST_KILLER.ordinal()) {
            // Sets every suspect to the arrest state before the arrest mission is shown.
            beginArrest();
            addMission("Arrest killer", "GO", false, 1, 2);
        } else if (SaveData.getEvidenceCountForClass(MansionProgress.class) == MansionProgress.DONE.ordinal()) {
            // Only restores the reveals, because the progress and suspect flags were already saved
            // when the case was closed.
            showKiller(2);
            showExchangeFoods(2);
            SaveData.unlockCase(3);
        }

        // The blocks below add back everything earned at earlier steps. They compare ordinals, so
        // they depend on MansionProgress declaring its steps in play order.
        if (SaveData.getEvidenceCountForClass(MansionProgress.class) > MansionProgress.EXPLORER_GARAGE.ordinal()) {
            evidences.addEvidence(new DiamondExamMission(this));
            showWeapon(2);
        }

        if (SaveData.getEvidenceCountForClass(MansionProgress.class) > MansionProgress.INVESTIGATE_GARAGE.ordinal()) {
            evidences.addEvidence(new DaggerExamMission(this));
        }

        if (SaveData.getEvidenceCountForClass(MansionProgress.class) > MansionProgress.EXPLORE_SWIMMING_POOL.ordinal()) {
            evidences.addEvidence(new DebitCardExamMission());
        }

        // Suspects appear only after the yard step, which is also the step at which afterTalk
        // starts checking them.
        if (SaveData.getEvidenceCountForClass(MansionProgress.class) > MansionProgress.EXPLORER_YARD.ordinal()) {
            addSuspect();
            evidences.addEvidence(new LetterExamMission());
        }

        // Uses >= so the autopsy evidence and the victim are already shown at the autopsy step
        // itself; the other blocks need their step to be passed.
        if (SaveData.getEvidenceCountForClass(MansionProgress.class) >= MansionProgress.AUTOPSY.ordinal()) {
            evidences.addEvidence(new AutopsyMission(this));
            showVictim(2);
        }
    }

    /**
     * Writes 2 for all four suspects; setAllSuspectsDone later writes 3 for the three who are not
     * the killer.
     */
    void beginArrest() {
        // Put every suspect into the arrest state.
        SaveData.setCompoundInt(getClass().getName(), killer.name, 2);
        SaveData.setCompoundInt(getClass().getName(), suspect_1.name, 2);
        SaveData.setCompoundInt(getClass().getName(), suspect_2.name, 2);
        SaveData.setCompoundInt(getClass().getName(), suspect_3.name, 2);
    }

    /**
     * This order sets where each suspect appears in the list, with the killer placed third.
     */
    void addSuspect() {
        suspects.addSuspect(suspect_1);
        suspects.addSuspect(suspect_2);
        suspects.addSuspect(killer);
        suspects.addSuspect(suspect_3);
    }

    /**
     * Clears the saved flag for the entry and unlocks its menu item, found by its title.
     */
    void unlockSwimmingPool() {
        SaveData.clearCaseFlag(2, "Swimming Pool");
        CaseList.CaseItem item = menuGroup.findActor("Swimming Pool");
        item.unlock();
    }

    void unlockBackyard() {
        SaveData.clearCaseFlag(2, "New Lead");
        CaseList.CaseItem item = menuGroup.findActor("New Lead");
        item.unlock();
    }

    void unlockGarage() {
        SaveData.clearCaseFlag(2, "Garage Puzzle");
        CaseList.CaseItem item = menuGroup.findActor("Garage Puzzle");
        item.unlock();
    }

    /**
     * Both wrappers fix the leading argument at 2, the same value this class passes to
     * clearCaseFlag, showKiller, showVictim and the other reveal calls.
     */
    void addMission(String titleText, String stepLabel, boolean useFlask, int count, int tab) {
        super.addMission(2, titleText, stepLabel, useFlask, count, tab);
    }

    void addMission(String titleText, String stepLabel, boolean useFlask, int count, int tab, int switchToRow) {
        super.addMission(2, titleText, stepLabel, useFlask, count, tab, switchToRow);
    }
}
