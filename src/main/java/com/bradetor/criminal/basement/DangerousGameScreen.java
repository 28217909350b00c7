/*
 * Drives the case screen for one case: it fills the menu with six room entries, sets the progress
 * bar, and uses the saved ApartmentProgress count to decide which room to unlock, which mission to
 * show and which evidence, victim, weapon and suspect panels to fill. Each progress step has its
 * own branch in init; most branches re-add the previous mission, pop it and add the next one
 * through one chained action. The killer Suspect holds the runnable that completes the case: it
 * writes the final progress, stores the killer's state as 3 and calls SaveData.unlockCase(2).
 */
package com.bradetor.criminal.basement;

import com.badlogic.gdx.f.a.a.a;
import com.bradetor.criminal.casescreen.CaseList;
import com.bradetor.criminal.casescreen.CaseScreen;
import com.bradetor.criminal.casescreen.Suspect;
import com.bradetor.criminal.dialog.ConversationDialog;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.ApartmentProgress;
import com.bradetor.criminal.progress.SaveData;

public class DangerousGameScreen extends CaseScreen {

    /**
     * The killer's profile; the first runnable does nothing, and the second runs when the case is
     * completed.
     */
    Suspect killer = new Suspect("killerIcon_1", "killer_1", "Lonnie Brooks","Hit man", "32", "Grey", "75KG", "O", 272, new Runnable() {
        @Override
        public void run() {
        }
    },true, 272
    , new Runnable() {
        @Override
        public void run() {
            switchTab(3);
            showKiller(1);
            showExchangeFoods(1);
            // DONE's ordinal divided by itself gives 1.0f, which fills the progress bar.
            setProgress(ApartmentProgress.DONE.ordinal() * 1.0f / ApartmentProgress.DONE.ordinal());
            // The killer's stored state goes to 3 here; init writes 2 at the basement step, keyed
            // by the same class name and killer name.
            SaveData.setCompoundInt(DangerousGameScreen.this.getClass().getName(),killer.name,3);
            SaveData.advanceProgress(ApartmentProgress.DONE);
            SaveData.unlockCase(2);
        }
    });

    public DangerousGameScreen() {
        super(1, 0);
    }

    @Override
    public void init() {
        // The first menu entry's flag is cleared every time init runs, so it is always available;
        // the other five are cleared only by the unlock methods.
        caseTitle.a("THE DANGEROUS GAME");
        SaveData.clearCaseFlag(1,"Withered Rose");
        // The last argument of each entry is its row index, 0 to 5, which matches the switchToRow
        // values passed to addMission below.
        menuGroup.addActor(new CaseList.CaseItem("Withered Rose",
                "apartment",null , ApartmentScene.class,0));
        menuGroup.addActor(new CaseList.CaseItem("Locked Letter",
                "office", OfficeScene2.class, OfficeScene.class,1));
        menuGroup.addActor(new CaseList.CaseItem("Another Identity",
                "kitchen", KitchenScene2.class, KitchenScene.class,2));
        menuGroup.addActor(new CaseList.CaseItem("Turning Point",
                "bedroom", BedroomScreen.class,BedroomScene.class,3));
        menuGroup.addActor(new CaseList.CaseItem("Who is Mr.Brooks",
                "livingRoom",LivingRoomScene2.class, LivingRoomScene.class,4));
        menuGroup.addActor(new CaseList.CaseItem("The Bomb",
                "basement", BasementScene2.class, BasementScene.class,5));

        // The progress bar is set from the saved count before any branch below changes the
        // missions.
        setProgress(ApartmentProgress.progressFraction(SaveData.getEvidenceCountForClass(ApartmentProgress.class)));

        // Exactly one branch runs, chosen by equality with a step's ordinal; a count that matches
        // no listed step adds no mission.
        if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.BEFORE_START.ordinal()) {
            DialogManager.showConversation(57, ConversationDialog.createCallback(58, new ConversationDialog.Callback() {
                @Override
                public void close() {
                    // Saved progress advances only after conversations 57 and 58 close, so leaving
                    // before then repeats the intro on the next visit.
                    SaveData.advanceProgress(ApartmentProgress.INVESTIGATE_APARTMENT);
                    addMission("Investigate apartment", "INVESTIGATE", true, 20,0,0);

                }
            }));
        }
        else if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.INVESTIGATE_APARTMENT.ordinal()) {
            addMission("Investigate apartment", "INVESTIGATE", true, 20,0,0);

        }
        else if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.AUTOPSY.ordinal()) {
            // The three runnables are chained in one action, so the previous mission is re-added,
            // then popped and hidden, and only then is the next mission added; 0.2f and 1.6f are
            // passed between the steps. This branch alone uses root instead of tabletGroup.
            root.addAction(a.a(a.a(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Investigate apartment", "INVESTIGATE", true, 20,0);
                        }
                    }) ,
                    a.a(0.2f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            missionList.pop().hide(true);
                        }
                    }) ,
                    a.a(1.6f), a.a(new Runnable() {
                        @Override
                        public void run() {
                        addMission("Autopsy", "GO", false, 1,1);
                        }
                    })));


        }
        else if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_OFFICE.ordinal()) {
            // Only the room of the current step is unlocked here; unlocking needs the entry whose
            // title matches the string used in init.
            unlockOffice();
            tabletGroup.addAction(a.a(a.a(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Autopsy", "GO", false, 1,1);
                        }
                    }) ,
                    a.a(0.2f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            missionList.pop().hide(true);
                        }
                    }) ,
                    a.a(1.6f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Explore office", "EXPLORE", true, 20,0,1);
                        }
                    })));
        }
        else if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_KITCHEN.ordinal()) {
            unlockKitchen();
            // Conversation 86 starts right away, while the mission chain runs on tabletGroup.
            DialogManager.showConversation(86, 0, null);
            tabletGroup.addAction(a.a(a.a(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Explore office", "EXPLORE", true, 20,0);
                        }
                    }) ,
                    a.a(0.2f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            missionList.pop().hide(true);
                        }
                    }) ,
                    a.a(1.6f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Explore victim's house", "EXPLORE", true, 20,0,2);
                        }
                    })));
        }
        else if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_BEDROOM.ordinal()) {
            unlockBedroom();
            tabletGroup.addAction(a.a(a.a(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Explore victim's house", "EXPLORE", true, 20,0);
                        }
                    }) ,
                    a.a(0.2f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            missionList.pop().hide(true);
                        }
                    }) ,
                    a.a(1.6f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Explore victim's bedroom", "EXPLORE", true, 20,0,3);
                        }
                    })));
        }
        else if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_LIVING_ROOM.ordinal()) {
            unlockLivingRoom();
            tabletGroup.addAction(a.a(a.a(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Explore victim's bedroom", "EXPLORE", true, 20,0);
                        }
                    }) ,
                    a.a(0.2f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            missionList.pop().hide(true);
                        }
                    }) ,
                    a.a(1.6f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Investigate Mr.Brooks", "EXPLORE", true, 20,0,4);
                        }
                    })));
        }
        else if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.EXPLORER_BASEMENT.ordinal()) {
            unlockBasement();
            tabletGroup.addAction(a.a(a.a(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Investigate Mr.Brooks", "INVESTIGATE", true, 20,0);
                        }
                    }) ,
                    a.a(0.2f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            missionList.pop().hide(true);
                        }
                    }) ,
                    a.a(1.6f), a.a(new Runnable() {
                        @Override
                        public void run() {
                            addMission("Continue the investigation", "GO", true, 20,0,5);
                        }
                    })));
            // Marks the killer's stored state as 2 once the basement step is reached; the
            // finishing runnable later sets it to 3.
            SaveData.setCompoundInt(getClass().getName(),killer.name,2);
        }
        else if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.ARREST_KILLER.ordinal()) {
            addKiller();
            addMission("Arrest killer", "GO", false, 1,2);
        }
        else if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) == ApartmentProgress.DONE.ordinal()) {
            // At DONE the finished state is rebuilt from saved data without running the killer's
            // finishing runnable, so the progress write and the switch to tab 3 are not repeated.
            addKiller();
            showKiller(1);
            showExchangeFoods(1);
            SaveData.unlockCase(2);
        }

        // These checks use strict greater-than, so a step's evidence appears only once progress
        // has moved past that step, and evidence from earlier steps accumulates.
        if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) > ApartmentProgress.EXPLORER_OFFICE.ordinal()) {
            evidences.addEvidence(new BlackMailExam());
        }

        if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) > ApartmentProgress.EXPLORER_KITCHEN.ordinal()) {
            evidences.addEvidence(new PistolExam());
            showWeapon(1);
        }

        if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) > ApartmentProgress.EXPLORER_BEDROOM.ordinal()) {
            evidences.addEvidence(new SelinasFilesExam());
        }

        // Unlike the checks above, this uses greater-or-equal, so the autopsy and victim appear as
        // soon as the autopsy step is reached.
        if (SaveData.getEvidenceCountForClass(ApartmentProgress.class) >= ApartmentProgress.AUTOPSY.ordinal()) {
            addAutopsy();
            showVictim(1);
        }
    }
    /**
     * Adds the killer as a suspect and shows it at index 0, the only suspect this screen adds.
     */
    void addKiller() {
        suspects.addSuspect(killer);
        suspects.showSuspect(0);
    }

    void addAutopsy() {
        evidences.addEvidence(new AutopsyMission(this));
    }

    void unlockBedroom() {
        // Clears the saved flag first, then unlocks the menu entry found by the same title string
        // used when it was added in init.
        SaveData.clearCaseFlag(1,"Turning Point");
        ((CaseList.CaseItem)menuGroup.findActor("Turning Point")).unlock();
    }

    void unlockKitchen() {
        SaveData.clearCaseFlag(1,"Another Identity");
        ((CaseList.CaseItem)menuGroup.findActor("Another Identity")).unlock();
    }

    void unlockOffice() {
        SaveData.clearCaseFlag(1,"Locked Letter");
        ((CaseList.CaseItem)menuGroup.findActor("Locked Letter")).unlock();
    }

    void unlockLivingRoom() {
        SaveData.clearCaseFlag(1,"Who is Mr.Brooks");
        ((CaseList.CaseItem)menuGroup.findActor("Who is Mr.Brooks")).unlock();
    }

    void unlockBasement() {
        SaveData.clearCaseFlag(1,"The Bomb");
        ((CaseList.CaseItem)menuGroup.findActor("The Bomb")).unlock();
    }

    /**
     * This overload leaves out switchToRow and is used when a finished mission is re-added only
     * to be popped.
     */
    void addMission(String titleText, String stepLabel, boolean useFlask, int count, int tab) {
        super.addMission(1,titleText, stepLabel, useFlask, count, tab);
    }

    /**
     * Passes case 1 first and forwards switchToRow, the row index of the matching menu entry added
     * in init.
     */
    void addMission(String titleText, String stepLabel, boolean useFlask, int count, int tab, int switchToRow) {
        super.addMission(1,titleText, stepLabel, useFlask, count, tab,switchToRow);
    }
}
