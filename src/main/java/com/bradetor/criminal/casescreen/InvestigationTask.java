/*
 * Tracks one timed evidence analysis whose state is saved in SaveData under its name and moves
 * from PREPARED to EXAMINING, DONE and then SAVED. begin moves the state on, shows the shared
 * progress panel of CaseBoard while the task runs, and moves a finished task into the next
 * evidencesDone slot. While running, a Timer.Task polls CounterStore, updates the time label and
 * bar, and on finishing marks the task DONE and calls the subclass progressDoneCallback. Other
 * code must set evidences, entrance and entranceIndex before begin or moveToDoneEntrance run.
 */
package com.bradetor.criminal.casescreen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.CounterStore;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.cocostudio.ui.widget.ProgressBar;

public abstract class InvestigationTask {
    /**
     * The numeric order matters, because isDone and begin compare states with >= and <.
     */
    protected static final int PREPARED = 0;
    protected static final int EXAMINING = 1;
    protected static final int DONE = 2;
    protected static final int SAVED = 3;
    /**
     * Required time in seconds: showProgress passes time*1000 to CounterStore and divides the
     * result by 1000 and then by time.
     */
    int time;
    private String name;
    private boolean auto;
    TextureRegion iconRegion;
    public Group monitorGroup;
    private ProgressBar progress;
    private Label timeLabel;
    private int state;
    CaseBoard evidences;
    Group entrance;
    int entranceIndex = -1;
    private Timer.Task task;

    /**
     * Restores the saved state by name. A task left EXAMINING gets its progress display restarted
     * through a Timer.Task given 1. The bar and label are the ones shared in
     * CaseBoard.progressGroup.
     */
    public InvestigationTask(String name, boolean auto, int requiredMoment, TextureRegion region) {
        this.time = requiredMoment;
        this.name = name;
        this.auto = auto;
        this.iconRegion = region;
        progress = CaseBoard.progressGroup.findActor("progress");
        timeLabel = CaseBoard.progressGroup.findActor("timeLabel");
        state = SaveData.getEvidenceState(name);
        if (state == EXAMINING) {
            Timer.a(new Timer.Task() {
                @Override
                public void run() {
                    showProgress();
                }
            }, 1);
        }
    }

    public boolean isDone() {
        return state >= DONE;
    }

    protected boolean isSaved() {
        return state == SAVED;
    }

    /**
     * Binds the single shared monitor to this task and shows the panel; clearing the timer first
     * keeps an older polling task from writing to the same label and bar.
     */
    void showProgress() {
        CaseBoard.closeMonitor();
        CaseBoard.showMonitor(this);
        CaseBoard.progressGroup.setVisible(true);
        // cancel and drop every task of the shared timer
        Timer timer = Timer.a();
        synchronized (timer) {
            int taskCount = timer.d.b;
            for (int i = 0; i < taskCount; i++) {
                timer.d.a(i).cancel();
            }
            timer.d.d();
        }
        // Polls only while the task is not done. A counter value below 0 ends the run: DONE is
        // saved, the panel hides, the callback runs, the evidence listener is set on entrance, and
        // the task cancels itself. Otherwise the value shows as hours, minutes and seconds; 3725
        // gives 01:02:05.
        if (state < DONE) {
            task = new Timer.Task() {
                @Override
                public void run() {
                    float elapsedTime = CounterStore.getCounter(name, time * 1000) * 1f / 1000;
                    if (elapsedTime < 0) {
                        timeLabel.a("00:00:00");
                        state = DONE;
                        SaveData.setEvidenceState(name, state);
                        CaseBoard.progressGroup.setVisible(false);
                        progressDoneCallback();
                        evidences.setEvidenceListener(InvestigationTask.this, entrance);
                        task.cancel();
                    } else {
                        timeLabel.a(String.format("%02d:%02d:%02d", (int) (elapsedTime / 3600), (int) (elapsedTime % 3600 / 60), (int) (elapsedTime % 60)));
                    }
                    // Runs in both branches, so on the final tick the bar gets a negative ratio.
                    progress.setProgress(elapsedTime * 1f / time);
                }
            };
            Timer.b(task, 0, 0.1f);
        }
    }

    public abstract void progressDoneCallback();

    /**
     * PREPARED becomes EXAMINING and is saved. A task exactly at DONE moves to its done slot,
     * which sets SAVED, so the last check runs the callback for both DONE and SAVED. A SAVED task
     * only reruns the callback, which the done slot's button relies on.
     */
    public void begin() {
        if (getState() == PREPARED) {
            setState(EXAMINING);
        }
        if (auto && state < DONE) {
            showProgress();
        }
        if (state == DONE) {
            moveToDoneEntrance();
        }
        if (state >= DONE) {
            progressDoneCallback();
        }
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        SaveData.setEvidenceState(name, state);
    }

    /**
     * Unlike setState, this also runs progressDoneCallback.
     */
    public void setDone() {
        state = DONE;
        SaveData.setEvidenceState(name, DONE);
        progressDoneCallback();
    }

    /**
     * Takes the next evidencesDone slot and bumps evidencesDoneCount, then hides the first
     * entrance at entranceIndex, which must already be valid. It stores the new count in
     * entranceIndex and points the slot's button at begin; clearing listeners first stops a reused
     * slot from calling begin several times.
     */
    public void moveToDoneEntrance() {
        state = SAVED;
        entrance = evidences.evidencesDone[evidences.evidencesDoneCount++];
        SaveData.setEvidenceState(name, SAVED);
        CaseBoard.closeMonitor();
        evidences.evidences[entranceIndex].setVisible(false);
        entranceIndex = evidences.evidencesDoneCount;
        evidences.setIcon(this, entrance);
        entrance.findActor("button").clearListeners();
        entrance.findActor("button").addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                begin();
            }
        });
        entrance.setVisible(true);
    }

    public String getName() {
        return name;
    }
}
