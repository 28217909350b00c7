/*
 * Provides the base for a tracing puzzle screen, with one stage for the rooms and one for the tool
 * bar and dialogs. The constructor queues the shared atlas and calls loadAssets. loadComplete
 * builds the ToolBox from ui/Tracing.json and calls init, which must set rootScene; it then wires
 * the notebook hint button and starts a counter task whose ticks feed calculateScore. keyUp
 * unwinds overlay groups, child scenes and the root one layer at a time. doorOpen or evidenceGet
 * marks the case solved and shows the score, and dispose logs the outcome and cancels the counter.
 */
package com.bradetor.criminal.scene3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.Timer;
import com.bradetor.criminal.CameraZoomListener;
import com.bradetor.criminal.SoundPlayer;
import com.bradetor.criminal.dialog.DialogManager;
import com.bradetor.criminal.progress.SaveData;
import com.bradetor.util.HintQueue;
import com.bradetor.util.MainGame;
import com.bradetor.util.PausableStage;
import com.bradetor.util.PressScaleListener;
import com.bradetor.util.StageScreen;
import com.bradetor.util.cocostudio.ui.CocoStudioUIEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TracingScene extends StageScreen {
	public Array<Group> childScenes;
	public PausableStage stage, stageUI;
	public ToolBox toolUtil;
	public Group rootScene;
	public CameraZoomListener switchGroupListener;
	public HintQueue hint;
	/**
	 * Groups shown through showGroup and not yet hidden; keyUp hides them all before doing
	 * anything else.
	 */
	private ObjectSet<Group> showingGroupSet = new ObjectSet<Group>();
	private Label hintCount;
	/**
	 * Ticks since loadComplete, raised only by task and read by calculateScore.
	 */
	private long timeCounter;
	private Timer.Task task;
	public String className;
	/**
	 * success is reported by dispose. solvedBefore is read in loadComplete, before doorOpen or
	 * evidenceGet set the flag, so only replays take the reduced score.
	 */
	private boolean success = false, solvedBefore;
	private Class menuClass;
	private int sceneIndex;

	public TracingScene(Class menuClass, int sceneIndex) {
		this.menuClass = menuClass;
		this.sceneIndex = sceneIndex;
		this.hint = new HintQueue(this, menuClass, sceneIndex);
		childScenes = new Array<Group>(false, 4);
		// The shared atlas is queued before loadAssets, so a subclass can add its own entries to
		// loadList. loadAssets runs inside this constructor, before the subclass's own field
		// initializers.
		loadList.put("ui/Tracing.atlas", TextureAtlas.class);
		loadAssets();
		stage = new PausableStage();
		stageUI = new PausableStage();
		addStage(stage);
		addStage(stageUI);
	}

	public abstract void loadAssets();

	public abstract void init();

	@Override
	public void loadComplete() {
		// className must already be set here, because it is read before init runs.
		solvedBefore = SaveData.isFlagSet(className);
		List<TextureAtlas> atlas = new ArrayList<TextureAtlas>();
		atlas.add((TextureAtlas) MainGame.getInstance().assetManager
				.a("ui/Tracing.atlas"));
		CocoStudioUIEditor editor = new CocoStudioUIEditor(Gdx.files.b("ui/Tracing.json"), atlas);
		editor.createGroup();
		toolUtil = new ToolBox((Group) editor.findActor("ToolBoxGroup"), hint);
		//---------------初始化-----------------
		init();
		//-------------------------------------
		rootScene.setY(10);
		// init must have assigned rootScene, which is used from here on.
		hint.hintContainer = rootScene;
		hintCount = (Label)toolUtil.findActor("HintCount");
		hintCount.a("x" + SaveData.getNotebookCount());
		toolUtil.findActor("notebook").addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(SaveData.getNotebookCount() > 0){
					// A notebook is spent only when showNextHint returns true; with none left, the
					// label is passed to the buy dialog.
					if(hint.showNextHint()){
						SaveData.addNotebooks(-1);
						hintCount.a("x" + SaveData.getNotebookCount());
					}
				} else {
					DialogManager.showBuyHint(hintCount);
				}
			}
		});
		// The counter restarts at zero each time loading completes.
		timeCounter = 0;
		task = new Timer.Task() {
			@Override
			public void run() {
				timeCounter ++;
			}
		};
		Timer.a(task);
		stageUI.a(toolUtil);
		stageUI.a(DialogManager.getInstance());
		com.bradetor.criminal.MainGame.getInstance2().analytics.logTracingStart(menuClass, sceneIndex);
		SoundPlayer.playSceneMusic();
	}
	
	public void addChildScene(Group childScene){
		childScene.setVisible(false);
		childScenes.a(childScene);
		stage.a(childScene);
	}

	@Override
	public boolean keyUp(int keycode) {
		//返回键或退格键
		if(keycode == Input.Keys.BACK || keycode == Input.Keys.BACKSPACE){
			// Back is handled in this order: an open dialog, then shown overlay groups, then a
			// child scene back to the root, and only on the root a return to the case menu. The
			// key is consumed in every branch.
			if(DialogManager.onBackPressed())
				return true;
			if(showingGroupSet.a > 0){
				//隐藏所有已显示的层
				Iterator<Group> it = showingGroupSet.b();
				while(it.hasNext()){
					it.next().setVisible(false);
				}
				//恢复层切换手势
				if(switchGroupListener != null)
					stage.a(switchGroupListener);
				showingGroupSet.a();
			}else{
				if(!rootScene.isVisible()){
					returnToRoot();
				} else {
					DialogManager.showBackToCaseMenu(menuClass);
				}
			}
			return true;
		}
		return super.keyUp(keycode);
	}

	public void returnToRoot(){
		rootScene.addAction(Actions.c(1,1, 0, null));
		// closeZoom is called only when a zoom listener exists; every child scene is hidden as the
		// root is shown.
		if(switchGroupListener != null){
			rootScene.addAction(Actions.a(0, 0, 0, null));
			switchGroupListener.closeZoom();
		}
		rootScene.addAction(Actions.a(1, 0.0f));
		rootScene.setVisible(true);
		stage.a(rootScene);
		for(Group childScene : childScenes){
			childScene.setVisible(false);
		}
	}
	
	public void setVisibleAndFadeIn(Actor actor){
		setDelayVisibleAndFadeIn(actor, 0);
	}
	
	public void setDelayFadeOut(final Actor actor, float delay){
		actor.addAction(Actions.a(Actions.a(delay), Actions.a(0, 0.5f), Actions.run(new Runnable() {
			@Override
			public void run() {
				// Hiding comes last, so isVisible stays true during the fade and showGroup ignores
				// the actor until then.
				actor.setVisible(false);
			}
		})));
	}
	
	public void setDelayVisibleAndFadeIn(Actor actor, float delay){
		// Visibility is set at once, so isVisible is already true while the queued actions run.
		actor.setVisible(true);
		actor.addAction(Actions.a(Actions.a(0, 0), Actions.a(delay), Actions.a(1, 0.5f)));
	}
	
	public void disableSwitch(){
		rootScene.setX(0);
		stage.b(switchGroupListener);
	}

	public void doorOpen(){
		if(switchGroupListener != null) stage.b(switchGroupListener);
		SaveData.setFlag(className);
		success = true;
		DialogManager.showScore(calculateScore(), menuClass, sceneIndex);
	}

	public void evidenceGet(Actor evidence){
		if(switchGroupListener != null) stage.b(switchGroupListener);
		SaveData.setFlag(className);
		success = true;
		DialogManager.showNewClue(evidence, new Runnable() {
			@Override
			public void run() {
				// The score is computed when the clue dialog runs this runnable, so it uses the
				// counter value at that moment, unlike doorOpen.
				DialogManager.showScore(calculateScore(), menuClass, sceneIndex);
			}
		} , true);
	}

	/**
	 * Every term below zero is dropped, so the score is at least 200000. It is divided by five
	 * when solvedBefore is set, for example 200000 becomes 40000.
	 */
	protected int calculateScore(){
		// Each term takes pow2Out of the time left as a fraction of 30, 120 or 600 ticks. At 0
		// ticks every fraction is 1, giving 200000 + 400000 + 200000 + 200000 = 1000000. From 600
		// ticks on, no term is above zero, which leaves only the base.
		int s1 = (int)(Interpolation.pow2Out.apply((30 - timeCounter) / 30f) * 400000f);
		int s2 = (int)(Interpolation.pow2Out.apply((120 - timeCounter) / 120f) * 200000f);
		int s3 = (int)(Interpolation.pow2Out.apply((600 - timeCounter) / 600f) * 200000f);
		int score = 200000 + (s1 > 0 ? s1 : 0) + (s2 > 0 ? s2 : 0) + (s3 > 0 ? s3 : 0);
		if(solvedBefore) score = score / 5;
		return score;
	}
	
	public void showGroup(Group group){
		// Only a hidden group is shown, so a second call while it is visible, including during
		// setDelayFadeOut, does nothing.
		if(!group.isVisible()){
			rootScene.setX(0);
			if(switchGroupListener != null) stage.b(switchGroupListener);
			setVisibleAndFadeIn(group);
			showingGroupSet.a(group);
		}
	}
	
	public void hideGroup(Group group){
		if(switchGroupListener != null) stage.a(switchGroupListener);
		group.setVisible(false);
		//从已显示的层集合中移除
		ObjectSet<Group> set = showingGroupSet;
		int hashCode = group.hashCode();
		// Removes group from showingGroupSet by working on the set's table directly. It checks the
		// slot given by mask and the hash, then the slots from the set's b and c methods, and
		// finally the entries from index c up to c + d, where a match is passed to the set's a
		// method. Each successful path lowers the set's field a by one, and a group that is not
		// found leaves the set unchanged.
		int index = set.mask & hashCode;
		if(group.equals(set.b[index])){
			set.b[index] = null;
			set.a--;
			return;
		}
		index = set.b(hashCode);
		if(group.equals(set.b[index])){
			set.b[index] = null;
			set.a--;
			return;
		}
		index = set.c(hashCode);
		if(group.equals(set.b[index])){
			set.b[index] = null;
			set.a--;
			return;
		}
		Object[] keyTable = set.b;
		for(int i = set.c, n = set.c + set.d; i < n; i++){
			if(group.equals(keyTable[i])){
				set.a(i);
				set.a--;
				return;
			}
		}
	}

	@Override
	public void dispose(){
		// The end event is logged first, with success showing whether doorOpen or evidenceGet ran
		// during this screen.
		com.bradetor.criminal.MainGame.getInstance2().analytics.logTracingEnd(menuClass, sceneIndex, success);
		super.dispose();
		// Cancelling keeps the clock task from running after the screen is disposed.
		task.cancel();
	}
}
